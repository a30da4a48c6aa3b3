/*
 * Wraps the toolbar_scrolling layout. inflate creates it, and bind finds the Toolbar with id
 * toolbar inside the root, failing with the id's resource name if it is absent. The root is kept
 * only as a ViewGroup, so any container type works, while the toolbar field gives direct access to
 * the bar.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import androidx.appcompat.widget.Toolbar;

import com.pelvarel.europe.uk.R;

/** Holds the toolbar of the tab screens. */
public final class ToolbarScrollingBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarScrollingBinding(@NonNull ViewGroup rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarScrollingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The search covers the root and all of its descendants and returns the first view with that
      // id.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ViewGroup, or this cast throws ClassCastException.
      return new ToolbarScrollingBinding((ViewGroup) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
