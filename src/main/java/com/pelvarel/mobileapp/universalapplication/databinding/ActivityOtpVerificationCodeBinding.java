/*
 * Binds activity_otp_verification_code into the same three parts as the phone-number screen's
 * binding, a LinearLayout root, an included app bar wrapped as AppBarBinding and a FrameLayout
 * content container, but read from its own layout resource. Views are looked up in a fixed order,
 * and the binding is built only when all are present, so its fields are never null.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the one-time passcode screen's layout: its app bar and the fragment's container. */
public final class ActivityOtpVerificationCodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final FrameLayout frameLayoutContent;

  private ActivityOtpVerificationCodeBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding includeAppBar,
      @NonNull FrameLayout frameLayoutContent) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.frameLayoutContent = frameLayoutContent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches parent.addView and throws a
    // NullPointerException; the one-argument overload avoids this by passing false.
    View root = inflater.inflate(R.layout.activity_otp_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBar = rootView.findViewById(id);
      if (includeAppBar == null) {
        break missingId;
      }
      AppBarBinding binding_includeAppBar = AppBarBinding.bind(includeAppBar);

      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }
      return new ActivityOtpVerificationCodeBinding((LinearLayout) rootView, binding_includeAppBar, frameLayoutContent);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so a missing frame
    // gives a message ending in id/frame_layout_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
