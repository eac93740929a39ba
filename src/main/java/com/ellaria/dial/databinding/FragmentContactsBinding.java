/*
 * Binds the fragment_contacts layout, whose root is a FrameLayout, to seven typed child
 * references, including an AppBarLayout from the Material library. The inflate calls build the
 * tree and delegate to bind, which resolves every child by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. The private constructor is reached only after
 * all seven are found, so no field of a binding is null.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ellaria.dial.R;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with this ID must be an AppBarLayout or a subclass, or its assignment in bind throws
   * a ClassCastException.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final ImageView conAdd;

  /**
   * Typed as ListView, so callers get adapter and item methods from this field directly.
   */
  @NonNull
  public final ListView contactsList;

  @NonNull
  public final View divider3;

  @NonNull
  public final EditText searchContact;

  @NonNull
  public final TextView textView;

  private FragmentContactsBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView clearSearch, @NonNull ImageView conAdd, @NonNull ListView contactsList,
      @NonNull View divider3, @NonNull EditText searchContact, @NonNull TextView textView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clearSearch = clearSearch;
    this.conAdd = conAdd;
    this.contactsList = contactsList;
    this.divider3 = divider3;
    this.searchContact = searchContact;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching manually below keeps root as
    // the FrameLayout that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing breaks out and its ID is reported.
    int id;
    // If the layout lacked both search_contact and textView, id would hold R.id.search_contact at
    // the break, and that name would be the one reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clear_search;
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.con_add;
      ImageView conAdd = ViewBindings.findChildViewById(rootView, id);
      if (conAdd == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      ListView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.search_contact;
      EditText searchContact = ViewBindings.findChildViewById(rootView, id);
      if (searchContact == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All seven children were found by this point; the FrameLayout cast is the last check and
      // fails if the root has another type.
      return new FragmentContactsBinding((FrameLayout) rootView, appbar, clearSearch, conAdd,
          contactsList, divider3, searchContact, textView);
    }
    // getResourceName supplies a readable name for the failing ID, and throws
    // Resources.NotFoundException instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
