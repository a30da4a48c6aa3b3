/*
 * Gives typed references to the fragment_release_calendar_filter layout: a RecyclerView and two
 * buttons under a LinearLayout root. inflate builds the tree and passes its root to bind. bind
 * finds the three ids in order, creates the binding only if all three exist, and otherwise throws
 * a NullPointerException naming the first id it could not find.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvarel.europe.uk.R;

/** Holds the release calendar filter: the brand grid with its clear and apply buttons. */
public final class FragmentReleaseCalendarFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final AppCompatButton btnClear;

  @NonNull
  public final AppCompatButton btnApply;

  /**
   * Only bind calls this constructor, after its lookups have succeeded, so every field is non-null
   * once an instance exists.
   */
  private FragmentReleaseCalendarFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilter,
      @NonNull AppCompatButton btnClear,
      @NonNull AppCompatButton btnApply) {
    this.rootView = rootView;
    this.rvFilter = rvFilter;
    this.btnClear = btnClear;
    this.btnApply = btnApply;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReleaseCalendarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReleaseCalendarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater uses the parent only for layout params. The conditional
    // below does any attaching, and bind always receives the same root.
    View root = inflater.inflate(R.layout.fragment_release_calendar_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReleaseCalendarFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the block is left at the first null. If rv_filter and
    // btn_apply are both absent, only rv_filter is reported.
    missingId: {
      id = R.id.rv_filter;
      RecyclerView rvFilter = rootView.findViewById(id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatButton btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      AppCompatButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws a ClassCastException
      // even though all three views were found.
      return new FragmentReleaseCalendarFilterBinding((LinearLayout) rootView, rvFilter, btnClear, btnApply);
    }
    // Reached only through a break. It expands the failing id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
