/*
 * Wraps the settings screen inflated from R.layout.fragment_app_settings and holds direct
 * references to its push-notification warning card and button, the push, light, sound and vibrate
 * switches, the push properties container, and the country and version texts. Callers get an
 * instance from either inflate overload, which inflates the layout and hands the root to bind, or
 * by calling bind on a view they have already inflated. bind resolves every child once, so later
 * code reads the public fields instead of repeating findViewById. An instance exists only when all
 * nine children were found.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.pelvarel.europe.uk.R;

public final class FragmentAppSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPushNotificationDisabledWarning;

  @NonNull
  public final AppCompatButton btnPushNotificationWarningGoToSettings;

  @NonNull
  public final SwitchCompat switchPushNotifications;

  @NonNull
  public final LinearLayout clPushProperties;

  @NonNull
  public final SwitchCompat switchLightSetting;

  @NonNull
  public final SwitchCompat switchSoundSetting;

  @NonNull
  public final SwitchCompat switchVibrateSetting;

  @NonNull
  public final TextView tvCountrySelection;

  @NonNull
  public final TextView tvAppSettingVersion;

  private FragmentAppSettingsBinding(@NonNull LinearLayout rootView, @NonNull CardView cvPushNotificationDisabledWarning, @NonNull AppCompatButton btnPushNotificationWarningGoToSettings, @NonNull SwitchCompat switchPushNotifications, @NonNull LinearLayout clPushProperties, @NonNull SwitchCompat switchLightSetting, @NonNull SwitchCompat switchSoundSetting, @NonNull SwitchCompat switchVibrateSetting, @NonNull TextView tvCountrySelection, @NonNull TextView tvAppSettingVersion) {
    this.rootView = rootView;
    this.cvPushNotificationDisabledWarning = cvPushNotificationDisabledWarning;
    this.btnPushNotificationWarningGoToSettings = btnPushNotificationWarningGoToSettings;
    this.switchPushNotifications = switchPushNotifications;
    this.clPushProperties = clPushProperties;
    this.switchLightSetting = switchLightSetting;
    this.switchSoundSetting = switchSoundSetting;
    this.switchVibrateSetting = switchVibrateSetting;
    this.tvCountrySelection = tvCountrySelection;
    this.tvAppSettingVersion = tvAppSettingVersion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // leaving attachment to the next step; inflating with true would return parent instead of the
    // new root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_app_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the first
    // view that was not found; the checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.cvPushNotificationDisabledWarning;
      CardView cvPushNotificationDisabledWarning = rootView.findViewById(id);
      if (cvPushNotificationDisabledWarning == null) {
        break missingId;
      }

      id = R.id.btnPushNotificationWarningGoToSettings;
      AppCompatButton btnPushNotificationWarningGoToSettings = rootView.findViewById(id);
      if (btnPushNotificationWarningGoToSettings == null) {
        break missingId;
      }

      id = R.id.switchPushNotifications;
      SwitchCompat switchPushNotifications = rootView.findViewById(id);
      if (switchPushNotifications == null) {
        break missingId;
      }

      id = R.id.clPushProperties;
      LinearLayout clPushProperties = rootView.findViewById(id);
      if (clPushProperties == null) {
        break missingId;
      }

      id = R.id.switchLightSetting;
      SwitchCompat switchLightSetting = rootView.findViewById(id);
      if (switchLightSetting == null) {
        break missingId;
      }

      id = R.id.switchSoundSetting;
      SwitchCompat switchSoundSetting = rootView.findViewById(id);
      if (switchSoundSetting == null) {
        break missingId;
      }

      id = R.id.switchVibrateSetting;
      SwitchCompat switchVibrateSetting = rootView.findViewById(id);
      if (switchVibrateSetting == null) {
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

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException
      // after all children were found.
      return new FragmentAppSettingsBinding((LinearLayout) rootView, cvPushNotificationDisabledWarning, btnPushNotificationWarningGoToSettings, switchPushNotifications, clPushProperties, switchLightSetting, switchSoundSetting, switchVibrateSetting, tvCountrySelection, tvAppSettingVersion);
    }
    // getResourceName turns the failing id into its package:id/name form, so a missing
    // switchSoundSetting is reported by that name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
