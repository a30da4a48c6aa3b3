/*
 * Binds the perks card: an icon and two texts under a LinearLayout root. bind finds each view by
 * id and aborts at the first missing one, and both inflate overloads reuse it. Unlike the
 * annotated bindings, nothing here is marked non-null, but bind never passes null to the
 * constructor.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class CardViewFlxPerksBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept so getRoot can satisfy ViewBinding.
   */
  private final LinearLayout rootView;

  public final AppCompatImageView ivFlxPerksIcon;
  public final AppCompatTextView tvFlxPerksTitle;
  public final AppCompatTextView tvFlxPerksDescription;

  private CardViewFlxPerksBinding(LinearLayout rootView, AppCompatImageView ivFlxPerksIcon, AppCompatTextView tvFlxPerksTitle, AppCompatTextView tvFlxPerksDescription) {
    this.rootView = rootView;
    this.ivFlxPerksIcon = ivFlxPerksIcon;
    this.tvFlxPerksTitle = tvFlxPerksTitle;
    this.tvFlxPerksDescription = tvFlxPerksDescription;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardViewFlxPerksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params during inflation. Attachment happens separately through
   * addView, so attachToParent true with a null parent fails there.
   */
  public static CardViewFlxPerksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_flx_perks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardViewFlxPerksBinding bind(View rootView) {
    int id;
    // Lookups go icon, title, description. The first null breaks out with id naming that view, and
    // the later views are not searched.
    missingId: {
      id = R.id.iv_flx_perks_icon;
      AppCompatImageView ivFlxPerksIcon = rootView.findViewById(id);
      if (ivFlxPerksIcon == null) {
        break missingId;
      }
      id = R.id.tv_flx_perks_title;
      AppCompatTextView tvFlxPerksTitle = rootView.findViewById(id);
      if (tvFlxPerksTitle == null) {
        break missingId;
      }
      id = R.id.tv_flx_perks_description;
      AppCompatTextView tvFlxPerksDescription = rootView.findViewById(id);
      if (tvFlxPerksDescription == null) {
        break missingId;
      }
      // Reached only when all three views exist. The cast then requires the root to be a
      // LinearLayout.
      return new CardViewFlxPerksBinding((LinearLayout) rootView, ivFlxPerksIcon, tvFlxPerksTitle, tvFlxPerksDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
