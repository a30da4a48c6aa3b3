/*
 * Binds the fulfillment section item layout to non-null typed view references: an address area, an
 * add-or-edit-address button, a flex row of line items, and three product image slots plus a text
 * view. Inflate builds the layout and passes its root to bind. Bind finds each child by id in
 * declaration order and constructs the binding only if all of them are found, otherwise it throws
 * with the name of the first missing id. Unlike the other bindings, every public field here comes
 * from a lookup; only the private root is taken from the cast root view.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pelvarel.mobileapp.universalapplication.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemCheckoutFulfillmentSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddOrEditAddress;

  /**
   * Found by id rather than taken from the root, so it is whatever view carries that id under
   * rootView and need not be the object returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clRootSection;

  /**
   * A ConstraintLayout Group references other views by id so they can share visibility; it is
   * looked up and stored like any other child.
   */
  @NonNull
  public final Group clgAddress;

  @NonNull
  public final FlexboxLayout fbLineItems;

  /**
   * Three fixed image slots followed by a separate text view; the binding only holds them and
   * decides nothing about which are shown or what they display.
   */
  @NonNull
  public final AppCompatImageView ivProductImageFirst;

  @NonNull
  public final AppCompatImageView ivProductImageSecond;

  @NonNull
  public final AppCompatImageView ivProductImageThird;

  @NonNull
  public final AppCompatTextView tvAddressLine1;

  @NonNull
  public final AppCompatTextView tvAddressLine2;

  @NonNull
  public final AppCompatTextView tvAddressTitle;

  @NonNull
  public final AppCompatTextView tvProductImageMore;

  @NonNull
  public final AppCompatTextView tvSectionTitle;

  /**
   * Private; bind is the only caller, and it passes each argument only after null-checking it.
   */
  private ItemCheckoutFulfillmentSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddOrEditAddress, @NonNull ConstraintLayout clRootSection,
      @NonNull Group clgAddress, @NonNull FlexboxLayout fbLineItems,
      @NonNull AppCompatImageView ivProductImageFirst,
      @NonNull AppCompatImageView ivProductImageSecond,
      @NonNull AppCompatImageView ivProductImageThird, @NonNull AppCompatTextView tvAddressLine1,
      @NonNull AppCompatTextView tvAddressLine2, @NonNull AppCompatTextView tvAddressTitle,
      @NonNull AppCompatTextView tvProductImageMore, @NonNull AppCompatTextView tvSectionTitle) {
    this.rootView = rootView;
    this.btnAddOrEditAddress = btnAddOrEditAddress;
    this.clRootSection = clRootSection;
    this.clgAddress = clgAddress;
    this.fbLineItems = fbLineItems;
    this.ivProductImageFirst = ivProductImageFirst;
    this.ivProductImageSecond = ivProductImageSecond;
    this.ivProductImageThird = ivProductImageThird;
    this.tvAddressLine1 = tvAddressLine1;
    this.tvAddressLine2 = tvAddressLine2;
    this.tvAddressTitle = tvAddressTitle;
    this.tvProductImageMore = tvProductImageMore;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckoutFulfillmentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params built from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckoutFulfillmentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment is done separately below, so
    // the inflated item root is what bind receives.
    View root = inflater.inflate(R.layout.item_checkout_fulfillment_section, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckoutFulfillmentSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Each failed lookup breaks out with id naming that view. For example, if only fb_line_items
    // is absent, the first three lookups succeed and the exception names fb_line_items.
    missingId: {
      id = R.id.btn_add_or_edit_address;
      AppCompatButton btnAddOrEditAddress = rootView.findViewById(id);
      if (btnAddOrEditAddress == null) {
        break missingId;
      }

      id = R.id.cl_root_section;
      ConstraintLayout clRootSection = rootView.findViewById(id);
      if (clRootSection == null) {
        break missingId;
      }

      id = R.id.clg_address;
      Group clgAddress = rootView.findViewById(id);
      if (clgAddress == null) {
        break missingId;
      }

      id = R.id.fb_line_items;
      FlexboxLayout fbLineItems = rootView.findViewById(id);
      if (fbLineItems == null) {
        break missingId;
      }

      id = R.id.iv_product_image_first;
      AppCompatImageView ivProductImageFirst = rootView.findViewById(id);
      if (ivProductImageFirst == null) {
        break missingId;
      }

      id = R.id.iv_product_image_second;
      AppCompatImageView ivProductImageSecond = rootView.findViewById(id);
      if (ivProductImageSecond == null) {
        break missingId;
      }

      id = R.id.iv_product_image_third;
      AppCompatImageView ivProductImageThird = rootView.findViewById(id);
      if (ivProductImageThird == null) {
        break missingId;
      }

      id = R.id.tv_address_line1;
      AppCompatTextView tvAddressLine1 = rootView.findViewById(id);
      if (tvAddressLine1 == null) {
        break missingId;
      }

      // This id and the tv_section_title id come from a second R class, unlike the rest of this
      // method's ids; both are still searched only under rootView.
      id = com.pelvarel.europe.uk.R.id.tv_address_line2;
      AppCompatTextView tvAddressLine2 = rootView.findViewById(id);
      if (tvAddressLine2 == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      AppCompatTextView tvAddressTitle = rootView.findViewById(id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_image_more;
      AppCompatTextView tvProductImageMore = rootView.findViewById(id);
      if (tvProductImageMore == null) {
        break missingId;
      }

      id = com.pelvarel.europe.uk.R.id.tv_section_title;
      AppCompatTextView tvSectionTitle = rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The root is cast here rather than earlier, so a root that is not a ConstraintLayout throws
      // a ClassCastException only after every lookup has succeeded.
      return new ItemCheckoutFulfillmentSectionBinding((ConstraintLayout) rootView,
          btnAddOrEditAddress, clRootSection, clgAddress, fbLineItems, ivProductImageFirst,
          ivProductImageSecond, ivProductImageThird, tvAddressLine1, tvAddressLine2, tvAddressTitle,
          tvProductImageMore, tvSectionTitle);
    }
    // Resolves the recorded numeric id of the first missing view to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
