/*
 * Binds activity_review. bind finds the appbar include and wraps it in an AppBarBinding, reuses
 * the root as clReview, and then finds frame_layout_content. It stops at the first absent id with
 * a NullPointerException naming that id. inflate takes the layout from the universalapplication R,
 * while all ids come from the imported com.pelvarel.europe.uk R.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvarel.europe.uk.R;

public final class ActivityReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included app bar, not the View itself.
   */
  @NonNull
  public final AppBarBinding appbar;

  /**
   * The same object as rootView, so getRoot and clReview return one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clReview;

  @NonNull
  public final FrameLayout frameLayoutContent;

  private ActivityReviewBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appbar,
      @NonNull ConstraintLayout clReview, @NonNull FrameLayout frameLayoutContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clReview = clReview;
    this.frameLayoutContent = frameLayoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.pelvarel.mobileapp.universalapplication.R.layout.activity_review, parent, false);
    // addView runs only when attaching, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup uses the appbar id, and it is the first step, so an absent appbar stops binding
      // before the root cast or the content lookup.
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      AppBarBinding binding_appbar = AppBarBinding.bind(appbar);

      // The root is cast without a type check, so a root of another type throws ClassCastException
      // here, after the appbar lookup succeeds.
      ConstraintLayout clReview = (ConstraintLayout) rootView;

      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      return new ActivityReviewBinding((ConstraintLayout) rootView, binding_appbar, clReview,
          frameLayoutContent);
    }
    // Only a break reaches here, so id is the failed lookup; a missing content frame yields
    // R.id.frame_layout_content's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
