/*
 * Wraps the fragment_about_flx layout in a holder that exposes its LinearLayout root and its one
 * TextView. Both inflate overloads end in bind, which looks the text view up by id and either
 * builds the holder or throws, so a constructed instance never holds a null view.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

public final class FragmentAboutFlxBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAboutFlxDescription;

  private FragmentAboutFlxBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAboutFlxDescription) {
    this.rootView = rootView;
    this.tvAboutFlxDescription = tvAboutFlxDescription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutFlxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutFlxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater so the call returns the layout's own root rather than
    // the parent. The parent still supplies layout params, and the attachment is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_about_flx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutFlxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAboutFlxDescription;
      TextView tvAboutFlxDescription = rootView.findViewById(id);
      if (tvAboutFlxDescription == null) {
        break missingId;
      }

      return new FragmentAboutFlxBinding((LinearLayout) rootView, tvAboutFlxDescription);
    }
    // Reached only through the break, while id still holds the failed lookup, so the message names
    // the absent view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
