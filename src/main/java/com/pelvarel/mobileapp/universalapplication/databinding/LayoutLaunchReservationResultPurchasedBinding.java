/*
 * Wraps layout_launch_reservation_result_purchased, whose whole tree is a single TextView, so
 * there are no child lookups: bind only checks its argument and casts it, and inflate builds the
 * view and routes it through bind.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class LayoutLaunchReservationResultPurchasedBinding implements ViewBinding {
  private final TextView rootView;


  private LayoutLaunchReservationResultPurchasedBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static LayoutLaunchReservationResultPurchasedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLaunchReservationResultPurchasedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView below, so the view is added once, and only when a
    // non-null parent is given.
    View root = inflater.inflate(R.layout.layout_launch_reservation_result_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLaunchReservationResultPurchasedBinding bind(View rootView) {
    // An explicit null check takes the place of the id lookups other bindings use to fail early; a
    // non-null view that is not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutLaunchReservationResultPurchasedBinding((TextView) rootView);
  }
}
