/*
 * Gives typed access to the image and two text views of the include_upcoming_pdp_image layout,
 * plus its root. Both inflate overloads end in bind, which finds the three children in order and
 * throws an exception on the first absent id. All fields are final and assigned once.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvarel.europe.uk.R;

/** The views of include_upcoming_pdp_image.xml that the upcoming product page reaches. */
public final class IncludeUpcomingPdpImageBinding {
  /**
   * This is the same instance as clUpcomingPdpImage, because both are set from the one cast root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUpcomingPdpImage;

  @NonNull
  public final ImageView ivUpcomingPdpImage;

  @NonNull
  public final TextView tvPdpPill;

  @NonNull
  public final TextView tvReleaseDate;

  private IncludeUpcomingPdpImageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUpcomingPdpImage, @NonNull ImageView ivUpcomingPdpImage, @NonNull TextView tvPdpPill, @NonNull TextView tvReleaseDate) {
    this.rootView = rootView;
    this.clUpcomingPdpImage = clUpcomingPdpImage;
    this.ivUpcomingPdpImage = ivUpcomingPdpImage;
    this.tvPdpPill = tvPdpPill;
    this.tvReleaseDate = tvReleaseDate;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUpcomingPdpImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUpcomingPdpImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout parameters; because attachToRoot is false, the layout root
    // is what reaches bind, and adding happens below.
    View root = inflater.inflate(R.layout.include_upcoming_pdp_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUpcomingPdpImageBinding bind(@NonNull View rootView) {
    int id;
    // findViewById also checks rootView itself and returns the first match in its subtree. The
    // order is iv_upcoming_pdp_image, tv_pdp_pill, then tv_release_date.
    missingId: {
      id = R.id.iv_upcoming_pdp_image;
      ImageView ivUpcomingPdpImage = rootView.findViewById(id);
      if (ivUpcomingPdpImage == null) {
        break missingId;
      }

      id = R.id.tv_pdp_pill;
      TextView tvPdpPill = rootView.findViewById(id);
      if (tvPdpPill == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      TextView tvReleaseDate = rootView.findViewById(id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all three lookups
      // succeed.
      return new IncludeUpcomingPdpImageBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivUpcomingPdpImage, tvPdpPill, tvReleaseDate);
    }
    // Example: if tv_pdp_pill is missing, tv_release_date is never searched and the message names
    // tv_pdp_pill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
