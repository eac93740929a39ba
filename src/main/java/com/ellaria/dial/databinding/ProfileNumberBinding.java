/*
 * Gives typed access to the profile_number layout: an ImageView, a plain View, a TextView and an
 * EditText under a LinearLayout root. The inflate overloads create the tree and always finish in
 * bind. bind resolves the four children in declaration order and throws on the first one absent.
 * On success every field holds a view found below the root.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

/**
 * Binding class for {@link androidx.viewbinding.ViewBinding} in profile_number.xml.
 */
public final class ProfileNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copy;

  /**
   * Typed only as View, so the binding offers just the base View methods on it.
   */
  @NonNull
  public final View dividerNumProfile;

  @NonNull
  public final TextView simNum;

  @NonNull
  public final EditText valueNumProfile;

  private ProfileNumberBinding(@NonNull LinearLayout rootView, @NonNull ImageView copy,
      @NonNull View dividerNumProfile, @NonNull TextView simNum,
      @NonNull EditText valueNumProfile) {
    this.rootView = rootView;
    this.copy = copy;
    this.dividerNumProfile = dividerNumProfile;
    this.simNum = simNum;
    this.valueNumProfile = valueNumProfile;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated layout, not parent, which keeps
    // bind's cast valid. Attaching happens afterwards only when asked, and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.profile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.copy;
      ImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.divider_num_profile;
      // A View target accepts any view with this id, so this lookup fails only when the id is
      // absent, never on type.
      View dividerNumProfile = ViewBindings.findChildViewById(rootView, id);
      if (dividerNumProfile == null) {
        break missingId;
      }

      id = R.id.sim_num;
      TextView simNum = ViewBindings.findChildViewById(rootView, id);
      if (simNum == null) {
        break missingId;
      }

      id = R.id.value_num_profile;
      EditText valueNumProfile = ViewBindings.findChildViewById(rootView, id);
      if (valueNumProfile == null) {
        break missingId;
      }

      // The constructor is reached only after all four checks pass. The cast requires the layout
      // root to be a LinearLayout.
      return new ProfileNumberBinding((LinearLayout) rootView, copy, dividerNumProfile, simNum,
          valueNumProfile);
    }
    // Message reads e.g. "Missing required view with ID: com.ellaria.dial:id/sim_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
