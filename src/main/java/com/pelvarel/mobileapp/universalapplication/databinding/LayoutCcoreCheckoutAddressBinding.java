/*
 * Binds the checkout-address layout so callers get a title text view and three address text views
 * (two lines plus city/state/zip) as final fields. inflate builds the view tree, optionally adds
 * it to a parent, and passes it to bind. bind looks up each child beneath the given root in
 * declaration order. It either returns a fully populated instance or throws, naming the first
 * missing id. No instance is created unless all four views exist, so every field is non-null once
 * construction succeeds.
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

/** Binding for layout_ccore_checkout_address. */
public final class LayoutCcoreCheckoutAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAddressTitle;

  @NonNull
  public final AppCompatTextView tvAddressLine1;

  @NonNull
  public final AppCompatTextView tvAddressLine2;

  @NonNull
  public final AppCompatTextView tvCityStateZip;

  /**
   * The constructor is private so that bind is the only path to an instance, which means every
   * argument has already been checked for null.
   */
  private LayoutCcoreCheckoutAddressBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvAddressTitle, @NonNull AppCompatTextView tvAddressLine1, @NonNull AppCompatTextView tvAddressLine2, @NonNull AppCompatTextView tvCityStateZip) {
    this.rootView = rootView;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressLine1 = tvAddressLine1;
    this.tvAddressLine2 = tvAddressLine2;
    this.tvCityStateZip = tvCityStateZip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCcoreCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCcoreCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the new root layout params suited to
    // that parent but returns the new root itself, which bind needs. When attachToParent is true,
    // parent must be non-null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_ccore_checkout_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCcoreCheckoutAddressBinding bind(@NonNull View rootView) {
    int id;
    // All four lookups share one labeled block. The first null breaks straight to the error path
    // and skips the remaining lookups, leaving id set to that view's id for the message.
    missingId: {
      id = R.id.tv_address_title;
      AppCompatTextView tvAddressTitle = rootView.findViewById(id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_line1;
      AppCompatTextView tvAddressLine1 = rootView.findViewById(id);
      if (tvAddressLine1 == null) {
        break missingId;
      }

      id = R.id.tv_address_line2;
      AppCompatTextView tvAddressLine2 = rootView.findViewById(id);
      if (tvAddressLine2 == null) {
        break missingId;
      }

      id = R.id.tv_city_state_zip;
      AppCompatTextView tvCityStateZip = rootView.findViewById(id);
      if (tvCityStateZip == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; otherwise ClassCastException is thrown after
      // all four lookups have succeeded.
      return new LayoutCcoreCheckoutAddressBinding((LinearLayout) rootView, tvAddressTitle, tvAddressLine1, tvAddressLine2, tvCityStateZip);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/tv_address_line2 when that view is the first one missing. If the id is unknown to these
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
