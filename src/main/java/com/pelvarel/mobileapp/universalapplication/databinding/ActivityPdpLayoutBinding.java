/*
 * Binds activity_pdp_layout to typed fields for its content frame, app logo image, included
 * toolbar, shimmer container and InfoCard. bind checks five ids in a fixed order and wraps the
 * include_toolbar view in an AppBarBinding. It also exposes the root ConstraintLayout again as
 * relativeLayoutBodyRoot. The first absent id ends binding with a NullPointerException naming it,
 * so later views are never looked up. inflate only builds the tree and optionally attaches it
 * before handing it to bind.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvarel.europe.uk.R;
import com.pelvarel.mobileapp.widgets.InfoCard;

public final class ActivityPdpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutContent;

  @NonNull
  public final AppCompatImageView imageViewAppLogo;

  /**
   * A nested AppBarBinding over the included toolbar, not the toolbar View.
   */
  @NonNull
  public final AppBarBinding includeToolbar;

  /**
   * The same object as rootView: the root ConstraintLayout, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutBodyRoot;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final InfoCard viewInfoCard;

  private ActivityPdpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutContent, @NonNull AppCompatImageView imageViewAppLogo,
      @NonNull AppBarBinding includeToolbar, @NonNull ConstraintLayout relativeLayoutBodyRoot,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull InfoCard viewInfoCard) {
    this.rootView = rootView;
    this.frameLayoutContent = frameLayoutContent;
    this.imageViewAppLogo = imageViewAppLogo;
    this.includeToolbar = includeToolbar;
    this.relativeLayoutBodyRoot = relativeLayoutBodyRoot;
    this.shimmerViewContainer = shimmerViewContainer;
    this.viewInfoCard = viewInfoCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, so the returned root has no
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the universalapplication R, while every view id in bind comes from
    // the imported com.pelvarel.europe.uk R.
    View root = inflater.inflate(
        com.pelvarel.mobileapp.universalapplication.R.layout.activity_pdp_layout, parent, false);
    // addView runs only when attaching, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdpLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order; if frame_layout_content and view_info_card were both
      // absent, only frame_layout_content would be reported.
      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = rootView.findViewById(id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      id = R.id.image_view_app_logo;
      AppCompatImageView imageViewAppLogo = rootView.findViewById(id);
      if (imageViewAppLogo == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Found as a plain View because only AppBarBinding.bind consumes it, and exceptions from
      // that bind pass through uncaught.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      AppBarBinding binding_includeToolbar = AppBarBinding.bind(includeToolbar);

      // The root is cast only after three lookups, so a missing earlier view is reported before a
      // wrong root type throws ClassCastException.
      ConstraintLayout relativeLayoutBodyRoot = (ConstraintLayout) rootView;

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.view_info_card;
      // The InfoCard type comes from the assignment of findViewById's generic result, so a view of
      // another class under this id throws ClassCastException rather than this method's
      // NullPointerException.
      InfoCard viewInfoCard = rootView.findViewById(id);
      if (viewInfoCard == null) {
        break missingId;
      }

      return new ActivityPdpLayoutBinding((ConstraintLayout) rootView, frameLayoutContent,
          imageViewAppLogo, binding_includeToolbar, relativeLayoutBodyRoot, shimmerViewContainer,
          viewInfoCard);
    }
    // id holds whichever lookup failed; for example, with only the shimmer absent it is
    // R.id.shimmer_view_container, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
