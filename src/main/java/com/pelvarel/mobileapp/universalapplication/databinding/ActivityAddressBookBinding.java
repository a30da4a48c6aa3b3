/*
 * Gives typed access to activity_address_book, a LinearLayout holding an included app bar and a
 * FragmentContainerView. As a ViewBinding, its getRoot returns that LinearLayout. inflate creates
 * the tree, and bind checks both required views before building the object.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binds activity_address_book.xml. */
public final class ActivityAddressBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding includeAppBar;

  @NonNull
  public final FragmentContainerView fcvContent;

  private ActivityAddressBookBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding includeAppBar, @NonNull FragmentContainerView fcvContent) {
    this.rootView = rootView;
    this.includeAppBar = includeAppBar;
    this.fcvContent = fcvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_address_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBookBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked app bar first, then fcv_content; the first one missing sets id and jumps
    // to the throw.
    missingId: {
      id = R.id.include_app_bar;
      View includeAppBarView = rootView.findViewById(id);
      if (includeAppBarView == null) {
        break missingId;
      }
      AppBarBinding includeAppBar = AppBarBinding.bind(includeAppBarView);
      id = R.id.fcv_content;
      FragmentContainerView fcvContent = rootView.findViewById(id);
      if (fcvContent == null) {
        break missingId;
      }
      return new ActivityAddressBookBinding((LinearLayout) rootView, includeAppBar, fcvContent);
    }
    // getResourceName gives the id in its package:id/name form, for example one ending in
    // id/fcv_content, so the message identifies the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
