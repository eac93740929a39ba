/*
 * Exposes the views of the details_call_logs layout under a LinearLayout root: the TextViews
 * dateLogDetails, timeLogDetails, durationLogDetails and typeLogDetails, plus the divider view
 * dividerLog. inflate creates the tree from the layout resource and passes it to bind. bind checks
 * each child by id, throwing a NullPointerException for the first absent one. Otherwise it builds
 * an instance whose fields stay fixed for its lifetime, and getRoot hands back the LinearLayout
 * for display.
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

public final class DetailsCallLogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateLogDetails;

  @NonNull
  public final View dividerLog;

  @NonNull
  public final TextView durationLogDetails;

  @NonNull
  public final TextView timeLogDetails;

  @NonNull
  public final TextView typeLogDetails;

  private DetailsCallLogsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateLogDetails, @NonNull View dividerLog,
      @NonNull TextView durationLogDetails, @NonNull TextView timeLogDetails,
      @NonNull TextView typeLogDetails) {
    this.rootView = rootView;
    this.dateLogDetails = dateLogDetails;
    this.dividerLog = dividerLog;
    this.durationLogDetails = durationLogDetails;
    this.timeLogDetails = timeLogDetails;
    this.typeLogDetails = typeLogDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsCallLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsCallLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the add happens below so that the inflated root,
    // not the parent, is what reaches bind. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.details_call_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsCallLogsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run as date_log_details, divider_log, duration_log_details,
    // time_log_details, type_log_details; if the first two succeed and duration_log_details fails,
    // id still holds R.id.duration_log_details when the block is left.
    missingId: {
      id = R.id.date_log_details;
      TextView dateLogDetails = ViewBindings.findChildViewById(rootView, id);
      if (dateLogDetails == null) {
        break missingId;
      }

      id = R.id.divider_log;
      View dividerLog = ViewBindings.findChildViewById(rootView, id);
      if (dividerLog == null) {
        break missingId;
      }

      id = R.id.duration_log_details;
      TextView durationLogDetails = ViewBindings.findChildViewById(rootView, id);
      if (durationLogDetails == null) {
        break missingId;
      }

      id = R.id.time_log_details;
      TextView timeLogDetails = ViewBindings.findChildViewById(rootView, id);
      if (timeLogDetails == null) {
        break missingId;
      }

      id = R.id.type_log_details;
      TextView typeLogDetails = ViewBindings.findChildViewById(rootView, id);
      if (typeLogDetails == null) {
        break missingId;
      }

      // Every argument has been null-checked above, matching the NonNull annotations on the
      // fields.
      return new DetailsCallLogsBinding((LinearLayout) rootView, dateLogDetails, dividerLog,
          durationLogDetails, timeLogDetails, typeLogDetails);
    }
    // The resource name has the form package:id/entry, e.g. "com.ellaria.dial:id/divider_log".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a layout lacking any of the five views fails at
    // bind time instead of later, at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
