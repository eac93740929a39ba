/*
 * Binds the notification_call layout: two LinearLayout children, a name text view, and the root
 * LinearLayout itself, held as remBody. bind looks up decline_fc, name_notif and pick_up_fc in
 * that order and throws a NullPointerException naming the first one that is absent. Only after
 * that is the root cast.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

public final class NotificationCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout; if the layout declares decline_fc as an unrelated view type, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout declineFc;

  @NonNull
  public final TextView nameNotif;

  @NonNull
  public final LinearLayout pickUpFc;

  @NonNull
  public final LinearLayout remBody;

  private NotificationCallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout declineFc, @NonNull TextView nameNotif,
      @NonNull LinearLayout pickUpFc, @NonNull LinearLayout remBody) {
    this.rootView = rootView;
    this.declineFc = declineFc;
    this.nameNotif = nameNotif;
    this.pickUpFc = pickUpFc;
    this.remBody = remBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCallBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report the first absent ID.
    int id;
    // Leaving this block by break skips the return and reaches the throw, with id naming the
    // failed lookup.
    missingId: {
      id = R.id.decline_fc;
      LinearLayout declineFc = ViewBindings.findChildViewById(rootView, id);
      if (declineFc == null) {
        break missingId;
      }

      id = R.id.name_notif;
      TextView nameNotif = ViewBindings.findChildViewById(rootView, id);
      if (nameNotif == null) {
        break missingId;
      }

      id = R.id.pick_up_fc;
      LinearLayout pickUpFc = ViewBindings.findChildViewById(rootView, id);
      if (pickUpFc == null) {
        break missingId;
      }

      // remBody is the root, cast rather than searched for, so it is the same object that getRoot
      // returns; this line is reached only after all three lookups succeeded.
      LinearLayout remBody = (LinearLayout) rootView;

      return new NotificationCallBinding((LinearLayout) rootView, declineFc, nameNotif, pickUpFc,
          remBody);
    }
    // For example, without a pick_up_fc child, id still holds R.id.pick_up_fc, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
