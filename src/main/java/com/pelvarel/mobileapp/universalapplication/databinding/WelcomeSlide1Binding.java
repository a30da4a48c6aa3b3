/*
 * Gives onboarding code the slide from welcome_slide_1 with its title and text views, so it can
 * set their strings. inflate creates the tree, optionally attaches it, and calls bind. bind finds
 * tv_push_title, then tv_push_text. If either is missing, it throws NullPointerException naming
 * the first absent id, so the holder exists only when both are found.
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

/** Holds the onboarding's push notifications slide: its title and text. */
public final class WelcomeSlide1Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPushTitle;

  @NonNull
  public final TextView tvPushText;

  private WelcomeSlide1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvPushTitle,
      @NonNull TextView tvPushText) {
    this.rootView = rootView;
    this.tvPushTitle = tvPushTitle;
    this.tvPushText = tvPushText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_* attributes against
    // and ignores them, so the caller must set layout parameters when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_slide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlide1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_push_title;
      TextView tvPushTitle = rootView.findViewById(id);
      if (tvPushTitle == null) {
        break missingId;
      }
      id = R.id.tv_push_text;
      TextView tvPushText = rootView.findViewById(id);
      if (tvPushText == null) {
        break missingId;
      }
      return new WelcomeSlide1Binding((LinearLayout) rootView, tvPushTitle, tvPushText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
