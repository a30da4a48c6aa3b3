/*
 * Gives typed access to the bell image and two text views of the include_upcoming_entry_locked
 * layout, plus its root. Both inflate overloads end in bind, which finds the three children in
 * order and throws an exception naming the first one that is absent.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvarel.europe.uk.R;

/** The views of include_upcoming_entry_locked.xml that the upcoming product page reaches. */
public final class IncludeUpcomingEntryLockedBinding {
  /**
   * This is the same instance as clEntryLocked, because bind passes the one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEntryLocked;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final TextView tvTurnOnNotificationsWinners;

  @NonNull
  public final TextView tvWinnersAnnouncement;

  private IncludeUpcomingEntryLockedBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEntryLocked, @NonNull ImageView ivBell, @NonNull TextView tvTurnOnNotificationsWinners, @NonNull TextView tvWinnersAnnouncement) {
    this.rootView = rootView;
    this.clEntryLocked = clEntryLocked;
    this.ivBell = ivBell;
    this.tvTurnOnNotificationsWinners = tvTurnOnNotificationsWinners;
    this.tvWinnersAnnouncement = tvWinnersAnnouncement;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUpcomingEntryLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUpcomingEntryLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout's own root. Attaching is done below,
    // and that requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_upcoming_entry_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUpcomingEntryLockedBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the identifier just searched, and the error path turns it into a
    // resource name.
    missingId: {
      id = R.id.iv_bell;
      ImageView ivBell = rootView.findViewById(id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.tv_turn_on_notifications_winners;
      TextView tvTurnOnNotificationsWinners = rootView.findViewById(id);
      if (tvTurnOnNotificationsWinners == null) {
        break missingId;
      }

      id = R.id.tv_winners_announcement;
      TextView tvWinnersAnnouncement = rootView.findViewById(id);
      if (tvWinnersAnnouncement == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this is checked only
      // after all three lookups succeed.
      return new IncludeUpcomingEntryLockedBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivBell, tvTurnOnNotificationsWinners, tvWinnersAnnouncement);
    }
    // Example: with iv_bell absent, neither text view is searched and the message carries the full
    // resource name of iv_bell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
