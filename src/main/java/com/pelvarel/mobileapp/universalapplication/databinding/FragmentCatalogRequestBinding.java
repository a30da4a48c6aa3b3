/*
 * Wraps the catalog request form from R.layout.fragment_catalog_request: four TextFormFieldView
 * inputs for first name, last name, email and postal code, plus a submit button. inflate inflates
 * the layout and passes the root to bind. bind resolves the five views in that order and builds a
 * binding only when every one is present, so callers can use the fields without null checks.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;

import com.pelvarel.europe.uk.R;

public final class FragmentCatalogRequestBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextFormFieldView ffvFirstName;

  @NonNull
  public final TextFormFieldView ffvLastName;

  @NonNull
  public final TextFormFieldView ffvEmail;

  @NonNull
  public final TextFormFieldView ffvPostalCode;

  @NonNull
  public final AppCompatButton btnCatalogRequestSubmit;

  /**
   * Reached only from bind, which has already rejected null views.
   */
  private FragmentCatalogRequestBinding(@NonNull LinearLayout rootView, @NonNull TextFormFieldView ffvFirstName, @NonNull TextFormFieldView ffvLastName, @NonNull TextFormFieldView ffvEmail, @NonNull TextFormFieldView ffvPostalCode, @NonNull AppCompatButton btnCatalogRequestSubmit) {
    this.rootView = rootView;
    this.ffvFirstName = ffvFirstName;
    this.ffvLastName = ffvLastName;
    this.ffvEmail = ffvEmail;
    this.ffvPostalCode = ffvPostalCode;
    this.btnCatalogRequestSubmit = btnCatalogRequestSubmit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses parent only for layout params; attaching is a separate step, so the returned view stays
    // the form root.
    View root = inflater.inflate(R.layout.fragment_catalog_request, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogRequestBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out to the throw with id still set to that lookup; with ffvEmail
    // missing, for instance, ffvPostalCode and the button are not searched and the message names
    // ffvEmail.
    missingId: {
      id = R.id.ffvFirstName;
      TextFormFieldView ffvFirstName = rootView.findViewById(id);
      if (ffvFirstName == null) {
        break missingId;
      }

      id = R.id.ffvLastName;
      TextFormFieldView ffvLastName = rootView.findViewById(id);
      if (ffvLastName == null) {
        break missingId;
      }

      id = R.id.ffvEmail;
      TextFormFieldView ffvEmail = rootView.findViewById(id);
      if (ffvEmail == null) {
        break missingId;
      }

      id = R.id.ffvPostalCode;
      TextFormFieldView ffvPostalCode = rootView.findViewById(id);
      if (ffvPostalCode == null) {
        break missingId;
      }

      id = R.id.btnCatalogRequestSubmit;
      AppCompatButton btnCatalogRequestSubmit = rootView.findViewById(id);
      if (btnCatalogRequestSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentCatalogRequestBinding((LinearLayout) rootView, ffvFirstName, ffvLastName, ffvEmail, ffvPostalCode, btnCatalogRequestSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
