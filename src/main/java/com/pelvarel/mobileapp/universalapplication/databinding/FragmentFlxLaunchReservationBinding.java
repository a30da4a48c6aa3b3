/*
 * Binds the reservation layout, a LinearLayout root, to its single required button. inflate
 * inflates the layout and passes the root to bind. bind looks up btn_flx_join_flx_for_free and
 * either returns the holder or throws, naming that ID.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the FLX launch reservation screen: its join button. */
public final class FragmentFlxLaunchReservationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFlxJoinFlxForFree;

  private FragmentFlxLaunchReservationBinding(@NonNull LinearLayout rootView, @NonNull Button btnFlxJoinFlxForFree) {
    this.rootView = rootView;
    this.btnFlxJoinFlxForFree = btnFlxJoinFlxForFree;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlxLaunchReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlxLaunchReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters.
    // The root is added below only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_flx_launch_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlxLaunchReservationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_flx_join_flx_for_free;
      Button btnFlxJoinFlxForFree = rootView.findViewById(id);
      if (btnFlxJoinFlxForFree == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other type fails this cast with ClassCastException.
      return new FragmentFlxLaunchReservationBinding((LinearLayout) rootView, btnFlxJoinFlxForFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
