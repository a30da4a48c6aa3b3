/*
 * Binds the product barcode layout, exposing the barcode image and its number text as typed
 * fields. Both inflate overloads end in bind, which looks up the two views by ID and builds the
 * holder only if both exist; otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the views of the fragment_pdp_barcode layout. */
public final class FragmentPdpBarcodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPdpBarcode;

  @NonNull
  public final TextView tvPdpBarcodeNumber;

  /**
   * Only bind calls this constructor, and only with non-null views, so both fields are always set.
   */
  private FragmentPdpBarcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPdpBarcode, @NonNull TextView tvPdpBarcodeNumber) {
    this.rootView = rootView;
    this.ivPdpBarcode = ivPdpBarcode;
    this.tvPdpBarcodeNumber = tvPdpBarcodeNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdpBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdpBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to parent only on request, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdp_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdpBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Failing either lookup breaks out with id still naming that view.
    missingId: {
      id = R.id.iv_pdp_barcode;
      // The typed local casts the found view, so a non-ImageView under this ID throws
      // ClassCastException.
      ImageView ivPdpBarcode = rootView.findViewById(id);
      if (ivPdpBarcode == null) {
        break missingId;
      }

      id = R.id.tv_pdp_barcode_number;
      TextView tvPdpBarcodeNumber = rootView.findViewById(id);
      if (tvPdpBarcodeNumber == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new FragmentPdpBarcodeBinding((LinearLayout) rootView, ivPdpBarcode, tvPdpBarcodeNumber);
    }
    // The numeric ID becomes its resource name, e.g. one ending in id/tv_pdp_barcode_number when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
