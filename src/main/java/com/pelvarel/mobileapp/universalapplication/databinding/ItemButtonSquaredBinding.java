/*
 * Binds the item_button_squared tree, a FrameLayout root holding one Button, btnValue. Both
 * inflate overloads end in bind, which throws if btn_value is not found under the given root.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the views of the item_button_squared layout. */
public final class ItemButtonSquaredBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnValue;

  private ItemButtonSquaredBinding(@NonNull FrameLayout rootView, @NonNull Button btnValue) {
    this.rootView = rootView;
    this.btnValue = btnValue;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller attaches getRoot later.
   */
  @NonNull
  public static ItemButtonSquaredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The returned binding always wraps the
   * new root, never parent.
   */
  @NonNull
  public static ItemButtonSquaredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_button_squared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonSquaredBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the missingId block has one break, so falling out of it always means
    // btn_value was missing.
    missingId: {
      id = R.id.btn_value;
      Button btnValue = rootView.findViewById(id);
      if (btnValue == null) {
        break missingId;
      }

      return new ItemButtonSquaredBinding((FrameLayout) rootView, btnValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
