/*
 * Binds the fragment_shop_nav_section_item layout, which has a RecyclerView as its root, and
 * exposes the RecyclerView found by rv_shop_nav_section_item_items. Both inflate overloads inflate
 * without attaching, optionally add the root to the parent, and hand it to bind. bind either
 * returns the holder or throws a NullPointerException naming the missing id.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvarel.europe.uk.R;

/** Holds the items of one shop section. */
public final class FragmentShopNavSectionItemBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvShopNavSectionItemItems;

  private FragmentShopNavSectionItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvShopNavSectionItemItems) {
    this.rootView = rootView;
    this.rvShopNavSectionItemItems = rvShopNavSectionItemItems;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopNavSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopNavSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_nav_section_item, parent, false);
    // addView runs only after inflation, so when the root is added it already carries layout
    // parameters built for the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopNavSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById checks the root as well as its descendants, so this lookup can return the
      // root itself if it carries the id.
      id = R.id.rv_shop_nav_section_item_items;
      RecyclerView rvShopNavSectionItemItems = rootView.findViewById(id);
      if (rvShopNavSectionItemItems == null) {
        break missingId;
      }

      return new FragmentShopNavSectionItemBinding((RecyclerView) rootView, rvShopNavSectionItemItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
