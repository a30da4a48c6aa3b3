/*
 * Binds activity_payment_exclusion to typed fields. bind finds the app_bar include and wraps it in
 * an AppBarBinding, reuses the root as clRootPaymentExclusion, and then finds
 * frame_layout_content. The lookups run in that order, and the first absent one stops binding with
 * a NullPointerException naming its id. The layout and the app_bar id come from the
 * universalapplication R, while frame_layout_content comes from com.pelvarel.europe.uk.R.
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

import com.pelvarel.mobileapp.universalapplication.R;

public final class ActivityPaymentExclusionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included app bar rather than the View itself.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final ConstraintLayout clRootPaymentExclusion;

  @NonNull
  public final FrameLayout frameLayoutContent;

  private ActivityPaymentExclusionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull ConstraintLayout clRootPaymentExclusion,
      @NonNull FrameLayout frameLayoutContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clRootPaymentExclusion = clRootPaymentExclusion;
    this.frameLayoutContent = frameLayoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentExclusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentExclusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked, is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentExclusionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Found as a plain View because only AppBarBinding.bind consumes it, and any exception from
      // that bind passes straight through.
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      // The root is cast after the app bar lookup, so a missing app_bar is reported before a wrong
      // root type can throw ClassCastException.
      ConstraintLayout clRootPaymentExclusion = (ConstraintLayout) rootView;

      // Unlike app_bar above, this id is taken from com.pelvarel.europe.uk.R rather than the
      // imported R.
      id = com.pelvarel.europe.uk.R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      return new ActivityPaymentExclusionBinding((ConstraintLayout) rootView, binding_appBar,
          clRootPaymentExclusion, frameLayoutContent);
    }
    // getResourceName renders the failed id as package:type/entry; a missing content frame
    // therefore shows its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
