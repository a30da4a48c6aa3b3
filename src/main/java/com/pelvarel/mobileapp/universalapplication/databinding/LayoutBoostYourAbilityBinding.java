/*
 * Wraps an inflated layout that exposes only its LinearLayout root, and it looks up no child
 * views.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the views of the layout_boost_your_ability layout. */
public final class LayoutBoostYourAbilityBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBoostYourAbilityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoostYourAbilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoostYourAbilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent layout params apply during inflation, but attaching happens only through addView, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_boost_your_ability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoostYourAbilityBinding bind(@NonNull View rootView) {
    // Nothing is looked up, so this cannot fail on a missing view. A root that is not a
    // LinearLayout throws ClassCastException here.
    return new LayoutBoostYourAbilityBinding((LinearLayout) rootView);
  }
}
