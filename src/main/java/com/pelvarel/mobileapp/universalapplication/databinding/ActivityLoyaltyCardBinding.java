/*
 * Binds the loyalty card layout: bind treats the root ConstraintLayout as clLayoutLoyaltyCard,
 * then requires a content frame and an app bar, which it wraps in an AppBarBinding. The inflate
 * overloads only build the view tree and pass it to bind. A missing view ends in an exception
 * naming its id.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvarel.europe.uk.R;

public final class ActivityLoyaltyCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root under another name; getRoot_2 returns this same instance.
   */
  @NonNull
  public final ConstraintLayout clLayoutLoyaltyCard;

  @NonNull
  public final FrameLayout frameLayoutContent;

  @NonNull
  public final AppBarBinding layoutAppBar;

  private ActivityLoyaltyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayoutLoyaltyCard, @NonNull FrameLayout frameLayoutContent,
      @NonNull AppBarBinding layoutAppBar) {
    this.rootView = rootView;
    this.clLayoutLoyaltyCard = clLayoutLoyaltyCard;
    this.frameLayoutContent = frameLayoutContent;
    this.layoutAppBar = layoutAppBar;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.pelvarel.mobileapp.universalapplication.R.layout.activity_loyalty_card, parent,
        false);
    // Manual attach after inflating unattached; requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The first step is a cast, not a lookup, so it sets no id; a root of another type fails
      // with ClassCastException. Every later break comes after id has been assigned.
      ConstraintLayout clLayoutLoyaltyCard = (ConstraintLayout) rootView;

      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      // This id is read from the universalapplication R class, while frame_layout_content comes
      // from the other imported R class.
      id = com.pelvarel.mobileapp.universalapplication.R.id.layout_app_bar;
      View layoutAppBar = rootView.findViewById(id);
      if (layoutAppBar == null) {
        break missingId;
      }
      AppBarBinding binding_layoutAppBar = AppBarBinding.bind(layoutAppBar);

      return new ActivityLoyaltyCardBinding((ConstraintLayout) rootView, clLayoutLoyaltyCard,
          frameLayoutContent, binding_layoutAppBar);
    }
    // For example, if layout_app_bar is missing, the exception message ends in
    // ":id/layout_app_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
