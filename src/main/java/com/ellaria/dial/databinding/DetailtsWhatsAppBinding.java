/*
 * Wraps the detailts_whats_app layout: a LinearLayout root containing three divider views, three
 * ImageViews, three TextViews and three ConstraintLayouts, all required. Callers get an instance
 * through an inflate overload, which builds the tree from the layout resource, or through bind on
 * a root that is already inflated. bind looks up the twelve children by id in a fixed order and
 * throws a NullPointerException with the id's resource name at the first miss. Otherwise every
 * field is set once and never reassigned.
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

public final class DetailtsWhatsAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields numbered 1 to 3 are separate references; which of waMsg, waVideo or waVoice holds a
   * given divider or image is decided by the layout, not here.
   */
  @NonNull
  public final View dividerWa1;

  @NonNull
  public final View dividerWa2;

  @NonNull
  public final View dividerWa3;

  @NonNull
  public final ImageView imgWa1;

  @NonNull
  public final ImageView imgWa2;

  @NonNull
  public final ImageView imgWa3;

  @NonNull
  public final TextView txtWaMsg;

  @NonNull
  public final TextView txtWaVid;

  @NonNull
  public final TextView txtWaVoice;

  /**
   * The three containers are typed ConstraintLayout; a view with one of these ids but of another
   * type makes bind throw ClassCastException on assignment.
   */
  @NonNull
  public final ConstraintLayout waMsg;

  @NonNull
  public final ConstraintLayout waVideo;

  @NonNull
  public final ConstraintLayout waVoice;

  /**
   * Several parameters share a type, so swapped arguments would still compile; bind passes them in
   * declaration order, which is also its lookup order.
   */
  private DetailtsWhatsAppBinding(@NonNull LinearLayout rootView, @NonNull View dividerWa1,
      @NonNull View dividerWa2, @NonNull View dividerWa3, @NonNull ImageView imgWa1,
      @NonNull ImageView imgWa2, @NonNull ImageView imgWa3, @NonNull TextView txtWaMsg,
      @NonNull TextView txtWaVid, @NonNull TextView txtWaVoice, @NonNull ConstraintLayout waMsg,
      @NonNull ConstraintLayout waVideo, @NonNull ConstraintLayout waVoice) {
    this.rootView = rootView;
    this.dividerWa1 = dividerWa1;
    this.dividerWa2 = dividerWa2;
    this.dividerWa3 = dividerWa3;
    this.imgWa1 = imgWa1;
    this.imgWa2 = imgWa2;
    this.imgWa3 = imgWa3;
    this.txtWaMsg = txtWaMsg;
    this.txtWaVid = txtWaVid;
    this.txtWaVoice = txtWaVoice;
    this.waMsg = waMsg;
    this.waVideo = waVideo;
    this.waVoice = waVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailtsWhatsAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailtsWhatsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // inflate still returns the root itself; the optional addView that follows throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.detailts_whats_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailtsWhatsAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks go divider_wa1 to divider_wa3, img_wa1 to img_wa3, txt_wa_msg, txt_wa_vid,
    // txt_wa_voice, then wa_msg, wa_video, wa_voice; if txt_wa_vid were missing, the block would
    // exit on the eighth check with id equal to R.id.txt_wa_vid, and the last four ids would go
    // unchecked.
    missingId: {
      id = R.id.divider_wa1;
      View dividerWa1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerWa1 == null) {
        break missingId;
      }

      id = R.id.divider_wa2;
      View dividerWa2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerWa2 == null) {
        break missingId;
      }

      id = R.id.divider_wa3;
      View dividerWa3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerWa3 == null) {
        break missingId;
      }

      id = R.id.img_wa1;
      ImageView imgWa1 = ViewBindings.findChildViewById(rootView, id);
      if (imgWa1 == null) {
        break missingId;
      }

      id = R.id.img_wa2;
      ImageView imgWa2 = ViewBindings.findChildViewById(rootView, id);
      if (imgWa2 == null) {
        break missingId;
      }

      id = R.id.img_wa3;
      ImageView imgWa3 = ViewBindings.findChildViewById(rootView, id);
      if (imgWa3 == null) {
        break missingId;
      }

      id = R.id.txt_wa_msg;
      TextView txtWaMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtWaMsg == null) {
        break missingId;
      }

      id = R.id.txt_wa_vid;
      TextView txtWaVid = ViewBindings.findChildViewById(rootView, id);
      if (txtWaVid == null) {
        break missingId;
      }

      id = R.id.txt_wa_voice;
      TextView txtWaVoice = ViewBindings.findChildViewById(rootView, id);
      if (txtWaVoice == null) {
        break missingId;
      }

      id = R.id.wa_msg;
      ConstraintLayout waMsg = ViewBindings.findChildViewById(rootView, id);
      if (waMsg == null) {
        break missingId;
      }

      id = R.id.wa_video;
      ConstraintLayout waVideo = ViewBindings.findChildViewById(rootView, id);
      if (waVideo == null) {
        break missingId;
      }

      id = R.id.wa_voice;
      ConstraintLayout waVoice = ViewBindings.findChildViewById(rootView, id);
      if (waVoice == null) {
        break missingId;
      }

      // All twelve views are non-null here; casting rootView to LinearLayout fails with
      // ClassCastException for any other root type.
      return new DetailtsWhatsAppBinding((LinearLayout) rootView, dividerWa1, dividerWa2,
          dividerWa3, imgWa1, imgWa2, imgWa3, txtWaMsg, txtWaVid, txtWaVoice, waMsg, waVideo,
          waVoice);
    }
    // Produces a name like "com.ellaria.dial:id/wa_voice" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never returned with a field missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
