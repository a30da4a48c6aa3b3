/*
 * Gives typed access to the views of the fragment_update_password_revamp layout: two
 * TextFormFieldView inputs and an AppCompatButton under a LinearLayout root. Both inflate
 * overloads end in bind, which looks up every view once. It then either builds the holder or
 * throws, naming the first ID it could not find.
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

public final class FragmentUpdatePasswordRevampBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextFormFieldView ffvUserPassword;

  @NonNull
  public final TextFormFieldView ffvUserNewPassword;

  @NonNull
  public final AppCompatButton btnUpdatePassword;

  /**
   * Private, so bind is the only way to build an instance, and every field is known to be non-null
   * once one exists.
   */
  private FragmentUpdatePasswordRevampBinding(@NonNull LinearLayout rootView, @NonNull TextFormFieldView ffvUserPassword, @NonNull TextFormFieldView ffvUserNewPassword, @NonNull AppCompatButton btnUpdatePassword) {
    this.rootView = rootView;
    this.ffvUserPassword = ffvUserPassword;
    this.ffvUserNewPassword = ffvUserNewPassword;
    this.btnUpdatePassword = btnUpdatePassword;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdatePasswordRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatePasswordRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false and attaches by hand below; handing parent over still lets the root's layout
    // attributes become parameters for it. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_update_password_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatePasswordRevampBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id still set to that view; for example, a
    // missing ffvUserNewPassword reports the resource name of R.id.ffvUserNewPassword.
    missingId: {
      id = R.id.ffvUserPassword;
      TextFormFieldView ffvUserPassword = rootView.findViewById(id);
      if (ffvUserPassword == null) {
        break missingId;
      }

      id = R.id.ffvUserNewPassword;
      TextFormFieldView ffvUserNewPassword = rootView.findViewById(id);
      if (ffvUserNewPassword == null) {
        break missingId;
      }

      id = R.id.btnUpdatePassword;
      AppCompatButton btnUpdatePassword = rootView.findViewById(id);
      if (btnUpdatePassword == null) {
        break missingId;
      }

      return new FragmentUpdatePasswordRevampBinding((LinearLayout) rootView, ffvUserPassword, ffvUserNewPassword, btnUpdatePassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
