/*
 * Binds the select_sim_dialog layout: one required CheckBox under a ConstraintLayout root. inflate
 * creates the tree and passes its root to bind. bind looks for set_default_sim below the root and
 * either returns a binding or throws a NullPointerException naming that id.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

/**
 * Binding class for {@link androidx.viewbinding.ViewBinding} in select_sim_dialog.xml.
 */
public final class SelectSimDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox setDefaultSim;

  private SelectSimDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox setDefaultSim) {
    this.rootView = rootView;
    this.setDefaultSim = setDefaultSim;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated layout as the returned view so bind can cast it. The root joins
    // parent only when attachToParent is true, and parent cannot be null in that case.
    View root = inflater.inflate(R.layout.select_sim_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSimDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view with this id that is not a CheckBox makes the assignment throw ClassCastException.
      // An absent view instead yields null and the error below.
      id = R.id.set_default_sim;
      CheckBox setDefaultSim = ViewBindings.findChildViewById(rootView, id);
      if (setDefaultSim == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A tree from another layout
      // passed to bind fails here.
      return new SelectSimDialogBinding((ConstraintLayout) rootView, setDefaultSim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
