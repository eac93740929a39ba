/*
 * Wraps one inflated activity_fake_call_screen view tree and exposes each of its required views as
 * a public final field typed to its widget class, so callers reach them without their own id
 * lookups. Both inflate overloads inflate the layout and hand the root to bind, and bind can also
 * be called on a tree inflated elsewhere. bind resolves every id in a fixed order and builds the
 * object only when all of them are present; otherwise it throws, naming the first id it could not
 * find. The root must be a ConstraintLayout, and it is kept privately for getRoot and also
 * published as swipeLa.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ellaria.dial.R;

/**
 * Instances exist only through bind, so holding one means every field below was found. The fields
 * are set once, never reassigned, and none of them is ever null.
 */
public final class ActivityFakeCallScreenBinding implements ViewBinding {
  /**
   * Handed out through getRoot. Because it is typed ConstraintLayout, bind must cast the root, and
   * that cast fails for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsFcs;

  @NonNull
  public final ConstraintLayout addCallBtnFcs;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final ConstraintLayout callDeclineNotif;

  @NonNull
  public final ConstraintLayout callEndFc;

  @NonNull
  public final ConstraintLayout callPickupNotif;

  @NonNull
  public final ConstraintLayout callPickupNotif2;

  @NonNull
  public final ImageView contactImg;

  @NonNull
  public final Chronometer counterFcs;

  @NonNull
  public final FloatingActionButton fabMergeManage;

  @NonNull
  public final ConstraintLayout facetimeBtnFcs;

  @NonNull
  public final FrameLayout frm;

  @NonNull
  public final ImageView imageViewDecline;

  @NonNull
  public final ImageView imageViewEnd;

  @NonNull
  public final ImageView imageViewPickup;

  @NonNull
  public final ImageView imgClockFcs;

  @NonNull
  public final ImageView imgMsgFcs;

  @NonNull
  public final ConstraintLayout keypadBtnFcs;

  @NonNull
  public final ImageView keypadImg;

  @NonNull
  public final ConstraintLayout muteBtnFcs;

  @NonNull
  public final ImageView muteImg;

  @NonNull
  public final TextView nameFcs;

  @NonNull
  public final ConstraintLayout recordBtnFcs;

  @NonNull
  public final LinearLayout selectSwipeLayout;

  @NonNull
  public final ConstraintLayout speakerBtnFcs;

  @NonNull
  public final ImageView speakerImage;

  @NonNull
  public final TextView sta;

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout swipeLa;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView txtClockFcs;

  @NonNull
  public final TextView txtDecline;

  @NonNull
  public final TextView txtMsgFcs;

  @NonNull
  public final ImageView videoImg;

  /**
   * Private, so bind is the only caller. It stores the arguments as given, in field declaration
   * order, and checks nothing itself, relying on bind to have rejected nulls first.
   */
  private ActivityFakeCallScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsFcs, @NonNull ConstraintLayout addCallBtnFcs,
      @NonNull ImageView addImg, @NonNull ConstraintLayout callDeclineNotif,
      @NonNull ConstraintLayout callEndFc, @NonNull ConstraintLayout callPickupNotif,
      @NonNull ConstraintLayout callPickupNotif2, @NonNull ImageView contactImg,
      @NonNull Chronometer counterFcs, @NonNull FloatingActionButton fabMergeManage,
      @NonNull ConstraintLayout facetimeBtnFcs, @NonNull FrameLayout frm,
      @NonNull ImageView imageViewDecline, @NonNull ImageView imageViewEnd,
      @NonNull ImageView imageViewPickup, @NonNull ImageView imgClockFcs,
      @NonNull ImageView imgMsgFcs, @NonNull ConstraintLayout keypadBtnFcs,
      @NonNull ImageView keypadImg, @NonNull ConstraintLayout muteBtnFcs,
      @NonNull ImageView muteImg, @NonNull TextView nameFcs, @NonNull ConstraintLayout recordBtnFcs,
      @NonNull LinearLayout selectSwipeLayout, @NonNull ConstraintLayout speakerBtnFcs,
      @NonNull ImageView speakerImage, @NonNull TextView sta, @NonNull ConstraintLayout swipeLa,
      @NonNull TextView textView42, @NonNull TextView textView43, @NonNull TextView textView51,
      @NonNull TextView textView52, @NonNull TextView textView53, @NonNull TextView textView54,
      @NonNull TextView textView55, @NonNull TextView textView56, @NonNull TextView txtClockFcs,
      @NonNull TextView txtDecline, @NonNull TextView txtMsgFcs, @NonNull ImageView videoImg) {
    this.rootView = rootView;
    this.actionsFcs = actionsFcs;
    this.addCallBtnFcs = addCallBtnFcs;
    this.addImg = addImg;
    this.callDeclineNotif = callDeclineNotif;
    this.callEndFc = callEndFc;
    this.callPickupNotif = callPickupNotif;
    this.callPickupNotif2 = callPickupNotif2;
    this.contactImg = contactImg;
    this.counterFcs = counterFcs;
    this.fabMergeManage = fabMergeManage;
    this.facetimeBtnFcs = facetimeBtnFcs;
    this.frm = frm;
    this.imageViewDecline = imageViewDecline;
    this.imageViewEnd = imageViewEnd;
    this.imageViewPickup = imageViewPickup;
    this.imgClockFcs = imgClockFcs;
    this.imgMsgFcs = imgMsgFcs;
    this.keypadBtnFcs = keypadBtnFcs;
    this.keypadImg = keypadImg;
    this.muteBtnFcs = muteBtnFcs;
    this.muteImg = muteImg;
    this.nameFcs = nameFcs;
    this.recordBtnFcs = recordBtnFcs;
    this.selectSwipeLayout = selectSwipeLayout;
    this.speakerBtnFcs = speakerBtnFcs;
    this.speakerImage = speakerImage;
    this.sta = sta;
    this.swipeLa = swipeLa;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.txtClockFcs = txtClockFcs;
    this.txtDecline = txtDecline;
    this.txtMsgFcs = txtMsgFcs;
    this.videoImg = videoImg;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the layout's
   * own methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, layout parameters declared on the
   * XML root are not resolved against any container, so a caller that needs them should use the
   * three-argument form.
   */
  @NonNull
  public static ActivityFakeCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. When
   * false, parent may be null and serves only to resolve layout parameters.
   */
  @NonNull
  public static ActivityFakeCallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. With true, LayoutInflater would return the parent
    // instead of the new root, and bind needs the new root to search its children and to cast it.
    View root = inflater.inflate(R.layout.activity_fake_call_screen, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the root reference, and addView places the root after any children
      // parent already has.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Resolves every required child of an already inflated tree and returns the binding. rootView
   * must be a ConstraintLayout, and a missing id ends the method with a NullPointerException
   * rather than a null result or a partly filled binding.
   */
  @NonNull
  public static ActivityFakeCallScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block is the only failure path. The block ends in a return, so
    // reaching the code after it means some lookup returned null.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that was not
      // found, which the message after the block reports.
      id = R.id.actions_fcs;
      LinearLayout actionsFcs = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null, so only the earliest missing view in this order is
      // reported. Restoring that view can reveal the next missing one on a later call.
      if (actionsFcs == null) {
        break missingId;
      }

      id = R.id.add_call_btn_fcs;
      ConstraintLayout addCallBtnFcs = ViewBindings.findChildViewById(rootView, id);
      if (addCallBtnFcs == null) {
        break missingId;
      }

      id = R.id.add_img;
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.call_decline_notif;
      ConstraintLayout callDeclineNotif = ViewBindings.findChildViewById(rootView, id);
      if (callDeclineNotif == null) {
        break missingId;
      }

      id = R.id.call_end_fc;
      ConstraintLayout callEndFc = ViewBindings.findChildViewById(rootView, id);
      if (callEndFc == null) {
        break missingId;
      }

      id = R.id.call_pickup_notif;
      ConstraintLayout callPickupNotif = ViewBindings.findChildViewById(rootView, id);
      if (callPickupNotif == null) {
        break missingId;
      }

      id = R.id.call_pickup_notif_2;
      ConstraintLayout callPickupNotif2 = ViewBindings.findChildViewById(rootView, id);
      if (callPickupNotif2 == null) {
        break missingId;
      }

      id = R.id.contact_img;
      ImageView contactImg = ViewBindings.findChildViewById(rootView, id);
      if (contactImg == null) {
        break missingId;
      }

      id = R.id.counter_fcs;
      // The generic lookup returns whatever view has this id. If that view is not a Chronometer,
      // the assignment throws ClassCastException instead of taking the null path.
      Chronometer counterFcs = ViewBindings.findChildViewById(rootView, id);
      if (counterFcs == null) {
        break missingId;
      }

      id = R.id.fab_merge_manage;
      FloatingActionButton fabMergeManage = ViewBindings.findChildViewById(rootView, id);
      if (fabMergeManage == null) {
        break missingId;
      }

      id = R.id.facetime_btn_fcs;
      ConstraintLayout facetimeBtnFcs = ViewBindings.findChildViewById(rootView, id);
      if (facetimeBtnFcs == null) {
        break missingId;
      }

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

      id = R.id.imageView_end;
      ImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.imageView_pickup;
      ImageView imageViewPickup = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPickup == null) {
        break missingId;
      }

      id = R.id.img_clock_fcs;
      ImageView imgClockFcs = ViewBindings.findChildViewById(rootView, id);
      if (imgClockFcs == null) {
        break missingId;
      }

      id = R.id.img_msg_fcs;
      ImageView imgMsgFcs = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgFcs == null) {
        break missingId;
      }

      id = R.id.keypad_btn_fcs;
      ConstraintLayout keypadBtnFcs = ViewBindings.findChildViewById(rootView, id);
      if (keypadBtnFcs == null) {
        break missingId;
      }

      id = R.id.keypad_img;
      ImageView keypadImg = ViewBindings.findChildViewById(rootView, id);
      if (keypadImg == null) {
        break missingId;
      }

      id = R.id.mute_btn_fcs;
      ConstraintLayout muteBtnFcs = ViewBindings.findChildViewById(rootView, id);
      if (muteBtnFcs == null) {
        break missingId;
      }

      id = R.id.mute_img;
      ImageView muteImg = ViewBindings.findChildViewById(rootView, id);
      if (muteImg == null) {
        break missingId;
      }

      id = R.id.name_fcs;
      TextView nameFcs = ViewBindings.findChildViewById(rootView, id);
      if (nameFcs == null) {
        break missingId;
      }

      id = R.id.record_btn_fcs;
      ConstraintLayout recordBtnFcs = ViewBindings.findChildViewById(rootView, id);
      if (recordBtnFcs == null) {
        break missingId;
      }

      id = R.id.select_swipe_layout;
      LinearLayout selectSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectSwipeLayout == null) {
        break missingId;
      }

      id = R.id.speaker_btn_fcs;
      ConstraintLayout speakerBtnFcs = ViewBindings.findChildViewById(rootView, id);
      if (speakerBtnFcs == null) {
        break missingId;
      }

      id = R.id.speaker_image;
      ImageView speakerImage = ViewBindings.findChildViewById(rootView, id);
      if (speakerImage == null) {
        break missingId;
      }

      id = R.id.sta;
      TextView sta = ViewBindings.findChildViewById(rootView, id);
      if (sta == null) {
        break missingId;
      }

      // The root is cast here, after 27 successful lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every earlier view exists. No id
      // lookup is made for this field.
      ConstraintLayout swipeLa = (ConstraintLayout) rootView;

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.txt_clock_fcs;
      TextView txtClockFcs = ViewBindings.findChildViewById(rootView, id);
      if (txtClockFcs == null) {
        break missingId;
      }

      id = R.id.txt_decline;
      TextView txtDecline = ViewBindings.findChildViewById(rootView, id);
      if (txtDecline == null) {
        break missingId;
      }

      id = R.id.txt_msg_fcs;
      TextView txtMsgFcs = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgFcs == null) {
        break missingId;
      }

      id = R.id.video_img;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      // Reached only when all 39 lookups succeeded. rootView is cast again for the root field,
      // which is the same object swipeLa already holds.
      return new ActivityFakeCallScreenBinding((ConstraintLayout) rootView, actionsFcs,
          addCallBtnFcs, addImg, callDeclineNotif, callEndFc, callPickupNotif, callPickupNotif2,
          contactImg, counterFcs, fabMergeManage, facetimeBtnFcs, frm, imageViewDecline, imageViewEnd,
          imageViewPickup, imgClockFcs, imgMsgFcs, keypadBtnFcs, keypadImg, muteBtnFcs, muteImg,
          nameFcs, recordBtnFcs, selectSwipeLayout, speakerBtnFcs, speakerImage, sta, swipeLa,
          textView42, textView43, textView51, textView52, textView53, textView54, textView55,
          textView56, txtClockFcs, txtDecline, txtMsgFcs, videoImg);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing frm view is
    // reported with a name ending in ":id/frm", prefixed by the package that owns the resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported through a NullPointerException. Because it is thrown before the
    // constructor runs, no binding object exists for the caller to use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
