/*
 * Holds typed references to the seven views of the fragment_vip_summary layout: a status and
 * number pair, a barcode image, and an offers area with its title, progress bar, error text and
 * container. Callers get an instance through inflate or bind. getRoot, required by ViewBinding,
 * returns the LinearLayout root to install in the host.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class FragmentVipSummaryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView tvVipSummaryStatus;
  public final AppCompatTextView tvVipSummaryNumber;
  public final AppCompatImageView ivVipSummaryBarcode;
  public final AppCompatTextView tvVipSummaryOffersTitle;
  /**
   * The offers progress bar, error text and container are separate views, and this class sets no
   * visibility on any of them.
   */
  public final ProgressBar pbVipSummaryOffers;
  public final AppCompatTextView tvVipSummaryOffersError;
  public final LinearLayout llVipSummaryOffers;

  private FragmentVipSummaryBinding(LinearLayout rootView, AppCompatTextView tvVipSummaryStatus, AppCompatTextView tvVipSummaryNumber, AppCompatImageView ivVipSummaryBarcode, AppCompatTextView tvVipSummaryOffersTitle, ProgressBar pbVipSummaryOffers, AppCompatTextView tvVipSummaryOffersError, LinearLayout llVipSummaryOffers) {
    this.rootView = rootView;
    this.tvVipSummaryStatus = tvVipSummaryStatus;
    this.tvVipSummaryNumber = tvVipSummaryNumber;
    this.ivVipSummaryBarcode = ivVipSummaryBarcode;
    this.tvVipSummaryOffersTitle = tvVipSummaryOffersTitle;
    this.pbVipSummaryOffers = pbVipSummaryOffers;
    this.tvVipSummaryOffersError = tvVipSummaryOffersError;
    this.llVipSummaryOffers = llVipSummaryOffers;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVipSummaryBinding inflate(LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root carries no parent-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragmentVipSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaches by addView rather than through the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vip_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * None of the fields carries a nullness annotation, yet bind only returns after every lookup has
   * succeeded, so each field is non-null.
   */
  public static FragmentVipSummaryBinding bind(View rootView) {
    int id;
    missingId: {
      // Views are checked in field order and only the first missing one is reported; for example,
      // with both the barcode and the offers container absent, the message names
      // iv_vip_summary_barcode.
      id = R.id.tv_vip_summary_status;
      AppCompatTextView tvVipSummaryStatus = rootView.findViewById(id);
      if (tvVipSummaryStatus == null) {
        break missingId;
      }
      id = R.id.tv_vip_summary_number;
      AppCompatTextView tvVipSummaryNumber = rootView.findViewById(id);
      if (tvVipSummaryNumber == null) {
        break missingId;
      }
      id = R.id.iv_vip_summary_barcode;
      AppCompatImageView ivVipSummaryBarcode = rootView.findViewById(id);
      if (ivVipSummaryBarcode == null) {
        break missingId;
      }
      id = R.id.tv_vip_summary_offers_title;
      AppCompatTextView tvVipSummaryOffersTitle = rootView.findViewById(id);
      if (tvVipSummaryOffersTitle == null) {
        break missingId;
      }
      id = R.id.pb_vip_summary_offers;
      ProgressBar pbVipSummaryOffers = rootView.findViewById(id);
      if (pbVipSummaryOffers == null) {
        break missingId;
      }
      id = R.id.tv_vip_summary_offers_error;
      AppCompatTextView tvVipSummaryOffersError = rootView.findViewById(id);
      if (tvVipSummaryOffersError == null) {
        break missingId;
      }
      id = R.id.ll_vip_summary_offers;
      LinearLayout llVipSummaryOffers = rootView.findViewById(id);
      if (llVipSummaryOffers == null) {
        break missingId;
      }
      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new FragmentVipSummaryBinding((LinearLayout) rootView, tvVipSummaryStatus, tvVipSummaryNumber, ivVipSummaryBarcode, tvVipSummaryOffersTitle, pbVipSummaryOffers, tvVipSummaryOffersError, llVipSummaryOffers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
