/*
 * Binds a FrameLayout root holding one ToggleButton, tbValue. inflate creates that tree and passes
 * it to bind, which finds tbValue by id and throws if it is absent.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the views of one size button of a product page. */
public final class ItemButtonSizeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToggleButton tbValue;

  private ItemButtonSizeBinding(@NonNull FrameLayout rootView, @NonNull ToggleButton tbValue) {
    this.rootView = rootView;
    this.tbValue = tbValue;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses R.layout.item_button_size of the universalapplication package. The result still
   * goes through bind, so the inflated tree must contain tb_value.
   */
  @NonNull
  public static ItemButtonSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.pelvarel.mobileapp.universalapplication.R.layout.item_button_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonSizeBinding bind(@NonNull View rootView) {
    // A single required view needs no labelled block: the null check throws right away with the
    // name of tb_value.
    int id = R.id.tb_value;
    ToggleButton tbValue = rootView.findViewById(id);
    if (tbValue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a FrameLayout, or this cast throws.
    return new ItemButtonSizeBinding((FrameLayout) rootView, tbValue);
  }
}
