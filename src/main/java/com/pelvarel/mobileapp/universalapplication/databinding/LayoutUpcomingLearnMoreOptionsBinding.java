/*
 * Resolves two Groups, a text view and an inner ConstraintLayout of
 * layout_upcoming_learn_more_options and keeps them beside the root. inflate creates the layout
 * and hands it to bind. bind looks the ids up in order and throws, naming the first one that is
 * absent. Callers can switch whole sets of views through the Groups instead of touching each view.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the views of the layout_upcoming_learn_more_options layout. */
public final class LayoutUpcomingLearnMoreOptionsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides all of them together.
   */
  @NonNull
  public final Group groupStorePickup;

  @NonNull
  public final Group groupShipToMe;

  @NonNull
  public final TextView tvLearnMoreOptionsSuggestion1;

  @NonNull
  public final ConstraintLayout clLearnMoreOptionsTipNoMatter;

  private LayoutUpcomingLearnMoreOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupStorePickup, @NonNull Group groupShipToMe, @NonNull TextView tvLearnMoreOptionsSuggestion1, @NonNull ConstraintLayout clLearnMoreOptionsTipNoMatter) {
    this.rootView = rootView;
    this.groupStorePickup = groupStorePickup;
    this.groupShipToMe = groupShipToMe;
    this.tvLearnMoreOptionsSuggestion1 = tvLearnMoreOptionsSuggestion1;
    this.clLearnMoreOptionsTipNoMatter = clLearnMoreOptionsTipNoMatter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpcomingLearnMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpcomingLearnMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params but the root stays detached; attaching, if requested, is done
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_upcoming_learn_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpcomingLearnMoreOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below, so the binding is only built when all four views
    // exist.
    missingId: {
      id = R.id.group_store_pickup;
      Group groupStorePickup = rootView.findViewById(id);
      if (groupStorePickup == null) {
        break missingId;
      }

      id = R.id.group_ship_to_me;
      Group groupShipToMe = rootView.findViewById(id);
      if (groupShipToMe == null) {
        break missingId;
      }

      id = R.id.tv_learn_more_options_suggestion_1;
      TextView tvLearnMoreOptionsSuggestion1 = rootView.findViewById(id);
      if (tvLearnMoreOptionsSuggestion1 == null) {
        break missingId;
      }

      id = R.id.cl_learn_more_options_tip_no_matter;
      ConstraintLayout clLearnMoreOptionsTipNoMatter = rootView.findViewById(id);
      if (clLearnMoreOptionsTipNoMatter == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws;
      // clLearnMoreOptionsTipNoMatter is a second ConstraintLayout found under it.
      return new LayoutUpcomingLearnMoreOptionsBinding((ConstraintLayout) rootView, groupStorePickup, groupShipToMe, tvLearnMoreOptionsSuggestion1, clLearnMoreOptionsTipNoMatter);
    }
    // id still holds the id that failed; getResourceName turns it into the full name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
