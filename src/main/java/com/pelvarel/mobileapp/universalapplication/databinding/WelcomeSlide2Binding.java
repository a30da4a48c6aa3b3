/*
 * Wraps the welcome_slide_2 layout and exposes only its root. bind performs no id lookup, so it
 * cannot fail for a missing child, only for a root that is not a LinearLayout.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the onboarding's location slide, whose views the code does not touch. */
public final class WelcomeSlide2Binding {
  @NonNull
  private final LinearLayout rootView;

  private WelcomeSlide2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeSlide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_slide_2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlide2Binding bind(@NonNull View rootView) {
    // The cast is the only check. A null root passes it and yields a holder whose getRoot returns
    // null.
    return new WelcomeSlide2Binding((LinearLayout) rootView);
  }
}
