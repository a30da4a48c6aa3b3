/*
 * Wraps the change phone number dialog content: a LinearLayout root with one PhoneFormFieldView.
 * bind either finds that field and returns the holder or throws a NullPointerException naming its
 * ID. Both inflate overloads inflate detached and end in bind.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelvarel.mobileapp.widgets.validation.PhoneFormFieldView;

import com.pelvarel.europe.uk.R;

public final class AlertDialogChangeUserPhoneNumberBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The generic result of findViewById is cast to this class at assignment, so a view of another
   * type under this ID fails with ClassCastException.
   */
  @NonNull
  public final PhoneFormFieldView ffvUserPhoneNumber;

  private AlertDialogChangeUserPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull PhoneFormFieldView ffvUserPhoneNumber) {
    this.rootView = rootView;
    this.ffvUserPhoneNumber = ffvUserPhoneNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogChangeUserPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogChangeUserPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog_change_user_phone_number, parent, false);
    // Attaching happens here rather than in inflate, so the returned binding wraps the inflated
    // root; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogChangeUserPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ffvUserPhoneNumber;
      PhoneFormFieldView ffvUserPhoneNumber = rootView.findViewById(id);
      if (ffvUserPhoneNumber == null) {
        break missingId;
      }

      return new AlertDialogChangeUserPhoneNumberBinding((LinearLayout) rootView, ffvUserPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
