/*
 * Wraps the inflated billing-address layout and gives callers direct references to its error text
 * view and its card view, so they need no lookups of their own. Both inflate overloads build the
 * view tree and pass it to bind. bind finds the two children in a fixed order and stops at the
 * first absent one, throwing with that view's resource name. The instance holds only these final
 * references, and getRoot returns the same LinearLayout that bind was given.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for layout_ccore_add_billing_address. */
public final class LayoutCcoreAddBillingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final CardView cvAddBillingAddress;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after both lookups returned non-null views.
   */
  private LayoutCcoreAddBillingAddressBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvError, @NonNull CardView cvAddBillingAddress) {
    this.rootView = rootView;
    this.tvError = tvError;
    this.cvAddBillingAddress = cvAddBillingAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCcoreAddBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCcoreAddBillingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. attachToRoot
    // stays false, so the call returns the inflated root rather than the parent, and attaching is
    // done by hand below. If attachToParent is true and parent is null, addView is called on null
    // and throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_ccore_add_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCcoreAddBillingAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the id that
    // came back null. For example, if tv_error is found but cv_add_billing_address is absent, the
    // message names cv_add_billing_address.
    missingId: {
      id = R.id.tv_error;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.cv_add_billing_address;
      CardView cvAddBillingAddress = rootView.findViewById(id);
      if (cvAddBillingAddress == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout. Any other view class throws
      // ClassCastException here, even when both children were found.
      return new LayoutCcoreAddBillingAddressBinding((LinearLayout) rootView, tvError, cvAddBillingAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
