/*
 * Binds the ad-free screen's layout to typed fields so callers reach its views without repeated
 * lookups. The inflate overloads build the view tree from the layout resource and pass its root to
 * bind, which finds each required child by id in a fixed order. bind either builds the binding
 * from all of them or throws naming the first id it could not find. The root view is stored twice,
 * as rootView and as adf, and every field is final once constructed.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

public final class ActivityAdFreeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as adf.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout adf;

  @NonNull
  public final LinearLayout backBtnAdf;

  @NonNull
  public final TextView backTextAdf;

  @NonNull
  public final TextView extend;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ProgressBar progHrs;

  @NonNull
  public final ProgressBar progMin;

  @NonNull
  public final ProgressBar progSec;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView txtHrs;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtSec;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAdFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adf, @NonNull LinearLayout backBtnAdf,
      @NonNull TextView backTextAdf, @NonNull TextView extend, @NonNull ImageView imageView18,
      @NonNull LinearLayout linearLayout5, @NonNull ProgressBar progHrs,
      @NonNull ProgressBar progMin, @NonNull ProgressBar progSec, @NonNull TextView textView45,
      @NonNull TextView txtHrs, @NonNull TextView txtMin, @NonNull TextView txtSec) {
    this.rootView = rootView;
    this.adf = adf;
    this.backBtnAdf = backBtnAdf;
    this.backTextAdf = backTextAdf;
    this.extend = extend;
    this.imageView18 = imageView18;
    this.linearLayout5 = linearLayout5;
    this.progHrs = progHrs;
    this.progMin = progMin;
    this.progSec = progSec;
    this.textView45 = textView45;
    this.txtHrs = txtHrs;
    this.txtMin = txtMin;
    this.txtSec = txtSec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than the parent;
    // attaching is done below, and bind therefore receives the correct view.
    View root = inflater.inflate(R.layout.activity_ad_free, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers must supply a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdFreeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can name the one
    // that failed.
    int id;
    // Any break skips the return at the end of the block and falls through to the throw below.
    missingId: {
      // A root that is not a ConstraintLayout raises ClassCastException here, before any
      // missing-id check runs.
      ConstraintLayout adf = (ConstraintLayout) rootView;

      id = R.id.back_btn_adf;
      // findChildViewById returns null when no child has this id; the target type comes from the
      // assignment, so a view of a different class raises ClassCastException instead.
      LinearLayout backBtnAdf = ViewBindings.findChildViewById(rootView, id);
      if (backBtnAdf == null) {
        break missingId;
      }

      id = R.id.back_text_adf;
      TextView backTextAdf = ViewBindings.findChildViewById(rootView, id);
      if (backTextAdf == null) {
        break missingId;
      }

      id = R.id.extend;
      TextView extend = ViewBindings.findChildViewById(rootView, id);
      if (extend == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.prog_hrs;
      ProgressBar progHrs = ViewBindings.findChildViewById(rootView, id);
      if (progHrs == null) {
        break missingId;
      }

      id = R.id.prog_min;
      ProgressBar progMin = ViewBindings.findChildViewById(rootView, id);
      if (progMin == null) {
        break missingId;
      }

      id = R.id.prog_sec;
      ProgressBar progSec = ViewBindings.findChildViewById(rootView, id);
      if (progSec == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.txt_hrs;
      TextView txtHrs = ViewBindings.findChildViewById(rootView, id);
      if (txtHrs == null) {
        break missingId;
      }

      id = R.id.txt_min;
      TextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      id = R.id.txt_sec;
      TextView txtSec = ViewBindings.findChildViewById(rootView, id);
      if (txtSec == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; rootView is passed both as the
      // root and as adf.
      return new ActivityAdFreeBinding((ConstraintLayout) rootView, adf, backBtnAdf, backTextAdf,
          extend, imageView18, linearLayout5, progHrs, progMin, progSec, textView45, txtHrs, txtMin,
          txtSec);
    }
    // Lookups stop at the first failure, so only one id is reported; if txt_min is absent, id
    // still holds R.id.txt_min and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
