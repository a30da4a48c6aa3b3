/*
 * Gives typed access to the activity_launch layout, whose ConstraintLayout root holds a banner
 * image, a Lottie animation view and five buttons. inflate produces the root and passes it to
 * bind. bind looks up all seven children in a fixed order and returns a binding only when every
 * one exists. The public final fields are set once in the private constructor and never change.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvarel.europe.uk.R;

/** Holds the launch screen's layout: the banner, the animation and the sign-in, create and guest buttons. */
public final class ActivityLaunchBinding {
  /**
   * Typed as ConstraintLayout, so bind needs the layout's root to be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerTitle;

  /**
   * A LottieAnimationView from the Lottie library, found by its ID like any other view.
   */
  @NonNull
  public final LottieAnimationView lavLogin;

  @NonNull
  public final Button btnSignin;

  @NonNull
  public final Button btnSigninNew;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnCreateNew;

  @NonNull
  public final Button btnGuest;

  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBannerTitle,
      @NonNull LottieAnimationView lavLogin, @NonNull Button btnSignin, @NonNull Button btnSigninNew,
      @NonNull Button btnCreate, @NonNull Button btnCreateNew, @NonNull Button btnGuest) {
    this.rootView = rootView;
    this.ivBannerTitle = ivBannerTitle;
    this.lavLogin = lavLogin;
    this.btnSignin = btnSignin;
    this.btnSigninNew = btnSigninNew;
    this.btnCreate = btnCreate;
    this.btnCreateNew = btnCreateNew;
    this.btnGuest = btnGuest;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the value returned is the layout's own ConstraintLayout root,
    // which bind then casts.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run top to bottom, and the first null breaks out with id set to that
    // view's ID. The error therefore names only the earliest missing view, even if several are
    // absent. For example, if btn_signin_new and btn_guest were both missing, the message would
    // name btn_signin_new.
    missingId: {
      id = R.id.iv_banner_title;
      ImageView ivBannerTitle = rootView.findViewById(id);
      if (ivBannerTitle == null) {
        break missingId;
      }
      id = R.id.lav_login;
      LottieAnimationView lavLogin = rootView.findViewById(id);
      if (lavLogin == null) {
        break missingId;
      }
      id = R.id.btn_signin;
      Button btnSignin = rootView.findViewById(id);
      if (btnSignin == null) {
        break missingId;
      }
      id = R.id.btn_signin_new;
      Button btnSigninNew = rootView.findViewById(id);
      if (btnSigninNew == null) {
        break missingId;
      }
      id = R.id.btn_create;
      Button btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }
      id = R.id.btn_create_new;
      Button btnCreateNew = rootView.findViewById(id);
      if (btnCreateNew == null) {
        break missingId;
      }
      id = R.id.btn_guest;
      Button btnGuest = rootView.findViewById(id);
      if (btnGuest == null) {
        break missingId;
      }
      // Reached only after all seven lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new ActivityLaunchBinding((ConstraintLayout) rootView, ivBannerTitle, lavLogin, btnSignin,
          btnSigninNew, btnCreate, btnCreateNew, btnGuest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
