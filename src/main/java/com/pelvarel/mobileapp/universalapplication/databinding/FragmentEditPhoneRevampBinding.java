/*
 * Wraps the edit-phone layout, whose root is a LinearLayout holding a phone form field and an
 * update button, in an object with typed references to those views. Callers either use one of the
 * two inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up each required child by ID in a fixed order. It either returns a complete
 * binding or throws, so a binding never holds a null view.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import com.pelvarel.mobileapp.widgets.validation.PhoneFormFieldView;

import com.pelvarel.europe.uk.R;

public final class FragmentEditPhoneRevampBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhoneFormFieldView ffvUserPhoneNumber;

  @NonNull
  public final AppCompatButton btnEditPhoneUpdate;

  private FragmentEditPhoneRevampBinding(@NonNull LinearLayout rootView, @NonNull PhoneFormFieldView ffvUserPhoneNumber, @NonNull AppCompatButton btnEditPhoneUpdate) {
    this.rootView = rootView;
    this.ffvUserPhoneNumber = ffvUserPhoneNumber;
    this.btnEditPhoneUpdate = btnEditPhoneUpdate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhoneRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhoneRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the inflater take layout parameters from parent without attaching the
    // view; attaching happens below only when asked, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_edit_phone_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhoneRevampBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ffvUserPhoneNumber;
      PhoneFormFieldView ffvUserPhoneNumber = rootView.findViewById(id);
      if (ffvUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.btnEditPhoneUpdate;
      AppCompatButton btnEditPhoneUpdate = rootView.findViewById(id);
      if (btnEditPhoneUpdate == null) {
        break missingId;
      }

      return new FragmentEditPhoneRevampBinding((LinearLayout) rootView, ffvUserPhoneNumber, btnEditPhoneUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
