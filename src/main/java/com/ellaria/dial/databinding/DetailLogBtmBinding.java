/*
 * Gives typed access to the detail_log_btm layout: a LinearLayout root, a nested LinearLayout
 * logs_btm, a ListView log_list and a TextView textView3200. inflate loads the layout and forwards
 * the root to bind. bind looks up the three children in a fixed order and fails fast with a
 * NullPointerException naming the first one missing. The ListView is exposed as-is, and the caller
 * sets its adapter and content.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

public final class DetailLogBtmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView logList;

  @NonNull
  public final LinearLayout logsBtm;

  @NonNull
  public final TextView textView3200;

  private DetailLogBtmBinding(@NonNull LinearLayout rootView, @NonNull ListView logList,
      @NonNull LinearLayout logsBtm, @NonNull TextView textView3200) {
    this.rootView = rootView;
    this.logList = logList;
    this.logsBtm = logsBtm;
    this.textView3200 = textView3200;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailLogBtmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailLogBtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the inflated root itself, which bind
    // needs; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_log_btm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailLogBtmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is log_list, logs_btm, textView3200; id tracks the current lookup, so the exception
    // names logs_btm, for instance, when log_list was found but logs_btm was not.
    missingId: {
      id = R.id.log_list;
      ListView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.logs_btm;
      LinearLayout logsBtm = ViewBindings.findChildViewById(rootView, id);
      if (logsBtm == null) {
        break missingId;
      }

      id = R.id.textView3200;
      TextView textView3200 = ViewBindings.findChildViewById(rootView, id);
      if (textView3200 == null) {
        break missingId;
      }

      // Built only after all three children are found, so every public field is non-null; the root
      // cast fails if rootView is not a LinearLayout.
      return new DetailLogBtmBinding((LinearLayout) rootView, logList, logsBtm, textView3200);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
