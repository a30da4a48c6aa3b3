/*
 * Adds nothing to the form field, so it keeps the input type from XML or the layout.
 */
package com.pelvarel.mobileapp.widgets.validation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** A form field for free text, typed as its android:inputType says. */
public class TextFormFieldView extends FormFieldView {

    public TextFormFieldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
