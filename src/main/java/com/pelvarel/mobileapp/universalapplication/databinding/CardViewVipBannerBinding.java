/*
 * Binds the VIP banner card: a background image and two texts under a LinearLayout root. bind
 * finds all three by id and throws naming the first missing one. The inflate overloads build the
 * tree from card_view_vip_banner and pass its root to bind.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

public final class CardViewVipBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBannerBackground;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvBannerContent;

  private CardViewVipBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBannerBackground, @NonNull TextView tvBannerTitle, @NonNull TextView tvBannerContent) {
    this.rootView = rootView;
    this.ivBannerBackground = ivBannerBackground;
    this.tvBannerTitle = tvBannerTitle;
    this.tvBannerContent = tvBannerContent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewVipBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the return value as the layout's own root.
    // Attaching is done separately, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_view_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewVipBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run background, title, content. A null at any step breaks out with id left at that
    // view's id, so the later ones are not searched.
    missingId: {
      id = R.id.ivBannerBackground;
      ImageView ivBannerBackground = rootView.findViewById(id);
      if (ivBannerBackground == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = rootView.findViewById(id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tvBannerContent;
      TextView tvBannerContent = rootView.findViewById(id);
      if (tvBannerContent == null) {
        break missingId;
      }

      // Every view was found when this runs. The root must still be a LinearLayout, or the cast
      // throws.
      return new CardViewVipBannerBinding((LinearLayout) rootView, ivBannerBackground, tvBannerTitle, tvBannerContent);
    }
    // The message carries the resource name of the missing id, such as the name for
    // tvBannerContent when only the content text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
