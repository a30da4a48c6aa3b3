/*
 * Gives typed references to the twenty views of the fragment_personal_info layout, whose root is a
 * NestedScrollView. inflate builds the tree and passes the root to bind. bind looks up each id
 * under that root in a fixed order and builds the instance only when all of them are present. The
 * first absent id stops the lookup and is thrown as a NullPointerException carrying its resource
 * name. All public fields are final and set once, so a binding always reflects the tree it was
 * built from, even if that tree later changes.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

public final class FragmentPersonalInfoBinding {
  /**
   * Holds the root given to bind, typed as a NestedScrollView by the cast in bind and returned
   * unchanged by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView svMyAccount;

  @NonNull
  public final LinearLayout clMyAccount;

  @NonNull
  public final LinearLayout clUserName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final LinearLayout clUserEmail;

  @NonNull
  public final TextView tvUserEmailTitle;

  @NonNull
  public final TextView tvUserDetailsEmail;

  @NonNull
  public final ImageView editIconEmail;

  @NonNull
  public final LinearLayout clUserPassword;

  @NonNull
  public final LinearLayout clUserPhoneNumber;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final ImageView editIconPhone;

  @NonNull
  public final LinearLayout clUserZipCode;

  @NonNull
  public final TextView tvPostalCode;

  @NonNull
  public final LinearLayout clUserAddress;

  @NonNull
  public final TextView tvUserDetailsAddress;

  @NonNull
  public final LinearLayout clUserPayment;

  @NonNull
  public final ImageView ivFavImagePayment;

  @NonNull
  public final TextView tvPayment;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument is
   * ever null here.
   */
  private FragmentPersonalInfoBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView svMyAccount, @NonNull LinearLayout clMyAccount, @NonNull LinearLayout clUserName, @NonNull TextView tvUserName, @NonNull LinearLayout clUserEmail, @NonNull TextView tvUserEmailTitle, @NonNull TextView tvUserDetailsEmail, @NonNull ImageView editIconEmail, @NonNull LinearLayout clUserPassword, @NonNull LinearLayout clUserPhoneNumber, @NonNull TextView tvPhoneNumberTitle, @NonNull TextView tvPhoneNumber, @NonNull ImageView editIconPhone, @NonNull LinearLayout clUserZipCode, @NonNull TextView tvPostalCode, @NonNull LinearLayout clUserAddress, @NonNull TextView tvUserDetailsAddress, @NonNull LinearLayout clUserPayment, @NonNull ImageView ivFavImagePayment, @NonNull TextView tvPayment) {
    this.rootView = rootView;
    this.svMyAccount = svMyAccount;
    this.clMyAccount = clMyAccount;
    this.clUserName = clUserName;
    this.tvUserName = tvUserName;
    this.clUserEmail = clUserEmail;
    this.tvUserEmailTitle = tvUserEmailTitle;
    this.tvUserDetailsEmail = tvUserDetailsEmail;
    this.editIconEmail = editIconEmail;
    this.clUserPassword = clUserPassword;
    this.clUserPhoneNumber = clUserPhoneNumber;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.tvPhoneNumber = tvPhoneNumber;
    this.editIconPhone = editIconPhone;
    this.clUserZipCode = clUserZipCode;
    this.tvPostalCode = tvPostalCode;
    this.clUserAddress = clUserAddress;
    this.tvUserDetailsAddress = tvUserDetailsAddress;
    this.clUserPayment = clUserPayment;
    this.ivFavImagePayment = ivFavImagePayment;
    this.tvPayment = tvPayment;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. The root is then built without layout params
    // from a parent, and the caller must add it to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false in this call, so the parent serves only to build layout params.
    // Adding the view is left to the conditional that follows, which keeps one path into bind
    // whether or not the view is attached.
    View root = inflater.inflate(R.layout.fragment_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInfoBinding bind(@NonNull View rootView) {
    // Keeps the most recent id outside the labeled block, so that after a break the code below can
    // name exactly the view that was not found.
    int id;
    // Every lookup writes id first and leaves the block on null, so the lookups stop at the first
    // gap. For example, if tvUserEmailTitle and tvPayment are both absent, only tvUserEmailTitle
    // is reported.
    missingId: {
      // findViewById also tests the view it is called on, so the root itself satisfies this lookup
      // if it carries this id.
      id = R.id.svMyAccount;
      NestedScrollView svMyAccount = rootView.findViewById(id);
      if (svMyAccount == null) {
        break missingId;
      }

      id = R.id.clMyAccount;
      LinearLayout clMyAccount = rootView.findViewById(id);
      if (clMyAccount == null) {
        break missingId;
      }

      id = R.id.clUserName;
      LinearLayout clUserName = rootView.findViewById(id);
      if (clUserName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.clUserEmail;
      LinearLayout clUserEmail = rootView.findViewById(id);
      if (clUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserEmailTitle;
      TextView tvUserEmailTitle = rootView.findViewById(id);
      if (tvUserEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvUserDetailsEmail;
      TextView tvUserDetailsEmail = rootView.findViewById(id);
      if (tvUserDetailsEmail == null) {
        break missingId;
      }

      id = R.id.editIconEmail;
      ImageView editIconEmail = rootView.findViewById(id);
      if (editIconEmail == null) {
        break missingId;
      }

      id = R.id.clUserPassword;
      LinearLayout clUserPassword = rootView.findViewById(id);
      if (clUserPassword == null) {
        break missingId;
      }

      id = R.id.clUserPhoneNumber;
      LinearLayout clUserPhoneNumber = rootView.findViewById(id);
      if (clUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberTitle;
      TextView tvPhoneNumberTitle = rootView.findViewById(id);
      if (tvPhoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editIconPhone;
      ImageView editIconPhone = rootView.findViewById(id);
      if (editIconPhone == null) {
        break missingId;
      }

      id = R.id.clUserZipCode;
      LinearLayout clUserZipCode = rootView.findViewById(id);
      if (clUserZipCode == null) {
        break missingId;
      }

      id = R.id.tvPostalCode;
      TextView tvPostalCode = rootView.findViewById(id);
      if (tvPostalCode == null) {
        break missingId;
      }

      id = R.id.clUserAddress;
      LinearLayout clUserAddress = rootView.findViewById(id);
      if (clUserAddress == null) {
        break missingId;
      }

      id = R.id.tvUserDetailsAddress;
      TextView tvUserDetailsAddress = rootView.findViewById(id);
      if (tvUserDetailsAddress == null) {
        break missingId;
      }

      id = R.id.clUserPayment;
      LinearLayout clUserPayment = rootView.findViewById(id);
      if (clUserPayment == null) {
        break missingId;
      }

      id = R.id.ivFavImagePayment;
      ImageView ivFavImagePayment = rootView.findViewById(id);
      if (ivFavImagePayment == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a NestedScrollView. A root of another type ends
      // in a ClassCastException, even when every view above was found.
      return new FragmentPersonalInfoBinding((NestedScrollView) rootView, svMyAccount, clMyAccount, clUserName, tvUserName, clUserEmail, tvUserEmailTitle, tvUserDetailsEmail, editIconEmail, clUserPassword, clUserPhoneNumber, tvPhoneNumberTitle, tvPhoneNumber, editIconPhone, clUserZipCode, tvPostalCode, clUserAddress, tvUserDetailsAddress, clUserPayment, ivFavImagePayment, tvPayment);
    }
    // This line is reached only by a break. getResourceName expands the int id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
