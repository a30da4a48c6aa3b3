/*
 * Gives typed access to the root and two child views of the include_selected_store layout. Both
 * inflate overloads end in bind, which is the only place views are looked up and checked. A caller
 * that already holds an inflated root can call bind directly. All fields are final and set once,
 * so a binding never changes after bind returns.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** The views of include_selected_store.xml: the stores chosen for an entry's pickup. */
public final class IncludeSelectedStoreBinding {
  /**
   * This is the same instance as clSelectedStore, because bind passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSelectedStore;

  @NonNull
  public final RecyclerView rvSelectedStore;

  @NonNull
  public final TextView tvChangeStore;

  private IncludeSelectedStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSelectedStore, @NonNull RecyclerView rvSelectedStore, @NonNull TextView tvChangeStore) {
    this.rootView = rootView;
    this.clSelectedStore = clSelectedStore;
    this.rvSelectedStore = rvSelectedStore;
    this.tvChangeStore = tvChangeStore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSelectedStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelectedStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and the
    // view is attached by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_selected_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSelectedStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, leaving id set to the identifier that
    // was not found.
    missingId: {
      id = R.id.rv_selected_store;
      RecyclerView rvSelectedStore = rootView.findViewById(id);
      if (rvSelectedStore == null) {
        break missingId;
      }

      id = R.id.tv_change_store;
      TextView tvChangeStore = rootView.findViewById(id);
      if (tvChangeStore == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after both
      // lookups have succeeded.
      return new IncludeSelectedStoreBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, rvSelectedStore, tvChangeStore);
    }
    // Example: if rv_selected_store is absent, tv_change_store is never searched and the message
    // names rv_selected_store.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
