/*
 * Inflates the call_screen_btm_dialpad layout resource and gathers its required child views into
 * one holder whose references never change after construction. Both inflate overloads hand the new
 * view to bind. Bind resolves every id under the root in a fixed order. It builds the holder
 * through the private constructor only when all lookups succeed, and otherwise throws, naming the
 * first id it could not find. A root that is not a ConstraintLayout fails at the cast in bind.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot without
 * knowing which layout produced it.
 */
public final class CallScreenBtmDialpadBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, after the cast to ConstraintLayout, so it is always the
   * top of the inflated tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and non-null by construction: bind calls the constructor
   * only after each lookup has returned a view, so holders of a binding need no null checks.
   */
  @NonNull
  public final LinearLayout linearLayut;

  @NonNull
  public final ConstraintLayout no0Dt;

  @NonNull
  public final ConstraintLayout no1Dt;

  @NonNull
  public final ConstraintLayout no2Dt;

  @NonNull
  public final ConstraintLayout no3Dt;

  @NonNull
  public final ConstraintLayout no4Dt;

  @NonNull
  public final ConstraintLayout no5Dt;

  @NonNull
  public final ConstraintLayout no6Dt;

  @NonNull
  public final ConstraintLayout no7Dt;

  @NonNull
  public final ConstraintLayout no8Dt;

  @NonNull
  public final ConstraintLayout no9Dt;

  @NonNull
  public final ConstraintLayout nohashDt;

  @NonNull
  public final ConstraintLayout nostarDt;

  /**
   * The lookup result is cast to EditText at the assignment in bind, so a view with this id of an
   * unrelated class fails there with a ClassCastException.
   */
  @NonNull
  public final EditText numberDt;

  /**
   * Fields, constructor parameters and bind arguments all list the text views in lexicographic
   * order, so txtView10 through txtView19 come before txtView2. The three lists are matched only
   * by position.
   */
  @NonNull
  public final TextView txtView1;

  @NonNull
  public final TextView txtView10;

  @NonNull
  public final TextView txtView11;

  @NonNull
  public final TextView txtView12;

  @NonNull
  public final TextView txtView13;

  @NonNull
  public final TextView txtView14;

  @NonNull
  public final TextView txtView15;

  @NonNull
  public final TextView txtView16;

  @NonNull
  public final TextView txtView17;

  @NonNull
  public final TextView txtView18;

  @NonNull
  public final TextView txtView19;

  @NonNull
  public final TextView txtView2;

  @NonNull
  public final TextView txtView21;

  @NonNull
  public final TextView txtView22;

  @NonNull
  public final TextView txtView23;

  @NonNull
  public final TextView txtView24;

  @NonNull
  public final TextView txtView3;

  @NonNull
  public final TextView txtView4;

  @NonNull
  public final TextView txtView5;

  @NonNull
  public final TextView txtView6;

  @NonNull
  public final TextView txtView7;

  @NonNull
  public final TextView txtView8;

  @NonNull
  public final TextView txtView9;

  /**
   * Private, so bind is the only way to create an instance, which guarantees its null checks have
   * run. Arguments are stored as given.
   */
  private CallScreenBtmDialpadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayut, @NonNull ConstraintLayout no0Dt,
      @NonNull ConstraintLayout no1Dt, @NonNull ConstraintLayout no2Dt,
      @NonNull ConstraintLayout no3Dt, @NonNull ConstraintLayout no4Dt,
      @NonNull ConstraintLayout no5Dt, @NonNull ConstraintLayout no6Dt,
      @NonNull ConstraintLayout no7Dt, @NonNull ConstraintLayout no8Dt,
      @NonNull ConstraintLayout no9Dt, @NonNull ConstraintLayout nohashDt,
      @NonNull ConstraintLayout nostarDt, @NonNull EditText numberDt, @NonNull TextView txtView1,
      @NonNull TextView txtView10, @NonNull TextView txtView11, @NonNull TextView txtView12,
      @NonNull TextView txtView13, @NonNull TextView txtView14, @NonNull TextView txtView15,
      @NonNull TextView txtView16, @NonNull TextView txtView17, @NonNull TextView txtView18,
      @NonNull TextView txtView19, @NonNull TextView txtView2, @NonNull TextView txtView21,
      @NonNull TextView txtView22, @NonNull TextView txtView23, @NonNull TextView txtView24,
      @NonNull TextView txtView3, @NonNull TextView txtView4, @NonNull TextView txtView5,
      @NonNull TextView txtView6, @NonNull TextView txtView7, @NonNull TextView txtView8,
      @NonNull TextView txtView9) {
    this.rootView = rootView;
    this.linearLayut = linearLayut;
    this.no0Dt = no0Dt;
    this.no1Dt = no1Dt;
    this.no2Dt = no2Dt;
    this.no3Dt = no3Dt;
    this.no4Dt = no4Dt;
    this.no5Dt = no5Dt;
    this.no6Dt = no6Dt;
    this.no7Dt = no7Dt;
    this.no8Dt = no8Dt;
    this.no9Dt = no9Dt;
    this.nohashDt = nohashDt;
    this.nostarDt = nostarDt;
    this.numberDt = numberDt;
    this.txtView1 = txtView1;
    this.txtView10 = txtView10;
    this.txtView11 = txtView11;
    this.txtView12 = txtView12;
    this.txtView13 = txtView13;
    this.txtView14 = txtView14;
    this.txtView15 = txtView15;
    this.txtView16 = txtView16;
    this.txtView17 = txtView17;
    this.txtView18 = txtView18;
    this.txtView19 = txtView19;
    this.txtView2 = txtView2;
    this.txtView21 = txtView21;
    this.txtView22 = txtView22;
    this.txtView23 = txtView23;
    this.txtView24 = txtView24;
    this.txtView3 = txtView3;
    this.txtView4 = txtView4;
    this.txtView5 = txtView5;
    this.txtView6 = txtView6;
    this.txtView7 = txtView7;
    this.txtView8 = txtView8;
    this.txtView9 = txtView9;
  }

  /**
   * The narrowed ConstraintLayout return type lets callers use layout-specific methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root from the resource.
   */
  @NonNull
  public static CallScreenBtmDialpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallScreenBtmDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. With attachment the inflater would return
    // the parent instead of the inflated view, and bind must receive the layout's own top view. A
    // non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.call_screen_btm_dialpad, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets each failed lookup leave with a single break that skips the return, so
   * every failure shares one throw path at the end.
   */
  @NonNull
  public static CallScreenBtmDialpadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // On a break, id still holds the identifier that failed. For example, if every lookup before
    // nostar_dt succeeds and that one returns null, control jumps past the return with id equal to
    // R.id.nostar_dt, and no later id is looked up.
    missingId: {
      id = R.id.linearLayut;
      // findChildViewById searches the views beneath rootView, not rootView itself. If rootView is
      // not a ViewGroup, every lookup returns null and bind fails on R.id.linearLayut, the first
      // id checked.
      LinearLayout linearLayut = ViewBindings.findChildViewById(rootView, id);
      if (linearLayut == null) {
        break missingId;
      }

      id = R.id.no0_dt;
      ConstraintLayout no0Dt = ViewBindings.findChildViewById(rootView, id);
      if (no0Dt == null) {
        break missingId;
      }

      id = R.id.no1_dt;
      ConstraintLayout no1Dt = ViewBindings.findChildViewById(rootView, id);
      if (no1Dt == null) {
        break missingId;
      }

      id = R.id.no2_dt;
      ConstraintLayout no2Dt = ViewBindings.findChildViewById(rootView, id);
      if (no2Dt == null) {
        break missingId;
      }

      id = R.id.no3_dt;
      ConstraintLayout no3Dt = ViewBindings.findChildViewById(rootView, id);
      if (no3Dt == null) {
        break missingId;
      }

      id = R.id.no4_dt;
      ConstraintLayout no4Dt = ViewBindings.findChildViewById(rootView, id);
      if (no4Dt == null) {
        break missingId;
      }

      id = R.id.no5_dt;
      ConstraintLayout no5Dt = ViewBindings.findChildViewById(rootView, id);
      if (no5Dt == null) {
        break missingId;
      }

      id = R.id.no6_dt;
      ConstraintLayout no6Dt = ViewBindings.findChildViewById(rootView, id);
      if (no6Dt == null) {
        break missingId;
      }

      id = R.id.no7_dt;
      ConstraintLayout no7Dt = ViewBindings.findChildViewById(rootView, id);
      if (no7Dt == null) {
        break missingId;
      }

      id = R.id.no8_dt;
      ConstraintLayout no8Dt = ViewBindings.findChildViewById(rootView, id);
      if (no8Dt == null) {
        break missingId;
      }

      id = R.id.no9_dt;
      ConstraintLayout no9Dt = ViewBindings.findChildViewById(rootView, id);
      if (no9Dt == null) {
        break missingId;
      }

      id = R.id.nohash_dt;
      ConstraintLayout nohashDt = ViewBindings.findChildViewById(rootView, id);
      if (nohashDt == null) {
        break missingId;
      }

      id = R.id.nostar_dt;
      ConstraintLayout nostarDt = ViewBindings.findChildViewById(rootView, id);
      if (nostarDt == null) {
        break missingId;
      }

      id = R.id.number_dt;
      EditText numberDt = ViewBindings.findChildViewById(rootView, id);
      if (numberDt == null) {
        break missingId;
      }

      id = R.id.txtView1;
      TextView txtView1 = ViewBindings.findChildViewById(rootView, id);
      if (txtView1 == null) {
        break missingId;
      }

      id = R.id.txtView10;
      TextView txtView10 = ViewBindings.findChildViewById(rootView, id);
      if (txtView10 == null) {
        break missingId;
      }

      id = R.id.txtView11;
      TextView txtView11 = ViewBindings.findChildViewById(rootView, id);
      if (txtView11 == null) {
        break missingId;
      }

      id = R.id.txtView12;
      TextView txtView12 = ViewBindings.findChildViewById(rootView, id);
      if (txtView12 == null) {
        break missingId;
      }

      id = R.id.txtView13;
      TextView txtView13 = ViewBindings.findChildViewById(rootView, id);
      if (txtView13 == null) {
        break missingId;
      }

      id = R.id.txtView14;
      TextView txtView14 = ViewBindings.findChildViewById(rootView, id);
      if (txtView14 == null) {
        break missingId;
      }

      id = R.id.txtView15;
      TextView txtView15 = ViewBindings.findChildViewById(rootView, id);
      if (txtView15 == null) {
        break missingId;
      }

      id = R.id.txtView16;
      TextView txtView16 = ViewBindings.findChildViewById(rootView, id);
      if (txtView16 == null) {
        break missingId;
      }

      id = R.id.txtView17;
      TextView txtView17 = ViewBindings.findChildViewById(rootView, id);
      if (txtView17 == null) {
        break missingId;
      }

      id = R.id.txtView18;
      TextView txtView18 = ViewBindings.findChildViewById(rootView, id);
      if (txtView18 == null) {
        break missingId;
      }

      id = R.id.txtView19;
      TextView txtView19 = ViewBindings.findChildViewById(rootView, id);
      if (txtView19 == null) {
        break missingId;
      }

      id = R.id.txtView2;
      TextView txtView2 = ViewBindings.findChildViewById(rootView, id);
      if (txtView2 == null) {
        break missingId;
      }

      id = R.id.txtView21;
      TextView txtView21 = ViewBindings.findChildViewById(rootView, id);
      if (txtView21 == null) {
        break missingId;
      }

      id = R.id.txtView22;
      TextView txtView22 = ViewBindings.findChildViewById(rootView, id);
      if (txtView22 == null) {
        break missingId;
      }

      id = R.id.txtView23;
      TextView txtView23 = ViewBindings.findChildViewById(rootView, id);
      if (txtView23 == null) {
        break missingId;
      }

      id = R.id.txtView24;
      TextView txtView24 = ViewBindings.findChildViewById(rootView, id);
      if (txtView24 == null) {
        break missingId;
      }

      id = R.id.txtView3;
      TextView txtView3 = ViewBindings.findChildViewById(rootView, id);
      if (txtView3 == null) {
        break missingId;
      }

      id = R.id.txtView4;
      TextView txtView4 = ViewBindings.findChildViewById(rootView, id);
      if (txtView4 == null) {
        break missingId;
      }

      id = R.id.txtView5;
      TextView txtView5 = ViewBindings.findChildViewById(rootView, id);
      if (txtView5 == null) {
        break missingId;
      }

      id = R.id.txtView6;
      TextView txtView6 = ViewBindings.findChildViewById(rootView, id);
      if (txtView6 == null) {
        break missingId;
      }

      id = R.id.txtView7;
      TextView txtView7 = ViewBindings.findChildViewById(rootView, id);
      if (txtView7 == null) {
        break missingId;
      }

      id = R.id.txtView8;
      TextView txtView8 = ViewBindings.findChildViewById(rootView, id);
      if (txtView8 == null) {
        break missingId;
      }

      id = R.id.txtView9;
      TextView txtView9 = ViewBindings.findChildViewById(rootView, id);
      if (txtView9 == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of any other class, after all thirty-seven
      // lookups have passed. Many arguments share a type, so a reordering here would compile and
      // silently swap views.
      return new CallScreenBtmDialpadBinding((ConstraintLayout) rootView, linearLayut, no0Dt, no1Dt,
          no2Dt, no3Dt, no4Dt, no5Dt, no6Dt, no7Dt, no8Dt, no9Dt, nohashDt, nostarDt, numberDt,
          txtView1, txtView10, txtView11, txtView12, txtView13, txtView14, txtView15, txtView16,
          txtView17, txtView18, txtView19, txtView2, txtView21, txtView22, txtView23, txtView24,
          txtView3, txtView4, txtView5, txtView6, txtView7, txtView8, txtView9);
    }
    // getResourceName yields the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/nostar_dt".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned when any required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
