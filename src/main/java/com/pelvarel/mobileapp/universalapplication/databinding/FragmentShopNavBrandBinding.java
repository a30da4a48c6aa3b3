/*
 * Binds the fragment_shop_nav_brand layout, whose root is itself a RecyclerView, and exposes one
 * RecyclerView field for the brand items. inflate inflates without attaching and calls bind. bind
 * looks up the single id and throws a NullPointerException naming it when it is absent.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvarel.europe.uk.R;

/** Holds the shop tab's brand grid. */
public final class FragmentShopNavBrandBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvShopNavBrandItems;

  private FragmentShopNavBrandBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvShopNavBrandItems) {
    this.rootView = rootView;
    this.rvShopNavBrandItems = rvShopNavBrandItems;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopNavBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopNavBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_nav_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopNavBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also tests the view it is called on, so if the root carries this id the
      // lookup returns the root itself and both rootView and rvShopNavBrandItems point to the same
      // RecyclerView.
      id = R.id.rv_shop_nav_brand_items;
      RecyclerView rvShopNavBrandItems = rootView.findViewById(id);
      if (rvShopNavBrandItems == null) {
        break missingId;
      }

      // The cast matches getRoot's RecyclerView return type; a root of another type throws
      // ClassCastException here.
      return new FragmentShopNavBrandBinding((RecyclerView) rootView, rvShopNavBrandItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
