/*
 * Wraps the root of the include_upcoming_non_launch_event layout and exposes no child views. Both
 * inflate overloads end in bind, which performs no lookups at all.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvarel.europe.uk.R;

/** The views of include_upcoming_non_launch_event.xml that the upcoming product page reaches. */
public final class IncludeUpcomingNonLaunchEventBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is an alias of the root; rootView and this field are the same instance.
   */
  @NonNull
  public final ConstraintLayout clNonLaunchEvent;

  private IncludeUpcomingNonLaunchEventBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clNonLaunchEvent) {
    this.rootView = rootView;
    this.clNonLaunchEvent = clNonLaunchEvent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUpcomingNonLaunchEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUpcomingNonLaunchEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.include_upcoming_non_launch_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUpcomingNonLaunchEventBinding bind(@NonNull View rootView) {
    // With no id lookups, this never throws the missing-view exception; its only failure is
    // ClassCastException when the root is not a ConstraintLayout.
    return new IncludeUpcomingNonLaunchEventBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView);
  }
}
