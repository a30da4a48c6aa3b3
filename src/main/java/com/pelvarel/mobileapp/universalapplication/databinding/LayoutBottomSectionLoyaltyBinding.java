/*
 * Wraps an inflated loyalty section and keeps its title, its description text view and its
 * checkbox as final fields. inflate creates the views and passes the root to bind. bind finds each
 * child in order and throws a NullPointerException naming the first one absent. No parameter or
 * field carries nullness annotations, but bind still returns only fully populated instances.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

public final class LayoutBottomSectionLoyaltyBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; getRoot returns it.
   */
  private final LinearLayout rootView;

  /**
   * Like the two fields below, this is set only by the private constructor, from a lookup bind has
   * already checked for null.
   */
  public final AppCompatTextView tvTitle;
  public final AppCompatTextView tvSignUpDescription;
  public final AppCompatCheckBox cbEmailNotification;

  private LayoutBottomSectionLoyaltyBinding(LinearLayout rootView, AppCompatTextView tvTitle, AppCompatTextView tvSignUpDescription, AppCompatCheckBox cbEmailNotification) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSignUpDescription = tvSignUpDescription;
    this.cbEmailNotification = cbEmailNotification;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutBottomSectionLoyaltyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is unannotated; it may be null only when attachToParent is false, since otherwise
   * addView is called on it.
   */
  public static LayoutBottomSectionLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_section_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBottomSectionLoyaltyBinding bind(View rootView) {
    // Written before every search so the throw can name the view whose lookup returned null.
    int id;
    // Searches tv_title, then tv_sign_up_description, then cb_email_notification. For example, if
    // the checkbox alone is missing, both text views are found and the message names
    // cb_email_notification.
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_sign_up_description;
      AppCompatTextView tvSignUpDescription = rootView.findViewById(id);
      if (tvSignUpDescription == null) {
        break missingId;
      }
      id = R.id.cb_email_notification;
      AppCompatCheckBox cbEmailNotification = rootView.findViewById(id);
      if (cbEmailNotification == null) {
        break missingId;
      }
      // All three children exist at this point; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new LayoutBottomSectionLoyaltyBinding((LinearLayout) rootView, tvTitle, tvSignUpDescription, cbEmailNotification);
    }
    // Resolves the numeric ID to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
