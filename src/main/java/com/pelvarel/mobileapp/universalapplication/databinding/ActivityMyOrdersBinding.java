/*
 * The layout is a LinearLayout root holding an included app bar and a FrameLayout named
 * contentFrame, both required. Implementing ViewBinding lets code that only knows that interface
 * call getRoot(). inflate never attaches during inflation and adds the view itself. bind then
 * resolves the app bar first and the frame second; the first one that is absent stops the search
 * and is the one named in the thrown NullPointerException.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binds activity_my_orders.xml. */
public final class ActivityMyOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityMyOrdersBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding includeAppBar, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);
      // This ID is written in camel case, unlike the snake-case IDs beside it, so the layout has
      // to declare it with exactly this spelling or the lookup returns null.
      id = R.id.contentFrame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }
      return new ActivityMyOrdersBinding((LinearLayout) rootView, includeAppBar, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
