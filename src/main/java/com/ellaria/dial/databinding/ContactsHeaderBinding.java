/*
 * Holds typed references to the views of the contacts_header layout so callers can reach them
 * without their own id lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child by id and stops at the first one not found with a
 * NullPointerException naming it. Otherwise it wraps the root and children in an instance whose
 * fields never change, and getRoot returns the top view for placing on screen.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

public final class ContactsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imgText;

  @NonNull
  public final ConstraintLayout myCard;

  @NonNull
  public final TextView myName;

  @NonNull
  public final TextView textView26;

  private ContactsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imgText,
      @NonNull ConstraintLayout myCard,
      @NonNull TextView myName,
      @NonNull TextView textView26) {
    this.rootView = rootView;
    this.imgText = imgText;
    this.myCard = myCard;
    this.myName = myName;
    this.textView26 = textView26;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes give it no layout params and it is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params for the root while
    // leaving the add to the next step; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.contacts_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried, so leaving this block leaves it set to the first required view
    // not found; for example, if img_text is found but my_card is not, the message names my_card.
    missingId: {
      id = R.id.img_text;
      TextView imgText = ViewBindings.findChildViewById(rootView, id);
      if (imgText == null) {
        break missingId;
      }

      id = R.id.my_card;
      ConstraintLayout myCard = ViewBindings.findChildViewById(rootView, id);
      if (myCard == null) {
        break missingId;
      }

      id = R.id.my_name;
      TextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the view
      // passed in is not a ConstraintLayout.
      return new ContactsHeaderBinding((ConstraintLayout) rootView, imgText, myCard, myName,
          textView26);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
