/*
 * Looks up the views of layout_my_account_order_images once and keeps them in final fields, so
 * callers reach a row container, three image views and a text view without repeated lookups.
 * Either inflate overload creates the layout and hands the root to bind, and a caller holding an
 * already inflated view can call bind directly. bind checks each required id in turn and throws,
 * naming the first one it cannot find.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

public final class LayoutMyAccountOrderImagesBinding {
  /**
   * The same view that bind received; getRoot returns it so the caller can attach it or set it as
   * content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fbLineItems;

  @NonNull
  public final ImageView ivProductImageFirst;

  @NonNull
  public final ImageView ivProductImageSecond;

  @NonNull
  public final ImageView ivProductImageThird;

  @NonNull
  public final TextView tvProductImageMore;

  private LayoutMyAccountOrderImagesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fbLineItems, @NonNull ImageView ivProductImageFirst, @NonNull ImageView ivProductImageSecond, @NonNull ImageView ivProductImageThird, @NonNull TextView tvProductImageMore) {
    this.rootView = rootView;
    this.fbLineItems = fbLineItems;
    this.ivProductImageFirst = ivProductImageFirst;
    this.ivProductImageSecond = ivProductImageSecond;
    this.ivProductImageThird = ivProductImageThird;
    this.tvProductImageMore = tvProductImageMore;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyAccountOrderImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyAccountOrderImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached; attaching by hand afterwards means bind always runs on the same root in
    // both cases.
    View root = inflater.inflate(R.layout.layout_my_account_order_images, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyAccountOrderImagesBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below; only when all five views are
    // found does control reach the return.
    missingId: {
      id = R.id.fbLineItems;
      LinearLayout fbLineItems = rootView.findViewById(id);
      if (fbLineItems == null) {
        break missingId;
      }

      id = R.id.ivProductImageFirst;
      ImageView ivProductImageFirst = rootView.findViewById(id);
      if (ivProductImageFirst == null) {
        break missingId;
      }

      id = R.id.ivProductImageSecond;
      ImageView ivProductImageSecond = rootView.findViewById(id);
      if (ivProductImageSecond == null) {
        break missingId;
      }

      id = R.id.ivProductImageThird;
      ImageView ivProductImageThird = rootView.findViewById(id);
      if (ivProductImageThird == null) {
        break missingId;
      }

      id = R.id.tvProductImageMore;
      TextView tvProductImageMore = rootView.findViewById(id);
      if (tvProductImageMore == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise;
      // it runs only after every lookup has succeeded.
      return new LayoutMyAccountOrderImagesBinding((LinearLayout) rootView, fbLineItems, ivProductImageFirst, ivProductImageSecond, ivProductImageThird, tvProductImageMore);
    }
    // Example: if the second image is absent, id still holds R.id.ivProductImageSecond, and
    // getResourceName turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
