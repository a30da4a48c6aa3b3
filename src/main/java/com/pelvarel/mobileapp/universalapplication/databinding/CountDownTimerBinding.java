/*
 * The countdown layout has no children to look up, so bind just casts the root to
 * AppCompatTextView. It throws if the root is null or of another type, and never consults ids.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvarel.europe.uk.R;

/** Holds the reservation countdown layout, whose root is the countdown text itself. */
public final class CountDownTimerBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * The same object as rootView, because the layout's root is the countdown text itself.
   */
  @NonNull
  public final AppCompatTextView countDownTimer;

  private CountDownTimerBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView countDownTimer) {
    this.rootView = rootView;
    this.countDownTimer = countDownTimer;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountDownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the text view itself. attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.count_down_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountDownTimerBinding bind(@NonNull View rootView) {
    // Explicit guard so a null root fails with a message naming rootView, rather than with a
    // failure inside the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an AppCompatTextView throws a ClassCastException here. The one object is
    // passed as both constructor arguments.
    AppCompatTextView countDownTimer = (AppCompatTextView) rootView;
    return new CountDownTimerBinding(countDownTimer, countDownTimer);
  }
}
