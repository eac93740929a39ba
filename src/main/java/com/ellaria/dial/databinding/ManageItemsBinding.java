/*
 * Binds the manage_items layout: a ConstraintLayout root plus a divider, two image views and a
 * text view looked up below it. bind searches for divider28 and imageView30, casts the root into
 * itemAud, then searches for manage_end and manage_name. It stops at the first absent ID with a
 * NullPointerException that names it. itemAud and getRoot return the same object.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

public final class ManageItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider28;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ConstraintLayout itemAud;

  @NonNull
  public final ImageView manageEnd;

  @NonNull
  public final TextView manageName;

  private ManageItemsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider28,
      @NonNull ImageView imageView30, @NonNull ConstraintLayout itemAud,
      @NonNull ImageView manageEnd, @NonNull TextView manageName) {
    this.rootView = rootView;
    this.divider28 = divider28;
    this.imageView30 = imageView30;
    this.itemAud = itemAud;
    this.manageEnd = manageEnd;
    this.manageName = manageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageItemsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report the first absent ID.
    int id;
    // The break target: falling out of this block means id holds the lookup that failed, since
    // success returns from inside.
    missingId: {
      id = R.id.divider28;
      View divider28 = ViewBindings.findChildViewById(rootView, id);
      if (divider28 == null) {
        break missingId;
      }

      id = R.id.imageView30;
      ImageView imageView30 = ViewBindings.findChildViewById(rootView, id);
      if (imageView30 == null) {
        break missingId;
      }

      // Placed between lookups, so a root that is not a ConstraintLayout throws ClassCastException
      // only after divider28 and imageView30 were both found.
      ConstraintLayout itemAud = (ConstraintLayout) rootView;

      id = R.id.manage_end;
      ImageView manageEnd = ViewBindings.findChildViewById(rootView, id);
      if (manageEnd == null) {
        break missingId;
      }

      // Last lookup: if only manage_name is missing, the other three views are found and the
      // message names manage_name.
      id = R.id.manage_name;
      TextView manageName = ViewBindings.findChildViewById(rootView, id);
      if (manageName == null) {
        break missingId;
      }

      return new ManageItemsBinding((ConstraintLayout) rootView, divider28, imageView30, itemAud,
          manageEnd, manageName);
    }
    // Resolves the failing integer ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
