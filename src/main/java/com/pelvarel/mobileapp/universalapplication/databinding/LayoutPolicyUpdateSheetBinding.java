/*
 * Binds layout_policy_update_sheet: the root and its three children are resolved once and kept in
 * final fields. inflate creates the layout and passes it to bind. Unlike the children, the sheet
 * container is not looked up by id but taken to be the root itself, so it can never be reported as
 * missing. A missing child stops binding with a NullPointerException that names its id.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvarel.europe.uk.R;

/** Holds the bottom sheet asking the user to agree to updated terms: its arrow, message and agree button. */
public final class LayoutPolicyUpdateSheetBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTermsBottomSheet;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvTermsUpdateMessage;

  @NonNull
  public final AppCompatButton btnTermsUpdatesAgree;

  private LayoutPolicyUpdateSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTermsBottomSheet,
      @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvTermsUpdateMessage,
      @NonNull AppCompatButton btnTermsUpdatesAgree) {
    this.rootView = rootView;
    this.flTermsBottomSheet = flTermsBottomSheet;
    this.ivArrow = ivArrow;
    this.tvTermsUpdateMessage = tvTermsUpdateMessage;
    this.btnTermsUpdatesAgree = btnTermsUpdatesAgree;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPolicyUpdateSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPolicyUpdateSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflater; attaching is done below and needs parent
    // to be non-null when requested.
    View root = inflater.inflate(R.layout.layout_policy_update_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPolicyUpdateSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up, so flTermsBottomSheet and rootView always refer to the same
      // FrameLayout; a root of any other type throws ClassCastException here, before any id is
      // checked.
      FrameLayout flTermsBottomSheet = (FrameLayout) rootView;

      // The children are checked in this order, and the first one missing is the one named in the
      // message.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_terms_update_message;
      AppCompatTextView tvTermsUpdateMessage = rootView.findViewById(id);
      if (tvTermsUpdateMessage == null) {
        break missingId;
      }

      id = R.id.btn_terms_updates_agree;
      AppCompatButton btnTermsUpdatesAgree = rootView.findViewById(id);
      if (btnTermsUpdatesAgree == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the cast at the top of the block
      // has already succeeded.
      return new LayoutPolicyUpdateSheetBinding((FrameLayout) rootView, flTermsBottomSheet, ivArrow, tvTermsUpdateMessage, btnTermsUpdatesAgree);
    }
    // id holds the last id tried, which after a break is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
