/*
 * Ties the notification_on_call layout to typed fields so callers reach its views without repeated
 * id lookups. Both inflate overloads build the view tree and pass the new root to bind. bind
 * resolves each child in a fixed order and throws if one is absent. bind can also be called on a
 * view inflated elsewhere. The field references are fixed once the constructor runs.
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

/**
 * Binding class for {@link androidx.viewbinding.ViewBinding} in notification_on_call.xml.
 */
public final class NotificationOnCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout declineFcOnCall;

  @NonNull
  public final TextView nameNotifOnCall;

  @NonNull
  public final LinearLayout remBody2;

  private NotificationOnCallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout declineFcOnCall, @NonNull TextView nameNotifOnCall,
      @NonNull LinearLayout remBody2) {
    this.rootView = rootView;
    this.declineFcOnCall = declineFcOnCall;
    this.nameNotifOnCall = nameNotifOnCall;
    this.remBody2 = remBody2;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationOnCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationOnCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated layout rather than parent, while
    // parent still supplies layout params. Adding the view by hand keeps root as the view that
    // bind casts. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.notification_on_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationOnCallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed check. A break skips the constructor and
    // reaches the throw with id still holding the id that was just searched.
    missingId: {
      id = R.id.decline_fc_on_call;
      LinearLayout declineFcOnCall = ViewBindings.findChildViewById(rootView, id);
      if (declineFcOnCall == null) {
        break missingId;
      }

      id = R.id.name_notif_on_call;
      TextView nameNotifOnCall = ViewBindings.findChildViewById(rootView, id);
      if (nameNotifOnCall == null) {
        break missingId;
      }

      // remBody2 is the root itself, cast rather than searched, because findChildViewById looks
      // only below rootView. getRoot and this field therefore return the same object.
      LinearLayout remBody2 = (LinearLayout) rootView;

      return new NotificationOnCallBinding((LinearLayout) rootView, declineFcOnCall,
          nameNotifOnCall, remBody2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
