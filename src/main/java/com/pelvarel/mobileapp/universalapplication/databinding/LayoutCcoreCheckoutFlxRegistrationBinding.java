/*
 * Binds the checkout registration layout: a nested LinearLayout, a description text view, a button
 * and an image view under a LinearLayout root. inflate produces the tree and calls bind, and bind
 * resolves the four children in declaration order. If one is absent, bind stops at once and throws
 * a NullPointerException naming that id. Otherwise it passes all four to the private constructor,
 * so a returned binding never has a null field.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for layout_ccore_checkout_flx_registration. */
public final class LayoutCcoreCheckoutFlxRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clOrderSummary;

  /**
   * The field names use upper-case FLX while the ids they are read from use lower case
   * (tv_flx_registration_description), so a text search for the field name will not find the id.
   */
  @NonNull
  public final AppCompatTextView tvFLXRegistrationDescription;

  @NonNull
  public final AppCompatButton btnFLXRegistrationOrderSummary;

  @NonNull
  public final AppCompatImageView ivFLXRegistrationOrderSummary;

  /**
   * This is reachable only from bind, after every argument has passed its null check. The order of
   * the four children here matches the order of the constructor call in bind.
   */
  private LayoutCcoreCheckoutFlxRegistrationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clOrderSummary, @NonNull AppCompatTextView tvFLXRegistrationDescription, @NonNull AppCompatButton btnFLXRegistrationOrderSummary, @NonNull AppCompatImageView ivFLXRegistrationOrderSummary) {
    this.rootView = rootView;
    this.clOrderSummary = clOrderSummary;
    this.tvFLXRegistrationDescription = tvFLXRegistrationDescription;
    this.btnFLXRegistrationOrderSummary = btnFLXRegistrationOrderSummary;
    this.ivFLXRegistrationOrderSummary = ivFLXRegistrationOrderSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCcoreCheckoutFlxRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCcoreCheckoutFlxRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply parent-specific layout params
    // yet still return the new root. The explicit addView then attaches it only on request, and
    // when it does, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_ccore_checkout_flx_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCcoreCheckoutFlxRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // If only iv_flx_registration_order_summary is missing, the first three lookups succeed and
    // the message names it.
    missingId: {
      id = R.id.cl_order_summary;
      LinearLayout clOrderSummary = rootView.findViewById(id);
      if (clOrderSummary == null) {
        break missingId;
      }

      id = R.id.tv_flx_registration_description;
      AppCompatTextView tvFLXRegistrationDescription = rootView.findViewById(id);
      if (tvFLXRegistrationDescription == null) {
        break missingId;
      }

      id = R.id.btn_flx_registration_order_summary;
      AppCompatButton btnFLXRegistrationOrderSummary = rootView.findViewById(id);
      if (btnFLXRegistrationOrderSummary == null) {
        break missingId;
      }

      id = R.id.iv_flx_registration_order_summary;
      AppCompatImageView ivFLXRegistrationOrderSummary = rootView.findViewById(id);
      if (ivFLXRegistrationOrderSummary == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. A root of another class
      // fails here with ClassCastException.
      return new LayoutCcoreCheckoutFlxRegistrationBinding((LinearLayout) rootView, clOrderSummary, tvFLXRegistrationDescription, btnFLXRegistrationOrderSummary, ivFLXRegistrationOrderSummary);
    }
    // getResourceName converts the int id into a readable package:type/entry string, which makes
    // the exception message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
