/*
 * Gives typed access to the entry-submission screen laid out under a ScrollView. It covers size
 * lists for the general, store-pickup-only and ship-to-me-only cases, the store-pickup and
 * ship-to-me check boxes with their info and error texts, two nested include bindings, the submit
 * and cancel buttons, and three constraint Groups. A caller gets an instance either from inflate,
 * which inflates the layout and delegates to bind, or by calling bind on an existing root. bind
 * resolves twenty-six IDs one after another, and the two include IDs are found as plain views and
 * then wrapped by their own binding classes. Any missing ID ends the walk with an exception, so no
 * field is ever null.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** The views of fragment_entry_submission.xml: sizes, delivery options, ship-to-me details and the entry's buttons. */
public final class FragmentEntrySubmissionBinding {
  /**
   * The root is stored from the cast in bind rather than from a lookup, so it is the very view
   * that was inflated or passed in.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvInstructionEntryOptions;

  @NonNull
  public final TextView tvGenderSizes;

  /**
   * rvSize, rvSizeStorePickUp and rvSizeShipToMeOnly are three separate RecyclerViews; this
   * binding only holds them and sets no adapter or layout manager, so each needs both before it
   * shows items.
   */
  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final TextView tvStorePickOnly;

  @NonNull
  public final RecyclerView rvSizeStorePickUp;

  @NonNull
  public final TextView tvShipToMeOnly;

  @NonNull
  public final RecyclerView rvSizeShipToMeOnly;

  @NonNull
  public final TextView tvErrorSizeRemoved;

  @NonNull
  public final TextView tvErrorNoSizeSelected;

  @NonNull
  public final CheckBox cbStorePickUp;

  @NonNull
  public final TextView tvOnlyStorePickUp;

  @NonNull
  public final TextView tvStorePickUpInfo;

  @NonNull
  public final TextView tvErrorStoreEffectedOtherAvailable;

  @NonNull
  public final TextView tvErrorPickUpStoreUnavailable;

  /**
   * Holds a nested binding rather than a view, built by passing the view found under
   * include_selected_store to IncludeSelectedStoreBinding.bind.
   */
  @NonNull
  public final IncludeSelectedStoreBinding includeSelectedStore;

  @NonNull
  public final CheckBox cbShipToMe;

  @NonNull
  public final TextView tvShipToMe;

  @NonNull
  public final TextView tvShipToMeInfo;

  @NonNull
  public final IncludeShipToMeActionBinding includeShipToMeAction;

  @NonNull
  public final TextView tvErrorChooseStoreOption;

  @NonNull
  public final TextView tvErrorNoSavedInfo;

  @NonNull
  public final Button btnSubmitEntry;

  @NonNull
  public final Button btnCancelYourEntry;

  /**
   * The three Group fields are ConstraintLayout Groups, which set the visibility of all the views
   * they reference at once rather than holding those views as children.
   */
  @NonNull
  public final Group clgMultipleOptions;

  @NonNull
  public final Group clgShipToMe;

  @NonNull
  public final Group clgStorePickUp;

