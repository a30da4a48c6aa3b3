/*
 * Wraps an inflated promo-code layout whose root is a FrameLayout and keeps its card and three
 * text views as final fields. inflate creates the views and passes the root to bind. bind looks
 * each child up by ID in order and builds the binding only when all four exist; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.pelvarel.europe.uk.R;

public final class LayoutApplyPromocodeBinding {
  /**
   * A FrameLayout, unlike the LinearLayout roots of the other bindings, so getRoot returns that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvApplyPromoCode;

  @NonNull
  public final AppCompatTextView tvApplyPromoCode;

  @NonNull
  public final AppCompatTextView tvPromoCode;

  @NonNull
  public final AppCompatTextView tvApplyPromoValue;

  private LayoutApplyPromocodeBinding(@NonNull FrameLayout rootView, @NonNull CardView cvApplyPromoCode, @NonNull AppCompatTextView tvApplyPromoCode, @NonNull AppCompatTextView tvPromoCode, @NonNull AppCompatTextView tvApplyPromoValue) {
    this.rootView = rootView;
    this.cvApplyPromoCode = cvApplyPromoCode;
    this.tvApplyPromoCode = tvApplyPromoCode;
    this.tvPromoCode = tvPromoCode;
    this.tvApplyPromoValue = tvApplyPromoValue;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyPromocodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so the parent supplies layout params while the root is still
    // returned. It then attaches through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_apply_promocode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyPromocodeBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it holds the ID of the view that was not found.
    int id;
    // Checks the card first, then the three text views. The first null jumps to the throw, and
    // later IDs are not looked up.
    missingId: {
      id = R.id.cv_apply_promo_code;
      CardView cvApplyPromoCode = rootView.findViewById(id);
      if (cvApplyPromoCode == null) {
        break missingId;
      }

      id = R.id.tv_apply_promo_code;
      AppCompatTextView tvApplyPromoCode = rootView.findViewById(id);
      if (tvApplyPromoCode == null) {
        break missingId;
      }

      id = R.id.tv_promo_code;
      AppCompatTextView tvPromoCode = rootView.findViewById(id);
      if (tvPromoCode == null) {
        break missingId;
      }

      id = R.id.tv_apply_promo_value;
      AppCompatTextView tvApplyPromoValue = rootView.findViewById(id);
      if (tvApplyPromoValue == null) {
        break missingId;
      }

      // Reached only with all four views present; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new LayoutApplyPromocodeBinding((FrameLayout) rootView, cvApplyPromoCode, tvApplyPromoCode, tvPromoCode, tvApplyPromoValue);
    }
    // Converts the ID to its full resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
