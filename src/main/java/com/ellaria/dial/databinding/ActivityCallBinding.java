/*
 * Binds the activity_call layout to typed references, so callers can reach its views without doing
 * their own lookups. The static inflate methods build the view tree from R.layout.activity_call
 * and pass its top view to bind. bind looks up each required child by id and stops at the first
 * one that is absent. Otherwise it passes all of them to the private constructor, which stores the
 * top RelativeLayout and one final field per child. Instances come only from bind, directly or
 * through inflate, so a binding exists only when every listed view was found.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ellaria.dial.R;

/**
 * Meets the ViewBinding contract by returning the stored RelativeLayout from getRoot. It does no
 * lookups after construction, so views added or replaced in the tree later are not reflected in
 * its fields.
 */
public final class ActivityCallBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the top view to that class;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and non-null. The constructor fills it once with whatever view
   * held the matching id when bind ran, and its declared type is the type bind requested for that
   * id.
   */
  @NonNull
  public final LinearLayout actionsCs;

  @NonNull
  public final Button addCallBtn2;

  @NonNull
  public final ConstraintLayout addCallBtnCs;

  @NonNull
  public final ImageView addImgCs;

  @NonNull
  public final Button answerCallBtn;

  @NonNull
  public final ConstraintLayout callPickupNotifCall;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final TextView callerPhoneNumber;

  @NonNull
  public final Chronometer callingDuration;

  @NonNull
  public final TextView callingStatus;

  @NonNull
  public final ConstraintLayout contactBtnCs;

  @NonNull
  public final ImageView contactImgCs;

  @NonNull
  public final ConstraintLayout endCallBtn;

  @NonNull
  public final LinearLayout endHolder;

  @NonNull
  public final FrameLayout frmCallCs;

  @NonNull
  public final Button holdBtn2;

  @NonNull
  public final ConstraintLayout holdBtnCs;

  @NonNull
  public final ImageView holdImgCs;

  @NonNull
  public final ImageView imageViewEnd;

  @NonNull
  public final ImageView imgClockFcs2;

  @NonNull
  public final RelativeLayout inProgressCallRLView;

  @NonNull
  public final TextView incomingCallerNameTV;

  @NonNull
  public final TextView incomingCallerPhoneNumberTV;

  @NonNull
  public final RelativeLayout incomingRLView;

  @NonNull
  public final Button keyPadBtn2;

  @NonNull
  public final ConstraintLayout keypadBtnCs;

  @NonNull
  public final ImageView keypadImgCs;

  @NonNull
  public final FloatingActionButton manageButton;

  @NonNull
  public final Button mergeCallBtn;

  @NonNull
  public final Button muteBtn2;

  @NonNull
  public final ConstraintLayout muteBtnCs;

  @NonNull
  public final ImageView muteImgCs;

  @NonNull
  public final LinearLayout qwe;

  @NonNull
  public final Button recordBtn;

  @NonNull
  public final Button rejectCallBtn;

  @NonNull
  public final TextView ringingStatus;

  @NonNull
  public final LinearLayout selectSwipeLayoutCall;

  @NonNull
  public final Button speakerBtn2;

  @NonNull
  public final ConstraintLayout speakerBtnCs;

  @NonNull
  public final ImageView speakerImageCs;

  @NonNull
  public final TextView staCs;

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
  public final TextView txtClockFcs2;

  @NonNull
  public final TextView txtDeclineCall;

  /**
   * Private, so bind is the only way to get an instance, and the constructor only stores its
   * arguments. The parameter order must match the argument list in bind exactly. Many parameters
   * share a type, such as the TextView ones, so a swapped pair would still compile and leave two
   * fields pointing at each other's views.
   */
  private ActivityCallBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionsCs,
      @NonNull Button addCallBtn2, @NonNull ConstraintLayout addCallBtnCs,
      @NonNull ImageView addImgCs, @NonNull Button answerCallBtn,
      @NonNull ConstraintLayout callPickupNotifCall, @NonNull TextView callerName,
      @NonNull TextView callerPhoneNumber, @NonNull Chronometer callingDuration,
      @NonNull TextView callingStatus, @NonNull ConstraintLayout contactBtnCs,
      @NonNull ImageView contactImgCs, @NonNull ConstraintLayout endCallBtn,
      @NonNull LinearLayout endHolder, @NonNull FrameLayout frmCallCs, @NonNull Button holdBtn2,
      @NonNull ConstraintLayout holdBtnCs, @NonNull ImageView holdImgCs,
      @NonNull ImageView imageViewEnd, @NonNull ImageView imgClockFcs2,
      @NonNull RelativeLayout inProgressCallRLView, @NonNull TextView incomingCallerNameTV,
      @NonNull TextView incomingCallerPhoneNumberTV, @NonNull RelativeLayout incomingRLView,
      @NonNull Button keyPadBtn2, @NonNull ConstraintLayout keypadBtnCs,
      @NonNull ImageView keypadImgCs, @NonNull FloatingActionButton manageButton,
      @NonNull Button mergeCallBtn, @NonNull Button muteBtn2, @NonNull ConstraintLayout muteBtnCs,
      @NonNull ImageView muteImgCs, @NonNull LinearLayout qwe, @NonNull Button recordBtn,
      @NonNull Button rejectCallBtn, @NonNull TextView ringingStatus,
      @NonNull LinearLayout selectSwipeLayoutCall, @NonNull Button speakerBtn2,
      @NonNull ConstraintLayout speakerBtnCs, @NonNull ImageView speakerImageCs,
      @NonNull TextView staCs, @NonNull TextView textView51, @NonNull TextView textView52,
      @NonNull TextView textView53, @NonNull TextView textView54, @NonNull TextView textView55,
      @NonNull TextView textView56, @NonNull TextView txtClockFcs2,
      @NonNull TextView txtDeclineCall) {
    this.rootView = rootView;
    this.actionsCs = actionsCs;
    this.addCallBtn2 = addCallBtn2;
    this.addCallBtnCs = addCallBtnCs;
    this.addImgCs = addImgCs;
    this.answerCallBtn = answerCallBtn;
    this.callPickupNotifCall = callPickupNotifCall;
    this.callerName = callerName;
    this.callerPhoneNumber = callerPhoneNumber;
    this.callingDuration = callingDuration;
    this.callingStatus = callingStatus;
    this.contactBtnCs = contactBtnCs;
    this.contactImgCs = contactImgCs;
    this.endCallBtn = endCallBtn;
    this.endHolder = endHolder;
    this.frmCallCs = frmCallCs;
    this.holdBtn2 = holdBtn2;
    this.holdBtnCs = holdBtnCs;
    this.holdImgCs = holdImgCs;
    this.imageViewEnd = imageViewEnd;
    this.imgClockFcs2 = imgClockFcs2;
    this.inProgressCallRLView = inProgressCallRLView;
    this.incomingCallerNameTV = incomingCallerNameTV;
    this.incomingCallerPhoneNumberTV = incomingCallerPhoneNumberTV;
    this.incomingRLView = incomingRLView;
    this.keyPadBtn2 = keyPadBtn2;
    this.keypadBtnCs = keypadBtnCs;
    this.keypadImgCs = keypadImgCs;
    this.manageButton = manageButton;
    this.mergeCallBtn = mergeCallBtn;
    this.muteBtn2 = muteBtn2;
    this.muteBtnCs = muteBtnCs;
    this.muteImgCs = muteImgCs;
    this.qwe = qwe;
    this.recordBtn = recordBtn;
    this.rejectCallBtn = rejectCallBtn;
    this.ringingStatus = ringingStatus;
    this.selectSwipeLayoutCall = selectSwipeLayoutCall;
    this.speakerBtn2 = speakerBtn2;
    this.speakerBtnCs = speakerBtnCs;
    this.speakerImageCs = speakerImageCs;
    this.staCs = staCs;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.txtClockFcs2 = txtClockFcs2;
    this.txtDeclineCall = txtDeclineCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same top view that bind received and cast. For inflate, this is the layout's own
    // root, never the parent passed in.
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the result is detached. Without a parent, the inflater does
   * not build LayoutParams for the top view from its XML layout attributes.
   */
  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while still returning the layout's own top view. With true, the inflater would return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true the caller must
    // supply a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the tree has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Takes a top view inflated from this layout, or any view whose descendants carry the same ids.
   * It returns a binding only if every required child is present with a compatible type, and
   * otherwise it throws without returning a binding. The top view must also be a RelativeLayout
   * because of the final cast.
   */
  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labelled block is a single exit for failures. Each null check breaks out of it and skips
    // the return, so control reaches the error code below only when a lookup came back null.
    missingId: {
      // id is assigned before each lookup and left unchanged on a break, so after leaving the
      // block it holds the id that failed. For example, if actions_cs is found but addCallBtn2 is
      // not, the break happens with id equal to R.id.addCallBtn2, and the message names that
      // entry.
      id = R.id.actions_cs;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared local type at the assignment, so a view with the right id
      // but an incompatible class fails with ClassCastException instead of the missing-view error.
      LinearLayout actionsCs = ViewBindings.findChildViewById(rootView, id);
      if (actionsCs == null) {
        break missingId;
      }

      id = R.id.addCallBtn2;
      Button addCallBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (addCallBtn2 == null) {
        break missingId;
      }

      id = R.id.addCallBtn_cs;
      ConstraintLayout addCallBtnCs = ViewBindings.findChildViewById(rootView, id);
      if (addCallBtnCs == null) {
        break missingId;
      }

      id = R.id.add_img_cs;
      ImageView addImgCs = ViewBindings.findChildViewById(rootView, id);
      if (addImgCs == null) {
        break missingId;
      }

      id = R.id.answerCallBtn;
      Button answerCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (answerCallBtn == null) {
        break missingId;
      }

      id = R.id.call_pickup_notif_call;
      ConstraintLayout callPickupNotifCall = ViewBindings.findChildViewById(rootView, id);
      if (callPickupNotifCall == null) {
        break missingId;
      }

      id = R.id.callerName;
      TextView callerName = ViewBindings.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.callerPhoneNumber;
      TextView callerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (callerPhoneNumber == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are absent only the first one in this
      // sequence is reported. Once that one is present, the next absent one is reported instead.
      id = R.id.callingDuration;
      Chronometer callingDuration = ViewBindings.findChildViewById(rootView, id);
      if (callingDuration == null) {
        break missingId;
      }

      id = R.id.callingStatus;
      TextView callingStatus = ViewBindings.findChildViewById(rootView, id);
      if (callingStatus == null) {
        break missingId;
      }

      id = R.id.contact_btn_cs;
      ConstraintLayout contactBtnCs = ViewBindings.findChildViewById(rootView, id);
      if (contactBtnCs == null) {
        break missingId;
      }

      id = R.id.contact_img_cs;
      ImageView contactImgCs = ViewBindings.findChildViewById(rootView, id);
      if (contactImgCs == null) {
        break missingId;
      }

      // endCallBtn is requested as a ConstraintLayout, so the view carrying this id has to be a
      // ConstraintLayout or a subclass of it. A plain Button with this id would fail the cast at
      // this assignment.
      id = R.id.endCallBtn;
      ConstraintLayout endCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (endCallBtn == null) {
        break missingId;
      }

      id = R.id.end_holder;
      LinearLayout endHolder = ViewBindings.findChildViewById(rootView, id);
      if (endHolder == null) {
        break missingId;
      }

      id = R.id.frm_call_cs;
      FrameLayout frmCallCs = ViewBindings.findChildViewById(rootView, id);
      if (frmCallCs == null) {
        break missingId;
      }

      id = R.id.holdBtn2;
      Button holdBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (holdBtn2 == null) {
        break missingId;
      }

      id = R.id.holdBtn_cs;
      ConstraintLayout holdBtnCs = ViewBindings.findChildViewById(rootView, id);
      if (holdBtnCs == null) {
        break missingId;
      }

      id = R.id.hold_img_cs;
      ImageView holdImgCs = ViewBindings.findChildViewById(rootView, id);
      if (holdImgCs == null) {
        break missingId;
      }

      id = R.id.imageView_end;
      ImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.img_clock_fcs2;
      ImageView imgClockFcs2 = ViewBindings.findChildViewById(rootView, id);
      if (imgClockFcs2 == null) {
        break missingId;
      }

      id = R.id.inProgressCallRLView;
      RelativeLayout inProgressCallRLView = ViewBindings.findChildViewById(rootView, id);
      if (inProgressCallRLView == null) {
        break missingId;
      }

      id = R.id.incomingCallerNameTV;
      TextView incomingCallerNameTV = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallerNameTV == null) {
        break missingId;
      }

      id = R.id.incomingCallerPhoneNumberTV;
      TextView incomingCallerPhoneNumberTV = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallerPhoneNumberTV == null) {
        break missingId;
      }

      id = R.id.incomingRLView;
      RelativeLayout incomingRLView = ViewBindings.findChildViewById(rootView, id);
      if (incomingRLView == null) {
        break missingId;
      }

      id = R.id.keyPadBtn2;
      Button keyPadBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (keyPadBtn2 == null) {
        break missingId;
      }

      id = R.id.keypadBtn_cs;
      ConstraintLayout keypadBtnCs = ViewBindings.findChildViewById(rootView, id);
      if (keypadBtnCs == null) {
        break missingId;
      }

      id = R.id.keypad_img_cs;
      ImageView keypadImgCs = ViewBindings.findChildViewById(rootView, id);
      if (keypadImgCs == null) {
        break missingId;
      }

      // Requested as the Material FloatingActionButton, so the view with this id must be that
      // class or a subclass of it, and the Material Components library must be present at runtime.
      id = R.id.manageButton;
      FloatingActionButton manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.mergeCallBtn;
      Button mergeCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (mergeCallBtn == null) {
        break missingId;
      }

      id = R.id.muteBtn2;
      Button muteBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn2 == null) {
        break missingId;
      }

      id = R.id.muteBtn_cs;
      ConstraintLayout muteBtnCs = ViewBindings.findChildViewById(rootView, id);
      if (muteBtnCs == null) {
        break missingId;
      }

      id = R.id.mute_img_cs;
      ImageView muteImgCs = ViewBindings.findChildViewById(rootView, id);
      if (muteImgCs == null) {
        break missingId;
      }

      id = R.id.qwe;
      LinearLayout qwe = ViewBindings.findChildViewById(rootView, id);
      if (qwe == null) {
        break missingId;
      }

      id = R.id.recordBtn;
      Button recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.rejectCallBtn;
      Button rejectCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectCallBtn == null) {
        break missingId;
      }

      id = R.id.ringingStatus;
      TextView ringingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ringingStatus == null) {
        break missingId;
      }

      id = R.id.select_swipe_layout_call;
      LinearLayout selectSwipeLayoutCall = ViewBindings.findChildViewById(rootView, id);
      if (selectSwipeLayoutCall == null) {
        break missingId;
      }

      id = R.id.speakerBtn2;
      Button speakerBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (speakerBtn2 == null) {
        break missingId;
      }

      id = R.id.speakerBtn_cs;
      ConstraintLayout speakerBtnCs = ViewBindings.findChildViewById(rootView, id);
      if (speakerBtnCs == null) {
        break missingId;
      }

      id = R.id.speaker_image_cs;
      ImageView speakerImageCs = ViewBindings.findChildViewById(rootView, id);
      if (speakerImageCs == null) {
        break missingId;
      }

      id = R.id.sta_cs;
      TextView staCs = ViewBindings.findChildViewById(rootView, id);
      if (staCs == null) {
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

      id = R.id.txt_clock_fcs2;
      TextView txtClockFcs2 = ViewBindings.findChildViewById(rootView, id);
      if (txtClockFcs2 == null) {
        break missingId;
      }

      // This is the last lookup in the sequence. Reaching the return below means every id resolved
      // to a non-null view.
      id = R.id.txt_decline_call;
      TextView txtDeclineCall = ViewBindings.findChildViewById(rootView, id);
      if (txtDeclineCall == null) {
        break missingId;
      }

      // None of the lookups above checks the class of rootView, so a top view of another class
      // gets this far and then fails here with ClassCastException. The arguments follow the
      // constructor's parameter order one for one.
      return new ActivityCallBinding((RelativeLayout) rootView, actionsCs, addCallBtn2,
          addCallBtnCs, addImgCs, answerCallBtn, callPickupNotifCall, callerName,
          callerPhoneNumber, callingDuration, callingStatus, contactBtnCs, contactImgCs,
          endCallBtn, endHolder, frmCallCs, holdBtn2, holdBtnCs, holdImgCs, imageViewEnd,
          imgClockFcs2, inProgressCallRLView, incomingCallerNameTV, incomingCallerPhoneNumberTV,
          incomingRLView, keyPadBtn2, keypadBtnCs, keypadImgCs, manageButton, mergeCallBtn,
          muteBtn2, muteBtnCs, muteImgCs, qwe, recordBtn, rejectCallBtn, ringingStatus,
          selectSwipeLayoutCall, speakerBtn2, speakerBtnCs, speakerImageCs, staCs, textView51,
          textView52, textView53, textView54, textView55, textView56, txtClockFcs2,
          txtDeclineCall);
    }
    // Reached only through a break, with id naming the failed lookup. getResourceName gives the
    // full package:type/entry form, which ends in id/qwe when the qwe lookup fails, so the message
    // points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is what callers see for an absent view. Nothing here catches it,
    // and inflate passes it straight through to its own caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
