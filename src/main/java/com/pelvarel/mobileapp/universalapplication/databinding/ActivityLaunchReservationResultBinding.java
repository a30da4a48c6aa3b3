/*
 * Binds activity_launch_reservation_result, a LinearLayout root with one required app bar include.
 * All creation runs through bind, which finds the include, wraps it in AppBarBinding and builds
 * the instance. The inflate overloads only produce the root view first, attaching it to a parent
 * when asked.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class ActivityLaunchReservationResultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding includeAppBar;

  private ActivityLaunchReservationResultBinding(LinearLayout rootView, AppBarBinding includeAppBar) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLaunchReservationResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLaunchReservationResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below; parent is still used for the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_launch_reservation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLaunchReservationResultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBar = rootView.findViewById(id);
      if (includeAppBar == null) {
        break missingId;
      }
      // Only the included view is passed in; AppBarBinding.bind resolves the app bar's own
      // children.
      AppBarBinding binding_includeAppBar = AppBarBinding.bind(includeAppBar);
      return new ActivityLaunchReservationResultBinding((LinearLayout) rootView, binding_includeAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
