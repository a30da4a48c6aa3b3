/*
 * The contract between a form field and ValidationForm: checking with or without shown errors, and
 * listeners run on each change.
 */
package com.pelvarel.mobileapp.widgets.validation;

/** A form input that a {@link ValidationForm} checks and listens to. */
public interface Validatable {

    /** Checks the input and shows the result on it: the error, or none. */
    boolean validate();

    /** Checks the input without showing anything. */
    boolean isValid();

    /** Runs listener after each change of the input. */
    void addInputListener(Runnable listener);

    /**
     * Undoes addInputListener for the same Runnable instance.
     */
    void removeInputListener(Runnable listener);
}
