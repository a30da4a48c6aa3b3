/*
 * Resolves the card, icon and name views of recycler_view_item_browse once and keeps them beside
 * the FrameLayout root. inflate creates an item view and passes it to bind, which looks up each id
 * in order and throws, naming the first one missing. Keeping the references in the binding means
 * list code can refill an item without searching the view tree again.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.pelvarel.europe.uk.R;

/** Holds one browse tile: its card with icon and name. */
public final class RecyclerViewItemBrowseBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The card is found under the root; the icon and name are looked up from the root too, not from
   * the card.
   */
  @NonNull
  public final CardView rvBrowseCardView;

  @NonNull
  public final AppCompatImageView rvBrowseIconImageView;

  @NonNull
  public final AppCompatTextView rvBrowseNameTextView;

  private RecyclerViewItemBrowseBinding(@NonNull FrameLayout rootView,
      @NonNull CardView rvBrowseCardView,
      @NonNull AppCompatImageView rvBrowseIconImageView,
      @NonNull AppCompatTextView rvBrowseNameTextView) {
    this.rootView = rootView;
    this.rvBrowseCardView = rvBrowseCardView;
    this.rvBrowseIconImageView = rvBrowseIconImageView;
    this.rvBrowseNameTextView = rvBrowseNameTextView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When used from a RecyclerView adapter, attachToParent must be false, because RecyclerView
    // adds item views itself; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.recycler_view_item_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemBrowseBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw, and id names that view.
    missingId: {
      id = R.id.rv_browse_card_view;
      CardView rvBrowseCardView = rootView.findViewById(id);
      if (rvBrowseCardView == null) {
        break missingId;
      }

      id = R.id.rv_browse_icon_image_view;
      AppCompatImageView rvBrowseIconImageView = rootView.findViewById(id);
      if (rvBrowseIconImageView == null) {
        break missingId;
      }

      id = R.id.rv_browse_name_text_view;
      AppCompatTextView rvBrowseNameTextView = rootView.findViewById(id);
      if (rvBrowseNameTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after all three
      // views have been found.
      return new RecyclerViewItemBrowseBinding((FrameLayout) rootView, rvBrowseCardView, rvBrowseIconImageView, rvBrowseNameTextView);
    }
    // Example: if rv_browse_icon_image_view is absent, id still holds it, and the message names
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
