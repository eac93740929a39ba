/*
 * Holds typed references to the views of the activity_speed_dial layout, so callers can reach them
 * without repeated lookups. The static inflate methods turn the layout resource into a view tree
 * and hand its root to bind. bind finds each required child by ID, checks that it is present, and
 * passes them all to the private constructor in one fixed order. Every public field is final and
 * set once. bind either returns a fully populated instance or throws, so no field is ever null on
 * a returned object. The root view is kept privately and exposed through getRoot for callers that
 * need to place or show the whole tree.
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
 * Implements ViewBinding, whose getRoot returns the tree's top view. The class is final and its
 * constructor private, so instances come only from bind, either directly or through inflate.
 * Holding an instance keeps every referenced view reachable for as long as the instance lives.
 */
public final class ActivitySpeedDialBinding implements ViewBinding {
    /**
     * The view that bind received, stored after the cast to ConstraintLayout; it is final and
     * private, so callers can read it through getRoot but never replace it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed LinearLayout because bind assigns its lookup to a LinearLayout variable; if the layout
     * gives R.id.back_btn another view class, bind fails with ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final LinearLayout backBtn;

    /**
     * Like every public field here, it is non-null on any returned binding, because bind throws
     * before construction if R.id.back_text is not found.
     */
    @NonNull
    public final TextView backText;

    /**
     * Declared as plain View, so any view class carrying this ID passes bind's lookup; code that
     * needs a specific subclass must cast it itself.
     */
    @NonNull
    public final View divider10;

    @NonNull
    public final ImageView imageView18;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Field names follow the IDs with each underscore removed and the next letter capitalised:
     * R.id.no0_sd becomes no0Sd and R.id.back_btn becomes backBtn.
     */
    @NonNull
    public final ConstraintLayout no0Sd;

    /**
     * All twelve ConstraintLayout fields besides the root come from IDs ending in _sd, and bind
     * requires each one; if any is removed from the layout, every bind call throws.
     */
    @NonNull
    public final ConstraintLayout no1Sd;

    @NonNull
    public final ConstraintLayout no2Sd;

    @NonNull
    public final ConstraintLayout no3Sd;

    @NonNull
    public final ConstraintLayout no4Sd;

    @NonNull
    public final ConstraintLayout no5Sd;

    @NonNull
    public final ConstraintLayout no6Sd;

    @NonNull
    public final ConstraintLayout no7Sd;

    @NonNull
    public final ConstraintLayout no8Sd;

    /**
     * Last of the digit-named containers; it sorts before nohashSd and nostarSd because the third
     * character '9' (57) precedes 'h' (104) and 's' (115).
     */
    @NonNull
    public final ConstraintLayout no9Sd;

    /**
     * R.id.nohash_sd maps to nohashSd with a lowercase 'h', because the ID has no underscore
     * between "no" and "hash".
     */
    @NonNull
    public final ConstraintLayout nohashSd;

    /**
     * Comes after nohashSd because members are ordered alphabetically by name, and 'h' precedes
     * 's'.
     */
    @NonNull
    public final ConstraintLayout nostarSd;

    /**
     * The TextView fields start with textView10Sd rather than textView1Sd because names are
     * compared character by character: after the shared prefix "textView1", '0' (48) sorts before
     * 'S' (83).
     */
    @NonNull
    public final TextView textView10Sd;

    @NonNull
    public final TextView textView11Sd;

    @NonNull
    public final TextView textView12Sd;

    @NonNull
    public final TextView textView13Sd;

    @NonNull
    public final TextView textView14Sd;

    @NonNull
    public final TextView textView15Sd;

    @NonNull
    public final TextView textView16Sd;

    @NonNull
    public final TextView textView17Sd;

    @NonNull
    public final TextView textView18Sd;

    @NonNull
    public final TextView textView19Sd;

