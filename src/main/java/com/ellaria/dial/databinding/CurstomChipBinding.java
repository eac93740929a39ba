/*
 * Wraps the curstom_chip layout, whose ConstraintLayout root holds a single TextView, name_chip.
 * inflate builds the tree and passes it to bind. bind resolves name_chip under the root and either
 * returns an instance holding both views or throws a NullPointerException naming the missing id.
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

public final class CurstomChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameChip;

  private CurstomChipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameChip) {
    this.rootView = rootView;
    this.nameChip = nameChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurstomChipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is left detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurstomChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the chip root itself for bind; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.curstom_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurstomChipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, leaving this block always means name_chip was absent, so the thrown
    // message always names it.
    missingId: {
      id = R.id.name_chip;
      TextView nameChip = ViewBindings.findChildViewById(rootView, id);
      if (nameChip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a view of another
      // type.
      return new CurstomChipBinding((ConstraintLayout) rootView, nameChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
