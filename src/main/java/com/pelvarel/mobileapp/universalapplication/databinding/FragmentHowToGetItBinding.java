/*
 * Binds the how-to-get-it layout, a LinearLayout root, to two AppCompatTextViews for the
 * ship-to-home and pick-up-in-store options and a close button. It implements ViewBinding, so code
 * that works on that interface can reach the root through getRoot. inflate inflates without
 * attaching and delegates to bind. bind resolves the three IDs in order and throws, naming the
 * first one absent.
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

/** Binding for fragment_how_to_get_it. */
public final class FragmentHowToGetItBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvShipToHome;

  @NonNull
  public final AppCompatTextView tvPickUpInStore;

  @NonNull
  public final AppCompatButton btnClose;

  private FragmentHowToGetItBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvShipToHome, @NonNull AppCompatTextView tvPickUpInStore, @NonNull AppCompatButton btnClose) {
    this.rootView = rootView;
    this.tvShipToHome = tvShipToHome;
    this.tvPickUpInStore = tvPickUpInStore;
    this.btnClose = btnClose;
  }

  /**
   * The override narrows the return type from View to LinearLayout, which Java allows for an
   * interface method, so callers holding this class get the concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowToGetItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowToGetItBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_how_to_get_it, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowToGetItBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ship_to_home;
      AppCompatTextView tvShipToHome = rootView.findViewById(id);
      if (tvShipToHome == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_in_store;
      AppCompatTextView tvPickUpInStore = rootView.findViewById(id);
      if (tvPickUpInStore == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      return new FragmentHowToGetItBinding((LinearLayout) rootView, tvShipToHome, tvPickUpInStore, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
