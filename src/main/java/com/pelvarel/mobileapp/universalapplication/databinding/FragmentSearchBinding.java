/*
 * Gives typed access to the fragment_search layout's search field, progress bar, message text and
 * product RecyclerView. inflate creates the layout without attaching it during inflation and
 * passes its root to bind. It adds the root to the parent afterwards only when asked. bind finds
 * the four views in that order, stops at the first one that is absent and throws a
 * NullPointerException naming it, so a returned holder always has all four fields set.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvarel.europe.uk.R;

/** Holds the product search: the search field, the result count or message, and the product grid. */
public final class FragmentSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvSearchMessage;

  @NonNull
  public final RecyclerView rvProducts;

  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etSearch,
      @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvSearchMessage,
      @NonNull RecyclerView rvProducts) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.progressBar = progressBar;
    this.tvSearchMessage = tvSearchMessage;
    this.rvProducts = rvProducts;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; the resulting root is left unattached and carries no
   * layout parameters until a container adds it.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one exit. id is reassigned before each
    // findViewById, so after a break it always names the view being looked up when the search
    // failed; for example, a missing progress bar leaves id as progress_bar.
    missingId: {
      id = R.id.et_search;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_search_message;
      AppCompatTextView tvSearchMessage = rootView.findViewById(id);
      if (tvSearchMessage == null) {
        break missingId;
      }

      id = R.id.rv_products;
      RecyclerView rvProducts = rootView.findViewById(id);
      if (rvProducts == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type getRoot returns; a root of another type throws
      // ClassCastException here.
      return new FragmentSearchBinding((LinearLayout) rootView, etSearch, progressBar, tvSearchMessage, rvProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
