/*
 * Holds typed references to a flexbox of three product image views and a trailing text view from
 * layout_flexbox_product_images. Either inflate overload inflates the layout and passes the root
 * to bind. bind looks up each child in a fixed order and builds the binding only when all four
 * exist. The fields are final and set once in the private constructor, so a binding always points
 * at the tree it was bound from.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.flexbox.FlexboxLayout;
import com.pelvarel.europe.uk.R;

/** Binding for layout_flexbox_product_images. */
public final class LayoutFlexboxProductImagesBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final AppCompatImageView ivProductImageFirst;

  @NonNull
  public final AppCompatImageView ivProductImageSecond;

  @NonNull
  public final AppCompatImageView ivProductImageThird;

  @NonNull
  public final AppCompatTextView tvProductImageMore;

  private LayoutFlexboxProductImagesBinding(@NonNull FlexboxLayout rootView, @NonNull AppCompatImageView ivProductImageFirst, @NonNull AppCompatImageView ivProductImageSecond, @NonNull AppCompatImageView ivProductImageThird, @NonNull AppCompatTextView tvProductImageMore) {
    this.rootView = rootView;
    this.ivProductImageFirst = ivProductImageFirst;
    this.ivProductImageSecond = ivProductImageSecond;
    this.ivProductImageThird = ivProductImageThird;
    this.tvProductImageMore = tvProductImageMore;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlexboxProductImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlexboxProductImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the view is added by hand below, so it is
    // attached at most once; with attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.layout_flexbox_product_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlexboxProductImagesBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up, so on a break it names the first missing view; e.g.
    // if the third image is absent, the first two lookups succeed, the third breaks out,
    // tv_product_image_more is never checked, and the message names iv_product_image_third.
    int id;
    missingId: {
      id = R.id.iv_product_image_first;
      AppCompatImageView ivProductImageFirst = rootView.findViewById(id);
      if (ivProductImageFirst == null) {
        break missingId;
      }

      id = R.id.iv_product_image_second;
      AppCompatImageView ivProductImageSecond = rootView.findViewById(id);
      if (ivProductImageSecond == null) {
        break missingId;
      }

      id = R.id.iv_product_image_third;
      AppCompatImageView ivProductImageThird = rootView.findViewById(id);
      if (ivProductImageThird == null) {
        break missingId;
      }

      id = R.id.tv_product_image_more;
      AppCompatTextView tvProductImageMore = rootView.findViewById(id);
      if (tvProductImageMore == null) {
        break missingId;
      }

      return new LayoutFlexboxProductImagesBinding((FlexboxLayout) rootView, ivProductImageFirst, ivProductImageSecond, ivProductImageThird, tvProductImageMore);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // local may share the label's name because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
