/*
 * Ties the views of the fragment_contact_info layout to typed fields. inflate creates the view
 * tree and always hands it to bind, which looks up each child by ID and builds an instance only
 * when every one is found. A missing child ends in a NullPointerException naming its ID, so a
 * finished instance never holds a null view.
 */
package com.pelvarel.mobileapp.universalapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.pelvarel.europe.uk.R;

/** Binding for fragment_contact_info. */
public final class FragmentContactInfoBinding implements ViewBinding {
  /**
   * Top of the layout. bind casts the view it is given to LinearLayout, so a tree whose top view
   * is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatTextView tvFormError;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Private, so instances come only from bind, after all six views have been found.
   */
  private FragmentContactInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etFirstName, @NonNull AppCompatEditText etLastName, @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etPhone, @NonNull AppCompatTextView tvFormError, @NonNull AppCompatButton btnSave) {
    this.rootView = rootView;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.tvFormError = tvFormError;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and leaves the new tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater give the root layout parameters
    // from the parent without adding it yet. When attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id on the first view that was
    // absent. For example, with et_email missing, id holds R.id.et_email and the message names
    // that resource.
    missingId: {
      id = R.id.et_first_name;
      AppCompatEditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      AppCompatEditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_form_error;
      AppCompatTextView tvFormError = rootView.findViewById(id);
      if (tvFormError == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      return new FragmentContactInfoBinding((LinearLayout) rootView, etFirstName, etLastName, etEmail, etPhone, tvFormError, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
