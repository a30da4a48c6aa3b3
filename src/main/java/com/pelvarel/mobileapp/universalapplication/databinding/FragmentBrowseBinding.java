/*
 * Binds the browse layout, whose root is a RecyclerView and which must also contain a RecyclerView
 * with id recycler_view_browse. inflate and bind follow the same path as the other screen
 * bindings: one lookup, then either a binding or an exception naming the missing id.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvarel.europe.uk.R;

/** Holds the browse screen's sectioned grid. */
public final class FragmentBrowseBinding {
  /**
   * Typed as RecyclerView because bind casts the layout root to that type.
   */
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerViewBrowse;

  private FragmentBrowseBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewBrowse) {
    this.rootView = rootView;
    this.recyclerViewBrowse = recyclerViewBrowse;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_browse;
      // findViewById also checks the root itself, so this can be the same object as rootView if
      // the root carries this id.
      RecyclerView recyclerViewBrowse = rootView.findViewById(id);
      if (recyclerViewBrowse == null) {
        break missingId;
      }

      return new FragmentBrowseBinding((RecyclerView) rootView, recyclerViewBrowse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
