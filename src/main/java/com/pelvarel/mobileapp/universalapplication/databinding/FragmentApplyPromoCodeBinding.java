/*
 * Holds the promo-code entry field, its error text and the apply button from the promo code
 * layout, each found once so callers can read them as fields. inflate creates the view tree and
 * routes the root through bind, which checks all three children and throws when any of them is
 * absent.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for fragment_apply_promo_code. */
public final class FragmentApplyPromoCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etPromoCode;

  @NonNull
  public final AppCompatTextView tvPromoCodeError;

  @NonNull
  public final AppCompatButton btnApplyPromoCode;

  private FragmentApplyPromoCodeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etPromoCode, @NonNull AppCompatTextView tvPromoCodeError, @NonNull AppCompatButton btnApplyPromoCode) {
    this.rootView = rootView;
    this.etPromoCode = etPromoCode;
    this.tvPromoCodeError = tvPromoCodeError;
    this.btnApplyPromoCode = btnApplyPromoCode;
  }

  /**
   * Satisfies ViewBinding, so code that accepts any ViewBinding can reach this LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplyPromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get its layout params but is not attached here, which
    // keeps the returned view the inflated root.
    View root = inflater.inflate(R.layout.fragment_apply_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplyPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the labeled block to the throw, and id then still holds the
    // failing lookup; for example, it holds R.id.tv_promo_code_error when only the error text is
    // missing.
    missingId: {
      id = R.id.et_promo_code;
      AppCompatEditText etPromoCode = rootView.findViewById(id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.tv_promo_code_error;
      AppCompatTextView tvPromoCodeError = rootView.findViewById(id);
      if (tvPromoCodeError == null) {
        break missingId;
      }

      id = R.id.btn_apply_promo_code;
      AppCompatButton btnApplyPromoCode = rootView.findViewById(id);
      if (btnApplyPromoCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw even though all the children
      // exist.
      return new FragmentApplyPromoCodeBinding((LinearLayout) rootView, etPromoCode, tvPromoCodeError, btnApplyPromoCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
