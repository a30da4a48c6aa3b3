/*
 * Gives typed access to the winner result layout: four text views and two buttons under a
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind checks every child
 * in declaration order and calls the private constructor only once all six exist. Any missing
 * child stops construction with a NullPointerException naming the first absent id, so callers
 * never receive a binding with a null field.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class LayoutLaunchReservationResultWinnerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * These six fields are final and non-null after construction, because bind reaches the
   * constructor only when every lookup succeeded.
   */
  public final TextView tvWinnerAddress;
  public final TextView tvWinnerAddress2;
  public final TextView tvWinnerTime;
  public final TextView tvWinnerReserveInfo;
  public final Button btnWinnerConfirmReservation;
  public final Button btnWinnerPassReservation;

  private LayoutLaunchReservationResultWinnerBinding(LinearLayout rootView, TextView tvWinnerAddress, TextView tvWinnerAddress2, TextView tvWinnerTime, TextView tvWinnerReserveInfo, Button btnWinnerConfirmReservation, Button btnWinnerPassReservation) {
    this.rootView = rootView;
    this.tvWinnerAddress = tvWinnerAddress;
    this.tvWinnerAddress2 = tvWinnerAddress2;
    this.tvWinnerTime = tvWinnerTime;
    this.tvWinnerReserveInfo = tvWinnerReserveInfo;
    this.btnWinnerConfirmReservation = btnWinnerConfirmReservation;
    this.btnWinnerPassReservation = btnWinnerPassReservation;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutLaunchReservationResultWinnerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLaunchReservationResultWinnerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is attached once by the addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_launch_reservation_result_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLaunchReservationResultWinnerBinding bind(View rootView) {
    int id;
    // id is reassigned before each search, so after a break it holds the first missing id; e.g. if
    // btn_winner_confirm_reservation is absent, the four text views are found, the fifth lookup
    // breaks out, the pass button is never checked, and the message names the confirm button.
    missingId: {
      id = R.id.tv_winner_address;
      TextView tvWinnerAddress = rootView.findViewById(id);
      if (tvWinnerAddress == null) {
        break missingId;
      }
      id = R.id.tv_winner_address2;
      TextView tvWinnerAddress2 = rootView.findViewById(id);
      if (tvWinnerAddress2 == null) {
        break missingId;
      }
      id = R.id.tv_winner_time;
      TextView tvWinnerTime = rootView.findViewById(id);
      if (tvWinnerTime == null) {
        break missingId;
      }
      id = R.id.tv_winner_reserve_info;
      TextView tvWinnerReserveInfo = rootView.findViewById(id);
      if (tvWinnerReserveInfo == null) {
        break missingId;
      }
      id = R.id.btn_winner_confirm_reservation;
      Button btnWinnerConfirmReservation = rootView.findViewById(id);
      if (btnWinnerConfirmReservation == null) {
        break missingId;
      }
      id = R.id.btn_winner_pass_reservation;
      Button btnWinnerPassReservation = rootView.findViewById(id);
      if (btnWinnerPassReservation == null) {
        break missingId;
      }
      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutLaunchReservationResultWinnerBinding((LinearLayout) rootView, tvWinnerAddress, tvWinnerAddress2, tvWinnerTime, tvWinnerReserveInfo, btnWinnerConfirmReservation, btnWinnerPassReservation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
