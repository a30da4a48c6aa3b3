/*
 * Binds layout_shimmer_cart_item, whose only required child is one FrameLayout. inflate creates
 * the root and bind resolves that child or throws, naming its id.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class LayoutShimmerCartItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Found by id under the root, and findViewById checks the root itself first, so if the root
   * carries this id both fields hold the same view.
   */
  public final FrameLayout cvShimmerRootCartItem;

  private LayoutShimmerCartItemBinding(FrameLayout rootView, FrameLayout cvShimmerRootCartItem) {
    this.rootView = rootView;
    this.cvShimmerRootCartItem = cvShimmerRootCartItem;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutShimmerCartItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Nothing is annotated here; a null parent together with attachToParent true throws
   * NullPointerException at addView.
   */
  public static LayoutShimmerCartItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shimmer_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutShimmerCartItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cv_shimmer_root_cart_item;
      FrameLayout cvShimmerRootCartItem = rootView.findViewById(id);
      if (cvShimmerRootCartItem == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new LayoutShimmerCartItemBinding((FrameLayout) rootView, cvShimmerRootCartItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
