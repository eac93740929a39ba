/*
 * Binds the saved_prefs layout, which holds a View, an ImageView and three TextViews under a
 * LinearLayout root. The inflate overloads produce the tree and delegate to bind. bind walks five
 * ids in order, stopping at the first one that cannot be found below the root. It then converts
 * that id to its resource name for the NullPointerException message.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellaria.dial.R;

/**
 * Binding class for {@link androidx.viewbinding.ViewBinding} in saved_prefs.xml.
 */
public final class SavedPrefsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view carrying divider8 satisfies the lookup and only View methods
   * are exposed.
   */
  @NonNull
  public final View divider8;

  @NonNull
  public final ImageView prefDelete;

  @NonNull
  public final TextView prefInitial;

  @NonNull
  public final TextView prefName;

  @NonNull
  public final TextView preference;

  private SavedPrefsBinding(@NonNull LinearLayout rootView, @NonNull View divider8,
      @NonNull ImageView prefDelete, @NonNull TextView prefInitial, @NonNull TextView prefName,
      @NonNull TextView preference) {
    this.rootView = rootView;
    this.divider8 = divider8;
    this.prefDelete = prefDelete;
    this.prefInitial = prefInitial;
    this.prefName = prefName;
    this.preference = preference;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedPrefsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedPrefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout itself instead of parent, so bind receives the LinearLayout it
    // casts. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.saved_prefs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedPrefsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it holds the failing id. With
    // pref_initial absent, divider8 and pref_delete have passed and pref_name and preference are
    // skipped.
    missingId: {
      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.pref_delete;
      ImageView prefDelete = ViewBindings.findChildViewById(rootView, id);
      if (prefDelete == null) {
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

      id = R.id.preference;
      TextView preference = ViewBindings.findChildViewById(rootView, id);
      if (preference == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView only, so all five views are descendants of the
      // root, never the root itself.
      return new SavedPrefsBinding((LinearLayout) rootView, divider8, prefDelete, prefInitial,
          prefName, preference);
    }
    // Resolved only on failure, e.g. "com.ellaria.dial:id/pref_delete".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
