/*
 * Gives typed access to activity_add_edit_email_revamp: under a LinearLayout root sit an included
 * app bar, two TextFormFieldView inputs for the new email and the current password, and a save
 * button. The inflate overloads create the tree and always finish in bind. bind finds each
 * required view in a fixed order and either builds the binding or throws for the first view that
 * is absent.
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

public final class ActivityAddEditEmailRevampBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final TextFormFieldView ffvUserNewEmail;

  @NonNull
  public final TextFormFieldView ffvUserCurrentPassword;

  @NonNull
  public final Button btnSave;

  private ActivityAddEditEmailRevampBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding includeAppBar, @NonNull TextFormFieldView ffvUserNewEmail, @NonNull TextFormFieldView ffvUserCurrentPassword, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.ffvUserNewEmail = ffvUserNewEmail;
    this.ffvUserCurrentPassword = ffvUserCurrentPassword;
    this.btnSave = btnSave;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditEmailRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditEmailRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand afterwards, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_edit_email_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditEmailRevampBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the last id tried survives a break and reaches
    // the error below.
    int id;
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);

      // Lookups follow a fixed order, so if both form fields were missing, the error would name
      // ffvUserNewEmail because it is checked first.
      id = R.id.ffvUserNewEmail;
      TextFormFieldView ffvUserNewEmail = rootView.findViewById(id);
      if (ffvUserNewEmail == null) {
        break missingId;
      }

      id = R.id.ffvUserCurrentPassword;
      TextFormFieldView ffvUserCurrentPassword = rootView.findViewById(id);
      if (ffvUserCurrentPassword == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityAddEditEmailRevampBinding((LinearLayout) rootView, includeAppBar, ffvUserNewEmail, ffvUserCurrentPassword, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
