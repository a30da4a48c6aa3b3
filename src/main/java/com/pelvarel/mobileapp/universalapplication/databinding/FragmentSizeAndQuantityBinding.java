/*
 * Binds the fragment_size_and_quantity layout: the item name text, spinners for size and quantity,
 * the update error text and the save button, and implements ViewBinding through getRoot. inflate
 * inflates the layout without attaching, adds it to the parent only when asked, and hands the root
 * to bind. bind resolves the five ids in the order listed. When several are missing, only the
 * first one, counting from the item name, is reported in the NullPointerException.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for fragment_size_and_quantity. */
public final class FragmentSizeAndQuantityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvItemName;

  /**
   * A plain Spinner rather than an AppCompat type, so the view under this id must be a Spinner or
   * a subclass. findViewById's generic result is cast to this type on assignment, and a mismatch
   * throws ClassCastException there.
   */
  @NonNull
  public final Spinner spinnerSize;

  @NonNull
  public final Spinner spinnerQuantity;

  @NonNull
  public final AppCompatTextView tvUpdateError;

  @NonNull
  public final AppCompatButton btnSaveEntry;

  private FragmentSizeAndQuantityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvItemName, @NonNull Spinner spinnerSize, @NonNull Spinner spinnerQuantity, @NonNull AppCompatTextView tvUpdateError, @NonNull AppCompatButton btnSaveEntry) {
    this.rootView = rootView;
    this.tvItemName = tvItemName;
    this.spinnerSize = spinnerSize;
    this.spinnerQuantity = spinnerQuantity;
    this.tvUpdateError = tvUpdateError;
    this.btnSaveEntry = btnSaveEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSizeAndQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSizeAndQuantityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the return value is the layout's LinearLayout root that bind casts;
    // the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_size_and_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSizeAndQuantityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.spinner_size;
      Spinner spinnerSize = rootView.findViewById(id);
      if (spinnerSize == null) {
        break missingId;
      }

      id = R.id.spinner_quantity;
      Spinner spinnerQuantity = rootView.findViewById(id);
      if (spinnerQuantity == null) {
        break missingId;
      }

      id = R.id.tv_update_error;
      AppCompatTextView tvUpdateError = rootView.findViewById(id);
      if (tvUpdateError == null) {
        break missingId;
      }

      id = R.id.btn_save_entry;
      AppCompatButton btnSaveEntry = rootView.findViewById(id);
      if (btnSaveEntry == null) {
        break missingId;
      }

      return new FragmentSizeAndQuantityBinding((LinearLayout) rootView, tvItemName, spinnerSize, spinnerQuantity, tvUpdateError, btnSaveEntry);
    }
    // For example, with spinner_quantity absent, the item name and size lookups pass and id is
    // left as spinner_quantity. The exception names it, and the error text and save button are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
