/*
 * Gives typed access to one recycler_view_item_store_map row, rooted in a ConstraintLayout that is
 * also exposed as clMapItemBody. It resolves the same texts, Group and four buttons as the store
 * list binding, but has btnResiSelect and btnResiUnselect where the list has a checkbox, and no
 * right-arrow image. inflate creates the row and passes it to bind, which finds the 17 children in
 * order and throws on the first absent one. The class implements ViewBinding.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binds recycler_view_item_store_map.xml. */
public final class RecyclerViewItemStoreMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The root itself. */
  @NonNull
  public final ConstraintLayout clMapItemBody;

  @NonNull
  public final AppCompatTextView tvStoreTitle;

  @NonNull
  public final AppCompatTextView tvStoreStreetAddress;

  @NonNull
  public final AppCompatTextView tvCityState;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final AppCompatTextView tvAvailable;

  @NonNull
  public final AppCompatTextView tvAvailableTimeframe;

  @NonNull
  public final AppCompatTextView tvAvailableTodayTimeframe;

  @NonNull
  public final AppCompatTextView tvUnavailable;

  @NonNull
  public final Group clgMyStore;

  @NonNull
  public final AppCompatButton btnSetStore;

  @NonNull
  public final AppCompatButton btnShopStore;

  @NonNull
  public final AppCompatButton btnAddToCart;

  @NonNull
  public final AppCompatButton btnShipToHome;

  /**
   * Paired with btnResiUnselect; both are bound unconditionally, so the layout must contain both
   * ids or bind throws.
   */
  @NonNull
  public final AppCompatButton btnResiSelect;

  @NonNull
  public final AppCompatButton btnResiUnselect;

  @NonNull
  public final AppCompatImageView ivBannerLogo;

  @NonNull
  public final View viewDivider;

  /**
   * Private and reached only from bind. clMapItemBody has no parameter because it is set from
   * rootView. Most parameters share the AppCompatTextView or AppCompatButton type, so a reordered
   * argument in bind would compile unnoticed.
   */
  private RecyclerViewItemStoreMapBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvStoreTitle, @NonNull AppCompatTextView tvStoreStreetAddress, @NonNull AppCompatTextView tvCityState, @NonNull AppCompatTextView tvDistance, @NonNull AppCompatTextView tvAvailable, @NonNull AppCompatTextView tvAvailableTimeframe, @NonNull AppCompatTextView tvAvailableTodayTimeframe, @NonNull AppCompatTextView tvUnavailable, @NonNull Group clgMyStore, @NonNull AppCompatButton btnSetStore, @NonNull AppCompatButton btnShopStore, @NonNull AppCompatButton btnAddToCart, @NonNull AppCompatButton btnShipToHome, @NonNull AppCompatButton btnResiSelect, @NonNull AppCompatButton btnResiUnselect, @NonNull AppCompatImageView ivBannerLogo, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clMapItemBody = rootView;
    this.tvStoreTitle = tvStoreTitle;
    this.tvStoreStreetAddress = tvStoreStreetAddress;
    this.tvCityState = tvCityState;
    this.tvDistance = tvDistance;
    this.tvAvailable = tvAvailable;
    this.tvAvailableTimeframe = tvAvailableTimeframe;
    this.tvAvailableTodayTimeframe = tvAvailableTodayTimeframe;
    this.tvUnavailable = tvUnavailable;
    this.clgMyStore = clgMyStore;
    this.btnSetStore = btnSetStore;
    this.btnShopStore = btnShopStore;
    this.btnAddToCart = btnAddToCart;
    this.btnShipToHome = btnShipToHome;
    this.btnResiSelect = btnResiSelect;
    this.btnResiUnselect = btnResiUnselect;
    this.ivBannerLogo = ivBannerLogo;
    this.viewDivider = viewDivider;
  }

  /**
   * Implements ViewBinding.getRoot, returning the same object as clMapItemBody.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemStoreMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row rather than parent, which bind needs.
    // parent must be non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.recycler_view_item_store_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemStoreMapBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the throw after the block reports the first absent
    // view, in order from tv_store_title to view_divider; nothing after it is checked.
    missingId: {
      id = R.id.tv_store_title;
      // findViewById is generic, so each assignment casts; a view of the wrong class under an
      // expected id throws ClassCastException instead of the missing-view error.
      AppCompatTextView tvStoreTitle = rootView.findViewById(id);
      if (tvStoreTitle == null) {
        break missingId;
      }
      id = R.id.tv_store_street_address;
      AppCompatTextView tvStoreStreetAddress = rootView.findViewById(id);
      if (tvStoreStreetAddress == null) {
        break missingId;
      }
      id = R.id.tv_city_state;
      AppCompatTextView tvCityState = rootView.findViewById(id);
      if (tvCityState == null) {
        break missingId;
      }
      id = R.id.tv_distance;
      AppCompatTextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }
      id = R.id.tv_available;
      AppCompatTextView tvAvailable = rootView.findViewById(id);
      if (tvAvailable == null) {
        break missingId;
      }
      id = R.id.tv_available_timeframe;
      AppCompatTextView tvAvailableTimeframe = rootView.findViewById(id);
      if (tvAvailableTimeframe == null) {
        break missingId;
      }
      id = R.id.tv_available_today_timeframe;
      AppCompatTextView tvAvailableTodayTimeframe = rootView.findViewById(id);
      if (tvAvailableTodayTimeframe == null) {
        break missingId;
      }
      id = R.id.tv_unavailable;
      AppCompatTextView tvUnavailable = rootView.findViewById(id);
      if (tvUnavailable == null) {
        break missingId;
      }
      id = R.id.clg_my_store;
      // The Group's visibility is applied to the views it references, so toggling those views one
      // by one can be overridden by it.
      Group clgMyStore = rootView.findViewById(id);
      if (clgMyStore == null) {
        break missingId;
      }
      id = R.id.btn_set_store;
      AppCompatButton btnSetStore = rootView.findViewById(id);
      if (btnSetStore == null) {
        break missingId;
      }
      id = R.id.btn_shop_store;
      AppCompatButton btnShopStore = rootView.findViewById(id);
      if (btnShopStore == null) {
        break missingId;
      }
      id = R.id.btn_add_to_cart;
      AppCompatButton btnAddToCart = rootView.findViewById(id);
      if (btnAddToCart == null) {
        break missingId;
      }
      id = R.id.btn_ship_to_home;
      AppCompatButton btnShipToHome = rootView.findViewById(id);
      if (btnShipToHome == null) {
        break missingId;
      }
      // The two selection buttons are checked in this order, so if both are absent the message
      // names btn_resi_select.
      id = R.id.btn_resi_select;
      AppCompatButton btnResiSelect = rootView.findViewById(id);
      if (btnResiSelect == null) {
        break missingId;
      }
      id = R.id.btn_resi_unselect;
      AppCompatButton btnResiUnselect = rootView.findViewById(id);
      if (btnResiUnselect == null) {
        break missingId;
      }
      id = R.id.iv_banner_logo;
      AppCompatImageView ivBannerLogo = rootView.findViewById(id);
      if (ivBannerLogo == null) {
        break missingId;
      }
      id = R.id.view_divider;
      // Typed as plain View, so any widget under view_divider satisfies bind.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }
      // The cast to ConstraintLayout runs only once all 17 lookups succeed, and throws
      // ClassCastException for another root type.
      return new RecyclerViewItemStoreMapBinding((ConstraintLayout) rootView, tvStoreTitle, tvStoreStreetAddress, tvCityState, tvDistance, tvAvailable, tvAvailableTimeframe, tvAvailableTodayTimeframe, tvUnavailable, clgMyStore, btnSetStore, btnShopStore, btnAddToCart, btnShipToHome, btnResiSelect, btnResiUnselect, ivBannerLogo, viewDivider);
    }
    // Example: a row lacking btn_resi_unselect yields a NullPointerException whose message ends in
    // id/btn_resi_unselect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
