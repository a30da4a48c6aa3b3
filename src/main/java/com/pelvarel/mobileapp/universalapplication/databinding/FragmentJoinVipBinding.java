/*
 * Gives typed access to the views of the fragment_join_vip layout. Either inflate overload builds
 * the view tree and hands its root to bind, which finds the description text and the register
 * button by ID. bind then keeps both with the LinearLayout root in final fields, so a binding
 * always refers to the tree it was created from.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class FragmentJoinVipBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView tvJoinVipDescription;
  public final AppCompatButton btnRegisterVipNumber;

  private FragmentJoinVipBinding(LinearLayout rootView, AppCompatTextView tvJoinVipDescription, AppCompatButton btnRegisterVipNumber) {
    this.rootView = rootView;
    this.tvJoinVipDescription = tvJoinVipDescription;
    this.btnRegisterVipNumber = btnRegisterVipNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentJoinVipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout parameters suited to it.
   * Attaching is done separately by addView, so attachToParent true needs a non-null parent.
   */
  public static FragmentJoinVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_join_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentJoinVipBinding bind(View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. id always holds the
    // last ID tried, so the message names the first missing view: with only the text view present
    // it ends in id/btn_register_vip_number.
    missingId: {
      id = R.id.tv_join_vip_description;
      AppCompatTextView tvJoinVipDescription = rootView.findViewById(id);
      if (tvJoinVipDescription == null) {
        break missingId;
      }
      id = R.id.btn_register_vip_number;
      AppCompatButton btnRegisterVipNumber = rootView.findViewById(id);
      if (btnRegisterVipNumber == null) {
        break missingId;
      }
      // The cast needs the given root to be a LinearLayout or a subclass; any other root fails
      // here with a ClassCastException.
      return new FragmentJoinVipBinding((LinearLayout) rootView, tvJoinVipDescription, btnRegisterVipNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
