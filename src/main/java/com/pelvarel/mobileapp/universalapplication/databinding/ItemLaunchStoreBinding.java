/*
 * Wraps one inflated store-row layout and keeps references to its four text views and its logo
 * image. The inflate overloads create the views and hand the root to bind. bind checks each child
 * in order and throws on the first one it cannot find. The class implements no interface, so
 * callers work with this concrete type.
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

/** Holds the views of the item_launch_store layout. */
public final class ItemLaunchStoreBinding {
  /**
   * Same view that was given to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStoreDisplayName;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreZipTown;

  @NonNull
  public final TextView tvStoreDistanceTown;

  @NonNull
  public final ImageView ivStoreLogo;

  private ItemLaunchStoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreDisplayName, @NonNull TextView tvStoreAddress, @NonNull TextView tvStoreZipTown, @NonNull TextView tvStoreDistanceTown, @NonNull ImageView ivStoreLogo) {
    this.rootView = rootView;
    this.tvStoreDisplayName = tvStoreDisplayName;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreZipTown = tvStoreZipTown;
    this.tvStoreDistanceTown = tvStoreDistanceTown;
    this.ivStoreLogo = ivStoreLogo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLaunchStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLaunchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the root gets the parent's layout params while the returned
    // view is still the root. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_launch_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLaunchStoreBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the missing view's ID for the
    // message below.
    int id;
    // Checks the views in declaration order and leaves the block at the first null. For example,
    // if tv_store_zip_town is absent, the two views after it are never looked up.
    missingId: {
      id = R.id.tv_store_display_name;
      TextView tvStoreDisplayName = rootView.findViewById(id);
      if (tvStoreDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = rootView.findViewById(id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_zip_town;
      TextView tvStoreZipTown = rootView.findViewById(id);
      if (tvStoreZipTown == null) {
        break missingId;
      }

      id = R.id.tv_store_distance_town;
      TextView tvStoreDistanceTown = rootView.findViewById(id);
      if (tvStoreDistanceTown == null) {
        break missingId;
      }

      id = R.id.iv_store_logo;
      ImageView ivStoreLogo = rootView.findViewById(id);
      if (ivStoreLogo == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new ItemLaunchStoreBinding((LinearLayout) rootView, tvStoreDisplayName, tvStoreAddress, tvStoreZipTown, tvStoreDistanceTown, ivStoreLogo);
    }
    // Converts the int ID to its resource name so the thrown message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
