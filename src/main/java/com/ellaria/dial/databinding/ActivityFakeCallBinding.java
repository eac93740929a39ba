/*
 * Binds the activity_fake_call layout to sixteen typed view fields plus its ConstraintLayout root.
 * inflate turns the layout resource into a view tree and passes the root to bind, which looks up
 * each ID in the order the fields are declared. It stops at the first absent ID and throws a
 * NullPointerException naming it. Otherwise it casts the root and calls the private constructor,
 * so every instance holds only non-null views.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

public final class ActivityFakeCallBinding implements ViewBinding {
  /**
   * This root is a ConstraintLayout rather than the CoordinatorLayout of the details binding, so
   * getRoot and bind's cast use that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backBtnFc;

  @NonNull
  public final TextView backTextFc;

  @NonNull
  public final TextView createFc;

  /**
   * dateTimeFc, nameFc and phoneFc must be EditText or a subclass in the layout; a plain TextView
   * under those IDs fails bind's typed assignment with ClassCastException.
   */
  @NonNull
  public final EditText dateTimeFc;

  @NonNull
  public final View divider17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final TextView modeSelect;

  @NonNull
  public final EditText nameFc;

  @NonNull
  public final EditText phoneFc;

  @NonNull
  public final CheckBox saveAsLog;

  /**
   * Like the other typed fields, schedulesView must be the AndroidX RecyclerView, saveAsLog a
   * CheckBox and typeFc a Spinner, or bind throws on assignment.
   */
  @NonNull
  public final RecyclerView schedulesView;

  @NonNull
  public final TextView selectConFc;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final Spinner typeFc;

  /**
   * Reachable only from bind, once all sixteen lookups have succeeded; arguments follow the field
   * declaration order.
   */
  private ActivityFakeCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backBtnFc, @NonNull TextView backTextFc, @NonNull TextView createFc,
      @NonNull EditText dateTimeFc, @NonNull View divider17, @NonNull ImageView imageView18,
      @NonNull ImageView imageView28, @NonNull TextView modeSelect, @NonNull EditText nameFc,
      @NonNull EditText phoneFc, @NonNull CheckBox saveAsLog, @NonNull RecyclerView schedulesView,
      @NonNull TextView selectConFc, @NonNull TextView textView34, @NonNull TextView textView49,
      @NonNull Spinner typeFc) {
    this.rootView = rootView;
    this.backBtnFc = backBtnFc;
    this.backTextFc = backTextFc;
    this.createFc = createFc;
    this.dateTimeFc = dateTimeFc;
    this.divider17 = divider17;
    this.imageView18 = imageView18;
    this.imageView28 = imageView28;
    this.modeSelect = modeSelect;
    this.nameFc = nameFc;
    this.phoneFc = phoneFc;
    this.saveAsLog = saveAsLog;
    this.schedulesView = schedulesView;
    this.selectConFc = selectConFc;
    this.textView34 = textView34;
    this.textView49 = textView49;
    this.typeFc = typeFc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root itself when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fake_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView and searches only below the returned root.
    return bind(root);
  }

  @NonNull
  public static ActivityFakeCallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // Only the first gap in declaration order is reported. If back_text_fc and type_fc were both
      // absent, the second check breaks out and the message names back_text_fc alone.
      id = R.id.back_btn_fc;
      LinearLayout backBtnFc = ViewBindings.findChildViewById(rootView, id);
      if (backBtnFc == null) {
        break missingId;
      }

      id = R.id.back_text_fc;
      TextView backTextFc = ViewBindings.findChildViewById(rootView, id);
      if (backTextFc == null) {
        break missingId;
      }

      id = R.id.create_fc;
      TextView createFc = ViewBindings.findChildViewById(rootView, id);
      if (createFc == null) {
        break missingId;
      }

      id = R.id.date_time_fc;
      EditText dateTimeFc = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeFc == null) {
        break missingId;
      }

      id = R.id.divider17;
      View divider17 = ViewBindings.findChildViewById(rootView, id);
      if (divider17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.mode_select;
      TextView modeSelect = ViewBindings.findChildViewById(rootView, id);
      if (modeSelect == null) {
        break missingId;
      }

      id = R.id.name_fc;
      EditText nameFc = ViewBindings.findChildViewById(rootView, id);
      if (nameFc == null) {
        break missingId;
      }

      id = R.id.phone_fc;
      EditText phoneFc = ViewBindings.findChildViewById(rootView, id);
      if (phoneFc == null) {
        break missingId;
      }

      id = R.id.save_as_log;
      CheckBox saveAsLog = ViewBindings.findChildViewById(rootView, id);
      if (saveAsLog == null) {
        break missingId;
      }

      id = R.id.schedules_view;
      RecyclerView schedulesView = ViewBindings.findChildViewById(rootView, id);
      if (schedulesView == null) {
        break missingId;
      }

      id = R.id.select_con_fc;
      TextView selectConFc = ViewBindings.findChildViewById(rootView, id);
      if (selectConFc == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.type_fc;
      // This is the last lookup; getting past it means all sixteen views were found.
      Spinner typeFc = ViewBindings.findChildViewById(rootView, id);
      if (typeFc == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose top view is not a ConstraintLayout throws
      // ClassCastException after every child lookup has passed.
      return new ActivityFakeCallBinding((ConstraintLayout) rootView, backBtnFc, backTextFc,
          createFc, dateTimeFc, divider17, imageView18, imageView28, modeSelect, nameFc, phoneFc,
          saveAsLog, schedulesView, selectConFc, textView34, textView49, typeFc);
    }
    // getResourceName turns the integer ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
