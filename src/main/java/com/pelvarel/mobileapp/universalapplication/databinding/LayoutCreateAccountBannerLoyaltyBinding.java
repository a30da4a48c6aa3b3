/*
 * Gives typed access to the one button in layout_create_account_banner_loyalty. Either inflate
 * overload builds the view tree and passes its root to bind, which finds the button by id and
 * builds the binding only if it exists; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class LayoutCreateAccountBannerLoyaltyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnFlxLearnMore;

  private LayoutCreateAccountBannerLoyaltyBinding(LinearLayout rootView, Button btnFlxLearnMore) {
    this.rootView = rootView;
    this.btnFlxLearnMore = btnFlxLearnMore;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutCreateAccountBannerLoyaltyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCreateAccountBannerLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false only lets the inflater build layout params from it without
    // attaching, so attachment happens once, below; attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_create_account_banner_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCreateAccountBannerLoyaltyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_flx_learn_more;
      Button btnFlxLearnMore = rootView.findViewById(id);
      if (btnFlxLearnMore == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutCreateAccountBannerLoyaltyBinding((LinearLayout) rootView, btnFlxLearnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
