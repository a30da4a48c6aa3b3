/*
 * Gathers the app bar's two included sub-layouts under one LinearLayout root and wraps each in its
 * own binding, so callers reach the countdown text and the toolbar views through one object. Both
 * inflate overloads end in bind, which can also take a root that was inflated elsewhere.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the app bar layout: the toolbar and, under it, the reservation countdown. */
public final class AppBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownTimerBinding countDownTimer;

  @NonNull
  public final ToolbarBinding toolbar;

  private AppBarBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownTimerBinding countDownTimer, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.countDownTimer = countDownTimer;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent's layout params
    // while still returning the layout's own root. Attaching is then done by hand, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // missing. For example, a root without a toolbar ends with id equal to R.id.toolbar, and the
    // exception names it.
    missingId: {
      id = R.id.count_down_timer;
      View countDownTimer = rootView.findViewById(id);
      if (countDownTimer == null) {
        break missingId;
      }
      CountDownTimerBinding binding_countDownTimer = CountDownTimerBinding.bind(countDownTimer);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new AppBarBinding((LinearLayout) rootView, binding_countDownTimer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
