/*
 * Wraps the include_upcoming_store_search view tree and exposes its children as typed final
 * fields. Both inflate overloads end in bind, which looks up each required child by id and binds
 * the included results subtree through IncludeUpcomingStoreSearchResultsBinding. It throws if any
 * child is absent. The root view serves both as getRoot and as clSearchStoreContainer.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;

import com.pelvarel.europe.uk.R;

/** The views of include_upcoming_store_search.xml that the upcoming product page reaches. */
public final class IncludeUpcomingStoreSearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView; bind fills it from the root itself, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clSearchStoreContainer;

  @NonNull
  public final TextFormFieldView ffvSearch;

  @NonNull
  public final IncludeUpcomingStoreSearchResultsBinding includeStoreSearchResults;

  @NonNull
  public final ConstraintLayout clNoStoresView;

  private IncludeUpcomingStoreSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSearchStoreContainer, @NonNull TextFormFieldView ffvSearch, @NonNull IncludeUpcomingStoreSearchResultsBinding includeStoreSearchResults, @NonNull ConstraintLayout clNoStoresView) {
    this.rootView = rootView;
    this.clSearchStoreContainer = clSearchStoreContainer;
    this.ffvSearch = ffvSearch;
    this.includeStoreSearchResults = includeStoreSearchResults;
    this.clNoStoresView = clNoStoresView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUpcomingStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach even when attaching is wanted, because inflating with
   * attach true returns the parent instead of the new root. Here parent only supplies layout
   * params. With attachToParent true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static IncludeUpcomingStoreSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_upcoming_store_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUpcomingStoreSearchBinding bind(@NonNull View rootView) {
    // id holds the id being tried, so a break out of missingId leaves it at the first missing
    // view. For example, it is include_store_search_results when ffv_search was found but the
    // include was not.
    int id;
    missingId: {
      id = R.id.ffv_search;
      TextFormFieldView ffvSearch = rootView.findViewById(id);
      if (ffvSearch == null) {
        break missingId;
      }

      id = R.id.include_store_search_results;
      View includeStoreSearchResultsView = rootView.findViewById(id);
      if (includeStoreSearchResultsView == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the included layout throws its own
      // error before cl_no_stores_view is checked.
      IncludeUpcomingStoreSearchResultsBinding includeStoreSearchResults = IncludeUpcomingStoreSearchResultsBinding.bind(includeStoreSearchResultsView);

      id = R.id.cl_no_stores_view;
      ConstraintLayout clNoStoresView = rootView.findViewById(id);
      if (clNoStoresView == null) {
        break missingId;
      }

      return new IncludeUpcomingStoreSearchBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ffvSearch, includeStoreSearchResults, clNoStoresView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
