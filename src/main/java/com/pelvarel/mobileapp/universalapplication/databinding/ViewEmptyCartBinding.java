/*
 * Gives a screen the empty cart view and its start-shopping button, so the screen can attach a
 * click action. inflate builds the tree from the layout and optionally adds it to a parent. bind
 * then looks up btn_start_shopping and throws with the id's name if the layout lacks it. Because
 * it is a ViewBinding, code written for any binding can handle it.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for view_empty_cart. */
public final class ViewEmptyCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnStartShopping;

  private ViewEmptyCartBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnStartShopping) {
    this.rootView = rootView;
    this.btnStartShopping = btnStartShopping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for the root's layout parameters. Attaching happens separately and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_start_shopping;
      AppCompatButton btnStartShopping = rootView.findViewById(id);
      if (btnStartShopping == null) {
        break missingId;
      }

      // Requires a LinearLayout root; anything else throws ClassCastException.
      return new ViewEmptyCartBinding((LinearLayout) rootView, btnStartShopping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
