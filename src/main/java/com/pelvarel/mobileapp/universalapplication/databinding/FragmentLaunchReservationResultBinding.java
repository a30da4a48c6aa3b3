/*
 * Binds the fragment_launch_reservation_result layout, whose FrameLayout root holds a scroll view
 * with product image and texts, an error InfoCard, a loading frame with an included shimmer
 * layout, a content frame, three ConstraintLayout Groups and the QR code buttons and image.
 * inflate creates the view tree and passes its root to bind. bind looks up eighteen views by ID in
 * a fixed order and builds the binding from them. The first missing view stops the lookup and
 * throws, so a returned binding always has every field set.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;
import com.pelvarel.mobileapp.widgets.InfoCard;

public final class FragmentLaunchReservationResultBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ScrollView svLaunchReservationResult;
  public final ImageView ivShoeImage;
  public final TextView tvShoeTitle;
  public final TextView tvShoeDetail;
  public final TextView tvShoeSubDetailPrice;
  public final TextView tvShoeSubDetailSelectedSizeTitle;
  public final TextView tvShoeSubDetailSelectedSizeValue;
  public final InfoCard infoCardError;
  public final FrameLayout clLoading;
  /**
   * Holds a nested binding built from the view at cv_shimmer rather than the raw view, so the
   * shimmer's own children are reached through this object.
   */
  public final LayoutShimmerCartItemBinding cvShimmer;
  public final FrameLayout cvContent;
  /**
   * Each Group is a ConstraintLayout Group, whose visibility setting is applied to every view it
   * references, so showing or hiding a group changes several views at once.
   */
  public final Group groupReservationConfirmationDetails;
  public final TextView tvConfirmedPickupPersonDetail;
  public final Group groupReservationViewQrCode;
  public final Button btnViewQrCode;
  public final Group groupReservationCloseQrCode;
  public final Button btnCloseQrCode;
  public final ImageView ivQrCode;

  /**
   * Private, so instances only come from bind, where every view argument has already passed a null
   * check.
   */
  private FragmentLaunchReservationResultBinding(FrameLayout rootView, ScrollView svLaunchReservationResult, ImageView ivShoeImage, TextView tvShoeTitle, TextView tvShoeDetail, TextView tvShoeSubDetailPrice, TextView tvShoeSubDetailSelectedSizeTitle, TextView tvShoeSubDetailSelectedSizeValue, InfoCard infoCardError, FrameLayout clLoading, LayoutShimmerCartItemBinding cvShimmer, FrameLayout cvContent, Group groupReservationConfirmationDetails, TextView tvConfirmedPickupPersonDetail, Group groupReservationViewQrCode, Button btnViewQrCode, Group groupReservationCloseQrCode, Button btnCloseQrCode, ImageView ivQrCode) {
    this.rootView = rootView;
    this.svLaunchReservationResult = svLaunchReservationResult;
    this.ivShoeImage = ivShoeImage;
    this.tvShoeTitle = tvShoeTitle;
    this.tvShoeDetail = tvShoeDetail;
    this.tvShoeSubDetailPrice = tvShoeSubDetailPrice;
    this.tvShoeSubDetailSelectedSizeTitle = tvShoeSubDetailSelectedSizeTitle;
    this.tvShoeSubDetailSelectedSizeValue = tvShoeSubDetailSelectedSizeValue;
    this.infoCardError = infoCardError;
    this.clLoading = clLoading;
    this.cvShimmer = cvShimmer;
    this.cvContent = cvContent;
    this.groupReservationConfirmationDetails = groupReservationConfirmationDetails;
    this.tvConfirmedPickupPersonDetail = tvConfirmedPickupPersonDetail;
    this.groupReservationViewQrCode = groupReservationViewQrCode;
    this.btnViewQrCode = btnViewQrCode;
    this.groupReservationCloseQrCode = groupReservationCloseQrCode;
    this.btnCloseQrCode = btnCloseQrCode;
    this.ivQrCode = ivQrCode;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentLaunchReservationResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. When attachToParent is true,
   * addView attaches the root and parent must not be null. The two-argument form above passes a
   * null parent and false, so it never attaches.
   */
  public static FragmentLaunchReservationResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_launch_reservation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLaunchReservationResultBinding bind(View rootView) {
    int id;
    // The labeled block is the single exit for failures: each null result breaks out with id still
    // set to the ID just searched, so the exception after the block names exactly the view that
    // was missing.
    missingId: {
      id = R.id.sv_launch_reservation_result;
      ScrollView svLaunchReservationResult = rootView.findViewById(id);
      if (svLaunchReservationResult == null) {
        break missingId;
      }
      id = R.id.iv_shoe_image;
      ImageView ivShoeImage = rootView.findViewById(id);
      if (ivShoeImage == null) {
        break missingId;
      }
      id = R.id.tv_shoe_title;
      TextView tvShoeTitle = rootView.findViewById(id);
      if (tvShoeTitle == null) {
        break missingId;
      }
      id = R.id.tv_shoe_detail;
      TextView tvShoeDetail = rootView.findViewById(id);
      if (tvShoeDetail == null) {
        break missingId;
      }
      id = R.id.tv_shoe_sub_detail_price;
      TextView tvShoeSubDetailPrice = rootView.findViewById(id);
      if (tvShoeSubDetailPrice == null) {
        break missingId;
      }
      id = R.id.tv_shoe_sub_detail_selected_size_title;
      TextView tvShoeSubDetailSelectedSizeTitle = rootView.findViewById(id);
      if (tvShoeSubDetailSelectedSizeTitle == null) {
        break missingId;
      }
      id = R.id.tv_shoe_sub_detail_selected_size_value;
      TextView tvShoeSubDetailSelectedSizeValue = rootView.findViewById(id);
      if (tvShoeSubDetailSelectedSizeValue == null) {
        break missingId;
      }
      id = R.id.info_card_error;
      // findViewById is generic, so the result is cast to InfoCard at this assignment. A view of
      // another class under info_card_error fails with a ClassCastException rather than a null.
      InfoCard infoCardError = rootView.findViewById(id);
      if (infoCardError == null) {
        break missingId;
      }
      id = R.id.cl_loading;
      FrameLayout clLoading = rootView.findViewById(id);
      if (clLoading == null) {
        break missingId;
      }
      id = R.id.cv_shimmer;
      // Found as a plain View because only its nested binding is kept. The nested bind runs
      // straight after the null check and before cv_content is searched, so a later missing view
      // discards the nested binding along with everything else.
      View cvShimmer = rootView.findViewById(id);
      if (cvShimmer == null) {
        break missingId;
      }
      // Nothing in this block catches exceptions, so anything thrown by
      // LayoutShimmerCartItemBinding.bind leaves this method unchanged instead of reaching the
      // missing-ID message below.
      LayoutShimmerCartItemBinding binding_cvShimmer = LayoutShimmerCartItemBinding.bind(cvShimmer);
      id = R.id.cv_content;
      FrameLayout cvContent = rootView.findViewById(id);
      if (cvContent == null) {
        break missingId;
      }
      id = R.id.group_reservation_confirmation_details;
      Group groupReservationConfirmationDetails = rootView.findViewById(id);
      if (groupReservationConfirmationDetails == null) {
        break missingId;
      }
      id = R.id.tv_confirmed_pickup_person_detail;
      TextView tvConfirmedPickupPersonDetail = rootView.findViewById(id);
      if (tvConfirmedPickupPersonDetail == null) {
        break missingId;
      }
      id = R.id.group_reservation_view_qr_code;
      Group groupReservationViewQrCode = rootView.findViewById(id);
      if (groupReservationViewQrCode == null) {
        break missingId;
      }
      id = R.id.btn_view_qr_code;
      Button btnViewQrCode = rootView.findViewById(id);
      if (btnViewQrCode == null) {
        break missingId;
      }
      id = R.id.group_reservation_close_qr_code;
      Group groupReservationCloseQrCode = rootView.findViewById(id);
      if (groupReservationCloseQrCode == null) {
        break missingId;
      }
      id = R.id.btn_close_qr_code;
      Button btnCloseQrCode = rootView.findViewById(id);
      if (btnCloseQrCode == null) {
        break missingId;
      }
      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }
      // The arguments follow the constructor's order exactly, with the nested shimmer binding in
      // the cv_shimmer slot. The root cast requires a FrameLayout, matching the return type of
      // getRoot.
      return new FragmentLaunchReservationResultBinding((FrameLayout) rootView, svLaunchReservationResult, ivShoeImage, tvShoeTitle, tvShoeDetail, tvShoeSubDetailPrice, tvShoeSubDetailSelectedSizeTitle, tvShoeSubDetailSelectedSizeValue, infoCardError, clLoading, binding_cvShimmer, cvContent, groupReservationConfirmationDetails, tvConfirmedPickupPersonDetail, groupReservationViewQrCode, btnViewQrCode, groupReservationCloseQrCode, btnCloseQrCode, ivQrCode);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full resource
    // name: if every lookup but the last succeeded, the name ends in id/iv_qr_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
