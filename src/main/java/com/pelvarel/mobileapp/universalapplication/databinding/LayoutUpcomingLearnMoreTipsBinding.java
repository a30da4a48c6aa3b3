/*
 * Resolves two Groups, an inner ConstraintLayout and four text views of
 * layout_upcoming_learn_more_tips and keeps them with the root. inflate creates the layout and
 * passes it to bind. bind looks up each id in order and throws, naming the first one that is
 * missing. Visibility can be switched per set through the Groups, while the bullet text views are
 * kept for direct access.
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

/** Holds the views of the layout_upcoming_learn_more_tips layout. */
public final class LayoutUpcomingLearnMoreTipsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so one visibility change applies to every view it references.
   */
  @NonNull
  public final Group groupOnlineExcluded;

  @NonNull
  public final Group groupStoreExcluded;

  @NonNull
  public final ConstraintLayout clLearnMoreTips;

  @NonNull
  public final TextView tvBullet3;

  @NonNull
  public final TextView tvBullet3Text;

  /**
   * Both the tvBullet3 pair and this FlxRevamp pair are required, so the layout must contain all
   * four text views even when only one pair is shown.
   */
  @NonNull
  public final TextView tvBullet3FlxRevamp;

  @NonNull
  public final TextView tvBullet3TextFlxRevamp;

  private LayoutUpcomingLearnMoreTipsBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupOnlineExcluded, @NonNull Group groupStoreExcluded, @NonNull ConstraintLayout clLearnMoreTips, @NonNull TextView tvBullet3, @NonNull TextView tvBullet3Text, @NonNull TextView tvBullet3FlxRevamp, @NonNull TextView tvBullet3TextFlxRevamp) {
    this.rootView = rootView;
    this.groupOnlineExcluded = groupOnlineExcluded;
    this.groupStoreExcluded = groupStoreExcluded;
    this.clLearnMoreTips = clLearnMoreTips;
    this.tvBullet3 = tvBullet3;
    this.tvBullet3Text = tvBullet3Text;
    this.tvBullet3FlxRevamp = tvBullet3FlxRevamp;
    this.tvBullet3TextFlxRevamp = tvBullet3TextFlxRevamp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpcomingLearnMoreTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpcomingLearnMoreTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand afterwards, so bind always receives the same
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_upcoming_learn_more_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpcomingLearnMoreTipsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw with id still
    // set.
    missingId: {
      id = R.id.group_online_excluded;
      Group groupOnlineExcluded = rootView.findViewById(id);
      if (groupOnlineExcluded == null) {
        break missingId;
      }

      id = R.id.group_store_excluded;
      Group groupStoreExcluded = rootView.findViewById(id);
      if (groupStoreExcluded == null) {
        break missingId;
      }

      id = R.id.cl_learn_more_tips;
      ConstraintLayout clLearnMoreTips = rootView.findViewById(id);
      if (clLearnMoreTips == null) {
        break missingId;
      }

      // Order decides the report: if tv_bullet_3 and tv_bullet_3_text_flx_revamp are both absent,
      // only tv_bullet_3 is named, because the lookup stops there.
      id = R.id.tv_bullet_3;
      TextView tvBullet3 = rootView.findViewById(id);
      if (tvBullet3 == null) {
        break missingId;
      }

      id = R.id.tv_bullet_3_text;
      TextView tvBullet3Text = rootView.findViewById(id);
      if (tvBullet3Text == null) {
        break missingId;
      }

      id = R.id.tv_bullet_3_flx_revamp;
      TextView tvBullet3FlxRevamp = rootView.findViewById(id);
      if (tvBullet3FlxRevamp == null) {
        break missingId;
      }

      id = R.id.tv_bullet_3_text_flx_revamp;
      TextView tvBullet3TextFlxRevamp = rootView.findViewById(id);
      if (tvBullet3TextFlxRevamp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all seven
      // lookups have passed.
      return new LayoutUpcomingLearnMoreTipsBinding((ConstraintLayout) rootView, groupOnlineExcluded, groupStoreExcluded, clLearnMoreTips, tvBullet3, tvBullet3Text, tvBullet3FlxRevamp, tvBullet3TextFlxRevamp);
    }
    // getResourceName gives the id's full package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
