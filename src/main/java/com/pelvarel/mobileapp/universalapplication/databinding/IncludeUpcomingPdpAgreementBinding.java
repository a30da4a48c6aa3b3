/*
 * Gives typed access to the title area, arrow, two text bullets, a Group and a button of the
 * include_upcoming_pdp_agreement layout, plus its root. Both inflate overloads end in bind, which
 * looks the seven child views up in a fixed order. bind returns a binding only when all of them
 * are present, and otherwise throws an exception naming the first id it could not find. Every
 * field is final and set once.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.pelvarel.europe.uk.R;

/** The views of include_upcoming_pdp_agreement.xml that the upcoming product page reaches. */
public final class IncludeUpcomingPdpAgreementBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself; bind passes the same cast root for this field and for rootView.
   */
  @NonNull
  public final ConstraintLayout clPdpAgreementSheet;

  /**
   * Unlike clPdpAgreementSheet, this is located through the cl_title id rather than taken from the
   * root.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final TextView tvAgreementSheetTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvReservationAgreementBullet1;

  /**
   * Setting this Group's visibility applies to every view it references, so one call shows or
   * hides all of them.
   */
  @NonNull
  public final Group groupReservationAgreementOld;

  @NonNull
  public final TextView tvReservationAgreementBullet3;

  @NonNull
  public final Button btnReservationAgree;

  /**
   * Three TextView parameters sit among the others, so swapping any two in bind's call compiles
   * but binds the wrong views.
   */
  private IncludeUpcomingPdpAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPdpAgreementSheet, @NonNull ConstraintLayout clTitle, @NonNull TextView tvAgreementSheetTitle, @NonNull ImageView ivArrow, @NonNull TextView tvReservationAgreementBullet1, @NonNull Group groupReservationAgreementOld, @NonNull TextView tvReservationAgreementBullet3, @NonNull Button btnReservationAgree) {
    this.rootView = rootView;
    this.clPdpAgreementSheet = clPdpAgreementSheet;
    this.clTitle = clTitle;
    this.tvAgreementSheetTitle = tvAgreementSheetTitle;
    this.ivArrow = ivArrow;
    this.tvReservationAgreementBullet1 = tvReservationAgreementBullet1;
    this.groupReservationAgreementOld = groupReservationAgreementOld;
    this.tvReservationAgreementBullet3 = tvReservationAgreementBullet3;
    this.btnReservationAgree = btnReservationAgree;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUpcomingPdpAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUpcomingPdpAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root for bind. A true attachToParent
    // requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.include_upcoming_pdp_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUpcomingPdpAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go cl_title, tv_agreement_sheet_title, iv_arrow,
      // tv_reservation_agreement_bullet_1, group_reservation_agreement_old,
      // tv_reservation_agreement_bullet_3, then btn_reservation_agree. The first missing one stops
      // the search.
      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.tv_agreement_sheet_title;
      TextView tvAgreementSheetTitle = rootView.findViewById(id);
      if (tvAgreementSheetTitle == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_reservation_agreement_bullet_1;
      TextView tvReservationAgreementBullet1 = rootView.findViewById(id);
      if (tvReservationAgreementBullet1 == null) {
        break missingId;
      }

      id = R.id.group_reservation_agreement_old;
      Group groupReservationAgreementOld = rootView.findViewById(id);
      if (groupReservationAgreementOld == null) {
        break missingId;
      }

      id = R.id.tv_reservation_agreement_bullet_3;
      TextView tvReservationAgreementBullet3 = rootView.findViewById(id);
      if (tvReservationAgreementBullet3 == null) {
        break missingId;
      }

      id = R.id.btn_reservation_agree;
      Button btnReservationAgree = rootView.findViewById(id);
      if (btnReservationAgree == null) {
        break missingId;
      }

      // The root is cast twice, for rootView and clPdpAgreementSheet. A root of another class
      // throws ClassCastException here.
      return new IncludeUpcomingPdpAgreementBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, clTitle, tvAgreementSheetTitle, ivArrow, tvReservationAgreementBullet1, groupReservationAgreementOld, tvReservationAgreementBullet3, btnReservationAgree);
    }
    // Example: if iv_arrow is absent, cl_title and tv_agreement_sheet_title are found and the
    // later four are skipped. The message then carries the full resource name of iv_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
