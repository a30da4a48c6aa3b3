/*
 * Binds the third onboarding page, whose two children of interest are included sub-layouts exposed
 * as nested bindings rather than raw views. inflate leads to bind, which finds each include by ID
 * and wraps it with that sub-layout's own bind. This holder is constructed only after both
 * succeed; otherwise bind throws naming the missing ID.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvarel.europe.uk.R;

/** Holds the views of the fragment_onboarding_online_res_page_three layout. */
public final class FragmentOnboardingOnlineResPageThreeBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the wrapper from LayoutAddHeadStartsBinding.bind, not the included view itself.
   */
  @NonNull
  public final LayoutAddHeadStartsBinding layoutAddHeadStarts;

  @NonNull
  public final LayoutBoostYourAbilityBinding layoutBoostYourAbility;

  private FragmentOnboardingOnlineResPageThreeBinding(@NonNull LinearLayout rootView, @NonNull LayoutAddHeadStartsBinding layoutAddHeadStarts, @NonNull LayoutBoostYourAbilityBinding layoutBoostYourAbility) {
    this.rootView = rootView;
    this.layoutAddHeadStarts = layoutAddHeadStarts;
    this.layoutBoostYourAbility = layoutBoostYourAbility;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingOnlineResPageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingOnlineResPageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind always receives the inflated root; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_online_res_page_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingOnlineResPageThreeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id naming the missing include, and the code after the block
    // reports it.
    missingId: {
      id = R.id.layout_add_head_starts;
      View layoutAddHeadStartsView = rootView.findViewById(id);
      if (layoutAddHeadStartsView == null) {
        break missingId;
      }
      // Wrapped immediately after the null check, so this nested binding exists before the second
      // include is looked up.
      LayoutAddHeadStartsBinding layoutAddHeadStarts = LayoutAddHeadStartsBinding.bind(layoutAddHeadStartsView);

      id = R.id.layout_boost_your_ability;
      View layoutBoostYourAbilityView = rootView.findViewById(id);
      if (layoutBoostYourAbilityView == null) {
        break missingId;
      }
      LayoutBoostYourAbilityBinding layoutBoostYourAbility = LayoutBoostYourAbilityBinding.bind(layoutBoostYourAbilityView);

      // Reached only when both includes exist; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentOnboardingOnlineResPageThreeBinding((LinearLayout) rootView, layoutAddHeadStarts, layoutBoostYourAbility);
    }
    // Only the first missing include is named, since the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
