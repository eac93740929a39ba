/*
 * Binds the favorites_item layout, whose root is a LinearLayout, to five typed child references.
 * Each inflate call builds the tree and passes its root to bind, which finds each child by ID and
 * fails with a NullPointerException naming the first one missing. Only bind creates instances,
 * through the private constructor, so a binding exists only when every child was found.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

public final class FavoritesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider8;

  @NonNull
  public final ImageView ppImg;

  @NonNull
  public final ImageView prefDelete;

  @NonNull
  public final TextView prefInitial;

  @NonNull
  public final TextView prefName;

  private FavoritesItemBinding(@NonNull LinearLayout rootView, @NonNull View divider8,
      @NonNull ImageView ppImg, @NonNull ImageView prefDelete, @NonNull TextView prefInitial,
      @NonNull TextView prefName) {
    this.rootView = rootView;
    this.divider8 = divider8;
    this.ppImg = ppImg;
    this.prefDelete = prefDelete;
    this.prefInitial = prefInitial;
    this.prefName = prefName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root narrowed to LinearLayout, the type bind cast it to.
    return rootView;
  }

  @NonNull
  public static FavoritesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters; attaching happens below
    // so that bind receives this layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.favorites_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing breaks out and its ID is reported.
    int id;
    // Lookups run in field order, so with both pp_img and pref_name missing, the message names
    // pp_img.
    missingId: {
      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.pp_img;
      ImageView ppImg = ViewBindings.findChildViewById(rootView, id);
      if (ppImg == null) {
        break missingId;
      }

      id = R.id.pref_delete;
      ImageView prefDelete = ViewBindings.findChildViewById(rootView, id);
      if (prefDelete == null) {
        break missingId;
      }

      id = R.id.pref_initial;
      TextView prefInitial = ViewBindings.findChildViewById(rootView, id);
      if (prefInitial == null) {
        break missingId;
      }

      id = R.id.pref_name;
      TextView prefName = ViewBindings.findChildViewById(rootView, id);
      if (prefName == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the tree's root has another type, even after
      // every child was found.
      return new FavoritesItemBinding((LinearLayout) rootView, divider8, ppImg, prefDelete,
          prefInitial, prefName);
    }
    // Converts the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
