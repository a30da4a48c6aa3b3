/*
 * Wraps fragment_delivery_pickup_speed_rush_exclusion in a typed object created through inflate or
 * bind. Its only required child is the ll_excluded_items container, and bind throws a
 * NullPointerException naming that ID when it is absent.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for fragment_delivery_pickup_speed_rush_exclusion. */
public final class FragmentDeliveryPickupSpeedRushExclusionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so callers can add or remove child views in this container directly.
   */
  @NonNull
  public final LinearLayout llExcludedItems;

  private FragmentDeliveryPickupSpeedRushExclusionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llExcludedItems) {
    this.rootView = rootView;
    this.llExcludedItems = llExcludedItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryPickupSpeedRushExclusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryPickupSpeedRushExclusionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized against parent but attached only on request. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_delivery_pickup_speed_rush_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryPickupSpeedRushExclusionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean that ll_excluded_items is missing.
    missingId: {
      id = R.id.ll_excluded_items;
      LinearLayout llExcludedItems = rootView.findViewById(id);
      if (llExcludedItems == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new FragmentDeliveryPickupSpeedRushExclusionBinding((LinearLayout) rootView, llExcludedItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
