/*
 * Binds the fragment_loyalty_merge layout: an included app bar, a description text and two buttons
 * under a LinearLayout root. inflate builds the view tree and passes it to bind. bind finds the
 * include first, wraps it in its own binding, then checks the three remaining views in order and
 * throws naming the first that is missing.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class FragmentLoyaltyMergeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, built from whatever is found at include_app_bar; the app
   * bar's inner views are reached through it.
   */
  public final AppBarBinding includeAppBar;
  public final AppCompatTextView tvLoyaltyMergeDescription;
  public final AppCompatButton btnVipToLoyaltyMerge;
  public final AppCompatButton btnVipToLoyaltyMergeLearnMore;

  private FragmentLoyaltyMergeBinding(LinearLayout rootView, AppBarBinding includeAppBar, AppCompatTextView tvLoyaltyMergeDescription, AppCompatButton btnVipToLoyaltyMerge, AppCompatButton btnVipToLoyaltyMergeLearnMore) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.tvLoyaltyMergeDescription = tvLoyaltyMergeDescription;
    this.btnVipToLoyaltyMerge = btnVipToLoyaltyMerge;
    this.btnVipToLoyaltyMergeLearnMore = btnVipToLoyaltyMergeLearnMore;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLoyaltyMergeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout parameters, and addView does the attaching, so a
   * true attachToParent needs a non-null parent.
   */
  public static FragmentLoyaltyMergeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoyaltyMergeBinding bind(View rootView) {
    int id;
    // Each break leaves id at the ID that failed, which is how the code after the block knows
    // which view to report.
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // The nested binding is created as soon as the include is found, before the description and
      // buttons are checked. If one of those is then missing, the nested binding is discarded with
      // the rest.
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);
      id = R.id.tv_loyalty_merge_description;
      AppCompatTextView tvLoyaltyMergeDescription = rootView.findViewById(id);
      if (tvLoyaltyMergeDescription == null) {
        break missingId;
      }
      id = R.id.btn_vip_to_loyalty_merge;
      AppCompatButton btnVipToLoyaltyMerge = rootView.findViewById(id);
      if (btnVipToLoyaltyMerge == null) {
        break missingId;
      }
      id = R.id.btn_vip_to_loyalty_merge_learn_more;
      AppCompatButton btnVipToLoyaltyMergeLearnMore = rootView.findViewById(id);
      if (btnVipToLoyaltyMergeLearnMore == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; the field order in this call mirrors the
      // constructor parameters.
      return new FragmentLoyaltyMergeBinding((LinearLayout) rootView, includeAppBar, tvLoyaltyMergeDescription, btnVipToLoyaltyMerge, btnVipToLoyaltyMergeLearnMore);
    }
    // getResourceName yields the full name of the failed ID, for example one ending in
    // id/btn_vip_to_loyalty_merge_learn_more when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
