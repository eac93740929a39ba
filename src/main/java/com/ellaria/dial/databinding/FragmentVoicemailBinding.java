/*
 * Gives typed access to the five required children of the fragment_voicemail layout. inflate
 * creates the layout and defers to bind. bind looks up divider11, materialToolbar2, textView31,
 * textView44 and txtSettings in that order, then fails with a NullPointerException naming the
 * first one that is absent. The root is cast to FrameLayout only after every lookup has succeeded.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellaria.dial.R;

public final class FragmentVoicemailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider11;

  @NonNull
  public final MaterialToolbar materialToolbar2;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView txtSettings;

  private FragmentVoicemailBinding(@NonNull FrameLayout rootView, @NonNull View divider11,
      @NonNull MaterialToolbar materialToolbar2, @NonNull TextView textView31,
      @NonNull TextView textView44, @NonNull TextView txtSettings) {
    this.rootView = rootView;
    this.divider11 = divider11;
    this.materialToolbar2 = materialToolbar2;
    this.textView31 = textView31;
    this.textView44 = textView44;
    this.txtSettings = txtSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoicemailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoicemailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the explicit addView below does it, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_voicemail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoicemailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report the first absent ID.
    int id;
    // On a break, control jumps past the return to the error lines with id holding the failed
    // lookup. For example, with no txt_settings child, the message names txt_settings even though
    // the four earlier views were found.
    missingId: {
      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.materialToolbar2;
      MaterialToolbar materialToolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar2 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.txt_settings;
      TextView txtSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtSettings == null) {
        break missingId;
      }

      // The cast comes last here, so a missing child is reported before a root of the wrong type
      // could raise ClassCastException.
      return new FragmentVoicemailBinding((FrameLayout) rootView, divider11, materialToolbar2,
          textView31, textView44, txtSettings);
    }
    // Converts the numeric ID to its resource name so the message identifies the view rather than
    // showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
