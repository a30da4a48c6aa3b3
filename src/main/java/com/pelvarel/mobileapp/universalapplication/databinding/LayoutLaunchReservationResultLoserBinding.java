/*
 * Binds the result layout that offers a return-to-releases button, a LinearLayout with that one
 * required child. inflate creates the tree and passes the root to bind, which finds the button by
 * id or throws a NullPointerException that names the missing id.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class LayoutLaunchReservationResultLoserBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnLoserReturnToReleases;

  private LayoutLaunchReservationResultLoserBinding(LinearLayout rootView, Button btnLoserReturnToReleases) {
    this.rootView = rootView;
    this.btnLoserReturnToReleases = btnLoserReturnToReleases;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutLaunchReservationResultLoserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLaunchReservationResultLoserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent to layout params only, and attachment is left to the addView
    // below; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_launch_reservation_result_loser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLaunchReservationResultLoserBinding bind(View rootView) {
    int id;
    missingId: {
      // If this id is absent, the break skips the constructor and the shared tail turns the id
      // into its resource name for the exception message.
      id = R.id.btn_loser_return_to_releases;
      Button btnLoserReturnToReleases = rootView.findViewById(id);
      if (btnLoserReturnToReleases == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException.
      return new LayoutLaunchReservationResultLoserBinding((LinearLayout) rootView, btnLoserReturnToReleases);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
