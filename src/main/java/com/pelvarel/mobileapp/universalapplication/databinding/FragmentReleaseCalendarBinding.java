/*
 * Gives typed access to the fragment_release_calendar layout. Two of its members are bindings for
 * included layouts, and the rest are direct views. inflate builds the tree and passes its root to
 * bind. For each include, bind first finds the include's view by id and then builds a nested
 * binding from that view with the included class's own bind. The direct views are then looked up
 * in order. A missing id ends the lookup with a NullPointerException naming it, and the instance
 * is built only when every part was found.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.pelvarel.mobileapp.widgets.InfoCard;

import com.pelvarel.europe.uk.R;

/** Holds the release calendar tab: toolbar, countdown, the tabs and pages of its lists, the loading placeholder and the error card. */
public final class FragmentReleaseCalendarBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of the included layout rather than a view. Its own fields give access to the views
   * inside the include.
   */
  @NonNull
  public final ToolbarScrollingBinding includeToolbarScrolling;

  @NonNull
  public final CountDownTimerBinding includeCountDownTimer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout frameLayoutShimmer;

  @NonNull
  public final InfoCard infoCardError;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only source of instances, and every argument, nested bindings
   * included, is non-null by the time it arrives.
   */
  private FragmentReleaseCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarScrollingBinding includeToolbarScrolling,
      @NonNull CountDownTimerBinding includeCountDownTimer,
      @NonNull TabLayout tabLayout,
      @NonNull FrameLayout frameLayoutShimmer,
      @NonNull InfoCard infoCardError,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.includeToolbarScrolling = includeToolbarScrolling;
    this.includeCountDownTimer = includeCountDownTimer;
    this.tabLayout = tabLayout;
    this.frameLayoutShimmer = frameLayoutShimmer;
    this.infoCardError = infoCardError;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReleaseCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReleaseCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, because attach is false. The conditional below
    // attaches the view when asked, and bind sees the same root in either case.
    View root = inflater.inflate(R.layout.fragment_release_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReleaseCalendarBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so that after a break the code below the block can name it.
    int id;
    missingId: {
      id = R.id.include_toolbar_scrolling;
      // The include is found by the id set on the include itself. If that id is absent, the break
      // reports include_toolbar_scrolling, and no nested binding is attempted.
      View includeToolbarScrolling_view = rootView.findViewById(id);
      if (includeToolbarScrolling_view == null) {
        break missingId;
      }
      // The nested binding is built from the include's view. Any check made on the views inside it
      // belongs to ToolbarScrollingBinding.bind, not to this method.
      ToolbarScrollingBinding includeToolbarScrolling = ToolbarScrollingBinding.bind(includeToolbarScrolling_view);

      id = R.id.include_count_down_timer;
      View includeCountDownTimer_view = rootView.findViewById(id);
      if (includeCountDownTimer_view == null) {
        break missingId;
      }
      // This follows the same two steps as the toolbar include: the view is found first, then
      // bound with CountDownTimerBinding.bind.
      CountDownTimerBinding includeCountDownTimer = CountDownTimerBinding.bind(includeCountDownTimer_view);

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_shimmer;
      FrameLayout frameLayoutShimmer = rootView.findViewById(id);
      if (frameLayoutShimmer == null) {
        break missingId;
      }

      id = R.id.info_card_error;
      InfoCard infoCardError = rootView.findViewById(id);
      if (infoCardError == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both includes and all four direct views were found. The root must be a
      // LinearLayout, or the cast throws a ClassCastException.
      return new FragmentReleaseCalendarBinding((LinearLayout) rootView, includeToolbarScrolling, includeCountDownTimer, tabLayout, frameLayoutShimmer, infoCardError, viewPager);
    }
    // Reached only by a break. It turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
