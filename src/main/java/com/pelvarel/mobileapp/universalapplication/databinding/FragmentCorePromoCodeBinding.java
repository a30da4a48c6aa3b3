/*
 * Gives typed access to the promo code form field and apply button in fragment_core_promo_code.
 * Both inflate methods finish in bind, which resolves the two children in order and throws a
 * NullPointerException naming the first one that is absent. The class does not implement
 * ViewBinding, so code that expects that interface can't take it, and its getRoot is a plain
 * method rather than an override.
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

public final class FragmentCorePromoCodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextFormFieldView ffvPromoCardCode;

  @NonNull
  public final AppCompatButton btnPromoCodeApply;

  private FragmentCorePromoCodeBinding(@NonNull LinearLayout rootView, @NonNull TextFormFieldView ffvPromoCardCode, @NonNull AppCompatButton btnPromoCodeApply) {
    this.rootView = rootView;
    this.ffvPromoCardCode = ffvPromoCardCode;
    this.btnPromoCodeApply = btnPromoCodeApply;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorePromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorePromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root gets its layout parameters from parent but is added to it only when attachToParent
    // is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_core_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorePromoCodeBinding bind(@NonNull View rootView) {
    int id;
    // The field is looked up before the button, so if both are absent the message names
    // ffv_promo_card_code, because the first failed lookup ends the block.
    missingId: {
      id = R.id.ffv_promo_card_code;
      TextFormFieldView ffvPromoCardCode = rootView.findViewById(id);
      if (ffvPromoCardCode == null) {
        break missingId;
      }

      id = R.id.btn_promo_code_apply;
      AppCompatButton btnPromoCodeApply = rootView.findViewById(id);
      if (btnPromoCodeApply == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout. Any other type throws
      // ClassCastException here.
      return new FragmentCorePromoCodeBinding((LinearLayout) rootView, ffvPromoCardCode, btnPromoCodeApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
