/*
 * Binds the size-selection layout, with a tab row, a list of sizes, text labels and a save button,
 * to a fixed set of typed, non-null view references. The inflate methods inflate the layout and
 * pass its root to bind. Bind looks up each child by id in order and throws, naming the first
 * absent id, instead of returning a partial binding.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvarel.europe.uk.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAppReservationSelectSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSaveEntrySize;

  /**
   * The same object as the root: bind assigns the root view here instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout clReservationFragment;

  @NonNull
  public final ContentFrameLayout llSaveButton;

  @NonNull
  public final RecyclerView rvSizes;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textViewSizeGender;

  @NonNull
  public final AppCompatTextView textViewSizeTitle;

  @NonNull
  public final AppCompatTextView tvSelectedSize;

  /**
   * Private; bind is its only caller, and it supplies every argument only after null-checking it.
   */
  private FragmentAppReservationSelectSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSaveEntrySize,
      @NonNull ConstraintLayout clReservationFragment, @NonNull ContentFrameLayout llSaveButton,
      @NonNull RecyclerView rvSizes, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textViewSizeGender, @NonNull AppCompatTextView textViewSizeTitle,
      @NonNull AppCompatTextView tvSelectedSize) {
    this.rootView = rootView;
    this.buttonSaveEntrySize = buttonSaveEntrySize;
    this.clReservationFragment = clReservationFragment;
    this.llSaveButton = llSaveButton;
    this.rvSizes = rvSizes;
    this.tabLayout = tabLayout;
    this.textViewSizeGender = textViewSizeGender;
    this.textViewSizeTitle = textViewSizeTitle;
    this.tvSelectedSize = tvSelectedSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppReservationSelectSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the inflater builds no layout params for the
    // root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppReservationSelectSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is taken from this module's R, while most ids in bind come from the imported R
    // class. Attachment is always false here and done separately below, so bind receives the
    // inflated root itself.
    View root = inflater.inflate(
        com.pelvarel.mobileapp.universalapplication.R.layout.fragment_app_reservation_select_size,
        parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppReservationSelectSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Any null lookup leaves the block with id naming that view, so the code after the block runs
    // only in that case.
    missingId: {
      id = R.id.button_save_entry_size;
      AppCompatButton buttonSaveEntrySize = rootView.findViewById(id);
      if (buttonSaveEntrySize == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout; it runs only
      // after buttonSaveEntrySize has been found.
      ConstraintLayout clReservationFragment = (ConstraintLayout) rootView;

      id = R.id.ll_save_button;
      ContentFrameLayout llSaveButton = rootView.findViewById(id);
      if (llSaveButton == null) {
        break missingId;
      }

      id = R.id.rv_sizes;
      RecyclerView rvSizes = rootView.findViewById(id);
      if (rvSizes == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view_size_gender;
      AppCompatTextView textViewSizeGender = rootView.findViewById(id);
      if (textViewSizeGender == null) {
        break missingId;
      }

      // Unlike the other ids in this method, this one is read from the module's own R class.
      id = com.pelvarel.mobileapp.universalapplication.R.id.text_view_size_title;
      AppCompatTextView textViewSizeTitle = rootView.findViewById(id);
      if (textViewSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_size;
      AppCompatTextView tvSelectedSize = rootView.findViewById(id);
      if (tvSelectedSize == null) {
        break missingId;
      }

      return new FragmentAppReservationSelectSizeBinding((ConstraintLayout) rootView,
          buttonSaveEntrySize, clReservationFragment, llSaveButton, rvSizes, tabLayout,
          textViewSizeGender, textViewSizeTitle, tvSelectedSize);
    }
    // Turns the recorded id into its resource name so the exception says which view was missing;
    // for example, if only the tab layout lookup failed, its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
