/*
 * Inflates the contact_card layout resource and collects its required child views into a holder
 * with final, non-null fields, rooted at a LinearLayout. Both inflate overloads pass the new view
 * to bind. Bind looks up each id under the root in a fixed order and builds the holder through the
 * private constructor only when every lookup succeeds. Otherwise it throws, naming the first id it
 * could not find. Nothing is cached between calls, so each successful bind returns a new object.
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

/**
 * Implementing ViewBinding lets shared code reach the root through getRoot, while this class
 * narrows its type to LinearLayout.
 */
public final class ContactCardBinding implements ViewBinding {
  /**
   * Holds the view given to bind after its cast to LinearLayout, so it is always the top of the
   * inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout call;

  @NonNull
  public final ConstraintLayout copy;

  @NonNull
  public final ConstraintLayout delete;

  /**
   * The divider fields are typed as plain View, so any view class under these ids is accepted.
   * Only the ImageView, TextView and ConstraintLayout fields constrain the class found.
   */
  @NonNull
  public final View divider21;

  @NonNull
  public final View divider22;

  @NonNull
  public final View divider23;

  @NonNull
  public final View divider24;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final ConstraintLayout mail;

  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final ConstraintLayout nameCard;

  @NonNull
  public final TextView prefInitial;

  @NonNull
  public final TextView prefName;

  @NonNull
  public final ConstraintLayout share;

  @NonNull
  public final TextView textView001;

  @NonNull
  public final TextView textView002;

  @NonNull
  public final TextView textView003;

  @NonNull
  public final TextView textView004;

  @NonNull
  public final TextView textView005;

  @NonNull
  public final TextView textView006;

  @NonNull
  public final TextView textView007;

  @NonNull
  public final ConstraintLayout video;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Many parameters
   * share a type, so reordering the arguments at the call site would still compile and silently
   * swap views.
   */
  private ContactCardBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout call,
      @NonNull ConstraintLayout copy, @NonNull ConstraintLayout delete, @NonNull View divider21,
      @NonNull View divider22, @NonNull View divider23, @NonNull View divider24,
      @NonNull ImageView imageView21, @NonNull ImageView imageView22, @NonNull ImageView imageView23,
      @NonNull ImageView imageView24, @NonNull ImageView imageView25, @NonNull ImageView imageView26,
      @NonNull ImageView imageView27, @NonNull ConstraintLayout mail,
      @NonNull ConstraintLayout message, @NonNull ConstraintLayout nameCard,
      @NonNull TextView prefInitial, @NonNull TextView prefName, @NonNull ConstraintLayout share,
      @NonNull TextView textView001, @NonNull TextView textView002, @NonNull TextView textView003,
      @NonNull TextView textView004, @NonNull TextView textView005, @NonNull TextView textView006,
      @NonNull TextView textView007, @NonNull ConstraintLayout video) {
    this.rootView = rootView;
    this.call = call;
    this.copy = copy;
    this.delete = delete;
    this.divider21 = divider21;
    this.divider22 = divider22;
    this.divider23 = divider23;
    this.divider24 = divider24;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.imageView27 = imageView27;
    this.mail = mail;
    this.message = message;
    this.nameCard = nameCard;
    this.prefInitial = prefInitial;
    this.prefName = prefName;
    this.share = share;
    this.textView001 = textView001;
    this.textView002 = textView002;
    this.textView003 = textView003;
    this.textView004 = textView004;
    this.textView005 = textView005;
    this.textView006 = textView006;
    this.textView007 = textView007;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the card's root from the
    // resource.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, because with attachToRoot true it returns the
    // parent rather than the card's own root, and bind needs the latter. A supplied parent still
    // provides the root's layout params.
    View root = inflater.inflate(R.layout.contact_card, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view that is not a ViewGroup has no children to search, so every lookup returns null and the
   * call fails on R.id.call, the first id checked.
   */
  @NonNull
  public static ContactCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Each break leaves id set to the failing identifier and skips the return. For instance, if
    // call, copy and delete are found but divider21 is not, the exception names divider21 and no
    // later id is looked up.
    missingId: {
      id = R.id.call;
      // The lookup searches only beneath rootView, so the root itself never matches one of these
      // ids.
      ConstraintLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.copy;
      ConstraintLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.delete;
      ConstraintLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider21;
      View divider21 = ViewBindings.findChildViewById(rootView, id);
      if (divider21 == null) {
        break missingId;
      }

      id = R.id.divider22;
      View divider22 = ViewBindings.findChildViewById(rootView, id);
      if (divider22 == null) {
        break missingId;
      }

      id = R.id.divider23;
      View divider23 = ViewBindings.findChildViewById(rootView, id);
      if (divider23 == null) {
        break missingId;
      }

      id = R.id.divider24;
      View divider24 = ViewBindings.findChildViewById(rootView, id);
      if (divider24 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.mail;
      ConstraintLayout mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.message;
      ConstraintLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.name_card;
      ConstraintLayout nameCard = ViewBindings.findChildViewById(rootView, id);
      if (nameCard == null) {
        break missingId;
      }

      id = R.id.pref_initial;
      TextView prefInitial = ViewBindings.findChildViewById(rootView, id);
      if (prefInitial == null) {
        break missingId;
      }

      id = R.id.pref_name;
      TextView prefName = ViewBindings.findChildViewById(rootView, id);
      if (prefName == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.textView001;
      TextView textView001 = ViewBindings.findChildViewById(rootView, id);
      if (textView001 == null) {
        break missingId;
      }

      id = R.id.textView002;
      TextView textView002 = ViewBindings.findChildViewById(rootView, id);
      if (textView002 == null) {
        break missingId;
      }

      id = R.id.textView003;
      TextView textView003 = ViewBindings.findChildViewById(rootView, id);
      if (textView003 == null) {
        break missingId;
      }

      id = R.id.textView004;
      TextView textView004 = ViewBindings.findChildViewById(rootView, id);
      if (textView004 == null) {
        break missingId;
      }

      id = R.id.textView005;
      TextView textView005 = ViewBindings.findChildViewById(rootView, id);
      if (textView005 == null) {
        break missingId;
      }

      id = R.id.textView006;
      TextView textView006 = ViewBindings.findChildViewById(rootView, id);
      if (textView006 == null) {
        break missingId;
      }

      id = R.id.textView007;
      TextView textView007 = ViewBindings.findChildViewById(rootView, id);
      if (textView007 == null) {
        break missingId;
      }

      id = R.id.video;
      ConstraintLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here, after all
      // twenty-eight lookups have passed.
      return new ContactCardBinding((LinearLayout) rootView, call, copy, delete, divider21,
          divider22, divider23, divider24, imageView21, imageView22, imageView23, imageView24,
          imageView25, imageView26, imageView27, mail, message, nameCard, prefInitial, prefName,
          share, textView001, textView002, textView003, textView004, textView005, textView006,
          textView007, video);
    }
    // getResourceName gives the package:type/entry form, so a failure on pref_name yields "Missing
    // required view with ID: <package>:id/pref_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception rather than a partly filled binding, so no field is ever observed
    // as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
