/*
 * Binds activity_shipping_notice to typed fields. bind finds the app_bar include and wraps it in
 * an AppBarBinding, reuses the root as clRootShippingNotice, and then finds frame_layout_content.
 * The first absent view stops binding with a NullPointerException naming its id. The layout and
 * app_bar come from the imported universalapplication R, while frame_layout_content comes from
 * com.pelvarel.europe.uk.R.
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

public final class ActivityShippingNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included app bar rather than its View.
   */
  @NonNull
  public final AppBarBinding appBar;

  /**
   * The same object as rootView; the root itself fills this field without any id lookup.
   */
  @NonNull
  public final ConstraintLayout clRootShippingNotice;

  @NonNull
  public final FrameLayout frameLayoutContent;

  private ActivityShippingNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBar, @NonNull ConstraintLayout clRootShippingNotice,
      @NonNull FrameLayout frameLayoutContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clRootShippingNotice = clRootShippingNotice;
    this.frameLayoutContent = frameLayoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShippingNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShippingNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it and still
    // return the inflated root; attaching happens below only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_shipping_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShippingNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The app bar is looked up first, so its absence is reported before the root cast or the
      // content lookup runs.
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The found View is passed to AppBarBinding.bind, and any exception from there is not caught
      // here.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      ConstraintLayout clRootShippingNotice = (ConstraintLayout) rootView;

      // Taken from com.pelvarel.europe.uk.R rather than the imported R, unlike app_bar above.
      id = com.pelvarel.europe.uk.R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      return new ActivityShippingNoticeBinding((ConstraintLayout) rootView, binding_appBar,
          clRootShippingNotice, frameLayoutContent);
    }
    // id still holds the failed lookup, e.g. R.id.app_bar when the include is absent, and
    // getResourceName turns it into package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
