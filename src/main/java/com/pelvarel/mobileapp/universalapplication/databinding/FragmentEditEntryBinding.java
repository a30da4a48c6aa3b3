/*
 * Gives typed access to fragment_edit_entry: a title, two cards, the size-and-quantity text and a
 * close button. inflate builds the tree and passes it to bind, which resolves the five children in
 * order. It builds the object only once all of them exist, and otherwise throws a
 * NullPointerException naming the first absent ID.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for fragment_edit_entry. */
public final class FragmentEditEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvEditEntryTitle;

  /**
   * Card for the size-and-quantity section, bound separately from the tvSizeAndQuantity text view.
   */
  @NonNull
  public final CardView cvSizeAndQuantity;

  @NonNull
  public final AppCompatTextView tvSizeAndQuantity;

  /**
   * No child views of this card are bound here, so anything in it must be reached through the card
   * itself.
   */
  @NonNull
  public final CardView cvHowToGetIt;

  @NonNull
  public final AppCompatImageButton btnClose;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private FragmentEditEntryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvEditEntryTitle, @NonNull CardView cvSizeAndQuantity, @NonNull AppCompatTextView tvSizeAndQuantity, @NonNull CardView cvHowToGetIt, @NonNull AppCompatImageButton btnClose) {
    this.rootView = rootView;
    this.tvEditEntryTitle = tvEditEntryTitle;
    this.cvSizeAndQuantity = cvSizeAndQuantity;
    this.tvSizeAndQuantity = tvSizeAndQuantity;
    this.cvHowToGetIt = cvHowToGetIt;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without attaching the root. When attachToParent is true,
    // the root is added and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_edit_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. For example, with cv_how_to_get_it missing, the first
    // three lookups pass, the break skips btn_close, and the message names cv_how_to_get_it.
    missingId: {
      id = R.id.tv_edit_entry_title;
      AppCompatTextView tvEditEntryTitle = rootView.findViewById(id);
      if (tvEditEntryTitle == null) {
        break missingId;
      }

      id = R.id.cv_size_and_quantity;
      CardView cvSizeAndQuantity = rootView.findViewById(id);
      if (cvSizeAndQuantity == null) {
        break missingId;
      }

      id = R.id.tv_size_and_quantity;
      AppCompatTextView tvSizeAndQuantity = rootView.findViewById(id);
      if (tvSizeAndQuantity == null) {
        break missingId;
      }

      id = R.id.cv_how_to_get_it;
      CardView cvHowToGetIt = rootView.findViewById(id);
      if (cvHowToGetIt == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other top view type throws ClassCastException here.
      return new FragmentEditEntryBinding((LinearLayout) rootView, tvEditEntryTitle, cvSizeAndQuantity, tvSizeAndQuantity, cvHowToGetIt, btnClose);
    }
    // Only a break reaches this line, so id is always the ID of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
