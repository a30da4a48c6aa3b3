/*
 * Binds the activity_order_summary_layout layout. inflate builds the tree, and bind casts the root
 * and finds the one required child, frame_layout_content. If that child is absent, bind throws a
 * NullPointerException with the id's resource name. The root ConstraintLayout is exposed through
 * getRoot and also as the public constraintLayout field, and both hold the same object.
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

public final class ActivityOrderSummaryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayoutContent;

  private ActivityOrderSummaryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayoutContent) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.frameLayoutContent = frameLayoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with a null parent and no attach, so the caller must add getRoot() to a
    // container or use it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the universalapplication R class, while view ids come from the
    // imported com.pelvarel.europe.uk R.
    View root = inflater.inflate(
        com.pelvarel.mobileapp.universalapplication.R.layout.activity_order_summary_layout,
        parent, false);
    // addView on parent runs only when attaching, so parent may be null only when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSummaryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast with no null or type check, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      return new ActivityOrderSummaryLayoutBinding((ConstraintLayout) rootView, constraintLayout,
          frameLayoutContent);
    }
    // Only one lookup can break out of the block, so this path always names frame_layout_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
