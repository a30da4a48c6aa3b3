/*
 * Binds the expired-reservation result layout, whose LinearLayout root holds one required button.
 * The inflate overloads build the tree and pass its root to bind. bind resolves the button by id
 * or throws a NullPointerException carrying the id's resource name.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class LayoutLaunchReservationResultExpiredBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnPurchaseOption;

  private LayoutLaunchReservationResultExpiredBinding(LinearLayout rootView, Button btnPurchaseOption) {
    this.rootView = rootView;
    this.btnPurchaseOption = btnPurchaseOption;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutLaunchReservationResultExpiredBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLaunchReservationResultExpiredBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params; the view is attached once by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_launch_reservation_result_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLaunchReservationResultExpiredBinding bind(View rootView) {
    int id;
    missingId: {
      // The search covers only this root and its descendants, so sharing the btn_purchase_option
      // id with other result layouts is harmless once each is bound from its own root.
      id = R.id.btn_purchase_option;
      Button btnPurchaseOption = rootView.findViewById(id);
      if (btnPurchaseOption == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails here with ClassCastException.
      return new LayoutLaunchReservationResultExpiredBinding((LinearLayout) rootView, btnPurchaseOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
