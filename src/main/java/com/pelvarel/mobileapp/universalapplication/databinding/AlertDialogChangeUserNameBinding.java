/*
 * Wraps the change name dialog content, a LinearLayout holding first and last name
 * TextFormFieldView inputs. Every entry point ends in bind, which finds the first name field and
 * then the last name field. It returns the holder only if both exist, and otherwise throws a
 * NullPointerException with the missing view's resource name.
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

public final class AlertDialogChangeUserNameBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextFormFieldView ffvUserFirstName;

  @NonNull
  public final TextFormFieldView ffvUserLastName;

  private AlertDialogChangeUserNameBinding(@NonNull LinearLayout rootView, @NonNull TextFormFieldView ffvUserFirstName, @NonNull TextFormFieldView ffvUserLastName) {
    this.rootView = rootView;
    this.ffvUserFirstName = ffvUserFirstName;
    this.ffvUserLastName = ffvUserLastName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogChangeUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root comes back unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogChangeUserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog_change_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogChangeUserNameBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; if the first name field is missing, the block breaks
    // before the last name field is ever searched.
    int id;
    missingId: {
      id = R.id.ffvUserFirstName;
      TextFormFieldView ffvUserFirstName = rootView.findViewById(id);
      if (ffvUserFirstName == null) {
        break missingId;
      }

      id = R.id.ffvUserLastName;
      TextFormFieldView ffvUserLastName = rootView.findViewById(id);
      if (ffvUserLastName == null) {
        break missingId;
      }

      return new AlertDialogChangeUserNameBinding((LinearLayout) rootView, ffvUserFirstName, ffvUserLastName);
    }
    // getResourceName expands the numeric ID into package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
