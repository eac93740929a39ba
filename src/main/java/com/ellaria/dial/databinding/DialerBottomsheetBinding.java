/*
 * Holds typed references to the views of the dialer_bottomsheet layout so callers can reach them
 * without repeated ID lookups. Either inflate call builds the view tree and hands its root to
 * bind, which looks up each required child by resource ID and passes all of them to the private
 * constructor in one call. Each reference is final and is set only there, so a binding object
 * stays tied to the tree it was bound to. A layout that lacks any listed ID fails fast in bind
 * with a NullPointerException naming that ID, instead of producing a partly filled binding.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

public final class DialerBottomsheetBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the passed view
   * to ConstraintLayout, so the root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven divider fields are typed only as View, so the binding offers no widget-specific
   * calls on them, yet bind still fails if any of their IDs is absent.
   */
  @NonNull
  public final View divider12;

  @NonNull
  public final View divider18;

  @NonNull
  public final View divider180;

  @NonNull
  public final View divider189;

  @NonNull
  public final View divider19;

  @NonNull
  public final View divider39;

  @NonNull
  public final View divider9;

  /**
   * Like every field here this reference is public and final: callers may change the view's state
   * but cannot replace the view the binding points at.
   */
  @NonNull
  public final ConstraintLayout extendFreeTimeBtn;

  @NonNull
  public final ConstraintLayout fakeCallBtn;

  @NonNull
  public final ConstraintLayout fakeCallLogBtn;

  /**
   * Image and text fields carry the concrete widget type, so the generic result of
   * findChildViewById is cast on assignment in bind, and a view with the right ID but a different
   * class fails there with a ClassCastException.
   */
  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imageView202;

  @NonNull
  public final ImageView imageView203;

  @NonNull
  public final ImageView imageView209;

  @NonNull
  public final ImageView imageView213;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ConstraintLayout numPrefBtn;

  @NonNull
  public final ConstraintLayout premiumBtn;

  @NonNull
  public final ConstraintLayout reminderBtn;

  @NonNull
  public final ImageView settingsImg;

  @NonNull
  public final ConstraintLayout simPrefBtn;

  @NonNull
  public final ConstraintLayout speedDialBtn;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView282;

  @NonNull
  public final TextView textView283;

  @NonNull
  public final TextView textView289;

  @NonNull
  public final TextView textView293;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView40;

  /**
   * Parameter order must match the single call at the end of bind; adding a view means keeping the
   * field, parameter, assignment, lookup and argument in step.
   */
  private DialerBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider12, @NonNull View divider18, @NonNull View divider180,
      @NonNull View divider189, @NonNull View divider19, @NonNull View divider39,
      @NonNull View divider9, @NonNull ConstraintLayout extendFreeTimeBtn,
      @NonNull ConstraintLayout fakeCallBtn, @NonNull ConstraintLayout fakeCallLogBtn,
      @NonNull ImageView imageView19, @NonNull ImageView imageView20,
      @NonNull ImageView imageView202, @NonNull ImageView imageView203,
      @NonNull ImageView imageView209, @NonNull ImageView imageView213,
      @NonNull ImageView imageView29, @NonNull ImageView imageView39,
      @NonNull LinearLayout linearLayout4, @NonNull ConstraintLayout numPrefBtn,
      @NonNull ConstraintLayout premiumBtn, @NonNull ConstraintLayout reminderBtn,
      @NonNull ImageView settingsImg, @NonNull ConstraintLayout simPrefBtn,
      @NonNull ConstraintLayout speedDialBtn, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull TextView textView282, @NonNull TextView textView283,
      @NonNull TextView textView289, @NonNull TextView textView293, @NonNull TextView textView30,
      @NonNull TextView textView40) {
    this.rootView = rootView;
    this.divider12 = divider12;
    this.divider18 = divider18;
    this.divider180 = divider180;
    this.divider189 = divider189;
    this.divider19 = divider19;
    this.divider39 = divider39;
    this.divider9 = divider9;
    this.extendFreeTimeBtn = extendFreeTimeBtn;
    this.fakeCallBtn = fakeCallBtn;
    this.fakeCallLogBtn = fakeCallLogBtn;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imageView202 = imageView202;
    this.imageView203 = imageView203;
    this.imageView209 = imageView209;
    this.imageView213 = imageView213;
    this.imageView29 = imageView29;
    this.imageView39 = imageView39;
    this.linearLayout4 = linearLayout4;
    this.numPrefBtn = numPrefBtn;
    this.premiumBtn = premiumBtn;
    this.reminderBtn = reminderBtn;
    this.settingsImg = settingsImg;
    this.simPrefBtn = simPrefBtn;
    this.speedDialBtn = speedDialBtn;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView282 = textView282;
    this.textView283 = textView283;
    this.textView289 = textView289;
    this.textView293 = textView293;
    this.textView30 = textView30;
    this.textView40 = textView40;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialerBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialerBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach but still receives parent so it can build matching
    // layout parameters; attaching by hand below keeps root as this layout's own root, whereas an
    // inflate that attaches itself would return parent instead.
    View root = inflater.inflate(R.layout.dialer_bottomsheet, parent, false);
    // Passing attachToParent as true with a null parent throws a NullPointerException at addView,
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialerBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing breaks out and its ID is reported.
    int id;
    // id is reassigned before each lookup so that after a break it holds exactly the ID that
    // failed; for example, if divider12 is found but divider18 is not, id equals R.id.divider18
    // when control reaches the throw.
    missingId: {
      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider18;
      View divider18 = ViewBindings.findChildViewById(rootView, id);
      if (divider18 == null) {
        break missingId;
      }

      id = R.id.divider180;
      View divider180 = ViewBindings.findChildViewById(rootView, id);
      if (divider180 == null) {
        break missingId;
      }

      id = R.id.divider189;
      View divider189 = ViewBindings.findChildViewById(rootView, id);
      if (divider189 == null) {
        break missingId;
      }

      id = R.id.divider19;
      View divider19 = ViewBindings.findChildViewById(rootView, id);
      if (divider19 == null) {
        break missingId;
      }

      id = R.id.divider39;
      View divider39 = ViewBindings.findChildViewById(rootView, id);
      if (divider39 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      // Snake_case IDs map to camelCase fields, such as extend_free_time_btn to extendFreeTimeBtn;
      // the lookup relies only on the R.id constant, not on the field name.
      id = R.id.extend_free_time_btn;
      ConstraintLayout extendFreeTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (extendFreeTimeBtn == null) {
        break missingId;
      }

      id = R.id.fake_call_btn;
      ConstraintLayout fakeCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (fakeCallBtn == null) {
        break missingId;
      }

      id = R.id.fake_call_log_btn;
      ConstraintLayout fakeCallLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (fakeCallLogBtn == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imageView202;
      ImageView imageView202 = ViewBindings.findChildViewById(rootView, id);
      if (imageView202 == null) {
        break missingId;
      }

      id = R.id.imageView203;
      ImageView imageView203 = ViewBindings.findChildViewById(rootView, id);
      if (imageView203 == null) {
        break missingId;
      }

      id = R.id.imageView209;
      ImageView imageView209 = ViewBindings.findChildViewById(rootView, id);
      if (imageView209 == null) {
        break missingId;
      }

      id = R.id.imageView213;
      ImageView imageView213 = ViewBindings.findChildViewById(rootView, id);
      if (imageView213 == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.imageView39;
      ImageView imageView39 = ViewBindings.findChildViewById(rootView, id);
      if (imageView39 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.num_pref_btn;
      ConstraintLayout numPrefBtn = ViewBindings.findChildViewById(rootView, id);
      if (numPrefBtn == null) {
        break missingId;
      }

      id = R.id.premium_btn;
      ConstraintLayout premiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtn == null) {
        break missingId;
      }

      id = R.id.reminder_btn;
      ConstraintLayout reminderBtn = ViewBindings.findChildViewById(rootView, id);
      if (reminderBtn == null) {
        break missingId;
      }

      // settingsImg sits among the ConstraintLayout lookups but is assigned to an ImageView, so
      // its view must be an ImageView or a subclass.
      id = R.id.settings_img;
      ImageView settingsImg = ViewBindings.findChildViewById(rootView, id);
      if (settingsImg == null) {
        break missingId;
      }

      id = R.id.sim_pref_btn;
      ConstraintLayout simPrefBtn = ViewBindings.findChildViewById(rootView, id);
      if (simPrefBtn == null) {
        break missingId;
      }

      id = R.id.speed_dial_btn;
      ConstraintLayout speedDialBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedDialBtn == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView282;
      TextView textView282 = ViewBindings.findChildViewById(rootView, id);
      if (textView282 == null) {
        break missingId;
      }

      id = R.id.textView283;
      TextView textView283 = ViewBindings.findChildViewById(rootView, id);
      if (textView283 == null) {
        break missingId;
      }

      id = R.id.textView289;
      TextView textView289 = ViewBindings.findChildViewById(rootView, id);
      if (textView289 == null) {
        break missingId;
      }

      id = R.id.textView293;
      TextView textView293 = ViewBindings.findChildViewById(rootView, id);
      if (textView293 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups have succeeded; the cast still throws a
      // ClassCastException if the root is not a ConstraintLayout, even though every child was
      // found.
      return new DialerBottomsheetBinding((ConstraintLayout) rootView, divider12, divider18,
          divider180, divider189, divider19, divider39, divider9, extendFreeTimeBtn, fakeCallBtn,
          fakeCallLogBtn, imageView19, imageView20, imageView202, imageView203, imageView209,
          imageView213, imageView29, imageView39, linearLayout4, numPrefBtn, premiumBtn,
          reminderBtn, settingsImg, simPrefBtn, speedDialBtn, textView27, textView28, textView282,
          textView283, textView289, textView293, textView30, textView40);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name and itself throws Resources.NotFoundException if those resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception keeps bind free of a throws clause; the message names the first
    // missing view in lookup order, so later missing views stay unreported until that one is
    // fixed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
