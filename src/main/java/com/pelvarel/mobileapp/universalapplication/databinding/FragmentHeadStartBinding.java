/*
 * Binds the head-start layout, a LinearLayout root, to two TextViews, a description and a product
 * line. Both inflate overloads inflate without attaching, optionally add the root to the parent,
 * and call bind. bind looks up the description first and the product second. The first one missing
 * ends the lookup with an exception carrying its resource name.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

public final class FragmentHeadStartBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeadStartDescription;

  @NonNull
  public final TextView tvHeadStartProduct;

  /**
   * Only bind calls this constructor, after both lookups have returned non-null views.
   */
  private FragmentHeadStartBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeadStartDescription, @NonNull TextView tvHeadStartProduct) {
    this.rootView = rootView;
    this.tvHeadStartDescription = tvHeadStartDescription;
    this.tvHeadStartProduct = tvHeadStartProduct;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeadStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeadStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_head_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeadStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHeadStartDescription;
      TextView tvHeadStartDescription = rootView.findViewById(id);
      if (tvHeadStartDescription == null) {
        break missingId;
      }

      // Reached only when the description was found; if this lookup fails, id has already moved
      // on, so the message names tvHeadStartProduct, not the description.
      id = R.id.tvHeadStartProduct;
      TextView tvHeadStartProduct = rootView.findViewById(id);
      if (tvHeadStartProduct == null) {
        break missingId;
      }

      return new FragmentHeadStartBinding((LinearLayout) rootView, tvHeadStartDescription, tvHeadStartProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
