/*
 * Gives typed access to the cl_brand_filter container, logo image and name text of the
 * recycler_view_item_button layout. Both inflate overloads end in bind, which resolves every child
 * by id and builds an instance only when all three are found. Unlike the cart and store bindings,
 * it does not implement ViewBinding.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvarel.europe.uk.R;

/** Holds one brand button of the release calendar filter: its logo, or its name when there is none. */
public final class RecyclerViewItemButtonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBrandFilter;

  @NonNull
  public final AppCompatImageView ivBrandLogo;

  @NonNull
  public final AppCompatTextView tvBrandName;

  /**
   * Private, so bind is the only way to get an instance, and no field is ever null.
   */
  private RecyclerViewItemButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBrandFilter,
      @NonNull AppCompatImageView ivBrandLogo,
      @NonNull AppCompatTextView tvBrandName) {
    this.rootView = rootView;
    this.clBrandFilter = clBrandFilter;
    this.ivBrandLogo = ivBrandLogo;
    this.tvBrandName = tvBrandName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply LayoutParams and returns the item view
    // itself, which bind needs. addView then attaches it, and throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.recycler_view_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id.
    missingId: {
      id = R.id.cl_brand_filter;
      ConstraintLayout clBrandFilter = rootView.findViewById(id);
      if (clBrandFilter == null) {
        break missingId;
      }

      id = R.id.iv_brand_logo;
      AppCompatImageView ivBrandLogo = rootView.findViewById(id);
      if (ivBrandLogo == null) {
        break missingId;
      }

      id = R.id.tv_brand_name;
      AppCompatTextView tvBrandName = rootView.findViewById(id);
      if (tvBrandName == null) {
        break missingId;
      }

      return new RecyclerViewItemButtonBinding((ConstraintLayout) rootView, clBrandFilter, ivBrandLogo, tvBrandName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
