/*
 * Binds layout_flx_benefits, whose LinearLayout root holds one required text view. inflate creates
 * the tree and bind resolves the text view, throwing a NullPointerException that names the id when
 * it is missing. The class declares no interface, so callers reach the root only through its own
 * getRoot.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

public final class LayoutFlxBenefitsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFlxMemberTierXpoints;

  private LayoutFlxBenefitsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFlxMemberTierXpoints) {
    this.rootView = rootView;
    this.tvFlxMemberTierXpoints = tvFlxMemberTierXpoints;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlxBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlxBenefitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_flx_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlxBenefitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is searched only in the given view and its descendants, so other layouts that use
      // the same id name do not clash as long as each is bound from its own root.
      id = R.id.tvFlxMemberTierXpoints;
      TextView tvFlxMemberTierXpoints = rootView.findViewById(id);
      if (tvFlxMemberTierXpoints == null) {
        break missingId;
      }

      return new LayoutFlxBenefitsBinding((LinearLayout) rootView, tvFlxMemberTierXpoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
