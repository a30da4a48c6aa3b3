/*
 * Wraps one inflated section-item layout and holds its image and its title text view. inflate
 * produces the views and routes the root to bind. bind finds both children by ID and throws a
 * NullPointerException that names the first one missing.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvarel.europe.uk.R;

/** Holds one shop section or item: its picture and name. */
public final class ItemShopNavSectionBinding {
  /**
   * The root that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSectionImage;

  @NonNull
  public final AppCompatTextView tvSectionTitle;

  private ItemShopNavSectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSectionImage,
      @NonNull AppCompatTextView tvSectionTitle) {
    this.rootView = rootView;
    this.ivSectionImage = ivSectionImage;
    this.tvSectionTitle = tvSectionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopNavSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopNavSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but attached only by the addView below. A true attachToParent
    // therefore needs a non-null parent, or that call throws.
    View root = inflater.inflate(R.layout.item_shop_nav_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopNavSectionBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup so the throw below can name it after a break.
    int id;
    // The image is checked before the title; a null at either step skips the return and reaches
    // the throw with that step's ID.
    missingId: {
      id = R.id.iv_section_image;
      AppCompatImageView ivSectionImage = rootView.findViewById(id);
      if (ivSectionImage == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      AppCompatTextView tvSectionTitle = rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // Runs only when both children exist; the cast requires the root to be a LinearLayout, or it
      // throws ClassCastException.
      return new ItemShopNavSectionBinding((LinearLayout) rootView, ivSectionImage, tvSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
