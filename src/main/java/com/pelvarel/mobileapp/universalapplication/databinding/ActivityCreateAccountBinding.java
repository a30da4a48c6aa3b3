/*
 * Binds the activity_create_account layout, whose LinearLayout root must contain one view with ID
 * include_app_bar, and exposes that view wrapped in an AppBarBinding. Callers either inflate a
 * fresh root or bind an existing one; both paths end in bind, the only place an instance is made.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class ActivityCreateAccountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding includeAppBar;

  private ActivityCreateAccountBinding(LinearLayout rootView, AppBarBinding includeAppBar) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCreateAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCreateAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCreateAccountBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      // The include is wrapped in its own binding, so the app bar's child views are reached
      // through includeAppBar rather than through this class.
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);
      return new ActivityCreateAccountBinding((LinearLayout) rootView, includeAppBar);
    }
    // Reached only after a break, when id still holds include_app_bar; the resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
