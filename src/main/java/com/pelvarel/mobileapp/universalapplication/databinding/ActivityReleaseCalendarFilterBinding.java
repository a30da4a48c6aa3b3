/*
 * Binds activity_release_calendar_filter, giving typed access to its LinearLayout root and to the
 * included app bar as an AppBarBinding; no other view of the layout is exposed. inflate builds the
 * tree and calls bind, and bind reports a missing include with a NullPointerException naming
 * include_app_bar.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvarel.europe.uk.R;

/** Holds the release calendar filter screen: its app bar above the fragment container. */
public final class ActivityReleaseCalendarFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  private ActivityReleaseCalendarFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding includeAppBar) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseCalendarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseCalendarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_release_calendar_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseCalendarFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_app_bar;
      // findViewById searches the root and all its descendants and returns null when nothing
      // matches, which is what triggers the break.
      View includeAppBar_view = rootView.findViewById(id);
      if (includeAppBar_view == null) {
        break missingId;
      }
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBar_view);

      return new ActivityReleaseCalendarFilterBinding((LinearLayout) rootView, includeAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
