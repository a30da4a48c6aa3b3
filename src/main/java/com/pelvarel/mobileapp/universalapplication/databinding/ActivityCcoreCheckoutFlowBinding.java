/*
 * Gives typed access to activity_ccore_checkout_flow: a LinearLayout root with an included app bar
 * and a FrameLayout content area. Every inflate path finishes in bind. bind looks the two views up
 * in order and either builds the binding or throws a NullPointerException for the first missing
 * one.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for activity_ccore_checkout_flow. */
public final class ActivityCcoreCheckoutFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final FrameLayout frameLayoutContent;

  private ActivityCcoreCheckoutFlowBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding includeAppBar, @NonNull FrameLayout frameLayoutContent) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.frameLayoutContent = frameLayoutContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCcoreCheckoutFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its layout params go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCcoreCheckoutFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params; the addView below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ccore_checkout_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCcoreCheckoutFlowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips construction, and id still holds the failed lookup
    // for the message below.
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);

      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityCcoreCheckoutFlowBinding((LinearLayout) rootView, includeAppBar, frameLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
