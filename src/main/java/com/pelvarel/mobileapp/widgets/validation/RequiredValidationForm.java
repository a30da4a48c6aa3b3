/*
 * Enables submit only when every field reports isValid().
 */
package com.pelvarel.mobileapp.widgets.validation;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * A form that can be sent once every required input is filled and every filled input passes its
 * rules; an optional input may stay empty.
 */
public class RequiredValidationForm extends ValidationForm {

    public RequiredValidationForm(@Nullable View submitButton) {
        super(submitButton);
    }

    @Override
    protected boolean canSubmit() {
        // isValid() shows no errors, so nothing is marked while the user types; a form with no
        // fields can always be sent.
        for (Validatable field : fields) {
            if (!field.isValid()) {
                return false;
            }
        }
        return true;
    }
}
