/*
 * Tracks a set of fields and one optional submit button. Adding a field subscribes a shared
 * listener to its input. Every input change, add or remove calls validateForm, which enables the
 * button according to the subclass's canSubmit.
 */
package com.pelvarel.mobileapp.widgets.validation;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The inputs of one form and its submit button: the button is enabled only while {@link #canSubmit()}
 * holds, re-checked on every change of an input.
 */
public abstract class ValidationForm {

    @Nullable
    private final View submitButton;
    protected final List<Validatable> fields = new ArrayList<>();
    /**
     * One instance serves every field, so removeInputListener finds the same object that add
     * registered.
     */
    private final Runnable onInput = this::validateForm;

    public ValidationForm(@Nullable View submitButton) {
        this.submitButton = submitButton;
        // This runs before any subclass constructor body, so canSubmit must not rely on state that
        // the subclass sets there.
        validateForm();
    }

    public void add(Validatable field) {
        // Adding the same field twice neither duplicates it nor subscribes twice.
        if (!fields.contains(field)) {
            fields.add(field);
            field.addInputListener(onInput);
        }
        validateForm();
    }

    public void remove(Validatable field) {
        if (fields.remove(field)) {
            field.removeInputListener(onInput);
        }
        validateForm();
    }

    /** Checks every input, showing each one's error, and tells whether all passed. */
    public boolean validate() {
        boolean valid = true;
        for (Validatable field : fields) {
            // &= rather than && so that every field shows its error, instead of stopping at the
            // first failure.
            valid &= field.validate();
        }
        return valid;
    }

    /** Enables or disables the submit button by the inputs as they are now, showing no errors. */
    public void validateForm() {
        if (submitButton != null) {
            submitButton.setEnabled(canSubmit());
        }
    }

    protected abstract boolean canSubmit();
}
