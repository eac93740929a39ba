/*
 * Holds typed references to the views of the fragment_recents layout so callers can use them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up each required child by ID in a fixed order and builds the instance only if all of
 * them are found. The first absent child stops the lookup and is reported by resource name in a
 * NullPointerException. The root FrameLayout is stored twice, as the private root and as
 * callLogRecyclerView, so both fields refer to the same object.
 */
package com.ellaria.dial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellaria.dial.R;

public final class FragmentRecentsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and it is also the object held in
   * callLogRecyclerView.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID: bind casts the root itself to fill this field, so it is the same view
   * that getRoot returns.
   */
  @NonNull
  public final FrameLayout callLogRecyclerView;

  @NonNull
  public final TextView clearLog;

  @NonNull
  public final View divider7;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView editLog;

  @NonNull
  public final LinearLayout holderLin;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout q;

  @NonNull
  public final TextView r;

  @NonNull
  public final RecyclerView recentsView;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final LinearLayout tabAllHolder;

  @NonNull
  public final TextView tabMissed;

  @NonNull
  public final LinearLayout tabMissedHolder;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final MaterialToolbar toolbarRec;

  @NonNull
  public final EditText trigger;

  @NonNull
  public final LinearLayout w;

  /**
   * Private, so instances come only from bind, which supplies a checked non-null value for every
   * parameter.
   */
  private FragmentRecentsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout callLogRecyclerView, @NonNull TextView clearLog, @NonNull View divider7,
      @NonNull TextView e, @NonNull TextView editLog, @NonNull LinearLayout holderLin,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout q, @NonNull TextView r, @NonNull RecyclerView recentsView,
      @NonNull TextView tabAll, @NonNull LinearLayout tabAllHolder, @NonNull TextView tabMissed,
      @NonNull LinearLayout tabMissedHolder, @NonNull TextView textView6,
      @NonNull MaterialToolbar toolbarRec, @NonNull EditText trigger, @NonNull LinearLayout w) {
    this.rootView = rootView;
    this.callLogRecyclerView = callLogRecyclerView;
    this.clearLog = clearLog;
    this.divider7 = divider7;
    this.e = e;
    this.editLog = editLog;
    this.holderLin = holderLin;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.q = q;
    this.r = r;
    this.recentsView = recentsView;
    this.tabAll = tabAll;
    this.tabAllHolder = tabAllHolder;
    this.tabMissed = tabMissed;
    this.tabMissedHolder = tabMissedHolder;
    this.textView6 = textView6;
    this.toolbarRec = toolbarRec;
    this.trigger = trigger;
    this.w = w;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // always left to the explicit addView below; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_recents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws from bind even when the root was
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRecentsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to report the first absent ID.
    int id;
    // A break leaves this labeled block with id still set to the lookup that failed; success
    // returns from inside, so the lines after the block run only on failure.
    missingId: {
      // A cast rather than a search, done before any child lookup; a root of another type fails
      // here with ClassCastException before any missing ID is checked.
      FrameLayout callLogRecyclerView = (FrameLayout) rootView;

      // id is assigned before each search so that, after a break, it names exactly the view that
      // was not found; lookups run in this order, so only the first missing one is reported.
      id = R.id.clear_log;
      // findChildViewById searches below the root and yields null when nothing matches, which
      // triggers the break.
      TextView clearLog = ViewBindings.findChildViewById(rootView, id);
      if (clearLog == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.edit_log;
      TextView editLog = ViewBindings.findChildViewById(rootView, id);
      if (editLog == null) {
        break missingId;
      }

      id = R.id.holder_lin;
      LinearLayout holderLin = ViewBindings.findChildViewById(rootView, id);
      if (holderLin == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.q;
      LinearLayout q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.r;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.recents_view;
      RecyclerView recentsView = ViewBindings.findChildViewById(rootView, id);
      if (recentsView == null) {
        break missingId;
      }

      id = R.id.tab_all;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_all_holder;
      LinearLayout tabAllHolder = ViewBindings.findChildViewById(rootView, id);
      if (tabAllHolder == null) {
        break missingId;
      }

      id = R.id.tab_missed;
      TextView tabMissed = ViewBindings.findChildViewById(rootView, id);
      if (tabMissed == null) {
        break missingId;
      }

      id = R.id.tab_missed_holder;
      LinearLayout tabMissedHolder = ViewBindings.findChildViewById(rootView, id);
      if (tabMissedHolder == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.toolbar_rec;
      MaterialToolbar toolbarRec = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRec == null) {
        break missingId;
      }

      id = R.id.trigger;
      EditText trigger = ViewBindings.findChildViewById(rootView, id);
      if (trigger == null) {
        break missingId;
      }

      id = R.id.w;
      LinearLayout w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      // Reached only when all eighteen child lookups succeeded; this second cast of rootView
      // cannot fail, because the same cast already passed above.
      return new FragmentRecentsBinding((FrameLayout) rootView, callLogRecyclerView, clearLog,
          divider7, e, editLog, holderLin, linearLayout2, linearLayout3, q, r, recentsView, tabAll,
          tabAllHolder, tabMissed, tabMissedHolder, textView6, toolbarRec, trigger, w);
    }
    // Example: if divider7 is absent, id still holds R.id.divider7, getResourceName yields a name
    // ending in id/divider7, and the message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
