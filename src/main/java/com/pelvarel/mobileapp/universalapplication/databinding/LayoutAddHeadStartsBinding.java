/*
 * Wraps an inflated layout whose only exposed view is its LinearLayout root, and it checks no
 * child views.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the views of the layout_add_head_starts layout. */
public final class LayoutAddHeadStartsBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAddHeadStartsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddHeadStartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddHeadStartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the parent's layout params still apply and the returned
    // view is the root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_head_starts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddHeadStartsBinding bind(@NonNull View rootView) {
    // No children are searched, so bind never fails for a missing view. It only requires the root
    // to be a LinearLayout; any other type throws ClassCastException at this cast.
    return new LayoutAddHeadStartsBinding((LinearLayout) rootView);
  }
}
