/*
 * Binds the select_mode_bottomsheet layout, the largest here, with twelve required views of five
 * types under a LinearLayout root. Either inflate overload creates the tree and hands it to bind.
 * bind looks up each id in declaration order, assigning id before every search. The first lookup
 * that returns null breaks out to a NullPointerException carrying that id's resource name. A
 * binding therefore exists only when all twelve views are present, and its fields stay fixed after
 * construction.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

/**
 * Binding class for {@link androidx.viewbinding.ViewBinding} in select_mode_bottomsheet.xml.
 */
public final class SelectModeBottomsheetBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns it with the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout callDeclineNotifX;

  @NonNull
  public final ConstraintLayout callPickupNotif2;

  @NonNull
  public final ConstraintLayout callPickupNotifX;

  @NonNull
  public final FrameLayout frm;

  @NonNull
  public final ImageView imageViewDecline;

  @NonNull
  public final ImageView imageViewPickup;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ConstraintLayout selectButton;

  @NonNull
  public final ConstraintLayout selectSwipeLayout;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView txtDecline;

  /**
   * The twelve parameters are positional, and three share the ConstraintLayout type. Swapping
   * call_decline_notif_x, call_pickup_notif_2 and call_pickup_notif_x at the call site would still
   * compile while binding the wrong views.
   */
  private SelectModeBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout callDeclineNotifX,
      @NonNull ConstraintLayout callPickupNotif2, @NonNull ConstraintLayout callPickupNotifX,
      @NonNull FrameLayout frm, @NonNull ImageView imageViewDecline,
      @NonNull ImageView imageViewPickup, @NonNull LinearLayout linearLayout4,
      @NonNull ConstraintLayout selectButton, @NonNull ConstraintLayout selectSwipeLayout,
      @NonNull TextView textView50, @NonNull TextView textView57, @NonNull TextView txtDecline) {
    this.rootView = rootView;
    this.callDeclineNotifX = callDeclineNotifX;
    this.callPickupNotif2 = callPickupNotif2;
    this.callPickupNotifX = callPickupNotifX;
    this.frm = frm;
    this.imageViewDecline = imageViewDecline;
    this.imageViewPickup = imageViewPickup;
    this.linearLayout4 = linearLayout4;
    this.selectButton = selectButton;
    this.selectSwipeLayout = selectSwipeLayout;
    this.textView50 = textView50;
    this.textView57 = textView57;
    this.txtDecline = txtDecline;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectModeBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectModeBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means LayoutInflater returns the inflated root rather than parent,
    // which bind needs for its cast. attachToParent triggers addView afterwards, so parent must be
    // non-null then.
    View root = inflater.inflate(R.layout.select_mode_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectModeBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Every check shares one labeled block. A break from any of the twelve skips the remaining
    // lookups and the constructor, and goes straight to the error path.
    missingId: {
      id = R.id.call_decline_notif_x;
      ConstraintLayout callDeclineNotifX = ViewBindings.findChildViewById(rootView, id);
      if (callDeclineNotifX == null) {
        break missingId;
      }

      id = R.id.call_pickup_notif_2;
      ConstraintLayout callPickupNotif2 = ViewBindings.findChildViewById(rootView, id);
      if (callPickupNotif2 == null) {
        break missingId;
      }

      id = R.id.call_pickup_notif_x;
      ConstraintLayout callPickupNotifX = ViewBindings.findChildViewById(rootView, id);
      if (callPickupNotifX == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the variable. A view with id frm that is not
      // a FrameLayout throws ClassCastException here instead of reaching the missing-view path.
      id = R.id.frm;
      FrameLayout frm = ViewBindings.findChildViewById(rootView, id);
      if (frm == null) {
        break missingId;
      }

      id = R.id.imageView_decline;
      ImageView imageViewDecline = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDecline == null) {
        break missingId;
      }

      id = R.id.imageView_pickup;
      ImageView imageViewPickup = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPickup == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.select_button;
      ConstraintLayout selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.select_swipe_layout;
      ConstraintLayout selectSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectSwipeLayout == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.txt_decline;
      TextView txtDecline = ViewBindings.findChildViewById(rootView, id);
      if (txtDecline == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups returned null. The final argument order must
      // match the constructor's parameter order exactly.
      return new SelectModeBottomsheetBinding((LinearLayout) rootView, callDeclineNotifX,
          callPickupNotif2, callPickupNotifX, frm, imageViewDecline, imageViewPickup, linearLayout4,
          selectButton, selectSwipeLayout, textView50, textView57, txtDecline);
    }
    // e.g. "com.ellaria.dial:id/txt_decline" when only txt_decline is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though the cause is an absent child view.
    // getResourceName runs only on this path, so a successful bind never resolves names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
