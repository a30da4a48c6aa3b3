/*
 * Binds the fragment_security_code layout: the card ending text, the security code input, its
 * error text and the continue button. Implementing ViewBinding lets callers reach the root through
 * getRoot like other bindings. inflate inflates without attaching and defers to bind. bind checks
 * the four ids in order and either returns a fully populated holder or throws a
 * NullPointerException naming the first missing view. The fields are final, so a holder stays tied
 * to the one tree it was bound to.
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

/** Binding for fragment_security_code. */
public final class FragmentSecurityCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCardEnding;

  @NonNull
  public final AppCompatEditText etSecurityCode;

  @NonNull
  public final AppCompatTextView tvSecurityCodeError;

  @NonNull
  public final AppCompatButton btnSecurityCodeContinue;

  private FragmentSecurityCodeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvCardEnding, @NonNull AppCompatEditText etSecurityCode, @NonNull AppCompatTextView tvSecurityCodeError, @NonNull AppCompatButton btnSecurityCodeContinue) {
    this.rootView = rootView;
    this.tvCardEnding = tvCardEnding;
    this.etSecurityCode = etSecurityCode;
    this.tvSecurityCodeError = tvSecurityCodeError;
    this.btnSecurityCodeContinue = btnSecurityCodeContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecurityCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_security_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_card_ending;
      AppCompatTextView tvCardEnding = rootView.findViewById(id);
      if (tvCardEnding == null) {
        break missingId;
      }

      id = R.id.et_security_code;
      AppCompatEditText etSecurityCode = rootView.findViewById(id);
      if (etSecurityCode == null) {
        break missingId;
      }

      id = R.id.tv_security_code_error;
      AppCompatTextView tvSecurityCodeError = rootView.findViewById(id);
      if (tvSecurityCodeError == null) {
        break missingId;
      }

      id = R.id.btn_security_code_continue;
      AppCompatButton btnSecurityCodeContinue = rootView.findViewById(id);
      if (btnSecurityCodeContinue == null) {
        break missingId;
      }

      return new FragmentSecurityCodeBinding((LinearLayout) rootView, tvCardEnding, etSecurityCode, tvSecurityCodeError, btnSecurityCodeContinue);
    }
    // Reached only through a break, so id holds the failed lookup; for example, a missing error
    // text leaves id as tv_security_code_error, and the continue button is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
