/*
 * Inflates or wraps the search layout and binds only its included app bar. bind casts the root to
 * LinearLayout and throws a NullPointerException naming the ID when the app bar view is absent.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvarel.europe.uk.R;

/** Holds the product search screen: its app bar above the fragment container. */
public final class ActivitySearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding includeAppBar) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the parent only shapes layout
    // params and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the labeled block either returns at once or breaks with id
    // still holding R.id.include_app_bar, which the message then names.
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBar_view = rootView.findViewById(id);
      if (includeAppBar_view == null) {
        break missingId;
      }
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBar_view);

      return new ActivitySearchBinding((LinearLayout) rootView, includeAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