    /**
     * Placed after textView19Sd: comparing "textView1Sd" with "textView19Sd", the tenth character
     * 'S' (83) follows '9' (57).
     */
    @NonNull
    public final TextView textView1Sd;

    @NonNull
    public final TextView textView21Sd;

    @NonNull
    public final TextView textView22Sd;

    @NonNull
    public final TextView textView23Sd;

    /**
     * Last of the textView2x_sd fields; the next field, textView29, has no Sd suffix because its
     * ID, R.id.textView29, has none.
     */
    @NonNull
    public final TextView textView24Sd;

    /**
     * Sorts before textView2Sd because '9' precedes 'S' at the tenth character. textView2Sd in
     * turn sorts before textView30 because '2' precedes '3' at the ninth character.
     */
    @NonNull
    public final TextView textView29;

    @NonNull
    public final TextView textView2Sd;

    @NonNull
    public final TextView textView30;

    @NonNull
    public final TextView textView3Sd;

    @NonNull
    public final TextView textView4Sd;

    @NonNull
    public final TextView textView5Sd;

    @NonNull
    public final TextView textView6Sd;

    @NonNull
    public final TextView textView7Sd;

    @NonNull
    public final TextView textView8Sd;

    /**
     * Final field and final constructor parameter; "textView9Sd" sorts after every name starting
     * with textView1 through textView8, because its ninth character is the largest digit.
     */
    @NonNull
    public final TextView textView9Sd;

