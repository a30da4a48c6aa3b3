/*
 * Gives the form field the phone keypad input type after construction, replacing any
 * android:inputType set in XML.
 */
package com.pelvarel.mobileapp.widgets.validation;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** A form field for a phone number: the phone keypad. */
public class PhoneFormFieldView extends FormFieldView {

    public PhoneFormFieldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setInputType(InputType.TYPE_CLASS_PHONE);
    }
}
