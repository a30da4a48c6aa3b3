/*
 * Gives typed access to the single PhotoView of the recycler_view_item_pdp_image layout, whose
 * root is a FrameLayout. inflate creates the view, and bind checks that iv_pdp_logo is present
 * before wrapping it.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import uk.co.senab.photoview.PhotoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the views of the recycler_view_item_pdp_image layout. */
public final class RecyclerViewItemPdpImageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivPdpLogo;

  private RecyclerViewItemPdpImageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView ivPdpLogo) {
    this.rootView = rootView;
    this.ivPdpLogo = ivPdpLogo;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemPdpImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemPdpImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item, not parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_item_pdp_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemPdpImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pdp_logo;
      PhotoView ivPdpLogo = rootView.findViewById(id);
      if (ivPdpLogo == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the layout root is not a FrameLayout.
      return new RecyclerViewItemPdpImageBinding((FrameLayout) rootView, ivPdpLogo);
    }
    // Reached only when iv_pdp_logo is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
