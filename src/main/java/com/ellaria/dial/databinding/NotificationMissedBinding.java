/*
 * Binds the notification_missed layout, whose four required children are all text views found
 * below a LinearLayout root. bind searches for initial_missed, name_missed, textView46 and
 * textView47 in that order. The first absent one ends the search with a NullPointerException
 * naming it, and the root is cast only after all four are found. No public field refers to the
 * root; it is reachable only through getRoot.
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

public final class NotificationMissedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView initialMissed;

  @NonNull
  public final TextView nameMissed;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  /**
   * Private: instances come only from bind, which passes each view after a non-null check.
   */
  private NotificationMissedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView initialMissed, @NonNull TextView nameMissed, @NonNull TextView textView46,
      @NonNull TextView textView47) {
    this.rootView = rootView;
    this.initialMissed = initialMissed;
    this.nameMissed = nameMissed;
    this.textView46 = textView46;
    this.textView47 = textView47;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMissedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMissedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; addView attaches the root when
    // requested and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.notification_missed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMissedBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report the first absent ID.
    int id;
    // A break from here skips the return, so the lines after the block run only on a failed
    // lookup, with id set to that lookup.
    missingId: {
      id = R.id.initial_missed;
      TextView initialMissed = ViewBindings.findChildViewById(rootView, id);
      if (initialMissed == null) {
        break missingId;
      }

      id = R.id.name_missed;
      TextView nameMissed = ViewBindings.findChildViewById(rootView, id);
      if (nameMissed == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after all four children were found.
      return new NotificationMissedBinding((LinearLayout) rootView, initialMissed, nameMissed,
          textView46, textView47);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
