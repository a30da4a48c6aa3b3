/*
 * Collects the views of activity_entry_submission into typed fields: the LinearLayout root, the
 * app bar include wrapped as AppBarBinding, and the FrameLayout frameLayoutContent. Control always
 * runs from inflate to bind to the private constructor. bind resolves the app bar before the
 * content frame and throws on the first one it cannot find, so callers can rely on every field
 * being present.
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

/** The views of activity_entry_submission.xml: the app bar over the entry screen's fragment. */
public final class ActivityEntrySubmissionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final FrameLayout frameLayoutContent;

  private ActivityEntrySubmissionBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding includeAppBar, @NonNull FrameLayout frameLayoutContent) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.frameLayoutContent = frameLayoutContent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntrySubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntrySubmissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent argument is used for layout params only; attachToRoot is false, so the returned
    // view is the layout's root and can be handed to bind.
    View root = inflater.inflate(R.layout.activity_entry_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntrySubmissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);

      // Reusing id for the second lookup keeps the error message correct: a break at this point
      // reports frame_layout_content.
      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      return new ActivityEntrySubmissionBinding((LinearLayout) rootView, includeAppBar, frameLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
