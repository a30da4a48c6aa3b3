/*
 * Wraps one inflated release-card layout and keeps fourteen child views as public final fields: an
 * image, text views, a spacer view and two buttons. Callers obtain an instance only through
 * inflate or bind, because the constructor is private. bind checks every child in a fixed order
 * and throws on the first one missing, so a returned binding never holds a null field. The
 * references are captured once at bind time, and later layout changes are not reflected in them.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelvarel.europe.uk.R;

/** Holds one release card: picture, date and time, name, category, price, reservation status and head starts. */
public final class ItemReleaseCalendarProductBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvReleaseDate;

  @NonNull
  public final AppCompatTextView tvReleaseTime;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvStatusPill;

  @NonNull
  public final AppCompatTextView tvStatusPillUnfilled;

  @NonNull
  public final AppCompatTextView tvWinnerStatus;

  @NonNull
  public final AppCompatTextView tvSeeEntryUpdate;

  @NonNull
  public final AppCompatTextView tvHeadStartsAdded;

  /**
   * Typed as a plain View, so bind accepts any view class that carries this ID.
   */
  @NonNull
  public final View viewHeadStartsPadding;

  @NonNull
  public final AppCompatButton btnAddMore;

  @NonNull
  public final AppCompatButton btnJoinFlx;

  /**
   * Only bind calls this constructor, after it has confirmed each argument is non-null, so the
   * NonNull annotations hold for every instance.
   */
  private ItemReleaseCalendarProductBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatTextView tvReleaseDate,
      @NonNull AppCompatTextView tvReleaseTime,
      @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvStatusPill,
      @NonNull AppCompatTextView tvStatusPillUnfilled,
      @NonNull AppCompatTextView tvWinnerStatus,
      @NonNull AppCompatTextView tvSeeEntryUpdate,
      @NonNull AppCompatTextView tvHeadStartsAdded,
      @NonNull View viewHeadStartsPadding,
      @NonNull AppCompatButton btnAddMore,
      @NonNull AppCompatButton btnJoinFlx) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvReleaseDate = tvReleaseDate;
    this.tvReleaseTime = tvReleaseTime;
    this.tvName = tvName;
    this.tvCategory = tvCategory;
    this.tvPrice = tvPrice;
    this.tvStatusPill = tvStatusPill;
    this.tvStatusPillUnfilled = tvStatusPillUnfilled;
    this.tvWinnerStatus = tvWinnerStatus;
    this.tvSeeEntryUpdate = tvSeeEntryUpdate;
    this.tvHeadStartsAdded = tvHeadStartsAdded;
    this.viewHeadStartsPadding = viewHeadStartsPadding;
    this.btnAddMore = btnAddMore;
    this.btnJoinFlx = btnJoinFlx;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseCalendarProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-supplied layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseCalendarProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below. Passing the parent still applies its layout params
    // to the root, and inflate returns the root instead of the parent. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_release_calendar_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseCalendarProductBinding bind(@NonNull View rootView) {
    // Each step writes the ID here before searching, so after a break the value identifies the
    // view that was missing.
    int id;
    // The labelled block acts as an early exit. The first null lookup jumps past the return to the
    // throw, and the remaining IDs are not searched. Only the first missing ID in this order is
    // ever reported.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      AppCompatTextView tvReleaseDate = rootView.findViewById(id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_release_time;
      AppCompatTextView tvReleaseTime = rootView.findViewById(id);
      if (tvReleaseTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_category;
      AppCompatTextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status_pill;
      AppCompatTextView tvStatusPill = rootView.findViewById(id);
      if (tvStatusPill == null) {
        break missingId;
      }

      id = R.id.tv_status_pill_unfilled;
      AppCompatTextView tvStatusPillUnfilled = rootView.findViewById(id);
      if (tvStatusPillUnfilled == null) {
        break missingId;
      }

      id = R.id.tv_winner_status;
      AppCompatTextView tvWinnerStatus = rootView.findViewById(id);
      if (tvWinnerStatus == null) {
        break missingId;
      }

      id = R.id.tv_see_entry_update;
      AppCompatTextView tvSeeEntryUpdate = rootView.findViewById(id);
      if (tvSeeEntryUpdate == null) {
        break missingId;
      }

      id = R.id.tv_head_starts_added;
      AppCompatTextView tvHeadStartsAdded = rootView.findViewById(id);
      if (tvHeadStartsAdded == null) {
        break missingId;
      }

      id = R.id.view_head_starts_padding;
      // Because the variable is typed View, this check only confirms that the ID exists, whatever
      // the view's class.
      View viewHeadStartsPadding = rootView.findViewById(id);
      if (viewHeadStartsPadding == null) {
        break missingId;
      }

      id = R.id.btn_add_more;
      AppCompatButton btnAddMore = rootView.findViewById(id);
      if (btnAddMore == null) {
        break missingId;
      }

      id = R.id.btn_join_flx;
      AppCompatButton btnJoinFlx = rootView.findViewById(id);
      if (btnJoinFlx == null) {
        break missingId;
      }

      // All fourteen children were found; this cast still throws ClassCastException if the root
      // itself is not a LinearLayout.
      return new ItemReleaseCalendarProductBinding((LinearLayout) rootView, ivImage, tvReleaseDate, tvReleaseTime, tvName, tvCategory, tvPrice, tvStatusPill, tvStatusPillUnfilled, tvWinnerStatus, tvSeeEntryUpdate, tvHeadStartsAdded, viewHeadStartsPadding, btnAddMore, btnJoinFlx);
    }
    // getResourceName gives the ID's full name, package:id/name, which the message below appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
