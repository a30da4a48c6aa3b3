/*
 * Gives the form field a postal-address text input type with capital letters, replacing any
 * android:inputType set in XML.
 */
package com.pelvarel.mobileapp.widgets.validation;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** A form field for a postal code, typed in capitals (UK, Canada and the Netherlands use letters). */
public class ZipCodeFormFieldView extends FormFieldView {

    public ZipCodeFormFieldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    }
}
