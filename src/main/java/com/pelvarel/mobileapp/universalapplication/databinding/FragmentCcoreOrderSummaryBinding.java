/*
 * Wraps the order summary layout from R.layout.fragment_ccore_order_summary and exposes text views
 * for the order number, confirmation email, order total, payment method and shipping address, plus
 * a LinearLayout for the order items. inflate creates the tree and passes its root to bind, which
 * finds all six children and returns a binding, or throws naming the first absent id. Callers then
 * read or update these views through the public fields.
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

/** Binding for fragment_ccore_order_summary. */
public final class FragmentCcoreOrderSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView tvConfirmationEmail;

  /**
   * The only container among the fields; its children are not bound here, so whatever it holds is
   * reached through this LinearLayout itself.
   */
  @NonNull
  public final LinearLayout llOrderItems;

  @NonNull
  public final AppCompatTextView tvOrderTotal;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvShippingAddress;

  /**
   * Called only from bind, with views already checked for null.
   */
  private FragmentCcoreOrderSummaryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvOrderNumber, @NonNull AppCompatTextView tvConfirmationEmail, @NonNull LinearLayout llOrderItems, @NonNull AppCompatTextView tvOrderTotal, @NonNull AppCompatTextView tvPaymentMethod, @NonNull AppCompatTextView tvShippingAddress) {
    this.rootView = rootView;
    this.tvOrderNumber = tvOrderNumber;
    this.tvConfirmationEmail = tvConfirmationEmail;
    this.llOrderItems = llOrderItems;
    this.tvOrderTotal = tvOrderTotal;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvShippingAddress = tvShippingAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCcoreOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCcoreOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching, so the view passed to bind is
    // the layout root, not parent.
    View root = inflater.inflate(R.layout.fragment_ccore_order_summary, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCcoreOrderSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and on a null result the break skips the return and reaches the
    // throw; for example, a missing tv_order_total leaves id at R.id.tv_order_total, and the
    // payment and shipping lookups never run.
    missingId: {
      id = R.id.tv_order_number;
      AppCompatTextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_confirmation_email;
      AppCompatTextView tvConfirmationEmail = rootView.findViewById(id);
      if (tvConfirmationEmail == null) {
        break missingId;
      }

      id = R.id.ll_order_items;
      LinearLayout llOrderItems = rootView.findViewById(id);
      if (llOrderItems == null) {
        break missingId;
      }

      id = R.id.tv_order_total;
      AppCompatTextView tvOrderTotal = rootView.findViewById(id);
      if (tvOrderTotal == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      AppCompatTextView tvPaymentMethod = rootView.findViewById(id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_shipping_address;
      AppCompatTextView tvShippingAddress = rootView.findViewById(id);
      if (tvShippingAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentCcoreOrderSummaryBinding((LinearLayout) rootView, tvOrderNumber, tvConfirmationEmail, llOrderItems, tvOrderTotal, tvPaymentMethod, tvShippingAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
