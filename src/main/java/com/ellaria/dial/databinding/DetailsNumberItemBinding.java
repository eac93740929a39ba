/*
 * Binds one details_number_item row: a LinearLayout root with the TextViews type_num, value_num
 * and block_btn and the divider view divider_num. inflate, with or without a parent, loads the
 * layout and calls bind. bind verifies that all four children exist before building the binding.
 * The first missing one aborts with a NullPointerException carrying its resource name.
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

public final class DetailsNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView rather than a Button; this class sets no listeners, so any click handling is
   * attached by the caller.
   */
  @NonNull
  public final TextView blockBtn;

  @NonNull
  public final View dividerNum;

  @NonNull
  public final TextView typeNum;

  @NonNull
  public final TextView valueNum;

  private DetailsNumberItemBinding(@NonNull LinearLayout rootView, @NonNull TextView blockBtn,
      @NonNull View dividerNum, @NonNull TextView typeNum, @NonNull TextView valueNum) {
    this.rootView = rootView;
    this.blockBtn = blockBtn;
    this.dividerNum = dividerNum;
    this.typeNum = typeNum;
    this.valueNum = valueNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params suited to parent;
    // attachToParent true requires parent to be non-null, or addView throws.
    View root = inflater.inflate(R.layout.details_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsNumberItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is block_btn, divider_num, type_num, value_num; only the view whose lookup
    // fails is reported, and later views that might also be missing are not checked.
    missingId: {
      id = R.id.block_btn;
      TextView blockBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockBtn == null) {
        break missingId;
      }

      id = R.id.divider_num;
      View dividerNum = ViewBindings.findChildViewById(rootView, id);
      if (dividerNum == null) {
        break missingId;
      }

      id = R.id.type_num;
      TextView typeNum = ViewBindings.findChildViewById(rootView, id);
      if (typeNum == null) {
        break missingId;
      }

      id = R.id.value_num;
      TextView valueNum = ViewBindings.findChildViewById(rootView, id);
      if (valueNum == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a LinearLayout.
      return new DetailsNumberItemBinding((LinearLayout) rootView, blockBtn, dividerNum, typeNum,
          valueNum);
    }
    // Gives a name like "com.ellaria.dial:id/type_num" for the message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
