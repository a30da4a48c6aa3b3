/*
 * Binds the activity_new_checkout_flow layout to typed fields. inflate builds the view tree, and
 * bind then looks up each required child by id. If a child is absent, bind throws with that id's
 * resource name. The root is cast to ConstraintLayout and kept twice, as rootView and
 * clRootNewCheckoutFlow. The toolbar include is wrapped in a nested ToolbarScrollingBinding.
 * Instances come only from bind, because the constructor is private.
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

public final class ActivityNewCheckoutFlowBinding implements ViewBinding {
  /**
   * getRoot returns this value, and it is the same object as clRootNewCheckoutFlow.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRootNewCheckoutFlow;

  @NonNull
  public final FrameLayout frameLayoutContent;

  @NonNull
  public final ToolbarScrollingBinding toolbar;

  private ActivityNewCheckoutFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootNewCheckoutFlow, @NonNull FrameLayout frameLayoutContent,
      @NonNull ToolbarScrollingBinding toolbar) {
    this.rootView = rootView;
    this.clRootNewCheckoutFlow = clRootNewCheckoutFlow;
    this.frameLayoutContent = frameLayoutContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCheckoutFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCheckoutFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // still returning the inflated root.
    View root = inflater.inflate(
        com.pelvarel.mobileapp.universalapplication.R.layout.activity_new_checkout_flow, parent,
        false);
    // addView runs only when attaching, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCheckoutFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root gets no lookup; the passed view itself is cast, and a root of another type throws
      // ClassCastException before any id check.
      ConstraintLayout clRootNewCheckoutFlow = (ConstraintLayout) rootView;

      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view goes to ToolbarScrollingBinding.bind, and any exception from it is not
      // caught here.
      ToolbarScrollingBinding binding_toolbar = ToolbarScrollingBinding.bind(toolbar);

      return new ActivityNewCheckoutFlowBinding((ConstraintLayout) rootView,
          clRootNewCheckoutFlow, frameLayoutContent, binding_toolbar);
    }
    // This line is reached only through a break, so id holds the lookup that failed; a missing
    // toolbar leaves R.id.toolbar here and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
