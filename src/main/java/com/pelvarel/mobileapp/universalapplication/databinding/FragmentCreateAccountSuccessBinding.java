/*
 * Binds the resend button and brands container of fragment_create_account_success to fields.
 * inflate builds the tree, and bind resolves both children, failing with a NullPointerException
 * that names whichever ID was missing first.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the account-created step: the resend-link button and the brands section it hides. */
public final class FragmentCreateAccountSuccessBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResendLink;

  /**
   * Typed as plain View, so any view class at cl_our_brands_container is accepted. Callers get
   * only View methods, such as setVisibility, without a cast.
   */
  @NonNull
  public final View clOurBrandsContainer;

  private FragmentCreateAccountSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnResendLink,
      @NonNull View clOurBrandsContainer) {
    this.rootView = rootView;
    this.btnResendLink = btnResendLink;
    this.clOurBrandsContainer = clOurBrandsContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters and attached only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_account_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked before the container, so if both are missing the message names
    // btn_resend_link.
    missingId: {
      id = R.id.btn_resend_link;
      Button btnResendLink = rootView.findViewById(id);
      if (btnResendLink == null) {
        break missingId;
      }
      id = R.id.cl_our_brands_container;
      View clOurBrandsContainer = rootView.findViewById(id);
      if (clOurBrandsContainer == null) {
        break missingId;
      }
      // The cast requires the layout's top view to be a LinearLayout. Otherwise it throws
      // ClassCastException.
      return new FragmentCreateAccountSuccessBinding((LinearLayout) rootView, btnResendLink, clOurBrandsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
