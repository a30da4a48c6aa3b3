/*
 * Wraps the views of the fragment_reservation_entry_success layout so a screen can reach them
 * through typed fields instead of repeated lookups. Both inflate overloads inflate the layout and
 * end in bind. bind looks up the product name text, the store pickup text, the ship to me text and
 * the done button in that order, and builds the holder only once all four are found. The first
 * view that cannot be found stops the lookup, and a NullPointerException reports it by its
 * resource name. Every field is final and is set once in the private constructor, so a holder
 * always refers to one inflated tree.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the entry success screen: the product entered, its two ways to get it and the done button. */
public final class FragmentReservationEntrySuccessBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEntrySuccessProductName;

  @NonNull
  public final TextView tvEntrySuccessStorePickup;

  @NonNull
  public final TextView tvEntrySuccessShipToMe;

  @NonNull
  public final Button btnEntrySuccessDone;

  private FragmentReservationEntrySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEntrySuccessProductName, @NonNull TextView tvEntrySuccessStorePickup,
      @NonNull TextView tvEntrySuccessShipToMe, @NonNull Button btnEntrySuccessDone) {
    this.rootView = rootView;
    this.tvEntrySuccessProductName = tvEntrySuccessProductName;
    this.tvEntrySuccessStorePickup = tvEntrySuccessStorePickup;
    this.tvEntrySuccessShipToMe = tvEntrySuccessShipToMe;
    this.btnEntrySuccessDone = btnEntrySuccessDone;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationEntrySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a parent and is
    // never attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationEntrySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because with true the inflater would return the parent instead
    // of the layout's own root, and bind needs that root. The parent is passed only so the root
    // takes layout parameters from it.
    View root = inflater.inflate(R.layout.fragment_reservation_entry_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationEntrySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still holding the lookup that failed, so the code after
    // the block can name it. For example, if the store pickup text is absent, id ends as
    // tv_entry_success_store_pickup and the ship to me text and the done button are never looked
    // up.
    missingId: {
      id = R.id.tv_entry_success_product_name;
      TextView tvEntrySuccessProductName = rootView.findViewById(id);
      if (tvEntrySuccessProductName == null) {
        break missingId;
      }
      id = R.id.tv_entry_success_store_pickup;
      TextView tvEntrySuccessStorePickup = rootView.findViewById(id);
      if (tvEntrySuccessStorePickup == null) {
        break missingId;
      }
      id = R.id.tv_entry_success_ship_to_me;
      TextView tvEntrySuccessShipToMe = rootView.findViewById(id);
      if (tvEntrySuccessShipToMe == null) {
        break missingId;
      }
      id = R.id.btn_entry_success_done;
      Button btnEntrySuccessDone = rootView.findViewById(id);
      if (btnEntrySuccessDone == null) {
        break missingId;
      }
      return new FragmentReservationEntrySuccessBinding((LinearLayout) rootView, tvEntrySuccessProductName,
          tvEntrySuccessStorePickup, tvEntrySuccessShipToMe, btnEntrySuccessDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
