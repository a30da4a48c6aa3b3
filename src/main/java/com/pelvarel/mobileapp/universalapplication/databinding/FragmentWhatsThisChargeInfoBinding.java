/*
 * Exposes the tv_desc_one text and btn_close button of its layout under a LinearLayout root; both
 * are found once in bind after inflation.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for fragment_whats_this_charge_info. */
public final class FragmentWhatsThisChargeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescOne;

  @NonNull
  public final AppCompatButton btnClose;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private FragmentWhatsThisChargeInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvDescOne, @NonNull AppCompatButton btnClose) {
    this.rootView = rootView;
    this.tvDescOne = tvDescOne;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsThisChargeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsThisChargeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_whats_this_charge_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsThisChargeInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run text first, then button; a break leaves id on the one that failed, so a layout
    // missing only btn_close produces a message naming btn_close.
    missingId: {
      id = R.id.tv_desc_one;
      AppCompatTextView tvDescOne = rootView.findViewById(id);
      if (tvDescOne == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      return new FragmentWhatsThisChargeInfoBinding((LinearLayout) rootView, tvDescOne, btnClose);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
