/*
 * Binds the contacts_text_style layout, a LinearLayout root holding a divider view and two
 * TextViews, to final fields. Both inflate overloads build the view tree from
 * R.layout.contacts_text_style and delegate to bind. bind resolves divider2, label_text_view and
 * text_style_con in that order and throws on the first that is absent, so a returned instance
 * always has every field set.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

public final class ContactsTextStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView textStyleCon;

  private ContactsTextStyleBinding(@NonNull LinearLayout rootView, @NonNull View divider2,
      @NonNull TextView labelTextView, @NonNull TextView textStyleCon) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.labelTextView = labelTextView;
    this.textStyleCon = textStyleCon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsTextStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsTextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false and adds the root by hand below;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.contacts_text_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsTextStyleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so a failed lookup leaves
    // it naming that view; for example, if label_text_view is missing, the message names
    // label_text_view even though divider2 was found.
    missingId: {
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.text_style_con;
      TextView textStyleCon = ViewBindings.findChildViewById(rootView, id);
      if (textStyleCon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given something other than a
      // LinearLayout.
      return new ContactsTextStyleBinding((LinearLayout) rootView, divider2, labelTextView,
          textStyleCon);
    }
    // getResourceName turns the int id into its package:type/entry string so the exception text
    // names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
