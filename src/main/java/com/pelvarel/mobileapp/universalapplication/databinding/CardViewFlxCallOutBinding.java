/*
 * Wraps the one text view of the call-out card under a LinearLayout root and implements
 * ViewBinding, so code that only knows that interface can still reach the root. Both inflate
 * overloads funnel into bind.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for card_view_flx_call_out. */
public final class CardViewFlxCallOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvFlxCallOut;

  private CardViewFlxCallOutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvFlxCallOut) {
    this.rootView = rootView;
    this.tvFlxCallOut = tvFlxCallOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewFlxCallOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewFlxCallOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.card_view_flx_call_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewFlxCallOutBinding bind(@NonNull View rootView) {
    int id;
    // Only tv_flx_call_out is required. If it is absent, id still names it when the block is left,
    // and the exception reports that name.
    missingId: {
      id = R.id.tv_flx_call_out;
      AppCompatTextView tvFlxCallOut = rootView.findViewById(id);
      if (tvFlxCallOut == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new CardViewFlxCallOutBinding((LinearLayout) rootView, tvFlxCallOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
