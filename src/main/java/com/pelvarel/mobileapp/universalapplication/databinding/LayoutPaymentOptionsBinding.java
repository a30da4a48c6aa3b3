/*
 * Resolves the estimated-total text view and the pay-with section of layout_payment_options and
 * keeps them with the root. Implementing ViewBinding lets code that accepts any binding call
 * getRoot on this one. inflate creates the root and bind checks both ids, throwing with the name
 * of the first one missing.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for layout_payment_options. */
public final class LayoutPaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvEstimatedTotal;

  @NonNull
  public final LinearLayout cgPayWithSection;

  private LayoutPaymentOptionsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvEstimatedTotal, @NonNull LinearLayout cgPayWithSection) {
    this.rootView = rootView;
    this.tvEstimatedTotal = tvEstimatedTotal;
    this.cgPayWithSection = cgPayWithSection;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_payment_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the throw below; id keeps the failing id for the message.
    missingId: {
      id = R.id.tv_estimated_total;
      AppCompatTextView tvEstimatedTotal = rootView.findViewById(id);
      if (tvEstimatedTotal == null) {
        break missingId;
      }

      id = R.id.cg_pay_with_section;
      LinearLayout cgPayWithSection = rootView.findViewById(id);
      if (cgPayWithSection == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after both lookups
      // have passed.
      return new LayoutPaymentOptionsBinding((LinearLayout) rootView, tvEstimatedTotal, cgPayWithSection);
    }
    // Example: if cg_pay_with_section is absent, the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
