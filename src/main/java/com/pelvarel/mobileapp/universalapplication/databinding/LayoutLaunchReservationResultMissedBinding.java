/*
 * Binds the missed-reservation result layout, a LinearLayout holding one required button. Either
 * inflate overload builds the tree and forwards the root to bind, which resolves the button by id
 * or throws a NullPointerException naming the id it could not find.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class LayoutLaunchReservationResultMissedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnPurchaseOption;

  private LayoutLaunchReservationResultMissedBinding(LinearLayout rootView, Button btnPurchaseOption) {
    this.rootView = rootView;
    this.btnPurchaseOption = btnPurchaseOption;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutLaunchReservationResultMissedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLaunchReservationResultMissedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching happens once in
    // the addView below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_launch_reservation_result_missed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLaunchReservationResultMissedBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookup searches only beneath rootView, so this layout's btn_purchase_option is found
      // even though other result layouts use the same id.
      id = R.id.btn_purchase_option;
      Button btnPurchaseOption = rootView.findViewById(id);
      if (btnPurchaseOption == null) {
        break missingId;
      }
      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new LayoutLaunchReservationResultMissedBinding((LinearLayout) rootView, btnPurchaseOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
