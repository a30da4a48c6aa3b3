/*
 * Wraps the VIP summary layout, giving direct access to its included app bar, as an AppBarBinding,
 * and to a FrameLayout content area. inflate produces a detached root, optionally attaches it to
 * the parent, and passes it to bind. bind requires both views in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class ActivityVipSummaryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding includeAppBar;
  public final FrameLayout frameLayoutContent;

  private ActivityVipSummaryBinding(LinearLayout rootView, AppBarBinding includeAppBar, FrameLayout frameLayoutContent) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.frameLayoutContent = frameLayoutContent;
  }

  /**
   * Overrides the root accessor of ViewBinding with the narrower LinearLayout type.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityVipSummaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVipSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches the root itself, so each required ID may sit on any view in the
   * tree, the root included.
   */
  public static ActivityVipSummaryBinding bind(View rootView) {
    int id;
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
      return new ActivityVipSummaryBinding((LinearLayout) rootView, includeAppBar, frameLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
