/*
 * Binds the profile_dialog layout: three TextViews, a nested LinearLayout and an EditText under a
 * LinearLayout root. inflate builds the tree and hands it to bind, which checks five ids one after
 * another. The first absent id stops the search and is reported by name in a NullPointerException.
 * Only a tree holding all five yields a binding, so every public field is non-null.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

/**
 * Binding class for {@link androidx.viewbinding.ViewBinding} in profile_dialog.xml.
 */
public final class ProfileDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final TextView nameInitialDialog;

  @NonNull
  public final LinearLayout numbersViewProfile;

  @NonNull
  public final EditText profileName;

  private ProfileDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonSave, @NonNull TextView nameInitialDialog,
      @NonNull LinearLayout numbersViewProfile, @NonNull EditText profileName) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.nameInitialDialog = nameInitialDialog;
    this.numbersViewProfile = numbersViewProfile;
    this.profileName = profileName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the new layout rather than parent. The explicit addView
    // then attaches it only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button_cancel, button_save, name_initial_dialog, numbers_view_profile,
    // profile_name. Reordering them changes which id a tree missing several views reports.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.name_initial_dialog;
      TextView nameInitialDialog = ViewBindings.findChildViewById(rootView, id);
      if (nameInitialDialog == null) {
        break missingId;
      }

      id = R.id.numbers_view_profile;
      LinearLayout numbersViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (numbersViewProfile == null) {
        break missingId;
      }

      id = R.id.profile_name;
      // The declared type fixes the generic result of findChildViewById. A view with this id that
      // is not an EditText throws ClassCastException at this assignment rather than yielding null.
      EditText profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and kept privately. Callers reach it only through
      // getRoot.
      return new ProfileDialogBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          nameInitialDialog, numbersViewProfile, profileName);
    }
    // Turns the numeric id into its name, e.g. "com.ellaria.dial:id/profile_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
