/*
 * Gives a typed reference to the single text view of the fragment_preferences layout, alongside
 * its LinearLayout root. inflate builds the tree and passes its root to bind, which checks for
 * that view and either builds the binding or throws a NullPointerException naming the id.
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

public final class FragmentPreferencesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPreferredStore;

  private FragmentPreferencesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPreferredStore) {
    this.rootView = rootView;
    this.tvPreferredStore = tvPreferredStore;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block holds just one lookup, yet it still sends a failure to the same throw as the
   * larger bindings, with id naming tvPreferredStore.
   */
  @NonNull
  public static FragmentPreferencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPreferredStore;
      TextView tvPreferredStore = rootView.findViewById(id);
      if (tvPreferredStore == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, and the text view has been found
      // non-null before the constructor runs.
      return new FragmentPreferencesBinding((LinearLayout) rootView, tvPreferredStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
