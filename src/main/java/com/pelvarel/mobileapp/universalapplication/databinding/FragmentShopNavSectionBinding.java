/*
 * Binds the fragment_shop_nav_section layout, whose root is a RecyclerView, and exposes a second
 * RecyclerView reference found by the rv_shop_nav_section_items id. inflate passes the detached
 * root to bind. bind returns the holder when the lookup succeeds and otherwise throws a
 * NullPointerException carrying that id's resource name.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvarel.europe.uk.R;

/** Holds the sections of one shop tab page. */
public final class FragmentShopNavSectionBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvShopNavSectionItems;

  private FragmentShopNavSectionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvShopNavSectionItems) {
    this.rootView = rootView;
    this.rvShopNavSectionItems = rvShopNavSectionItems;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopNavSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopNavSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_nav_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopNavSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search includes the root itself, so a root carrying this id satisfies the lookup and
      // both fields then refer to one view.
      id = R.id.rv_shop_nav_section_items;
      RecyclerView rvShopNavSectionItems = rootView.findViewById(id);
      if (rvShopNavSectionItems == null) {
        break missingId;
      }

      // The root is cast to RecyclerView because getRoot promises that type; a root of another
      // type makes this throw ClassCastException even though the child lookup passed.
      return new FragmentShopNavSectionBinding((RecyclerView) rootView, rvShopNavSectionItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
