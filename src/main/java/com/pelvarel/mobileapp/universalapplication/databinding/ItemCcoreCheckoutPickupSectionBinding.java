/*
 * Wraps one inflated pickup-section layout and exposes its twelve child views as final fields, so
 * callers read them without repeated lookups. Both inflate overloads end in bind, and callers
 * holding an existing root can call bind directly. bind looks up every child by ID in a fixed
 * order and builds the binding only when all of them exist; otherwise it throws and names the
 * first ID it could not find. The root must be a LinearLayout, because bind casts it.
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

/** Binding for item_ccore_checkout_pickup_section. */
public final class ItemCcoreCheckoutPickupSectionBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is the same view that was passed to bind, and getRoot returns
   * it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final LinearLayout clPickupSpeed;

  @NonNull
  public final AppCompatTextView tvPickupSpeed;

  @NonNull
  public final RecyclerView rvPickupS2sStores;

  @NonNull
  public final RecyclerView rvPickupBopisStores;

  @NonNull
  public final LinearLayout clgPickupPerson;

  @NonNull
  public final AppCompatTextView tvPickupPersonFirstName;

  @NonNull
  public final AppCompatTextView tvPickupPersonLastName;

  @NonNull
  public final AppCompatTextView tvPickupPersonEmail;

  @NonNull
  public final AppCompatTextView tvPickupPersonPhoneNumber;

  @NonNull
  public final AppCompatButton btnAddOrEditPickupPerson;

  @NonNull
  public final LinearLayout clAddPickupPerson;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemCcoreCheckoutPickupSectionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvError, @NonNull LinearLayout clPickupSpeed, @NonNull AppCompatTextView tvPickupSpeed, @NonNull RecyclerView rvPickupS2sStores, @NonNull RecyclerView rvPickupBopisStores, @NonNull LinearLayout clgPickupPerson, @NonNull AppCompatTextView tvPickupPersonFirstName, @NonNull AppCompatTextView tvPickupPersonLastName, @NonNull AppCompatTextView tvPickupPersonEmail, @NonNull AppCompatTextView tvPickupPersonPhoneNumber, @NonNull AppCompatButton btnAddOrEditPickupPerson, @NonNull LinearLayout clAddPickupPerson) {
    this.rootView = rootView;
    this.tvError = tvError;
    this.clPickupSpeed = clPickupSpeed;
    this.tvPickupSpeed = tvPickupSpeed;
    this.rvPickupS2sStores = rvPickupS2sStores;
    this.rvPickupBopisStores = rvPickupBopisStores;
    this.clgPickupPerson = clgPickupPerson;
    this.tvPickupPersonFirstName = tvPickupPersonFirstName;
    this.tvPickupPersonLastName = tvPickupPersonLastName;
    this.tvPickupPersonEmail = tvPickupPersonEmail;
    this.tvPickupPersonPhoneNumber = tvPickupPersonPhoneNumber;
    this.btnAddOrEditPickupPerson = btnAddOrEditPickupPerson;
    this.clAddPickupPerson = clAddPickupPerson;
  }

  /**
   * Implements ViewBinding, so code that holds this object as a plain ViewBinding gets the
   * LinearLayout root through this method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCcoreCheckoutPickupSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCcoreCheckoutPickupSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent but never attaches during inflation. The root therefore takes
    // its layout params from the parent, and inflate returns the root itself rather than the
    // parent. Attaching afterwards with addView gives the same final tree.
    View root = inflater.inflate(R.layout.item_ccore_checkout_pickup_section, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCcoreCheckoutPickupSectionBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. Each step sets it before calling findViewById, so after
    // a break it names the view that was not found.
    int id;
    // Any absent view breaks out of this block to the throw below, and reaching the return means
    // all twelve views were found. Because the lookups run in this order, if both tv_error and
    // cl_pickup_speed are missing, only tv_error is reported.
    missingId: {
      id = R.id.tv_error;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.cl_pickup_speed;
      LinearLayout clPickupSpeed = rootView.findViewById(id);
      if (clPickupSpeed == null) {
        break missingId;
      }

      id = R.id.tv_pickup_speed;
      AppCompatTextView tvPickupSpeed = rootView.findViewById(id);
      if (tvPickupSpeed == null) {
        break missingId;
      }

      id = R.id.rv_pickup_s2s_stores;
      RecyclerView rvPickupS2sStores = rootView.findViewById(id);
      if (rvPickupS2sStores == null) {
        break missingId;
      }

      id = R.id.rv_pickup_bopis_stores;
      RecyclerView rvPickupBopisStores = rootView.findViewById(id);
      if (rvPickupBopisStores == null) {
        break missingId;
      }

      id = R.id.clg_pickup_person;
      LinearLayout clgPickupPerson = rootView.findViewById(id);
      if (clgPickupPerson == null) {
        break missingId;
      }

      id = R.id.tv_pickup_person_first_name;
      AppCompatTextView tvPickupPersonFirstName = rootView.findViewById(id);
      if (tvPickupPersonFirstName == null) {
        break missingId;
      }

      id = R.id.tv_pickup_person_last_name;
      AppCompatTextView tvPickupPersonLastName = rootView.findViewById(id);
      if (tvPickupPersonLastName == null) {
        break missingId;
      }

      id = R.id.tv_pickup_person_email;
      AppCompatTextView tvPickupPersonEmail = rootView.findViewById(id);
      if (tvPickupPersonEmail == null) {
        break missingId;
      }

      id = R.id.tv_pickup_person_phone_number;
      AppCompatTextView tvPickupPersonPhoneNumber = rootView.findViewById(id);
      if (tvPickupPersonPhoneNumber == null) {
        break missingId;
      }

      id = R.id.btn_add_or_edit_pickup_person;
      AppCompatButton btnAddOrEditPickupPerson = rootView.findViewById(id);
      if (btnAddOrEditPickupPerson == null) {
        break missingId;
      }

      id = R.id.cl_add_pickup_person;
      LinearLayout clAddPickupPerson = rootView.findViewById(id);
      if (clAddPickupPerson == null) {
        break missingId;
      }

      // Casts the root without checking its type; a root that is not a LinearLayout throws
      // ClassCastException here, even after every child was found.
      return new ItemCcoreCheckoutPickupSectionBinding((LinearLayout) rootView, tvError, clPickupSpeed, tvPickupSpeed, rvPickupS2sStores, rvPickupBopisStores, clgPickupPerson, tvPickupPersonFirstName, tvPickupPersonLastName, tvPickupPersonEmail, tvPickupPersonPhoneNumber, btnAddOrEditPickupPerson, clAddPickupPerson);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/name, so the
    // exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
