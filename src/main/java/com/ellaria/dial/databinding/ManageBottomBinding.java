/*
 * Wraps the manage_bottom layout, whose only bound view is its root LinearLayout, stored both as
 * the private root and as manageHolder. bind looks up no children, so it never reports a missing
 * ID; it only checks for null and casts.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellaria.dial.R;

public final class ManageBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout manageHolder;

  private ManageBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout manageHolder) {
    this.rootView = rootView;
    this.manageHolder = manageHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageBottomBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave the binding holding null references; this check throws
    // instead, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as the root; a root that is not a LinearLayout raises ClassCastException
    // here.
    LinearLayout manageHolder = (LinearLayout) rootView;

    return new ManageBottomBinding((LinearLayout) rootView, manageHolder);
  }
}
