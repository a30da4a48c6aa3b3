/*
 * Inflates a TextInputLayout, its edit text and an end button into a horizontal row, and
 * configures them from XML attributes. error() checks the trimmed text in order: required but
 * empty, then each Validator in turn, then equality with an optional paired field. validate()
 * shows that result on the layout, while isValid() only computes it. Losing focus with non-blank
 * text, or any edit while an error shows, runs validate(). Every edit also runs the input
 * listeners, which is how a ValidationForm re-checks its submit button.
 */
package com.pelvarel.mobileapp.widgets.validation;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvarel.europe.uk.R.styleable;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvarel.mobileapp.core.utils.StringUtilsKt;
import com.pelvarel.mobileapp.widgets.R;
import com.pelvarel.mobileapp.widgets.validators.Validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A labelled text input with its rules ({@link Validator}s) and an optional text button at its end.
 * An empty input passes only when it is optional (app:required="false"); a filled one must pass
 * every rule. The error shows when the input loses focus or its form is validated.
 */
public class FormFieldView extends LinearLayout implements Validatable {

    private final TextInputLayout textInputLayout;
    private final TextInputEditText textInputEditText;
    private final AppCompatButton endButton;
    /**
     * Read once from app:required, true unless set, and fixed for the life of the view.
     */
    private final boolean required;
    /**
     * Checked in insertion order; the first one to return a message wins, and the first one also
     * supplies the message for a missing value.
     */
    private final List<Validator> validators = new ArrayList<>();
    /**
     * Run after each text change; ValidationForm adds its re-check here.
     */
    private final List<Runnable> inputListeners = new ArrayList<>();
    @Nullable
    private FormFieldView viewToValidateAgainst;
    /**
     * Receives this view's focus changes, which are forwarded from the inner edit text rather than
     * set on the LinearLayout.
     */
    @Nullable
    private OnFocusChangeListener focusChangeListener;

