/*
 * Binds alert_dialog_change_user_dob, whose root is a ScrollView rather than a ConstraintLayout.
 * bind finds the cl_user_dob ConstraintLayout and the ffv_dob MDYDateFormFieldView by id, then
 * reuses the root as svChangeUserZipCode. As a result, getRoot and that field return the same
 * ScrollView. A missing child ends binding with a NullPointerException naming its id.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvarel.mobileapp.universalapplication.R;
import com.pelvarel.mobileapp.widgets.validation.MDYDateFormFieldView;

public final class AlertDialogChangeUserDobBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A child found by id, not the root.
   */
  @NonNull
  public final ConstraintLayout clUserDob;

  @NonNull
  public final MDYDateFormFieldView ffvDob;

  /**
   * The same ScrollView as rootView; it is filled by casting the root, not by a lookup.
   */
  @NonNull
  public final ScrollView svChangeUserZipCode;

  private AlertDialogChangeUserDobBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clUserDob, @NonNull MDYDateFormFieldView ffvDob,
      @NonNull ScrollView svChangeUserZipCode) {
    this.rootView = rootView;
    this.clUserDob = clUserDob;
    this.ffvDob = ffvDob;
    this.svChangeUserZipCode = svChangeUserZipCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogChangeUserDobBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned ScrollView has no container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogChangeUserDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog_change_user_dob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogChangeUserDobBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // cl_user_dob comes from the imported universalapplication R, while ffv_dob below comes from
      // com.pelvarel.europe.uk.R.
      id = R.id.cl_user_dob;
      ConstraintLayout clUserDob = rootView.findViewById(id);
      if (clUserDob == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.ffv_dob;
      // The MDYDateFormFieldView type comes from the assignment, so a view of another class under
      // ffv_dob throws ClassCastException rather than this method's NullPointerException.
      MDYDateFormFieldView ffvDob = rootView.findViewById(id);
      if (ffvDob == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a missing child is reported before a root that is
      // not a ScrollView throws ClassCastException.
      ScrollView svChangeUserZipCode = (ScrollView) rootView;

      return new AlertDialogChangeUserDobBinding((ScrollView) rootView, clUserDob, ffvDob,
          svChangeUserZipCode);
    }
    // Reached only through a break, so id names the failed lookup; for example, a missing date
    // field yields ffv_dob's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
