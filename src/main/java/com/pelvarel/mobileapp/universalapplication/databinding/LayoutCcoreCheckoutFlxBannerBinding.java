/*
 * Binds the checkout banner layout: a nested LinearLayout, an image view and a description text
 * view, all found under one LinearLayout root. Callers either inflate through this class, which
 * then calls bind, or pass an already inflated root to bind directly, and both routes end in the
 * same checks. A missing child aborts with a NullPointerException whose message carries that
 * child's resource name. An incomplete layout therefore never yields a partly filled binding.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for layout_ccore_checkout_flx_banner. */
public final class LayoutCcoreCheckoutFlxBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This LinearLayout is found by id under the root. getRoot, not this field, returns the view
   * that bind was given.
   */
  @NonNull
  public final LinearLayout clFlxBanner;

  @NonNull
  public final AppCompatImageView ivFlxLogo;

  @NonNull
  public final AppCompatTextView tvFlxCalloutDescription;

  private LayoutCcoreCheckoutFlxBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clFlxBanner, @NonNull AppCompatImageView ivFlxLogo, @NonNull AppCompatTextView tvFlxCalloutDescription) {
    this.rootView = rootView;
    this.clFlxBanner = clFlxBanner;
    this.ivFlxLogo = ivFlxLogo;
    this.tvFlxCalloutDescription = tvFlxCalloutDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCcoreCheckoutFlxBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCcoreCheckoutFlxBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new hierarchy's root.
    // Attachment happens afterward only when attachToParent is true, which then requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_ccore_checkout_flx_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCcoreCheckoutFlxBannerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order cl_flx_banner, iv_flx_logo, tv_flx_callout_description. id
    // tracks the current one, so a break reports exactly that id. If the logo is missing, the
    // description is never searched for.
    missingId: {
      id = R.id.cl_flx_banner;
      LinearLayout clFlxBanner = rootView.findViewById(id);
      if (clFlxBanner == null) {
        break missingId;
      }

      id = R.id.iv_flx_logo;
      AppCompatImageView ivFlxLogo = rootView.findViewById(id);
      if (ivFlxLogo == null) {
        break missingId;
      }

      id = R.id.tv_flx_callout_description;
      AppCompatTextView tvFlxCalloutDescription = rootView.findViewById(id);
      if (tvFlxCalloutDescription == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; otherwise ClassCastException is thrown after
      // all three lookups have succeeded.
      return new LayoutCcoreCheckoutFlxBannerBinding((LinearLayout) rootView, clFlxBanner, ivFlxLogo, tvFlxCalloutDescription);
    }
    // The message is built from the resource name of the id that broke the block, not from the int
    // value, so it can be read without a lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
