/*
 * Wraps the change zip code dialog content: a LinearLayout root holding one TextFormFieldView for
 * the address zip. Both inflate overloads inflate detached and end in bind. bind returns the
 * holder when that field exists and otherwise throws a NullPointerException naming its ID.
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

public final class AlertDialogChangeUserZipCodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextFormFieldView ffvAddressZip;

  private AlertDialogChangeUserZipCodeBinding(@NonNull LinearLayout rootView, @NonNull TextFormFieldView ffvAddressZip) {
    this.rootView = rootView;
    this.ffvAddressZip = ffvAddressZip;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogChangeUserZipCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, leaving the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogChangeUserZipCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog_change_user_zip_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogChangeUserZipCodeBinding bind(@NonNull View rootView) {
    int id;
    // A single required lookup: the block returns on success, or breaks with id still at
    // R.id.ffvAddressZip for the message below.
    missingId: {
      id = R.id.ffvAddressZip;
      TextFormFieldView ffvAddressZip = rootView.findViewById(id);
      if (ffvAddressZip == null) {
        break missingId;
      }

      // The cast limits this binding to layouts whose root is a LinearLayout.
      return new AlertDialogChangeUserZipCodeBinding((LinearLayout) rootView, ffvAddressZip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
