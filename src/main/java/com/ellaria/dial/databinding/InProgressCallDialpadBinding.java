/*
 * Collects typed references to the views of the in_progress_call_dialpad layout: twelve key
 * buttons, an end-call floating action button, a cancel image button, a text view and an inner
 * container. inflate builds the layout and passes its root to bind. bind performs sixteen child
 * lookups in a fixed order and constructs the instance only when all of them succeed. The first
 * missing ID ends the search and is reported by name in a NullPointerException. The root must be a
 * LinearLayout, which a cast checks only after every lookup.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ellaria.dial.R;

public final class InProgressCallDialpadBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is never the same object as inProgressCallDialpadContainer, which
   * is found by searching below the root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn0 and btn01 through btn09 are separate lookups with separate IDs; bind requires all ten, so
   * removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn01;

  @NonNull
  public final Button btn02;

  @NonNull
  public final Button btn03;

  @NonNull
  public final Button btn04;

  @NonNull
  public final Button btn05;

  @NonNull
  public final Button btn06;

  @NonNull
  public final Button btn07;

  @NonNull
  public final Button btn08;

  @NonNull
  public final Button btn09;

  @NonNull
  public final Button btnHash;

  @NonNull
  public final Button btnStar;

  @NonNull
  public final FloatingActionButton endCallBtnBottomSheet;

  /**
   * Found as a descendant of the root, never as the root itself, since findChildViewById searches
   * only below the view passed to it.
   */
  @NonNull
  public final LinearLayout inProgressCallDialpadContainer;

  @NonNull
  public final ImageButton keypadCancelBtn;

  @NonNull
  public final TextView keypadDialogTextView;

  /**
   * Private: bind is the only place that creates instances, and it checks every argument for null
   * first.
   */
  private InProgressCallDialpadBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn01, @NonNull Button btn02, @NonNull Button btn03, @NonNull Button btn04,
      @NonNull Button btn05, @NonNull Button btn06, @NonNull Button btn07, @NonNull Button btn08,
      @NonNull Button btn09, @NonNull Button btnHash, @NonNull Button btnStar,
      @NonNull FloatingActionButton endCallBtnBottomSheet,
      @NonNull LinearLayout inProgressCallDialpadContainer, @NonNull ImageButton keypadCancelBtn,
      @NonNull TextView keypadDialogTextView) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn01 = btn01;
    this.btn02 = btn02;
    this.btn03 = btn03;
    this.btn04 = btn04;
    this.btn05 = btn05;
    this.btn06 = btn06;
    this.btn07 = btn07;
    this.btn08 = btn08;
    this.btn09 = btn09;
    this.btnHash = btnHash;
    this.btnStar = btnStar;
    this.endCallBtnBottomSheet = endCallBtnBottomSheet;
    this.inProgressCallDialpadContainer = inProgressCallDialpadContainer;
    this.keypadCancelBtn = keypadCancelBtn;
    this.keypadDialogTextView = keypadDialogTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InProgressCallDialpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InProgressCallDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout parameters can be resolved; attaching happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.in_progress_call_dialpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a failing bind leaves the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static InProgressCallDialpadBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report the first absent ID.
    int id;
    // Each break leaves this block with id set to the lookup that failed; the return inside is the
    // only exit that does not reach the throw.
    missingId: {
      // id is set before every search so it is accurate at any break. For instance, if btnHash is
      // absent, the ten digit buttons are found first and the message names btnHash.
      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn01;
      Button btn01 = ViewBindings.findChildViewById(rootView, id);
      if (btn01 == null) {
        break missingId;
      }

      id = R.id.btn02;
      Button btn02 = ViewBindings.findChildViewById(rootView, id);
      if (btn02 == null) {
        break missingId;
      }

      id = R.id.btn03;
      Button btn03 = ViewBindings.findChildViewById(rootView, id);
      if (btn03 == null) {
        break missingId;
      }

      id = R.id.btn04;
      Button btn04 = ViewBindings.findChildViewById(rootView, id);
      if (btn04 == null) {
        break missingId;
      }

      id = R.id.btn05;
      Button btn05 = ViewBindings.findChildViewById(rootView, id);
      if (btn05 == null) {
        break missingId;
      }

      id = R.id.btn06;
      Button btn06 = ViewBindings.findChildViewById(rootView, id);
      if (btn06 == null) {
        break missingId;
      }

      id = R.id.btn07;
      Button btn07 = ViewBindings.findChildViewById(rootView, id);
      if (btn07 == null) {
        break missingId;
      }

      id = R.id.btn08;
      Button btn08 = ViewBindings.findChildViewById(rootView, id);
      if (btn08 == null) {
        break missingId;
      }

      id = R.id.btn09;
      Button btn09 = ViewBindings.findChildViewById(rootView, id);
      if (btn09 == null) {
        break missingId;
      }

      id = R.id.btnHash;
      Button btnHash = ViewBindings.findChildViewById(rootView, id);
      if (btnHash == null) {
        break missingId;
      }

      id = R.id.btnStar;
      Button btnStar = ViewBindings.findChildViewById(rootView, id);
      if (btnStar == null) {
        break missingId;
      }

      id = R.id.endCallBtnBottomSheet;
      FloatingActionButton endCallBtnBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (endCallBtnBottomSheet == null) {
        break missingId;
      }

      id = R.id.in_progress_call_dialpad_container;
      LinearLayout inProgressCallDialpadContainer = ViewBindings.findChildViewById(rootView, id);
      if (inProgressCallDialpadContainer == null) {
        break missingId;
      }

      id = R.id.keypadCancelBtn;
      ImageButton keypadCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (keypadCancelBtn == null) {
        break missingId;
      }

      id = R.id.keypadDialogTextView;
      TextView keypadDialogTextView = ViewBindings.findChildViewById(rootView, id);
      if (keypadDialogTextView == null) {
        break missingId;
      }

      // Every lookup succeeded; a root that is not a LinearLayout fails here with
      // ClassCastException, after all IDs were checked.
      return new InProgressCallDialpadBinding((LinearLayout) rootView, btn0, btn01, btn02, btn03,
          btn04, btn05, btn06, btn07, btn08, btn09, btnHash, btnStar, endCallBtnBottomSheet,
          inProgressCallDialpadContainer, keypadCancelBtn, keypadDialogTextView);
    }
    // getResourceName turns the stored integer into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