  /**
   * The constructor only stores references; all lookups and null checks happen in bind before it
   * is called, which is why it is private.
   */
  private FragmentEntrySubmissionBinding(@NonNull ScrollView rootView, @NonNull TextView tvInstructionEntryOptions, @NonNull TextView tvGenderSizes, @NonNull RecyclerView rvSize, @NonNull TextView tvStorePickOnly, @NonNull RecyclerView rvSizeStorePickUp, @NonNull TextView tvShipToMeOnly, @NonNull RecyclerView rvSizeShipToMeOnly, @NonNull TextView tvErrorSizeRemoved, @NonNull TextView tvErrorNoSizeSelected, @NonNull CheckBox cbStorePickUp, @NonNull TextView tvOnlyStorePickUp, @NonNull TextView tvStorePickUpInfo, @NonNull TextView tvErrorStoreEffectedOtherAvailable, @NonNull TextView tvErrorPickUpStoreUnavailable, @NonNull IncludeSelectedStoreBinding includeSelectedStore, @NonNull CheckBox cbShipToMe, @NonNull TextView tvShipToMe, @NonNull TextView tvShipToMeInfo, @NonNull IncludeShipToMeActionBinding includeShipToMeAction, @NonNull TextView tvErrorChooseStoreOption, @NonNull TextView tvErrorNoSavedInfo, @NonNull Button btnSubmitEntry, @NonNull Button btnCancelYourEntry, @NonNull Group clgMultipleOptions, @NonNull Group clgShipToMe, @NonNull Group clgStorePickUp) {
    this.rootView = rootView;
    this.tvInstructionEntryOptions = tvInstructionEntryOptions;
    this.tvGenderSizes = tvGenderSizes;
    this.rvSize = rvSize;
    this.tvStorePickOnly = tvStorePickOnly;
    this.rvSizeStorePickUp = rvSizeStorePickUp;
    this.tvShipToMeOnly = tvShipToMeOnly;
    this.rvSizeShipToMeOnly = rvSizeShipToMeOnly;
    this.tvErrorSizeRemoved = tvErrorSizeRemoved;
    this.tvErrorNoSizeSelected = tvErrorNoSizeSelected;
    this.cbStorePickUp = cbStorePickUp;
    this.tvOnlyStorePickUp = tvOnlyStorePickUp;
    this.tvStorePickUpInfo = tvStorePickUpInfo;
    this.tvErrorStoreEffectedOtherAvailable = tvErrorStoreEffectedOtherAvailable;
    this.tvErrorPickUpStoreUnavailable = tvErrorPickUpStoreUnavailable;
    this.includeSelectedStore = includeSelectedStore;
    this.cbShipToMe = cbShipToMe;
    this.tvShipToMe = tvShipToMe;
    this.tvShipToMeInfo = tvShipToMeInfo;
    this.includeShipToMeAction = includeShipToMeAction;
    this.tvErrorChooseStoreOption = tvErrorChooseStoreOption;
    this.tvErrorNoSavedInfo = tvErrorNoSavedInfo;
    this.btnSubmitEntry = btnSubmitEntry;
    this.btnCancelYourEntry = btnCancelYourEntry;
    this.clgMultipleOptions = clgMultipleOptions;
    this.clgShipToMe = clgShipToMe;
    this.clgStorePickUp = clgStorePickUp;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root receives no layout parameters from a container; use
   * the three-argument overload when the parent is known.
   */
  @NonNull
  public static FragmentEntrySubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntrySubmissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is given parent but told not to attach, so parent only supplies layout
    // parameters. When attachToParent is true the root is added by addView below, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_entry_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntrySubmissionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first assigns id and then breaks out of this block if the view is missing, so
    // after a break id names exactly the first absent view and later IDs are never looked up.
    missingId: {
      id = R.id.tv_instruction_entry_options;
      TextView tvInstructionEntryOptions = rootView.findViewById(id);
      if (tvInstructionEntryOptions == null) {
        break missingId;
      }

      id = R.id.tv_gender_sizes;
      TextView tvGenderSizes = rootView.findViewById(id);
      if (tvGenderSizes == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = rootView.findViewById(id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.tv_store_pick_only;
      TextView tvStorePickOnly = rootView.findViewById(id);
      if (tvStorePickOnly == null) {
        break missingId;
      }

      id = R.id.rv_size_store_pick_up;
      RecyclerView rvSizeStorePickUp = rootView.findViewById(id);
      if (rvSizeStorePickUp == null) {
        break missingId;
      }

      id = R.id.tv_ship_to_me_only;
      TextView tvShipToMeOnly = rootView.findViewById(id);
      if (tvShipToMeOnly == null) {
        break missingId;
      }

      id = R.id.rv_size_ship_to_me_only;
      RecyclerView rvSizeShipToMeOnly = rootView.findViewById(id);
      if (rvSizeShipToMeOnly == null) {
        break missingId;
      }

      id = R.id.tv_error_size_removed;
      TextView tvErrorSizeRemoved = rootView.findViewById(id);
      if (tvErrorSizeRemoved == null) {
        break missingId;
      }

      id = R.id.tv_error_no_size_selected;
      TextView tvErrorNoSizeSelected = rootView.findViewById(id);
      if (tvErrorNoSizeSelected == null) {
        break missingId;
      }

      id = R.id.cb_store_pick_up;
      CheckBox cbStorePickUp = rootView.findViewById(id);
      if (cbStorePickUp == null) {
        break missingId;
      }

      id = R.id.tv_only_store_pick_up;
      TextView tvOnlyStorePickUp = rootView.findViewById(id);
      if (tvOnlyStorePickUp == null) {
        break missingId;
      }

      id = R.id.tv_store_pick_up_info;
      TextView tvStorePickUpInfo = rootView.findViewById(id);
      if (tvStorePickUpInfo == null) {
        break missingId;
      }

      id = R.id.tv_error_store_effected_other_available;
      TextView tvErrorStoreEffectedOtherAvailable = rootView.findViewById(id);
      if (tvErrorStoreEffectedOtherAvailable == null) {
        break missingId;
      }

      id = R.id.tv_error_pick_up_store_unavailable;
      TextView tvErrorPickUpStoreUnavailable = rootView.findViewById(id);
      if (tvErrorPickUpStoreUnavailable == null) {
        break missingId;
      }

      id = R.id.include_selected_store;
      // The include's ID is looked up as a plain View first, so a missing include reports its own
      // ID here; only a found view is handed to the nested binding's bind.
      View includeSelectedStoreView = rootView.findViewById(id);
      if (includeSelectedStoreView == null) {
        break missingId;
      }
      IncludeSelectedStoreBinding includeSelectedStore = IncludeSelectedStoreBinding.bind(includeSelectedStoreView);

      id = R.id.cb_ship_to_me;
      CheckBox cbShipToMe = rootView.findViewById(id);
      if (cbShipToMe == null) {
        break missingId;
      }

      id = R.id.tv_ship_to_me;
      TextView tvShipToMe = rootView.findViewById(id);
      if (tvShipToMe == null) {
        break missingId;
      }

      id = R.id.tv_ship_to_me_info;
      TextView tvShipToMeInfo = rootView.findViewById(id);
      if (tvShipToMeInfo == null) {
        break missingId;
      }

      id = R.id.include_ship_to_me_action;
      View includeShipToMeActionView = rootView.findViewById(id);
      if (includeShipToMeActionView == null) {
        break missingId;
      }
      // Same two-step pattern as the store include: the view under include_ship_to_me_action is
      // checked for null, then wrapped by IncludeShipToMeActionBinding.bind.
      IncludeShipToMeActionBinding includeShipToMeAction = IncludeShipToMeActionBinding.bind(includeShipToMeActionView);

      id = R.id.tv_error_choose_store_option;
      TextView tvErrorChooseStoreOption = rootView.findViewById(id);
      if (tvErrorChooseStoreOption == null) {
        break missingId;
      }

      id = R.id.tv_error_no_saved_info;
      TextView tvErrorNoSavedInfo = rootView.findViewById(id);
      if (tvErrorNoSavedInfo == null) {
        break missingId;
      }

      id = R.id.btn_submit_entry;
      Button btnSubmitEntry = rootView.findViewById(id);
      if (btnSubmitEntry == null) {
        break missingId;
      }

      id = R.id.btn_cancel_your_entry;
      Button btnCancelYourEntry = rootView.findViewById(id);
      if (btnCancelYourEntry == null) {
        break missingId;
      }

      // Groups are looked up last, after the views; they are still required, and a layout without
      // any one of them fails here like any other missing view.
      id = R.id.clg_multiple_options;
      Group clgMultipleOptions = rootView.findViewById(id);
      if (clgMultipleOptions == null) {
        break missingId;
      }

      id = R.id.clg_ship_to_me;
      Group clgShipToMe = rootView.findViewById(id);
      if (clgShipToMe == null) {
        break missingId;
      }

      id = R.id.clg_store_pick_up;
      Group clgStorePickUp = rootView.findViewById(id);
      if (clgStorePickUp == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several neighbours
      // share a type (TextView, RecyclerView, Group), so a swap would compile and silently cross
      // the fields.
      return new FragmentEntrySubmissionBinding((ScrollView) rootView, tvInstructionEntryOptions, tvGenderSizes, rvSize, tvStorePickOnly, rvSizeStorePickUp, tvShipToMeOnly, rvSizeShipToMeOnly, tvErrorSizeRemoved, tvErrorNoSizeSelected, cbStorePickUp, tvOnlyStorePickUp, tvStorePickUpInfo, tvErrorStoreEffectedOtherAvailable, tvErrorPickUpStoreUnavailable, includeSelectedStore, cbShipToMe, tvShipToMe, tvShipToMeInfo, includeShipToMeAction, tvErrorChooseStoreOption, tvErrorNoSavedInfo, btnSubmitEntry, btnCancelYourEntry, clgMultipleOptions, clgShipToMe, clgStorePickUp);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, for
    // example the name of tv_error_no_saved_info if that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
