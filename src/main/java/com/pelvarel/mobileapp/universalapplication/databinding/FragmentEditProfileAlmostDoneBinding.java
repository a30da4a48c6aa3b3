/*
 * Wraps the "almost done" layout, a LinearLayout root with one required message TextView, in a
 * typed holder. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * the TextView up by ID and either builds the holder or throws, naming the missing ID.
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

public final class FragmentEditProfileAlmostDoneBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlmostDoneMessage;

  private FragmentEditProfileAlmostDoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlmostDoneMessage) {
    this.rootView = rootView;
    this.tvAlmostDoneMessage = tvAlmostDoneMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileAlmostDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileAlmostDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_profile_almost_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileAlmostDoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failure: breaking out skips the return and falls
    // through to the throw, where id still holds the ID that was not found.
    missingId: {
      id = R.id.tvAlmostDoneMessage;
      TextView tvAlmostDoneMessage = rootView.findViewById(id);
      if (tvAlmostDoneMessage == null) {
        break missingId;
      }

      return new FragmentEditProfileAlmostDoneBinding((LinearLayout) rootView, tvAlmostDoneMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