    /**
     * Only bind calls this, after every lookup succeeded, so each argument is non-null. The
     * parameters use the same alphabetical order as the fields and as bind's lookups. Many
     * parameters share a type, so swapping two arguments of the same type would still compile but
     * would wire fields to the wrong views.
     */
    private ActivitySpeedDialBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backBtn,
            @NonNull TextView backText, @NonNull View divider10, @NonNull ImageView imageView18,
            @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout no0Sd, @NonNull ConstraintLayout no1Sd,
            @NonNull ConstraintLayout no2Sd, @NonNull ConstraintLayout no3Sd, @NonNull ConstraintLayout no4Sd,
            @NonNull ConstraintLayout no5Sd, @NonNull ConstraintLayout no6Sd, @NonNull ConstraintLayout no7Sd,
            @NonNull ConstraintLayout no8Sd, @NonNull ConstraintLayout no9Sd, @NonNull ConstraintLayout nohashSd,
            @NonNull ConstraintLayout nostarSd, @NonNull TextView textView10Sd, @NonNull TextView textView11Sd,
            @NonNull TextView textView12Sd, @NonNull TextView textView13Sd, @NonNull TextView textView14Sd,
            @NonNull TextView textView15Sd, @NonNull TextView textView16Sd, @NonNull TextView textView17Sd,
            @NonNull TextView textView18Sd, @NonNull TextView textView19Sd, @NonNull TextView textView1Sd,
            @NonNull TextView textView21Sd, @NonNull TextView textView22Sd, @NonNull TextView textView23Sd,
            @NonNull TextView textView24Sd, @NonNull TextView textView29, @NonNull TextView textView2Sd,
            @NonNull TextView textView30, @NonNull TextView textView3Sd, @NonNull TextView textView4Sd,
            @NonNull TextView textView5Sd, @NonNull TextView textView6Sd, @NonNull TextView textView7Sd,
            @NonNull TextView textView8Sd, @NonNull TextView textView9Sd) {
        // Only assignments follow; no view is inspected or changed, so constructing a binding has
        // no effect on the view tree.
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.backText = backText;
        this.divider10 = divider10;
        this.imageView18 = imageView18;
        this.linearLayout = linearLayout;
        // The numbered containers are assigned in the same order in which bind checks them, which
        // keeps parameter position and field aligned when reading either list.
        this.no0Sd = no0Sd;
        this.no1Sd = no1Sd;
        this.no2Sd = no2Sd;
        this.no3Sd = no3Sd;
        this.no4Sd = no4Sd;
        this.no5Sd = no5Sd;
        this.no6Sd = no6Sd;
        this.no7Sd = no7Sd;
        this.no8Sd = no8Sd;
        this.no9Sd = no9Sd;
        this.nohashSd = nohashSd;
        this.nostarSd = nostarSd;
        this.textView10Sd = textView10Sd;
        this.textView11Sd = textView11Sd;
        this.textView12Sd = textView12Sd;
        this.textView13Sd = textView13Sd;
        this.textView14Sd = textView14Sd;
        this.textView15Sd = textView15Sd;
        this.textView16Sd = textView16Sd;
        this.textView17Sd = textView17Sd;
        this.textView18Sd = textView18Sd;
        this.textView19Sd = textView19Sd;
        this.textView1Sd = textView1Sd;
        this.textView21Sd = textView21Sd;
        this.textView22Sd = textView22Sd;
        this.textView23Sd = textView23Sd;
        this.textView24Sd = textView24Sd;
        this.textView29 = textView29;
        this.textView2Sd = textView2Sd;
        this.textView30 = textView30;
        this.textView3Sd = textView3Sd;
        this.textView4Sd = textView4Sd;
        this.textView5Sd = textView5Sd;
        this.textView6Sd = textView6Sd;
        this.textView7Sd = textView7Sd;
        this.textView8Sd = textView8Sd;
        // After this last assignment, every field refers to a view that bind found under rootView.
        this.textView9Sd = textView9Sd;
    }

    /**
     * Returns the same object on every call, namely the root passed to bind. For inflate callers,
     * this is the view produced from R.layout.activity_speed_dial.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the returned root has no parent
     * and gets no layout parameters from one; the caller must place getRoot() in a hierarchy
     * itself.
     */
    @NonNull
    public static ActivitySpeedDialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach branch calls
     * parent.addView without a null check and would throw NullPointerException.
     */
    @NonNull
    public static ActivitySpeedDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater so that it returns the layout's own root rather than
        // parent. When parent is non-null it is still used to create layout parameters for that
        // root. Passing attachToParent straight through would make inflate return parent, and bind
        // would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_speed_dial, parent, false);
        // Attaching happens before binding, so if a required view is missing, bind throws after
        // root has already been added to parent.
        if (attachToParent) {
            // addView keeps the layout parameters that inflation created from parent, so the root
            // is laid out as the parent's child type expects.
            parent.addView(root);
        }
        // Both inflate overloads end here, so they share bind's checks and its exception on a
        // missing view.
        return bind(root);
    }

    /**
     * Looks up every required child in a fixed order and returns a binding only if all are found.
     * The nested ifs mean the first failed lookup skips all remaining ones and falls through to
     * the throw at the end, with id still holding the ID that failed.
     */
    @NonNull
    public static ActivitySpeedDialBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on failure, it names the view that was not
        // found. For example, if back_btn is found but back_text is not, id equals R.id.back_text
        // when control reaches the throw.
        int id = R.id.back_btn;
        // findChildViewById returns null when no view has this ID. Its result type is inferred
        // from the assigned variable, so a view of another class with this ID raises
        // ClassCastException here instead of the missing-view message.
        LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
        if (backBtn != null) {
            id = R.id.back_text;
            TextView backText = ViewBindings.findChildViewById(rootView, id);
            if (backText != null) {
                id = R.id.divider10;
                // The target variable is plain View, so this assignment cannot fail with
                // ClassCastException; only absence stops bind at this step.
                View divider10 = ViewBindings.findChildViewById(rootView, id);
                if (divider10 != null) {
                    id = R.id.imageView18;
                    ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
                    if (imageView18 != null) {
                        id = R.id.linearLayout;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            // The numbered containers are checked in ascending order, 0 through 9,
                            // then nohash_sd and nostar_sd, matching the constructor's parameter
                            // order.
                            id = R.id.no0_sd;
                            ConstraintLayout no0Sd = ViewBindings.findChildViewById(rootView, id);
                            if (no0Sd != null) {
                                // Each nesting level repeats the same three steps: set id, look up
                                // the view, and continue only if the result is non-null.
                                id = R.id.no1_sd;
                                ConstraintLayout no1Sd = ViewBindings.findChildViewById(rootView, id);
                                if (no1Sd != null) {
                                    id = R.id.no2_sd;
                                    ConstraintLayout no2Sd = ViewBindings.findChildViewById(rootView, id);
                                    if (no2Sd != null) {
                                        id = R.id.no3_sd;
                                        ConstraintLayout no3Sd = ViewBindings.findChildViewById(rootView, id);
                                        if (no3Sd != null) {
                                            id = R.id.no4_sd;
                                            ConstraintLayout no4Sd = ViewBindings.findChildViewById(rootView, id);
                                            if (no4Sd != null) {
                                                id = R.id.no5_sd;
                                                ConstraintLayout no5Sd = ViewBindings.findChildViewById(rootView, id);
                                                if (no5Sd != null) {
                                                    id = R.id.no6_sd;
                                                    ConstraintLayout no6Sd = ViewBindings.findChildViewById(rootView, id);
                                                    if (no6Sd != null) {
                                                        id = R.id.no7_sd;
                                                        ConstraintLayout no7Sd = ViewBindings.findChildViewById(rootView, id);
                                                        if (no7Sd != null) {
                                                            id = R.id.no8_sd;
                                                            ConstraintLayout no8Sd = ViewBindings.findChildViewById(rootView, id);
                                                            if (no8Sd != null) {
                                                                id = R.id.no9_sd;
                                                                ConstraintLayout no9Sd = ViewBindings.findChildViewById(rootView, id);
                                                                if (no9Sd != null) {
                                                                    id = R.id.nohash_sd;
                                                                    ConstraintLayout nohashSd = ViewBindings.findChildViewById(rootView, id);
                                                                    if (nohashSd != null) {
                                                                        id = R.id.nostar_sd;
                                                                        ConstraintLayout nostarSd = ViewBindings.findChildViewById(rootView, id);
                                                                        if (nostarSd != null) {
                                                                            // The TextView lookups follow the alphabetical order
                                                                            // of their field names. If both textView1_sd and
                                                                            // textView10_sd were missing, the exception would
                                                                            // name textView10_sd, because that lookup runs first
                                                                            // and stops the chain.
                                                                            id = R.id.textView10_sd;
                                                                            TextView textView10Sd = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView10Sd != null) {
                                                                                id = R.id.textView11_sd;
                                                                                TextView textView11Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView11Sd != null) {
                                                                                    id = R.id.textView12_sd;
                                                                                    TextView textView12Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView12Sd != null) {
                                                                                        id = R.id.textView13_sd;
                                                                                        TextView textView13Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView13Sd != null) {
                                                                                            id = R.id.textView14_sd;
                                                                                            TextView textView14Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textView14Sd != null) {
                                                                                                id = R.id.textView15_sd;
                                                                                                TextView textView15Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textView15Sd != null) {
                                                                                                    id = R.id.textView16_sd;
                                                                                                    TextView textView16Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textView16Sd != null) {
                                                                                                        id = R.id.textView17_sd;
                                                                                                        TextView textView17Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textView17Sd != null) {
                                                                                                            id = R.id.textView18_sd;
                                                                                                            TextView textView18Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textView18Sd != null) {
                                                                                                                id = R.id.textView19_sd;
                                                                                                                TextView textView19Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textView19Sd != null) {
                                                                                                                    // Runs after textView19_sd, so if both are missing,
                                                                                                                    // the error names textView19_sd; this lookup is
                                                                                                                    // reached only once that one is found.
                                                                                                                    id = R.id.textView1_sd;
                                                                                                                    TextView textView1Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textView1Sd != null) {
                                                                                                                        id = R.id.textView21_sd;
                                                                                                                        TextView textView21Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textView21Sd != null) {
                                                                                                                            id = R.id.textView22_sd;
                                                                                                                            TextView textView22Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (textView22Sd != null) {
                                                                                                                                id = R.id.textView23_sd;
                                                                                                                                TextView textView23Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textView23Sd != null) {
                                                                                                                                    id = R.id.textView24_sd;
                                                                                                                                    TextView textView24Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (textView24Sd != null) {
                                                                                                                                        // Uses R.id.textView29, which has no _sd suffix, as
                                                                                                                                        // does the textView30 lookup below; both must still
                                                                                                                                        // succeed for bind to return.
                                                                                                                                        id = R.id.textView29;
                                                                                                                                        TextView textView29 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textView29 != null) {
                                                                                                                                            id = R.id.textView2_sd;
                                                                                                                                            TextView textView2Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (textView2Sd != null) {
                                                                                                                                                id = R.id.textView30;
                                                                                                                                                TextView textView30 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (textView30 != null) {
                                                                                                                                                    id = R.id.textView3_sd;
                                                                                                                                                    TextView textView3Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (textView3Sd != null) {
                                                                                                                                                        id = R.id.textView4_sd;
                                                                                                                                                        TextView textView4Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (textView4Sd != null) {
                                                                                                                                                            id = R.id.textView5_sd;
                                                                                                                                                            TextView textView5Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (textView5Sd != null) {
                                                                                                                                                                id = R.id.textView6_sd;
                                                                                                                                                                TextView textView6Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (textView6Sd != null) {
                                                                                                                                                                    id = R.id.textView7_sd;
                                                                                                                                                                    TextView textView7Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (textView7Sd != null) {
                                                                                                                                                                        id = R.id.textView8_sd;
                                                                                                                                                                        TextView textView8Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (textView8Sd != null) {
                                                                                                                                                                            id = R.id.textView9_sd;
                                                                                                                                                                            TextView textView9Sd = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (textView9Sd != null) {
                                                                                                                                                                                // Reached only when every lookup returned non-null.
                                                                                                                                                                                // The cast of rootView to ConstraintLayout happens
                                                                                                                                                                                // here, last, so a root of another class passes
                                                                                                                                                                                // every child lookup and then fails with
                                                                                                                                                                                // ClassCastException rather than the missing-view
                                                                                                                                                                                // message.
                                                                                                                                                                                return new ActivitySpeedDialBinding(
                                                                                                                                                                                        (ConstraintLayout) rootView,
                                                                                                                                                                                        backBtn, backText,
                                                                                                                                                                                        divider10, imageView18,
                                                                                                                                                                                        linearLayout, no0Sd,
                                                                                                                                                                                        no1Sd, no2Sd, no3Sd, no4Sd,
                                                                                                                                                                                        no5Sd, no6Sd, no7Sd, no8Sd,
                                                                                                                                                                                        no9Sd, nohashSd, nostarSd,
                                                                                                                                                                                        textView10Sd, textView11Sd,
                                                                                                                                                                                        textView12Sd, textView13Sd,
                                                                                                                                                                                        textView14Sd, textView15Sd,
                                                                                                                                                                                        textView16Sd, textView17Sd,
                                                                                                                                                                                        textView18Sd, textView19Sd,
                                                                                                                                                                                        textView1Sd, textView21Sd,
                                                                                                                                                                                        textView22Sd, textView23Sd,
                                                                                                                                                                                        textView24Sd, textView29,
                                                                                                                                                                                        textView2Sd, textView30,
                                                                                                                                                                                        textView3Sd, textView4Sd,
                                                                                                                                                                                        textView5Sd, textView6Sd,
                                                                                                                                                                                        textView7Sd, textView8Sd,
                                                                                                                                                                                        textView9Sd);
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full resource name in the form package:id/entry, so a missing back_text yields a
        // message ending in "id/back_text".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks any required view fail at bind time rather than
        // later through a null field; callers of either inflate overload see the same exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
