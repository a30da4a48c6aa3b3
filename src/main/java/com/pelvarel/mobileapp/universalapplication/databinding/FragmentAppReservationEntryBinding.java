/*
 * Wraps the reservation entry screen's inflated layout in an object that holds typed, non-null
 * references to its views, so callers read fields instead of repeating view lookups. Either
 * inflate method inflates the layout and hands its root to bind. Bind can also be called directly
 * on a view inflated elsewhere. It looks up each child by id in a fixed order and passes all of
 * them to the private constructor. A binding is only produced when every looked-up view is
 * present, so none of its fields can be null, and the instance keeps no state beyond these final
 * references.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvarel.mobileapp.universalapplication.R;

/**
 * The root is kept private and exposed through getRoot to satisfy ViewBinding; every public field
 * is assigned once in the constructor and never changes afterwards.
 */
public final class FragmentAppReservationEntryBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a layout
   * with any other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper whose position follows the views it references; here it
   * is looked up and stored like any other child.
   */
  @NonNull
  public final Barrier barrierSelectSize;

  @NonNull
  public final Barrier barrierSelectStore;

  @NonNull
  public final AppCompatButton buttonSizeSelect;

  @NonNull
  public final AppCompatButton buttonStoreSelect;

  @NonNull
  public final AppCompatButton buttonSubmitEntry;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout clReservationFragment;

  @NonNull
  public final View dividerViewPickupPerson;

  @NonNull
  public final View dividerViewSize;

  @NonNull
  public final ContentFrameLayout llSaveButton;

  @NonNull
  public final RecyclerView recyclerViewSelectedStore;

  @NonNull
  public final AppCompatTextView textViewGender;

  @NonNull
  public final AppCompatTextView textViewPickupPersonDetail;

  @NonNull
  public final AppCompatTextView textViewPickupPersonSelect;

  @NonNull
  public final AppCompatTextView textViewPickupPersonTitle;

  @NonNull
  public final AppCompatTextView textViewSizeTitle;

  @NonNull
  public final AppCompatTextView textViewStoreDetail;

  @NonNull
  public final AppCompatTextView textViewStoreTitle;

  @NonNull
  public final AppCompatTextView tvInstruction;

  @NonNull
  public final AppCompatTextView tvSelectedSize;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * it passes in.
   */
  private FragmentAppReservationEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierSelectSize, @NonNull Barrier barrierSelectStore,
      @NonNull AppCompatButton buttonSizeSelect, @NonNull AppCompatButton buttonStoreSelect,
      @NonNull AppCompatButton buttonSubmitEntry, @NonNull ConstraintLayout clReservationFragment,
      @NonNull View dividerViewPickupPerson, @NonNull View dividerViewSize,
      @NonNull ContentFrameLayout llSaveButton, @NonNull RecyclerView recyclerViewSelectedStore,
      @NonNull AppCompatTextView textViewGender,
      @NonNull AppCompatTextView textViewPickupPersonDetail,
      @NonNull AppCompatTextView textViewPickupPersonSelect,
      @NonNull AppCompatTextView textViewPickupPersonTitle,
      @NonNull AppCompatTextView textViewSizeTitle, @NonNull AppCompatTextView textViewStoreDetail,
      @NonNull AppCompatTextView textViewStoreTitle, @NonNull AppCompatTextView tvInstruction,
      @NonNull AppCompatTextView tvSelectedSize) {
    this.rootView = rootView;
    this.barrierSelectSize = barrierSelectSize;
    this.barrierSelectStore = barrierSelectStore;
    this.buttonSizeSelect = buttonSizeSelect;
    this.buttonStoreSelect = buttonStoreSelect;
    this.buttonSubmitEntry = buttonSubmitEntry;
    this.clReservationFragment = clReservationFragment;
    this.dividerViewPickupPerson = dividerViewPickupPerson;
    this.dividerViewSize = dividerViewSize;
    this.llSaveButton = llSaveButton;
    this.recyclerViewSelectedStore = recyclerViewSelectedStore;
    this.textViewGender = textViewGender;
    this.textViewPickupPersonDetail = textViewPickupPersonDetail;
    this.textViewPickupPersonSelect = textViewPickupPersonSelect;
    this.textViewPickupPersonTitle = textViewPickupPersonTitle;
    this.textViewSizeTitle = textViewSizeTitle;
    this.textViewStoreDetail = textViewStoreDetail;
    this.textViewStoreTitle = textViewStoreTitle;
    this.tvInstruction = tvInstruction;
    this.tvSelectedSize = tvSelectedSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no container from which to
   * build layout params for the root.
   */
  @NonNull
  public static FragmentAppReservationEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppReservationEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false so that the inflated root, not the parent, is returned
    // and can be handed to bind. Passing the parent still lets the inflater build the root's
    // layout params from it.
    View root = inflater.inflate(R.layout.fragment_app_reservation_entry, parent, false);
    // The parent is nullable in the signature, but attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in declaration order and stops at the first one that is absent. For example, if
   * both barriers are found but button_size_select is not, id still holds that button's id when
   * the block is left, and the exception names it.
   */
  @NonNull
  public static FragmentAppReservationEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Labeled block: any failed lookup breaks out with id still set to the failing lookup and
    // skips the constructor call, so the code after the block runs only on failure.
    missingId: {
      id = R.id.barrier_select_size;
      Barrier barrierSelectSize = rootView.findViewById(id);
      if (barrierSelectSize == null) {
        break missingId;
      }

      id = R.id.barrier_select_store;
      Barrier barrierSelectStore = rootView.findViewById(id);
      if (barrierSelectStore == null) {
        break missingId;
      }

      // Several ids in this method are read from a second R class rather than this module's R;
      // each lookup still searches only under rootView.
      id = com.pelvarel.europe.uk.R.id.button_size_select;
      AppCompatButton buttonSizeSelect = rootView.findViewById(id);
      if (buttonSizeSelect == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.button_store_select;
      AppCompatButton buttonStoreSelect = rootView.findViewById(id);
      if (buttonStoreSelect == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.button_submit_entry;
      AppCompatButton buttonSubmitEntry = rootView.findViewById(id);
      if (buttonSubmitEntry == null) {
        break missingId;
      }

      // Taken from the root rather than a lookup, so no id is recorded and no null check is
      // needed. The cast runs mid-sequence, so a root that is not a ConstraintLayout throws here
      // after the earlier lookups have succeeded.
      ConstraintLayout clReservationFragment = (ConstraintLayout) rootView;

      id = R.id.divider_view_pickup_person;
      View dividerViewPickupPerson = rootView.findViewById(id);
      if (dividerViewPickupPerson == null) {
        break missingId;
      }

      id = R.id.divider_view_size;
      View dividerViewSize = rootView.findViewById(id);
      if (dividerViewSize == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.ll_save_button;
      ContentFrameLayout llSaveButton = rootView.findViewById(id);
      if (llSaveButton == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.recyclerViewSelectedStore;
      RecyclerView recyclerViewSelectedStore = rootView.findViewById(id);
      if (recyclerViewSelectedStore == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.text_view_gender;
      AppCompatTextView textViewGender = rootView.findViewById(id);
      if (textViewGender == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.text_view_pickup_person_detail;
      AppCompatTextView textViewPickupPersonDetail = rootView.findViewById(id);
      if (textViewPickupPersonDetail == null) {
        break missingId;
      }

      id = R.id.text_view_pickup_person_select;
      AppCompatTextView textViewPickupPersonSelect = rootView.findViewById(id);
      if (textViewPickupPersonSelect == null) {
        break missingId;
      }

      id = R.id.text_view_pickup_person_title;
      AppCompatTextView textViewPickupPersonTitle = rootView.findViewById(id);
      if (textViewPickupPersonTitle == null) {
        break missingId;
      }

      id = R.id.text_view_size_title;
      AppCompatTextView textViewSizeTitle = rootView.findViewById(id);
      if (textViewSizeTitle == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.text_view_store_detail;
      AppCompatTextView textViewStoreDetail = rootView.findViewById(id);
      if (textViewStoreDetail == null) {
        break missingId;
      }

      id = R.id.text_view_store_title;
      AppCompatTextView textViewStoreTitle = rootView.findViewById(id);
      if (textViewStoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      AppCompatTextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.tv_selected_size;
      AppCompatTextView tvSelectedSize = rootView.findViewById(id);
      if (tvSelectedSize == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view; the root is cast a second
      // time for the root field.
      return new FragmentAppReservationEntryBinding((ConstraintLayout) rootView,
          barrierSelectSize, barrierSelectStore, buttonSizeSelect, buttonStoreSelect,
          buttonSubmitEntry, clReservationFragment, dividerViewPickupPerson, dividerViewSize,
          llSaveButton, recyclerViewSelectedStore, textViewGender, textViewPickupPersonDetail,
          textViewPickupPersonSelect, textViewPickupPersonTitle, textViewSizeTitle,
          textViewStoreDetail, textViewStoreTitle, tvInstruction, tvSelectedSize);
    }
    // Converts the numeric id of the first missing view into its resource name for the message.
    // The failure is reported by throwing a NullPointerException rather than by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
