/*
 * Gives typed access to activity_add_edit_zip_code_revamp: a LinearLayout root with an included
 * app bar, a TextFormFieldView for the zip code and a save button. inflate always ends in bind.
 * bind resolves each required view in turn and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

public final class ActivityAddEditZipCodeRevampBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final TextFormFieldView ffvAddressZip;

  @NonNull
  public final Button btnSave;

  private ActivityAddEditZipCodeRevampBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding includeAppBar, @NonNull TextFormFieldView ffvAddressZip, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.ffvAddressZip = ffvAddressZip;
    this.btnSave = btnSave;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditZipCodeRevampBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout params unresolved and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditZipCodeRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the layout params; the manual
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_edit_zip_code_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditZipCodeRevampBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips construction and lands on the throw, with id naming
    // the missing view.
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);

      id = R.id.ffvAddressZip;
      TextFormFieldView ffvAddressZip = rootView.findViewById(id);
      if (ffvAddressZip == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ActivityAddEditZipCodeRevampBinding((LinearLayout) rootView, includeAppBar, ffvAddressZip, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
