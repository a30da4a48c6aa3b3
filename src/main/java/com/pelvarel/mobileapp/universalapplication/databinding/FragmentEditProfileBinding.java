/*
 * Binds the edit-profile layout, whose root is an EditProfileScrollView, to typed fields for its
 * scroll view, inner LinearLayout and five form fields (name, email, password, phone, ZIP). The
 * inflate overloads inflate the layout without attaching it, optionally add it to the parent, and
 * hand the root to bind. bind walks the seven IDs in the order they are declared and stops at the
 * first one it cannot find, so a returned binding always has every field set.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.EditProfileScrollView;
import com.pelvarel.mobileapp.widgets.validation.PhoneFormFieldView;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;

import com.pelvarel.europe.uk.R;

public final class FragmentEditProfileBinding {
  @NonNull
  private final EditProfileScrollView rootView;

  @NonNull
  public final EditProfileScrollView svEditProfile;

  @NonNull
  public final LinearLayout clEditProfile;

  @NonNull
  public final TextFormFieldView ffvUserFullName;

  @NonNull
  public final TextFormFieldView ffvUserEmail;

  @NonNull
  public final TextFormFieldView ffvUserPassword;

  @NonNull
  public final PhoneFormFieldView ffvPhoneNumber;

  @NonNull
  public final TextFormFieldView ffvAddressZip;

  /**
   * rootView and svEditProfile are separate parameters: the root comes from the cast in bind,
   * while svEditProfile comes from an ID lookup.
   */
  private FragmentEditProfileBinding(@NonNull EditProfileScrollView rootView, @NonNull EditProfileScrollView svEditProfile, @NonNull LinearLayout clEditProfile, @NonNull TextFormFieldView ffvUserFullName, @NonNull TextFormFieldView ffvUserEmail, @NonNull TextFormFieldView ffvUserPassword, @NonNull PhoneFormFieldView ffvPhoneNumber, @NonNull TextFormFieldView ffvAddressZip) {
    this.rootView = rootView;
    this.svEditProfile = svEditProfile;
    this.clEditProfile = clEditProfile;
    this.ffvUserFullName = ffvUserFullName;
    this.ffvUserEmail = ffvUserEmail;
    this.ffvUserPassword = ffvUserPassword;
    this.ffvPhoneNumber = ffvPhoneNumber;
    this.ffvAddressZip = ffvAddressZip;
  }

  @NonNull
  public EditProfileScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also checks the view it is called on, so if the root itself carries this ID
      // the lookup returns the root and both fields refer to the same object.
      id = R.id.svEditProfile;
      EditProfileScrollView svEditProfile = rootView.findViewById(id);
      if (svEditProfile == null) {
        break missingId;
      }

      id = R.id.clEditProfile;
      LinearLayout clEditProfile = rootView.findViewById(id);
      if (clEditProfile == null) {
        break missingId;
      }

      id = R.id.ffvUserFullName;
      TextFormFieldView ffvUserFullName = rootView.findViewById(id);
      if (ffvUserFullName == null) {
        break missingId;
      }

      id = R.id.ffvUserEmail;
      TextFormFieldView ffvUserEmail = rootView.findViewById(id);
      if (ffvUserEmail == null) {
        break missingId;
      }

      id = R.id.ffvUserPassword;
      TextFormFieldView ffvUserPassword = rootView.findViewById(id);
      if (ffvUserPassword == null) {
        break missingId;
      }

      id = R.id.ffvPhoneNumber;
      PhoneFormFieldView ffvPhoneNumber = rootView.findViewById(id);
      if (ffvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ffvAddressZip;
      TextFormFieldView ffvAddressZip = rootView.findViewById(id);
      if (ffvAddressZip == null) {
        break missingId;
      }

      // The cast requires the inflated root to be an EditProfileScrollView; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new FragmentEditProfileBinding((EditProfileScrollView) rootView, svEditProfile, clEditProfile, ffvUserFullName, ffvUserEmail, ffvUserPassword, ffvPhoneNumber, ffvAddressZip);
    }
    // For example, if only ffvAddressZip is absent, the six earlier lookups pass, id is left at
    // R.id.ffvAddressZip, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
