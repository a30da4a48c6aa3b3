/*
 * Wraps the main layout, a CoordinatorLayout root with a BottomNavigationView and a FrameLayout
 * container, in one object whose public fields give direct access to those views. Both inflate
 * overloads end in bind. bind looks each required view up by ID and throws a NullPointerException
 * naming the first ID it cannot find, so a built binding never holds a null view.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.pelvarel.europe.uk.R;

public final class ActivityMainBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout layoutContainer;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomNavigationView bottomNavigation,
      @NonNull FrameLayout layoutContainer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    // coordinatorLayout is the same object as rootView, so this field and getRoot() always return
    // one instance.
    this.coordinatorLayout = rootView;
    this.layoutContainer = layoutContainer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, so the value returned is the layout root, not the parent. If attachToParent
    // is true and the parent is null, the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so after a break it names the missing view; a layout
    // lacking layout_container produces a message with that resource's full name.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }
      id = R.id.layout_container;
      FrameLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigation, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
