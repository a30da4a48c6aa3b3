/*
 * Binds the text view and button of fragment_create_account_almost_done to fields. It resolves
 * them in bind, either after inflate or on a tree that already exists, and fails with a
 * NullPointerException naming the missing ID when either child can't be found.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the create-account flow's "almost done" step: where the activation e-mail went, and its button. */
public final class FragmentCreateAccountAlmostDoneBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlmostDone;

  @NonNull
  public final Button btnSubmit;

  /**
   * Reached only from bind, once both lookups have succeeded.
   */
  private FragmentCreateAccountAlmostDoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlmostDone,
      @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.tvAlmostDone = tvAlmostDone;
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountAlmostDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountAlmostDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view is added by hand below. When attachToParent is true,
    // parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_create_account_almost_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountAlmostDoneBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labelled block with id still set to the failed lookup. getResourceName
    // then turns that ID into the name used in the message.
    missingId: {
      id = R.id.tv_almost_done;
      TextView tvAlmostDone = rootView.findViewById(id);
      if (tvAlmostDone == null) {
        break missingId;
      }
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }
      // Both views were found, so the root is cast to LinearLayout and the instance is built.
      return new FragmentCreateAccountAlmostDoneBinding((LinearLayout) rootView, tvAlmostDone, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
