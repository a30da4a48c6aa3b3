/*
 * Binds item_ccore_checkout_electronic_section: a LinearLayout root with a RecyclerView, two
 * LinearLayout containers, six AppCompatTextViews and an AppCompatButton. inflate builds the tree
 * and passes it to bind. bind resolves the nine children by id in declared order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding always has every
 * field set. Callers reach the root through getRoot, which this class offers as a ViewBinding.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for item_ccore_checkout_electronic_section. */
public final class ItemCcoreCheckoutElectronicSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEmailGiftCards;

  @NonNull
  public final AppCompatTextView tvContactInfoTitle;

  /**
   * clAddContactInfo and clContactInfoSection are both required by bind; findViewById ignores
   * visibility, so each must exist in the layout regardless of which one is shown.
   */
  @NonNull
  public final LinearLayout clAddContactInfo;

  @NonNull
  public final LinearLayout clContactInfoSection;

  @NonNull
  public final AppCompatTextView tvContactInfoFirstName;

  @NonNull
  public final AppCompatTextView tvContactInfoLastName;

  @NonNull
  public final AppCompatTextView tvContactInfoEmail;

  @NonNull
  public final AppCompatTextView tvContactInfoPhoneNumber;

  @NonNull
  public final AppCompatButton btnEditContactInfo;

  /**
   * Private, so bind is the only way to obtain an instance, and every field has passed its null
   * check.
   */
  private ItemCcoreCheckoutElectronicSectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvEmailGiftCards, @NonNull AppCompatTextView tvContactInfoTitle, @NonNull LinearLayout clAddContactInfo, @NonNull LinearLayout clContactInfoSection, @NonNull AppCompatTextView tvContactInfoFirstName, @NonNull AppCompatTextView tvContactInfoLastName, @NonNull AppCompatTextView tvContactInfoEmail, @NonNull AppCompatTextView tvContactInfoPhoneNumber, @NonNull AppCompatButton btnEditContactInfo) {
    this.rootView = rootView;
    this.rvEmailGiftCards = rvEmailGiftCards;
    this.tvContactInfoTitle = tvContactInfoTitle;
    this.clAddContactInfo = clAddContactInfo;
    this.clContactInfoSection = clContactInfoSection;
    this.tvContactInfoFirstName = tvContactInfoFirstName;
    this.tvContactInfoLastName = tvContactInfoLastName;
    this.tvContactInfoEmail = tvContactInfoEmail;
    this.tvContactInfoPhoneNumber = tvContactInfoPhoneNumber;
    this.btnEditContactInfo = btnEditContactInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent there are no container layout params,
   * and the root stays detached.
   */
  @NonNull
  public static ItemCcoreCheckoutElectronicSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, because inflate with attach true would return parent,
   * which bind would then treat as this layout's root. Attaching by addView afterwards avoids
   * that.
   */
  @NonNull
  public static ItemCcoreCheckoutElectronicSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ccore_checkout_electronic_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCcoreCheckoutElectronicSectionBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so when a break leaves missingId, id is the one that
    // failed. For example, with rv_email_gift_cards and tv_contact_info_title found but
    // cl_add_contact_info absent, the message names cl_add_contact_info.
    int id;
    missingId: {
      id = R.id.rv_email_gift_cards;
      RecyclerView rvEmailGiftCards = rootView.findViewById(id);
      if (rvEmailGiftCards == null) {
        break missingId;
      }

      id = R.id.tv_contact_info_title;
      AppCompatTextView tvContactInfoTitle = rootView.findViewById(id);
      if (tvContactInfoTitle == null) {
        break missingId;
      }

      id = R.id.cl_add_contact_info;
      LinearLayout clAddContactInfo = rootView.findViewById(id);
      if (clAddContactInfo == null) {
        break missingId;
      }

      id = R.id.cl_contact_info_section;
      LinearLayout clContactInfoSection = rootView.findViewById(id);
      if (clContactInfoSection == null) {
        break missingId;
      }

      id = R.id.tv_contact_info_first_name;
      AppCompatTextView tvContactInfoFirstName = rootView.findViewById(id);
      if (tvContactInfoFirstName == null) {
        break missingId;
      }

      id = R.id.tv_contact_info_last_name;
      AppCompatTextView tvContactInfoLastName = rootView.findViewById(id);
      if (tvContactInfoLastName == null) {
        break missingId;
      }

      id = R.id.tv_contact_info_email;
      AppCompatTextView tvContactInfoEmail = rootView.findViewById(id);
      if (tvContactInfoEmail == null) {
        break missingId;
      }

      id = R.id.tv_contact_info_phone_number;
      AppCompatTextView tvContactInfoPhoneNumber = rootView.findViewById(id);
      if (tvContactInfoPhoneNumber == null) {
        break missingId;
      }

      id = R.id.btn_edit_contact_info;
      AppCompatButton btnEditContactInfo = rootView.findViewById(id);
      if (btnEditContactInfo == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // another type, even after every child was found.
      return new ItemCcoreCheckoutElectronicSectionBinding((LinearLayout) rootView, rvEmailGiftCards, tvContactInfoTitle, clAddContactInfo, clContactInfoSection, tvContactInfoFirstName, tvContactInfoLastName, tvContactInfoEmail, tvContactInfoPhoneNumber, btnEditContactInfo);
    }
    // getResourceName turns the int id back into its full name for the message. The exception type
    // is NullPointerException, though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