    public FormFieldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_form_field_layout, this, true);
        textInputLayout = findViewById(R.id.text_input_layout);
        textInputEditText = findViewById(R.id.ffv_edit_text);
        endButton = findViewById(R.id.ffv_end_button);

        TypedArray a = context.obtainStyledAttributes(attrs, styleable.FormFieldView);
        try {
            required = a.getBoolean(styleable.FormFieldView_required, true);
            textInputLayout.setHint(a.getText(styleable.FormFieldView_android_hint));
            // -1 marks an unset attribute, so the layout's own input type stays.
            int inputType = a.getInt(styleable.FormFieldView_android_inputType, -1);
            if (inputType != -1) {
                textInputEditText.setInputType(inputType);
            }
            int maxLength = a.getInt(styleable.FormFieldView_android_maxLength, -1);
            // A zero, negative or unset length adds no filter; a given one replaces every filter
            // on the input.
            if (maxLength > 0) {
                textInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            // Set before the watchers below are attached, so the initial text triggers no
            // validation and no listener.
            textInputEditText.setText(a.getText(styleable.FormFieldView_android_text));
            CharSequence buttonText = a.getText(styleable.FormFieldView_buttonText);
            if (buttonText != null) {
                endButton.setText(buttonText);
                // This is the only place the end button is made visible, when app:buttonText is
                // given.
                endButton.setVisibility(VISIBLE);
            }
            // Goes through the override below, so the layout and the edit text follow the enabled
            // state.
            setEnabled(a.getBoolean(styleable.FormFieldView_android_enabled, true));
        } finally {
            a.recycle();
        }

        textInputEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Leaving a blank field shows nothing, so tabbing through an untouched required field
            // marks no error; a form's validate() still marks it.
            if (!hasFocus && !getText().trim().isEmpty()) {
                validate();
            }
            if (focusChangeListener != null) {
                // Reports this view, not the inner edit text, as the view whose focus changed.
                focusChangeListener.onFocusChange(this, hasFocus);
            }
        });
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An error already shown follows the text as it is corrected.
                if (isErrorEnabled()) {
                    validate();
                }
                // Iterates over a copy, so a running listener may add or remove listeners without
                // a ConcurrentModificationException.
                for (Runnable listener : new ArrayList<>(inputListeners)) {
                    listener.run();
                }
            }
        });
    }

    public FormFieldView addValidator(Validator validator) {
        // Returns this so that calls can be chained.
        validators.add(validator);
        return this;
    }

    public FormFieldView clearValidators() {
        validators.clear();
        return this;
    }

    /** The input must then equal that field's text (a password confirmation). */
    public void setViewToValidateAgainst(FormFieldView view) {
        // Checked only after this field's own validators pass, and on trimmed text: "abc " matches
        // "abc". The other field's text is read at check time, and edits there run no check here.
        viewToValidateAgainst = view;
    }

    public String getText() {
        Editable text = textInputEditText.getText();
        // Never null: a missing Editable reads as an empty string.
        return text == null ? "" : text.toString();
    }

    public void setText(@Nullable String text) {
        textInputEditText.setText(text);
    }

    /** Limits the input to [maxLength] characters. */
    public void updateMaxLength(int maxLength) {
        // Replaces every input filter, including any set in XML or by a subclass.
        textInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setHint(@StringRes int hint) {
        textInputLayout.setHint(getContext().getString(hint));
    }

    public TextInputEditText getTextInputEditText() {
        return textInputEditText;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public boolean validate() {
        String error = error();
        textInputLayout.setError(error);
        // The error is enabled only when there is a message, so a passing field also drops its
        // error area.
        textInputLayout.setErrorEnabled(error != null);
        return error == null;
    }

    @Override
    public boolean isValid() {
        return error() == null;
    }

    @Nullable
    private String error() {
        // Trimmed first, so text of only spaces counts as empty and is judged by required alone.
        String text = getText().trim();
        if (text.isEmpty()) {
            // An optional empty field passes without consulting any validator.
            return required ? missingMessage() : null;
        }
        for (Validator validator : validators) {
            String error = validator.validate(text);
            if (error != null) {
                return error;
            }
        }
        if (viewToValidateAgainst != null && !text.equals(viewToValidateAgainst.getText().trim())) {
            return getContext().getString(R.string.generic_password_confirm_error);
        }
        return null;
    }

    private String missingMessage() {
        // The first validator names the missing value. With no validators, the hint fills the
        // fieldName token of a generic message, or an empty string if there is no hint.
        if (!validators.isEmpty()) {
            return validators.get(0).missingMessage();
        }
        CharSequence hint = textInputLayout.getHint();
        return StringUtilsKt.formatWithMapOf(getContext().getString(R.string.error_missing_field_name),
                Collections.singletonMap("fieldName", hint == null ? "" : hint.toString()));
    }

    @Override
    public void addInputListener(Runnable listener) {
        // Duplicates are not filtered here; ValidationForm.add avoids adding its listener twice.
        inputListeners.add(listener);
    }

    @Override
    public void removeInputListener(Runnable listener) {
        inputListeners.remove(listener);
    }

    @Nullable
    public CharSequence getError() {
        return textInputLayout.getError();
    }

    /** Shows a message of the screen's own rules under the field. */
    public void setError(@Nullable CharSequence error) {
        // Only replaces the message. While errors are enabled, the next edit runs validate(),
        // which replaces it with the validators' result.
        textInputLayout.setError(error);
    }

    public boolean isErrorEnabled() {
        return textInputLayout.isErrorEnabled();
    }

    public void setErrorEnabled(boolean enabled) {
        textInputLayout.setErrorEnabled(enabled);
    }

    /** Focus changes of the input, reported with this view. */
    @Override
    public void setOnFocusChangeListener(@Nullable OnFocusChangeListener listener) {
        // Stored rather than passed to super, so the listener hears the edit text's focus changes
        // instead of this layout's.
        focusChangeListener = listener;
    }

    @Override
    @Nullable
    public OnFocusChangeListener getOnFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passed to both children, because disabling the LinearLayout alone leaves its children
        // enabled.
        textInputLayout.setEnabled(enabled);
        textInputEditText.setEnabled(enabled);
    }

    public void setEndTextButtonVisibiltiy(int visibility) {
        endButton.setVisibility(visibility);
    }

    public void setEndButtonListener(View.OnClickListener listener) {
        endButton.setOnClickListener(listener);
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        textInputEditText.setOnEditorActionListener(listener);
    }

    public void setTextInputEditTextOnTouchListener(View.OnTouchListener listener) {
        textInputEditText.setOnTouchListener(listener);
    }

    /** What a screen reader says for the input. */
    public void updateContentDescription(String description) {
        textInputEditText.setContentDescription(description);
    }

    public void setTextInputLayoutContentDescription(String description) {
        textInputLayout.setContentDescription(description);
    }

    public void textInputEditTextImportantForAccessibility(int mode) {
        // mode takes View's IMPORTANT_FOR_ACCESSIBILITY_ constants.
        textInputEditText.setImportantForAccessibility(mode);
    }
}
