/*
 * Maps the notification_reminder layout onto three TextView fields under a LinearLayout root. The
 * inflate overloads create the tree and funnel into bind. bind looks up initial_rem, name_rem and
 * textView47 in that order and builds the binding only when all three exist. Otherwise it throws a
 * NullPointerException that names the first absent id.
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
 * Binding class for {@link androidx.viewbinding.ViewBinding} in notification_reminder.xml.
 */
public final class NotificationReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView initialRem;

  @NonNull
  public final TextView nameRem;

  @NonNull
  public final TextView textView47;

  private NotificationReminderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView initialRem, @NonNull TextView nameRem, @NonNull TextView textView47) {
    this.rootView = rootView;
    this.initialRem = initialRem;
    this.nameRem = nameRem;
    this.textView47 = textView47;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the inflated root instead of parent. attachToParent
    // then decides whether the root is added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.notification_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationReminderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break from any check reports that id. For
    // example, if name_rem is absent, initial_rem has already passed, textView47 is never
    // searched, and name_rem is the one reported.
    missingId: {
      id = R.id.initial_rem;
      TextView initialRem = ViewBindings.findChildViewById(rootView, id);
      if (initialRem == null) {
        break missingId;
      }

      id = R.id.name_rem;
      TextView nameRem = ViewBindings.findChildViewById(rootView, id);
      if (nameRem == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new NotificationReminderBinding((LinearLayout) rootView, initialRem, nameRem,
          textView47);
    }
    // Yields a full name such as "com.ellaria.dial:id/name_rem" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
