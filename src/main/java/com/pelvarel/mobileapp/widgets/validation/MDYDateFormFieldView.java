/*
 * Extends the form field with a date keypad, a 10-character limit and a text watcher. The watcher
 * rebuilds the text from its digits, adding a slash after the second and fourth digits.
 */
package com.pelvarel.mobileapp.widgets.validation;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** A form field for a date as MM/DD/YYYY: digits only, the slashes put in while typing. */
public class MDYDateFormFieldView extends FormFieldView {

    public MDYDateFormFieldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        // Ten is eight digits plus two slashes; this replaces any android:maxLength filter set in
        // XML.
        getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        getTextInputEditText().addTextChangedListener(new TextWatcher() {
            // Set during the rewrite below, because that change re-enters afterTextChanged.
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll("[^0-9]", "");
                StringBuilder formatted = new StringBuilder();
                // Digits past the eighth are dropped: "123456789" becomes "12/34/5678".
                for (int i = 0; i < digits.length() && i < 8; i++) {
                    if (i == 2 || i == 4) {
                        formatted.append('/');
                    }
                    formatted.append(digits.charAt(i));
                }
                // Rewrites only when the text differs, so text that is already formatted is left
                // alone. The nested change also reaches the field's own watcher, so validation and
                // the input listeners see the formatted text.
                if (!formatted.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }
}
