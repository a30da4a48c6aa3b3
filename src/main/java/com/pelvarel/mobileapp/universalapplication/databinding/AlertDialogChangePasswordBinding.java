/*
 * Inflates or wraps the change password dialog content, whose root is an EditProfileScrollView. It
 * exposes that scroll view, three TextFormFieldView inputs for the old, new and confirmed
 * password, and a TextView. bind looks them up in that order and constructs the holder only when
 * all five are found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.EditProfileScrollView;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;

import com.pelvarel.europe.uk.R;

public final class AlertDialogChangePasswordBinding {
  /**
   * Typed as EditProfileScrollView because bind casts the inflated root to that class; any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final EditProfileScrollView rootView;

  /**
   * Found by ID separately from the root; if the root itself carries this ID, findViewById returns
   * the root and both fields hold the same object.
   */
  @NonNull
  public final EditProfileScrollView svChangePassword;

  @NonNull
  public final TextFormFieldView ffvUserOldPassword;

  @NonNull
  public final TextFormFieldView ffvUserNewPassword;

  @NonNull
  public final TextFormFieldView ffvUserConfirmPassword;

  @NonNull
  public final TextView tvEuSso;

  private AlertDialogChangePasswordBinding(@NonNull EditProfileScrollView rootView, @NonNull EditProfileScrollView svChangePassword, @NonNull TextFormFieldView ffvUserOldPassword, @NonNull TextFormFieldView ffvUserNewPassword, @NonNull TextFormFieldView ffvUserConfirmPassword, @NonNull TextView tvEuSso) {
    this.rootView = rootView;
    this.svChangePassword = svChangePassword;
    this.ffvUserOldPassword = ffvUserOldPassword;
    this.ffvUserNewPassword = ffvUserNewPassword;
    this.ffvUserConfirmPassword = ffvUserConfirmPassword;
    this.tvEuSso = tvEuSso;
  }

  @NonNull
  public EditProfileScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind receives the scroll view root itself; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.alert_dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The password fields are checked old, new, then confirm, and the TextView last. A missing
    // confirm field, for instance, leaves id at R.id.ffvUserConfirmPassword, and tvEuSso is never
    // searched.
    missingId: {
      id = R.id.svChangePassword;
      EditProfileScrollView svChangePassword = rootView.findViewById(id);
      if (svChangePassword == null) {
        break missingId;
      }

      id = R.id.ffvUserOldPassword;
      TextFormFieldView ffvUserOldPassword = rootView.findViewById(id);
      if (ffvUserOldPassword == null) {
        break missingId;
      }

      id = R.id.ffvUserNewPassword;
      TextFormFieldView ffvUserNewPassword = rootView.findViewById(id);
      if (ffvUserNewPassword == null) {
        break missingId;
      }

      id = R.id.ffvUserConfirmPassword;
      TextFormFieldView ffvUserConfirmPassword = rootView.findViewById(id);
      if (ffvUserConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tvEuSso;
      TextView tvEuSso = rootView.findViewById(id);
      if (tvEuSso == null) {
        break missingId;
      }

      return new AlertDialogChangePasswordBinding((EditProfileScrollView) rootView, svChangePassword, ffvUserOldPassword, ffvUserNewPassword, ffvUserConfirmPassword, tvEuSso);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
