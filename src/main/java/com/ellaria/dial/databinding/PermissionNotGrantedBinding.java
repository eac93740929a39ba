/*
 * Wraps the permission_not_granted layout, whose root is a ConstraintLayout holding one required
 * TextView. Inflating and binding go through the same path: inflate creates the tree, then bind
 * finds textView41 beneath the root. bind either returns a binding or throws a
 * NullPointerException naming that id.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

/**
 * Binding class for {@link androidx.viewbinding.ViewBinding} in permission_not_granted.xml.
 */
public final class PermissionNotGrantedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView41;

  private PermissionNotGrantedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView41) {
    this.rootView = rootView;
    this.textView41 = textView41;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionNotGrantedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionNotGrantedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs to cast. Only a
    // true attachToParent adds it to parent, so parent cannot be null then.
    View root = inflater.inflate(R.layout.permission_not_granted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionNotGrantedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so textView41 must be a descendant and not
      // the root. The cast requires the root to be a ConstraintLayout.
      return new PermissionNotGrantedBinding((ConstraintLayout) rootView, textView41);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
