/*
 * Gives typed access to four text views and a button of the include_upcoming_entry_options layout,
 * plus its root. Both inflate overloads end in bind, which looks each view up in order and either
 * returns a complete binding or throws on the first absent id. All fields are final and set once
 * by the private constructor.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvarel.europe.uk.R;

/** The views of include_upcoming_entry_options.xml that the upcoming product page reaches. */
public final class IncludeUpcomingEntryOptionsBinding {
  /**
   * This is the same instance as clEntryOptions, because bind passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEntryOptions;

  @NonNull
  public final TextView tvEntryOptions;

  @NonNull
  public final TextView tvStorePickup;

  @NonNull
  public final TextView tvShipOptions;

  @NonNull
  public final TextView tvEnterByDate;

  @NonNull
  public final Button btnEntryOptionsLearnMore;

  /**
   * The four TextView parameters are positional, so their order here must match the order of
   * arguments in bind's call.
   */
  private IncludeUpcomingEntryOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEntryOptions, @NonNull TextView tvEntryOptions, @NonNull TextView tvStorePickup, @NonNull TextView tvShipOptions, @NonNull TextView tvEnterByDate, @NonNull Button btnEntryOptionsLearnMore) {
    this.rootView = rootView;
    this.clEntryOptions = clEntryOptions;
    this.tvEntryOptions = tvEntryOptions;
    this.tvStorePickup = tvStorePickup;
    this.tvShipOptions = tvShipOptions;
    this.tvEnterByDate = tvEnterByDate;
    this.btnEntryOptionsLearnMore = btnEntryOptionsLearnMore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUpcomingEntryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-typed layout parameters and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUpcomingEntryOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so layout parameters match it; attachToRoot stays false so bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.include_upcoming_entry_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUpcomingEntryOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The order is tv_entry_options, tv_store_pickup, tv_ship_options, tv_enter_by_date, then
    // btn_entry_options_learn_more. The first one not found ends the search.
    missingId: {
      id = R.id.tv_entry_options;
      TextView tvEntryOptions = rootView.findViewById(id);
      if (tvEntryOptions == null) {
        break missingId;
      }

      id = R.id.tv_store_pickup;
      TextView tvStorePickup = rootView.findViewById(id);
      if (tvStorePickup == null) {
        break missingId;
      }

      id = R.id.tv_ship_options;
      TextView tvShipOptions = rootView.findViewById(id);
      if (tvShipOptions == null) {
        break missingId;
      }

      id = R.id.tv_enter_by_date;
      TextView tvEnterByDate = rootView.findViewById(id);
      if (tvEnterByDate == null) {
        break missingId;
      }

      id = R.id.btn_entry_options_learn_more;
      // If this id belongs to a view that is not a Button, the assignment throws
      // ClassCastException rather than reaching the missing-id path.
      Button btnEntryOptionsLearnMore = rootView.findViewById(id);
      if (btnEntryOptionsLearnMore == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new IncludeUpcomingEntryOptionsBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, tvEntryOptions, tvStorePickup, tvShipOptions, tvEnterByDate, btnEntryOptionsLearnMore);
    }
    // Example: if the four text views are found but btn_entry_options_learn_more is not, id still
    // holds the button's identifier and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
