/*
 * Binds the activity_delivery_pickup_speed_rush_exclusion layout, a LinearLayout root with an
 * included app bar and a FrameLayout content area. The one-argument inflate forwards to the
 * three-argument form with no parent. That form inflates the layout and passes the root to bind,
 * which resolves the two children in order. If either is absent, bind throws with the missing ID's
 * resource name.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for activity_delivery_pickup_speed_rush_exclusion. */
public final class ActivityDeliveryPickupSpeedRushExclusionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final FrameLayout flContent;

  private ActivityDeliveryPickupSpeedRushExclusionBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding includeAppBar, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryPickupSpeedRushExclusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryPickupSpeedRushExclusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in only for layout params; with false the inflater returns the layout's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.activity_delivery_pickup_speed_rush_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryPickupSpeedRushExclusionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // Requires rootView to be the layout's LinearLayout root; a different root type fails the
      // cast with ClassCastException.
      return new ActivityDeliveryPickupSpeedRushExclusionBinding((LinearLayout) rootView, includeAppBar, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
