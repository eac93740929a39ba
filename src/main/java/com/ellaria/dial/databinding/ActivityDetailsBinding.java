/*
 * Binds the activity_details layout to typed fields, so callers reach its views without their own
 * lookups. The inflate overloads turn the layout resource into a view tree and pass its root to
 * bind. bind finds forty-three descendant views by ID in a fixed order, then hands them, with the
 * root cast to CoordinatorLayout, to the private constructor. An instance therefore exists only
 * once every listed view has been found. The first absent ID stops the lookups and raises a
 * NullPointerException that names it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ellaria.dial.R;

public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; it is the same object
   * bind received, assigned by reference.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds a view that bind found under rootView. The fields are final and
   * set only in the constructor, so once a binding exists none of them is null and none can be
   * replaced by another view.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout backBtnPrefs;

  @NonNull
  public final TextView backTextDetails;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout deleteCon;

  @NonNull
  public final LinearLayout detailsCall;

  @NonNull
  public final LinearLayout detailsEmail;

  @NonNull
  public final LinearLayout detailsMsg;

  @NonNull
  public final LinearLayout detailsVid;

  /**
   * divider13 and divider14 are typed as plain View, so any view class under those IDs is
   * accepted; every other field fixes a concrete class that the lookup result must match.
   */
  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  @NonNull
  public final ConstraintLayout dpHolder;

  @NonNull
  public final TextView editCon;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final LinearLayout logs;

  @NonNull
  public final LinearLayout menu1;

  @NonNull
  public final LinearLayout menu2ShareLoc;

  @NonNull
  public final LinearLayout menu3Block;

  @NonNull
  public final TextView menuAddFav;

  @NonNull
  public final TextView menuSendMsg;

  @NonNull
  public final TextView menuShareCon;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final TextView noteStr;

  @NonNull
  public final LinearLayout notes;

  @NonNull
  public final LinearLayout numbersViewProfile;

  @NonNull
  public final ImageView profile;

  @NonNull
  public final LinearLayout socialMedia;

  @NonNull
  public final LinearLayout telegram;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView35;

  /**
   * This Toolbar is the androidx.appcompat class from the imports, not android.widget.Toolbar, so
   * the view under R.id.toolbar must be that class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBlock;

  @NonNull
  public final TextView txtCall;

  @NonNull
  public final TextView txtDeleteCon;

  @NonNull
  public final TextView txtImg;

  @NonNull
  public final TextView txtMail;

  @NonNull
  public final TextView txtVideo;

  @NonNull
  public final LinearLayout whatsApp;

  /**
   * Private, so within this class the only way to get an instance is bind, which calls it after
   * every lookup has returned a non-null view; arguments come in the same order as the field
   * declarations.
   */
  private ActivityDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout backBtnPrefs, @NonNull TextView backTextDetails,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull LinearLayout deleteCon,
      @NonNull LinearLayout detailsCall, @NonNull LinearLayout detailsEmail,
      @NonNull LinearLayout detailsMsg, @NonNull LinearLayout detailsVid, @NonNull View divider13,
      @NonNull View divider14, @NonNull ConstraintLayout dpHolder, @NonNull TextView editCon,
      @NonNull ImageView imageView18, @NonNull ImageView imgCall, @NonNull ImageView imgMail,
      @NonNull ImageView imgMsg, @NonNull ImageView imgVideo, @NonNull LinearLayout logs,
      @NonNull LinearLayout menu1, @NonNull LinearLayout menu2ShareLoc,
      @NonNull LinearLayout menu3Block, @NonNull TextView menuAddFav,
      @NonNull TextView menuSendMsg, @NonNull TextView menuShareCon,
      @NonNull NestedScrollView nestedScrollView2, @NonNull TextView noteStr,
      @NonNull LinearLayout notes, @NonNull LinearLayout numbersViewProfile,
      @NonNull ImageView profile, @NonNull LinearLayout socialMedia,
      @NonNull LinearLayout telegram, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull TextView textView35, @NonNull Toolbar toolbar, @NonNull TextView txtBlock,
      @NonNull TextView txtCall, @NonNull TextView txtDeleteCon, @NonNull TextView txtImg,
      @NonNull TextView txtMail, @NonNull TextView txtVideo, @NonNull LinearLayout whatsApp) {
    // Plain assignments with no checks of their own; the non-null guarantee rests entirely on bind
    // having rejected any missing view first.
    this.rootView = rootView;
    this.appBar = appBar;
    this.backBtnPrefs = backBtnPrefs;
    this.backTextDetails = backTextDetails;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.deleteCon = deleteCon;
    this.detailsCall = detailsCall;
    this.detailsEmail = detailsEmail;
    this.detailsMsg = detailsMsg;
    this.detailsVid = detailsVid;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.dpHolder = dpHolder;
    this.editCon = editCon;
    this.imageView18 = imageView18;
    this.imgCall = imgCall;
    this.imgMail = imgMail;
    this.imgMsg = imgMsg;
    this.imgVideo = imgVideo;
    this.logs = logs;
    this.menu1 = menu1;
    this.menu2ShareLoc = menu2ShareLoc;
    this.menu3Block = menu3Block;
    this.menuAddFav = menuAddFav;
    this.menuSendMsg = menuSendMsg;
    this.menuShareCon = menuShareCon;
    this.nestedScrollView2 = nestedScrollView2;
    this.noteStr = noteStr;
    this.notes = notes;
    this.numbersViewProfile = numbersViewProfile;
    this.profile = profile;
    this.socialMedia = socialMedia;
    this.telegram = telegram;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView35 = textView35;
    this.toolbar = toolbar;
    this.txtBlock = txtBlock;
    this.txtCall = txtCall;
    this.txtDeleteCon = txtDeleteCon;
    this.txtImg = txtImg;
    this.txtMail = txtMail;
    this.txtVideo = txtVideo;
    this.whatsApp = whatsApp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout params from a container
    // and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand afterwards. The returned
    // root is therefore the layout's own top view, never the parent that LayoutInflater returns
    // when it attaches. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so its lookups see the same subtree whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    // The return at the end of this block is the only way out of the method without an exception;
    // leaving the block happens only through one of its breaks.
    missingId: {
      // Lookups run in field-declaration order, and only the first gap is reported. If both
      // back_btn_prefs and logs were absent, the check for back_btn_prefs breaks out second in
      // line, and the message names that ID alone.
      id = R.id.appBar;
      // findChildViewById is generic, so the result is cast to the variable's type on assignment.
      // A view that exists under this ID but has the wrong class throws ClassCastException here,
      // not the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_btn_prefs;
      LinearLayout backBtnPrefs = ViewBindings.findChildViewById(rootView, id);
      if (backBtnPrefs == null) {
        break missingId;
      }

      id = R.id.back_text_details;
      TextView backTextDetails = ViewBindings.findChildViewById(rootView, id);
      if (backTextDetails == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.delete_con;
      LinearLayout deleteCon = ViewBindings.findChildViewById(rootView, id);
      if (deleteCon == null) {
        break missingId;
      }

      id = R.id.details_call;
      LinearLayout detailsCall = ViewBindings.findChildViewById(rootView, id);
      if (detailsCall == null) {
        break missingId;
      }

      id = R.id.details_email;
      LinearLayout detailsEmail = ViewBindings.findChildViewById(rootView, id);
      if (detailsEmail == null) {
        break missingId;
      }

      id = R.id.details_msg;
      LinearLayout detailsMsg = ViewBindings.findChildViewById(rootView, id);
      if (detailsMsg == null) {
        break missingId;
      }

      id = R.id.details_vid;
      LinearLayout detailsVid = ViewBindings.findChildViewById(rootView, id);
      if (detailsVid == null) {
        break missingId;
      }

      id = R.id.divider13;
      // Because the variable is a plain View, this lookup fails only when the ID is absent, never
      // on a class mismatch.
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      id = R.id.dp_holder;
      ConstraintLayout dpHolder = ViewBindings.findChildViewById(rootView, id);
      if (dpHolder == null) {
        break missingId;
      }

      id = R.id.edit_con;
      TextView editCon = ViewBindings.findChildViewById(rootView, id);
      if (editCon == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_mail;
      ImageView imgMail = ViewBindings.findChildViewById(rootView, id);
      if (imgMail == null) {
        break missingId;
      }

      id = R.id.img_msg;
      ImageView imgMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgMsg == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.logs;
      LinearLayout logs = ViewBindings.findChildViewById(rootView, id);
      if (logs == null) {
        break missingId;
      }

      id = R.id.menu_1;
      LinearLayout menu1 = ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu_2_share_loc;
      LinearLayout menu2ShareLoc = ViewBindings.findChildViewById(rootView, id);
      if (menu2ShareLoc == null) {
        break missingId;
      }

      id = R.id.menu_3_block;
      LinearLayout menu3Block = ViewBindings.findChildViewById(rootView, id);
      if (menu3Block == null) {
        break missingId;
      }

      id = R.id.menu_add_fav;
      TextView menuAddFav = ViewBindings.findChildViewById(rootView, id);
      if (menuAddFav == null) {
        break missingId;
      }

      id = R.id.menu_send_msg;
      TextView menuSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (menuSendMsg == null) {
        break missingId;
      }

      id = R.id.menu_share_con;
      TextView menuShareCon = ViewBindings.findChildViewById(rootView, id);
      if (menuShareCon == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.note_str;
      TextView noteStr = ViewBindings.findChildViewById(rootView, id);
      if (noteStr == null) {
        break missingId;
      }

      id = R.id.notes;
      LinearLayout notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.numbers_view_profile;
      LinearLayout numbersViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (numbersViewProfile == null) {
        break missingId;
      }

      id = R.id.profile;
      ImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.social_media;
      LinearLayout socialMedia = ViewBindings.findChildViewById(rootView, id);
      if (socialMedia == null) {
        break missingId;
      }

      id = R.id.telegram;
      LinearLayout telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view under R.id.toolbar that is not the appcompat Toolbar throws ClassCastException on
      // this assignment instead of reaching the missing-ID path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_block;
      TextView txtBlock = ViewBindings.findChildViewById(rootView, id);
      if (txtBlock == null) {
        break missingId;
      }

      id = R.id.txt_call;
      TextView txtCall = ViewBindings.findChildViewById(rootView, id);
      if (txtCall == null) {
        break missingId;
      }

      id = R.id.txt_delete_con;
      TextView txtDeleteCon = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteCon == null) {
        break missingId;
      }

      id = R.id.txt_img;
      TextView txtImg = ViewBindings.findChildViewById(rootView, id);
      if (txtImg == null) {
        break missingId;
      }

      id = R.id.txt_mail;
      TextView txtMail = ViewBindings.findChildViewById(rootView, id);
      if (txtMail == null) {
        break missingId;
      }

      id = R.id.txt_video;
      TextView txtVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtVideo == null) {
        break missingId;
      }

      id = R.id.whats_app;
      // This is the last of the forty-three checks; passing it means every constructor argument is
      // non-null.
      LinearLayout whatsApp = ViewBindings.findChildViewById(rootView, id);
      if (whatsApp == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after all children were found. A layout
      // whose top view is not a CoordinatorLayout therefore fails here with ClassCastException.
      return new ActivityDetailsBinding((CoordinatorLayout) rootView, appBar, backBtnPrefs,
          backTextDetails, collapsingToolbarLayout, deleteCon, detailsCall, detailsEmail, detailsMsg,
          detailsVid, divider13, divider14, dpHolder, editCon, imageView18, imgCall, imgMail, imgMsg,
          imgVideo, logs, menu1, menu2ShareLoc, menu3Block, menuAddFav, menuSendMsg, menuShareCon,
          nestedScrollView2, noteStr, notes, numbersViewProfile, profile, socialMedia, telegram,
          textView32, textView33, textView35, toolbar, txtBlock, txtCall, txtDeleteCon, txtImg,
          txtMail, txtVideo, whatsApp);
    }
    // id always holds an R.id constant at this point, so the resource lookup has a valid name to
    // report, such as "com.ellaria.dial:id/appBar".
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces at bind or inflate time, carrying the resource name in the message, rather
    // than later as a null field at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
