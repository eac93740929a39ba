/*
 * Binds the voicemail_item layout to typed fields: inflate creates the view tree and passes it to
 * bind, which finds the divider, the delete icon and the three text views under the root. It then
 * packs them, with the root ConstraintLayout, into one immutable object. Callers reach the child
 * views through the public final fields and the whole layout through getRoot.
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

public final class VoicemailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider25;

  @NonNull
  public final ImageView vmDelete;

  @NonNull
  public final TextView vmDuration;

  @NonNull
  public final TextView vmInitial;

  @NonNull
  public final TextView vmName;

  private VoicemailItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider25,
      @NonNull ImageView vmDelete, @NonNull TextView vmDuration, @NonNull TextView vmInitial,
      @NonNull TextView vmName) {
    this.rootView = rootView;
    this.divider25 = divider25;
    this.vmDelete = vmDelete;
    this.vmDuration = vmDuration;
    this.vmInitial = vmInitial;
    this.vmName = vmName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicemailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicemailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. So attachToParent true needs
    // a non-null parent, while with false the parent only supplies layout params.
    View root = inflater.inflate(R.layout.voicemail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicemailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so when a view is absent the break leaves
    // id naming exactly that view. For example, a layout without vm_duration fails on
    // R.id.vm_duration after divider25 and vm_delete were found.
    missingId: {
      id = R.id.divider25;
      View divider25 = ViewBindings.findChildViewById(rootView, id);
      if (divider25 == null) {
        break missingId;
      }

      id = R.id.vm_delete;
      ImageView vmDelete = ViewBindings.findChildViewById(rootView, id);
      if (vmDelete == null) {
        break missingId;
      }

      id = R.id.vm_duration;
      TextView vmDuration = ViewBindings.findChildViewById(rootView, id);
      if (vmDuration == null) {
        break missingId;
      }

      id = R.id.vm_initial;
      TextView vmInitial = ViewBindings.findChildViewById(rootView, id);
      if (vmInitial == null) {
        break missingId;
      }

      id = R.id.vm_name;
      TextView vmName = ViewBindings.findChildViewById(rootView, id);
      if (vmName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new VoicemailItemBinding((ConstraintLayout) rootView, divider25, vmDelete, vmDuration,
          vmInitial, vmName);
    }
    // Turns the numeric ID into its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
