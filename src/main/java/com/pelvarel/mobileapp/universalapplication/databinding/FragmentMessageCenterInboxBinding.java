/*
 * Binds the fragment_message_center_inbox layout: an included app bar, a filter card with a
 * spinner, sort and select buttons, a swipe-to-refresh layout holding the message list, and an
 * empty-state layout under a LinearLayout root. inflate creates the tree and hands its root to
 * bind. bind finds each view by its ID in order, wraps the app bar include in its own binding and
 * throws naming the first missing view. The nullness annotations record that every returned
 * reference has passed a null check.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvarel.europe.uk.R;

/**
 * This class implements no interface, so it cannot be passed where a ViewBinding is expected.
 * getRoot here is a plain method, not an override.
 */
public final class FragmentMessageCenterInboxBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final CardView cvMessageCenterFilterSelection;

  @NonNull
  public final Spinner spinnerFilterItems;

  @NonNull
  public final AppCompatButton btnSortByDate;

  @NonNull
  public final AppCompatButton btnSelect;

  /**
   * The list view is found by its own ID rather than through this layout, so it may sit anywhere
   * under the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMessageCenter;

  @NonNull
  public final ListView lvMessages;

  @NonNull
  public final LinearLayout llMessageCenterEmpty;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private FragmentMessageCenterInboxBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding includeAppBar, @NonNull CardView cvMessageCenterFilterSelection, @NonNull Spinner spinnerFilterItems, @NonNull AppCompatButton btnSortByDate, @NonNull AppCompatButton btnSelect, @NonNull SwipeRefreshLayout swipeRefreshLayoutMessageCenter, @NonNull ListView lvMessages, @NonNull LinearLayout llMessageCenterEmpty) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.cvMessageCenterFilterSelection = cvMessageCenterFilterSelection;
    this.spinnerFilterItems = spinnerFilterItems;
    this.btnSortByDate = btnSortByDate;
    this.btnSelect = btnSelect;
    this.swipeRefreshLayoutMessageCenter = swipeRefreshLayoutMessageCenter;
    this.lvMessages = lvMessages;
    this.llMessageCenterEmpty = llMessageCenterEmpty;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed for inflation, where it only affects layout parameters. Passing
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentMessageCenterInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_center_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterInboxBinding bind(@NonNull View rootView) {
    int id;
    // Apart from include_app_bar, the IDs here are camelCase, and each must match the layout
    // exactly. A renamed ID makes findViewById return null and sends control to the error path.
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBar = rootView.findViewById(id);
      if (includeAppBar == null) {
        break missingId;
      }
      // Created before the other seven lookups; a later failure discards this nested binding.
      AppBarBinding binding_includeAppBar = AppBarBinding.bind(includeAppBar);

      id = R.id.cvMessageCenterFilterSelection;
      CardView cvMessageCenterFilterSelection = rootView.findViewById(id);
      if (cvMessageCenterFilterSelection == null) {
        break missingId;
      }

      id = R.id.spinnerFilterItems;
      // The generic findViewById casts to Spinner on assignment, so a view of another class under
      // this ID throws a ClassCastException instead of the missing-ID exception.
      Spinner spinnerFilterItems = rootView.findViewById(id);
      if (spinnerFilterItems == null) {
        break missingId;
      }

      id = R.id.btnSortByDate;
      AppCompatButton btnSortByDate = rootView.findViewById(id);
      if (btnSortByDate == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      AppCompatButton btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutMessageCenter;
      SwipeRefreshLayout swipeRefreshLayoutMessageCenter = rootView.findViewById(id);
      if (swipeRefreshLayoutMessageCenter == null) {
        break missingId;
      }

      id = R.id.lvMessages;
      ListView lvMessages = rootView.findViewById(id);
      if (lvMessages == null) {
        break missingId;
      }

      id = R.id.llMessageCenterEmpty;
      LinearLayout llMessageCenterEmpty = rootView.findViewById(id);
      if (llMessageCenterEmpty == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast requires a LinearLayout,
      // matching getRoot.
      return new FragmentMessageCenterInboxBinding((LinearLayout) rootView, binding_includeAppBar, cvMessageCenterFilterSelection, spinnerFilterItems, btnSortByDate, btnSelect, swipeRefreshLayoutMessageCenter, lvMessages, llMessageCenterEmpty);
    }
    // For example, with only the empty-state layout absent, id holds R.id.llMessageCenterEmpty and
    // the message ends in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
