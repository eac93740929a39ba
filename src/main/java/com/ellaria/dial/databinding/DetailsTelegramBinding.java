/*
 * Gives typed access to the details_telegram layout, a LinearLayout holding three divider views,
 * three ImageViews, three ConstraintLayouts (tg_msg, tg_video, tg_voice) and three TextViews.
 * inflate loads the layout and hands the root to bind. bind resolves all twelve children by id,
 * one at a time, and fails with a NullPointerException naming the first id not found. A built
 * instance only holds the references; the caller changes text, images or visibility and attaches
 * any listeners.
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

public final class DetailsTelegramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The numbered dividers, images and texts are independent fields; which container each one sits
   * in is set by the layout, not by this class.
   */
  @NonNull
  public final View dividerTg1;

  @NonNull
  public final View dividerTg2;

  @NonNull
  public final View dividerTg3;

  @NonNull
  public final ImageView imgTg1;

  @NonNull
  public final ImageView imgTg2;

  @NonNull
  public final ImageView imgTg3;

  /**
   * tgMsg, tgVideo and tgVoice are bound as ConstraintLayout; if a view with one of these ids has
   * another type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout tgMsg;

  @NonNull
  public final ConstraintLayout tgVideo;

  @NonNull
  public final ConstraintLayout tgVoice;

  @NonNull
  public final TextView txtTgMsg;

  @NonNull
  public final TextView txtTgVid;

  @NonNull
  public final TextView txtTgVoice;

  /**
   * Private, so instances come only from bind, after every one of the twelve children has been
   * checked non-null.
   */
  private DetailsTelegramBinding(@NonNull LinearLayout rootView, @NonNull View dividerTg1,
      @NonNull View dividerTg2, @NonNull View dividerTg3, @NonNull ImageView imgTg1,
      @NonNull ImageView imgTg2, @NonNull ImageView imgTg3, @NonNull ConstraintLayout tgMsg,
      @NonNull ConstraintLayout tgVideo, @NonNull ConstraintLayout tgVoice,
      @NonNull TextView txtTgMsg, @NonNull TextView txtTgVid, @NonNull TextView txtTgVoice) {
    this.rootView = rootView;
    this.dividerTg1 = dividerTg1;
    this.dividerTg2 = dividerTg2;
    this.dividerTg3 = dividerTg3;
    this.imgTg1 = imgTg1;
    this.imgTg2 = imgTg2;
    this.imgTg3 = imgTg3;
    this.tgMsg = tgMsg;
    this.tgVideo = tgVideo;
    this.tgVoice = tgVoice;
    this.txtTgMsg = txtTgMsg;
    this.txtTgVid = txtTgVid;
    this.txtTgVoice = txtTgVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsTelegramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root's layout_ attributes give it no layout params
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsTelegramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root, which bind needs; when
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.details_telegram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsTelegramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order: the three dividers, the three images, the three containers, then
    // the three texts. With tg_video absent, for example, the block is left at the eighth lookup
    // with id set to R.id.tg_video, and the txt_tg ids are never checked.
    missingId: {
      id = R.id.divider_tg1;
      View dividerTg1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerTg1 == null) {
        break missingId;
      }

      id = R.id.divider_tg2;
      View dividerTg2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerTg2 == null) {
        break missingId;
      }

      id = R.id.divider_tg3;
      View dividerTg3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerTg3 == null) {
        break missingId;
      }

      id = R.id.img_tg1;
      ImageView imgTg1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTg1 == null) {
        break missingId;
      }

      id = R.id.img_tg2;
      ImageView imgTg2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTg2 == null) {
        break missingId;
      }

      id = R.id.img_tg3;
      ImageView imgTg3 = ViewBindings.findChildViewById(rootView, id);
      if (imgTg3 == null) {
        break missingId;
      }

      id = R.id.tg_msg;
      ConstraintLayout tgMsg = ViewBindings.findChildViewById(rootView, id);
      if (tgMsg == null) {
        break missingId;
      }

      id = R.id.tg_video;
      ConstraintLayout tgVideo = ViewBindings.findChildViewById(rootView, id);
      if (tgVideo == null) {
        break missingId;
      }

      id = R.id.tg_voice;
      ConstraintLayout tgVoice = ViewBindings.findChildViewById(rootView, id);
      if (tgVoice == null) {
        break missingId;
      }

      id = R.id.txt_tg_msg;
      TextView txtTgMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtTgMsg == null) {
        break missingId;
      }

      id = R.id.txt_tg_vid;
      TextView txtTgVid = ViewBindings.findChildViewById(rootView, id);
      if (txtTgVid == null) {
        break missingId;
      }

      id = R.id.txt_tg_voice;
      TextView txtTgVoice = ViewBindings.findChildViewById(rootView, id);
      if (txtTgVoice == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new DetailsTelegramBinding((LinearLayout) rootView, dividerTg1, dividerTg2, dividerTg3,
          imgTg1, imgTg2, imgTg3, tgMsg, tgVideo, tgVoice, txtTgMsg, txtTgVid, txtTgVoice);
    }
    // Produces a name like "com.ellaria.dial:id/tg_video", so the message names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled by an exception, not a null return, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
