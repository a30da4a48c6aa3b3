/*
 * Wraps the revamped settings screen from R.layout.fragment_app_settings_revamp and exposes the
 * push-notification and location-service switches, the country group container, and the country
 * and version texts. inflate builds the view tree and passes its root to bind, which looks up the
 * five children in order and either returns a binding holding all of them or throws an exception
 * naming the first one missing.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.pelvarel.europe.uk.R;

public final class FragmentAppSettingsRevampBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchPushNotifications;

  @NonNull
  public final SwitchCompat switchLocationService;

  @NonNull
  public final LinearLayout groupCountryViews;

  @NonNull
  public final TextView tvCountrySelection;

  @NonNull
  public final TextView tvAppSettingVersion;

  /**
   * Only bind calls this, always with views it has already checked are non-null.
   */
  private FragmentAppSettingsRevampBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchPushNotifications, @NonNull SwitchCompat switchLocationService, @NonNull LinearLayout groupCountryViews, @NonNull TextView tvCountrySelection, @NonNull TextView tvAppSettingVersion) {
    this.rootView = rootView;
    this.switchPushNotifications = switchPushNotifications;
    this.switchLocationService = switchLocationService;
    this.groupCountryViews = groupCountryViews;
    this.tvCountrySelection = tvCountrySelection;
    this.tvAppSettingVersion = tvAppSettingVersion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingsRevampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingsRevampBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params, while attachment is done by hand below, so the value handed
    // to bind is the inflated root and not parent.
    View root = inflater.inflate(R.layout.fragment_app_settings_revamp, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSettingsRevampBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so breaking out leaves the id of the first missing view
    // for the message below; for example, if groupCountryViews is absent, the two text views after
    // it are never looked up.
    missingId: {
      id = R.id.switchPushNotifications;
      SwitchCompat switchPushNotifications = rootView.findViewById(id);
      if (switchPushNotifications == null) {
        break missingId;
      }

      id = R.id.switchLocationService;
      SwitchCompat switchLocationService = rootView.findViewById(id);
      if (switchLocationService == null) {
        break missingId;
      }

      id = R.id.groupCountryViews;
      LinearLayout groupCountryViews = rootView.findViewById(id);
      if (groupCountryViews == null) {
        break missingId;
      }

      id = R.id.tvCountrySelection;
      TextView tvCountrySelection = rootView.findViewById(id);
      if (tvCountrySelection == null) {
        break missingId;
      }

      id = R.id.tvAppSettingVersion;
      TextView tvAppSettingVersion = rootView.findViewById(id);
      if (tvAppSettingVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAppSettingsRevampBinding((LinearLayout) rootView, switchPushNotifications, switchLocationService, groupCountryViews, tvCountrySelection, tvAppSettingVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
