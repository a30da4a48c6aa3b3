/*
 * Resolves the two children of layout_search_bar once and keeps them beside the FrameLayout root.
 * inflate creates the layout and passes the root to bind. bind looks up the ids in order and
 * throws, naming the first one absent.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvarel.europe.uk.R;

/** Holds the search bar of the home and shop tabs: the bar that opens the search, and the barcode scanner icon. */
public final class LayoutSearchBarBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchView;

  @NonNull
  public final AppCompatImageView ivBarCodeScanner;

  private LayoutSearchBarBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSearchView,
      @NonNull AppCompatImageView ivBarCodeScanner) {
    this.rootView = rootView;
    this.clSearchView = clSearchView;
    this.ivBarCodeScanner = ivBarCodeScanner;
  }

  /**
   * Returns the same FrameLayout that bind received, not a copy or a lookup.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; addView below does the attaching when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks to the throw, and id names the view that failed.
    missingId: {
      id = R.id.cl_search_view;
      ConstraintLayout clSearchView = rootView.findViewById(id);
      if (clSearchView == null) {
        break missingId;
      }

      id = R.id.iv_bar_code_scanner;
      AppCompatImageView ivBarCodeScanner = rootView.findViewById(id);
      if (ivBarCodeScanner == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise, after both
      // children have been found.
      return new LayoutSearchBarBinding((FrameLayout) rootView, clSearchView, ivBarCodeScanner);
    }
    // Example: if iv_bar_code_scanner is absent, the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
