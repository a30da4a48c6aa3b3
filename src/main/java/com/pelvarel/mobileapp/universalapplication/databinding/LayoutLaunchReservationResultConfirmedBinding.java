/*
 * Gives typed access to the confirmed-reservation result layout: a banner image and six text views
 * under a LinearLayout root. The inflate overloads build the tree and hand the root to bind. bind
 * resolves every child by id in declaration order and calls the private constructor only when all
 * seven are present. Any absent child ends construction with a NullPointerException that names its
 * id, so a half-filled binding is never returned.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class LayoutLaunchReservationResultConfirmedBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * All seven child fields are final and never null once constructed, because the constructor is
   * reached only after every lookup succeeded.
   */
  public final ImageView ivBannerLogo;
  public final TextView tvReservedStoreAddress;
  public final TextView tvReservedStoreZipTown;
  public final TextView tvReservedPickupStartTime;
  public final TextView tvReservedPickupEndTime;
  public final TextView tvPickUpPerson;
  public final TextView tvPickUpPersonLabel;

  private LayoutLaunchReservationResultConfirmedBinding(LinearLayout rootView, ImageView ivBannerLogo, TextView tvReservedStoreAddress, TextView tvReservedStoreZipTown, TextView tvReservedPickupStartTime, TextView tvReservedPickupEndTime, TextView tvPickUpPerson, TextView tvPickUpPersonLabel) {
    this.rootView = rootView;
    this.ivBannerLogo = ivBannerLogo;
    this.tvReservedStoreAddress = tvReservedStoreAddress;
    this.tvReservedStoreZipTown = tvReservedStoreZipTown;
    this.tvReservedPickupStartTime = tvReservedPickupStartTime;
    this.tvReservedPickupEndTime = tvReservedPickupEndTime;
    this.tvPickUpPerson = tvPickUpPerson;
    this.tvPickUpPersonLabel = tvPickUpPersonLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutLaunchReservationResultConfirmedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLaunchReservationResultConfirmedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the parent is used only for layout params, and
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_launch_reservation_result_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLaunchReservationResultConfirmedBinding bind(View rootView) {
    int id;
    // Each step overwrites id before searching, so the exception names exactly the first absent
    // view; e.g. with tv_reserved_pickup_end_time missing, the first four lookups succeed, the
    // fifth breaks out, the last two are never tried, and the message names that end-time id.
    missingId: {
      id = R.id.iv_banner_logo;
      ImageView ivBannerLogo = rootView.findViewById(id);
      if (ivBannerLogo == null) {
        break missingId;
      }
      id = R.id.tv_reserved_store_address;
      TextView tvReservedStoreAddress = rootView.findViewById(id);
      if (tvReservedStoreAddress == null) {
        break missingId;
      }
      id = R.id.tv_reserved_store_zip_town;
      TextView tvReservedStoreZipTown = rootView.findViewById(id);
      if (tvReservedStoreZipTown == null) {
        break missingId;
      }
      id = R.id.tv_reserved_pickup_start_time;
      TextView tvReservedPickupStartTime = rootView.findViewById(id);
      if (tvReservedPickupStartTime == null) {
        break missingId;
      }
      id = R.id.tv_reserved_pickup_end_time;
      TextView tvReservedPickupEndTime = rootView.findViewById(id);
      if (tvReservedPickupEndTime == null) {
        break missingId;
      }
      id = R.id.tv_pick_up_person;
      TextView tvPickUpPerson = rootView.findViewById(id);
      if (tvPickUpPerson == null) {
        break missingId;
      }
      id = R.id.tv_pick_up_person_label;
      TextView tvPickUpPersonLabel = rootView.findViewById(id);
      if (tvPickUpPersonLabel == null) {
        break missingId;
      }
      // The root must be a LinearLayout; a different root type throws ClassCastException rather
      // than the missing-id message.
      return new LayoutLaunchReservationResultConfirmedBinding((LinearLayout) rootView, ivBannerLogo, tvReservedStoreAddress, tvReservedStoreZipTown, tvReservedPickupStartTime, tvReservedPickupEndTime, tvPickUpPerson, tvPickUpPersonLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
