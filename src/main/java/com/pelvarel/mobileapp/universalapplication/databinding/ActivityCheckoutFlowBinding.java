/*
 * Gives typed access to activity_checkout_flow, whose ConstraintLayout root holds an included app
 * bar, a TabLayout and a ViewPager. inflate creates the views and returns through bind. bind finds
 * the three required views in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelvarel.mobileapp.universalapplication.R;

/**
 * Binding for activity_checkout_flow: the app bar, the steps' tabs and their pager.
 */
public final class ActivityCheckoutFlowBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final TabLayout checkoutFlowTabLayout;

  @NonNull
  public final ViewPager checkoutFlowViewPager;

  private ActivityCheckoutFlowBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull TabLayout checkoutFlowTabLayout, @NonNull ViewPager checkoutFlowViewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.checkoutFlowTabLayout = checkoutFlowTabLayout;
    this.checkoutFlowViewPager = checkoutFlowViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_checkout_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout's include uses the id app_bar, so the nested binding is found under that id.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.checkout_flow_tab_layout;
      TabLayout checkoutFlowTabLayout = rootView.findViewById(id);
      if (checkoutFlowTabLayout == null) {
        break missingId;
      }

      // Checked last; if both the tabs and the pager were missing, the error would name
      // checkout_flow_tab_layout.
      id = R.id.checkout_flow_view_pager;
      ViewPager checkoutFlowViewPager = rootView.findViewById(id);
      if (checkoutFlowViewPager == null) {
        break missingId;
      }

      return new ActivityCheckoutFlowBinding((ConstraintLayout) rootView, binding_appBar,
          checkoutFlowTabLayout, checkoutFlowViewPager);
    }
    // Resolves the failing id to a name, for example one ending in id/checkout_flow_view_pager,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
