/*
 * Holds the views of one inflated activity_fake_log tree as public final fields: text inputs,
 * three NumberPickers, a Spinner, labels, images and a plain divider View. inflate creates the
 * tree and passes its root to bind. bind looks up all 21 children by id in declaration order and
 * constructs the binding only if none is missing. A missing id ends bind with a
 * NullPointerException naming that id, and the root has to be a ConstraintLayout for the final
 * cast to succeed.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

public final class ActivityFakeLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backBtnFcl;

  @NonNull
  public final TextView backTextFcl;

  @NonNull
  public final TextView createFcl;

  @NonNull
  public final EditText dateTime;

  /**
   * Bound as a plain View, so any widget type under this id is accepted, but only View methods are
   * available without a cast.
   */
  @NonNull
  public final View divider16;

  @NonNull
  public final NumberPicker hoursPicker;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final NumberPicker minutesPicker;

  @NonNull
  public final EditText nameFcl;

  @NonNull
  public final EditText phoneFcl;

  @NonNull
  public final LinearLayout pickContr;

  @NonNull
  public final NumberPicker secondsPicker;

  @NonNull
  public final TextView selectCon;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final Spinner typeFcl;

  /**
   * Private, with bind as its only caller, so every field it fills is non-null.
   */
  private ActivityFakeLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backBtnFcl, @NonNull TextView backTextFcl, @NonNull TextView createFcl,
      @NonNull EditText dateTime, @NonNull View divider16, @NonNull NumberPicker hoursPicker,
      @NonNull ImageView imageView18, @NonNull ImageView imageView28,
      @NonNull NumberPicker minutesPicker, @NonNull EditText nameFcl, @NonNull EditText phoneFcl,
      @NonNull LinearLayout pickContr, @NonNull NumberPicker secondsPicker,
      @NonNull TextView selectCon, @NonNull TextView textView20, @NonNull TextView textView36,
      @NonNull TextView textView37, @NonNull TextView textView38, @NonNull TextView textView39,
      @NonNull TextView textView49, @NonNull Spinner typeFcl) {
    this.rootView = rootView;
    this.backBtnFcl = backBtnFcl;
    this.backTextFcl = backTextFcl;
    this.createFcl = createFcl;
    this.dateTime = dateTime;
    this.divider16 = divider16;
    this.hoursPicker = hoursPicker;
    this.imageView18 = imageView18;
    this.imageView28 = imageView28;
    this.minutesPicker = minutesPicker;
    this.nameFcl = nameFcl;
    this.phoneFcl = phoneFcl;
    this.pickContr = pickContr;
    this.secondsPicker = secondsPicker;
    this.selectCon = selectCon;
    this.textView20 = textView20;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView49 = textView49;
    this.typeFcl = typeFcl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast, not the result of a child lookup.
    return rootView;
  }

  @NonNull
  public static ActivityFakeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Attaching happens on the next
    // line, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fake_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any view is missing, bind throws after the root may already have been attached to parent.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout and neither inflates nor attaches. Binding
   * the same tree twice yields two objects that refer to the same views.
   */
  @NonNull
  public static ActivityFakeLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this block with id still set to the view that was absent.
    missingId: {
      id = R.id.back_btn_fcl;
      LinearLayout backBtnFcl = ViewBindings.findChildViewById(rootView, id);
      if (backBtnFcl == null) {
        break missingId;
      }

      id = R.id.back_text_fcl;
      TextView backTextFcl = ViewBindings.findChildViewById(rootView, id);
      if (backTextFcl == null) {
        break missingId;
      }

      id = R.id.create_fcl;
      TextView createFcl = ViewBindings.findChildViewById(rootView, id);
      if (createFcl == null) {
        break missingId;
      }

      id = R.id.date_time;
      EditText dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.divider16;
      View divider16 = ViewBindings.findChildViewById(rootView, id);
      if (divider16 == null) {
        break missingId;
      }

      id = R.id.hours_picker;
      // A view of another type under this id makes the assignment from the generic lookup throw
      // ClassCastException, which escapes bind instead of the missing-id error.
      NumberPicker hoursPicker = ViewBindings.findChildViewById(rootView, id);
      if (hoursPicker == null) {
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

      id = R.id.minutes_picker;
      NumberPicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      id = R.id.name_fcl;
      EditText nameFcl = ViewBindings.findChildViewById(rootView, id);
      if (nameFcl == null) {
        break missingId;
      }

      id = R.id.phone_fcl;
      EditText phoneFcl = ViewBindings.findChildViewById(rootView, id);
      if (phoneFcl == null) {
        break missingId;
      }

      id = R.id.pick_contr;
      LinearLayout pickContr = ViewBindings.findChildViewById(rootView, id);
      if (pickContr == null) {
        break missingId;
      }

      id = R.id.seconds_picker;
      NumberPicker secondsPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondsPicker == null) {
        break missingId;
      }

      id = R.id.select_con;
      TextView selectCon = ViewBindings.findChildViewById(rootView, id);
      if (selectCon == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.type_fcl;
      Spinner typeFcl = ViewBindings.findChildViewById(rootView, id);
      if (typeFcl == null) {
        break missingId;
      }

      // The root is cast only here, after all 21 lookups, so a non-ConstraintLayout root surfaces
      // as ClassCastException only for a tree that has every child.
      return new ActivityFakeLogBinding((ConstraintLayout) rootView, backBtnFcl, backTextFcl,
          createFcl, dateTime, divider16, hoursPicker, imageView18, imageView28, minutesPicker,
          nameFcl, phoneFcl, pickContr, secondsPicker, selectCon, textView20, textView36, textView37,
          textView38, textView39, textView49, typeFcl);
    }
    // Turns the numeric id into its package:type/entry name. For example, a missing type_fcl
    // spinner is reported with a name ending in "id/type_fcl".
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partial is returned, so the caller gets the exception and no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
