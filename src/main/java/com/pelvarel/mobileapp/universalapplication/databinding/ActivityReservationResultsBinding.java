/*
 * Inflates or wraps the reservation results layout and exposes its app bar, three text views and
 * two buttons as final fields. Both inflate overloads end in bind, which looks the views up by ID
 * in a fixed order and constructs the holder only once all six are found. The first missing view
 * aborts the lookup with a NullPointerException that names it.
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

/** Holds the views of the reservation results screen. */
public final class ActivityReservationResultsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built by AppBarBinding.bind from the view with ID appbar, not a raw view.
   */
  @NonNull
  public final AppBarBinding appbar;

  @NonNull
  public final TextView tvReservationResultsTitle;

  @NonNull
  public final TextView tvReservationResultsProduct;

  @NonNull
  public final TextView tvReservationResultsMessage;

  @NonNull
  public final Button btnReservationResultsPrimary;

  @NonNull
  public final Button btnReservationResultsSecondary;

  private ActivityReservationResultsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appbar, @NonNull TextView tvReservationResultsTitle,
      @NonNull TextView tvReservationResultsProduct, @NonNull TextView tvReservationResultsMessage,
      @NonNull Button btnReservationResultsPrimary, @NonNull Button btnReservationResultsSecondary) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tvReservationResultsTitle = tvReservationResultsTitle;
    this.tvReservationResultsProduct = tvReservationResultsProduct;
    this.tvReservationResultsMessage = tvReservationResultsMessage;
    this.btnReservationResultsPrimary = btnReservationResultsPrimary;
    this.btnReservationResultsSecondary = btnReservationResultsSecondary;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReservationResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReservationResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params for
    // the root without adding it; the layout is taken from the fully qualified R class, while bind
    // reads IDs from the imported one.
    View root = inflater.inflate(
        com.pelvarel.mobileapp.universalapplication.R.layout.activity_reservation_results,
        parent, false);
    // Attaching is done by hand so the returned binding always wraps the layout root rather than
    // the parent; this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReservationResultsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id at the first missing view.
    // Example: if the title is found but the product view is absent, id is
    // R.id.tv_reservation_results_product and the two buttons are never searched.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      AppBarBinding binding_appbar = AppBarBinding.bind(appbar);

      id = R.id.tv_reservation_results_title;
      TextView tvReservationResultsTitle = rootView.findViewById(id);
      if (tvReservationResultsTitle == null) {
        break missingId;
      }

      id = R.id.tv_reservation_results_product;
      TextView tvReservationResultsProduct = rootView.findViewById(id);
      if (tvReservationResultsProduct == null) {
        break missingId;
      }

      id = R.id.tv_reservation_results_message;
      TextView tvReservationResultsMessage = rootView.findViewById(id);
      if (tvReservationResultsMessage == null) {
        break missingId;
      }

      id = R.id.btn_reservation_results_primary;
      Button btnReservationResultsPrimary = rootView.findViewById(id);
      if (btnReservationResultsPrimary == null) {
        break missingId;
      }

      id = R.id.btn_reservation_results_secondary;
      Button btnReservationResultsSecondary = rootView.findViewById(id);
      if (btnReservationResultsSecondary == null) {
        break missingId;
      }

      return new ActivityReservationResultsBinding((LinearLayout) rootView, binding_appbar,
          tvReservationResultsTitle, tvReservationResultsProduct, tvReservationResultsMessage,
          btnReservationResultsPrimary, btnReservationResultsSecondary);
    }
    // Reached only by break; getResourceName turns the number into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
