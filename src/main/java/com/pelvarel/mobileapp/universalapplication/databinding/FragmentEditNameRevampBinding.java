/*
 * Binds fragment_edit_name_revamp, whose top view is an EditProfileScrollView, to fields for the
 * scroll view, the first and last name inputs and an update button. Both inflate methods end in
 * bind, which resolves the four children by their camel-case IDs. It fails with a
 * NullPointerException naming the first child that is absent.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.EditProfileScrollView;
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView;

import com.pelvarel.europe.uk.R;

public final class FragmentEditNameRevampBinding {
  /**
   * rootView and svEditProfile are both EditProfileScrollView. rootView is whatever view bind
   * received, cast to that class.
   */
  @NonNull
  private final EditProfileScrollView rootView;

  @NonNull
  public final EditProfileScrollView svEditProfile;

  @NonNull
  public final TextFormFieldView ffvUserFirstName;

  @NonNull
  public final TextFormFieldView ffvUserLastName;

  @NonNull
  public final AppCompatButton btnEditNameUpdate;

  /**
   * Private, so an instance exists only after every lookup in bind succeeds.
   */
  private FragmentEditNameRevampBinding(@NonNull EditProfileScrollView rootView, @NonNull EditProfileScrollView svEditProfile, @NonNull TextFormFieldView ffvUserFirstName, @NonNull TextFormFieldView ffvUserLastName, @NonNull AppCompatButton btnEditNameUpdate) {
    this.rootView = rootView;
    this.svEditProfile = svEditProfile;
    this.ffvUserFirstName = ffvUserFirstName;
    this.ffvUserLastName = ffvUserLastName;
    this.btnEditNameUpdate = btnEditNameUpdate;
  }

  @NonNull
  public EditProfileScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNameRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNameRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is laid out against parent but attached only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_name_revamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNameRevampBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the lookup that failed. For example, with ffvUserLastName missing,
    // btnEditNameUpdate is never looked up and the error names ffvUserLastName.
    missingId: {
      // findViewById also checks the view it is called on. If the root itself carries
      // svEditProfile, this returns the root and both fields hold the same object; otherwise the
      // matching view below it is used.
      id = R.id.svEditProfile;
      EditProfileScrollView svEditProfile = rootView.findViewById(id);
      if (svEditProfile == null) {
        break missingId;
      }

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

      id = R.id.btnEditNameUpdate;
      AppCompatButton btnEditNameUpdate = rootView.findViewById(id);
      if (btnEditNameUpdate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not an EditProfileScrollView.
      return new FragmentEditNameRevampBinding((EditProfileScrollView) rootView, svEditProfile, ffvUserFirstName, ffvUserLastName, btnEditNameUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
