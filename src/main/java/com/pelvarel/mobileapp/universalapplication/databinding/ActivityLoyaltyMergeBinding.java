/*
 * Binds activity_loyalty_merge, a LinearLayout root with a required FrameLayout content container
 * and no app bar field. inflate builds the view tree and passes its root to bind. bind checks for
 * frame_layout_content and returns a binding holding it, or throws NullPointerException with that
 * ID's resource name.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class ActivityLoyaltyMergeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayoutContent;

  private ActivityLoyaltyMergeBinding(LinearLayout rootView, FrameLayout frameLayoutContent) {
    this.rootView = rootView;
    this.frameLayoutContent = frameLayoutContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLoyaltyMergeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoyaltyMergeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is created detached; it goes into parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loyalty_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoyaltyMergeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }
      // The cast needs rootView to be a LinearLayout; another root type throws ClassCastException.
      return new ActivityLoyaltyMergeBinding((LinearLayout) rootView, frameLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
