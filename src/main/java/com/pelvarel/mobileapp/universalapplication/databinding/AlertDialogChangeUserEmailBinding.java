/*
 * Wraps the change email dialog content: a LinearLayout root holding a current password field and
 * a new email field, both TextFormFieldView. Both inflate overloads inflate detached, optionally
 * add the root to the parent, and end in bind. bind requires both fields and throws a
 * NullPointerException naming the first missing one.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;

import com.pelvarel.europe.uk.R;

public final class AlertDialogChangeUserEmailBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before the email field, so when both fields are absent the message names this one.
   */
  @NonNull
  public final TextFormFieldView ffvUserCurrentPassword;

  @NonNull
  public final TextFormFieldView ffvUserNewEmail;

  private AlertDialogChangeUserEmailBinding(@NonNull LinearLayout rootView, @NonNull TextFormFieldView ffvUserCurrentPassword, @NonNull TextFormFieldView ffvUserNewEmail) {
    this.rootView = rootView;
    this.ffvUserCurrentPassword = ffvUserCurrentPassword;
    this.ffvUserNewEmail = ffvUserNewEmail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogChangeUserEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogChangeUserEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the view handed to bind is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.alert_dialog_change_user_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogChangeUserEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ffvUserCurrentPassword;
      TextFormFieldView ffvUserCurrentPassword = rootView.findViewById(id);
      if (ffvUserCurrentPassword == null) {
        break missingId;
      }

      id = R.id.ffvUserNewEmail;
      TextFormFieldView ffvUserNewEmail = rootView.findViewById(id);
      if (ffvUserNewEmail == null) {
        break missingId;
      }

      // Reached only when both fields are found; the cast requires the layout root to be a
      // LinearLayout.
      return new AlertDialogChangeUserEmailBinding((LinearLayout) rootView, ffvUserCurrentPassword, ffvUserNewEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
