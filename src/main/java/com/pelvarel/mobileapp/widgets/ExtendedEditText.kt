/*
 * A Material text input that tells a listener when the back key is pressed while the soft keyboard
 * is up, before the key goes on to close the keyboard.
 */
package com.pelvarel.mobileapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText

/** The text input that the app's TextInputLayouts hold. */
class ExtendedEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    /** Hears the back key that closes the keyboard while this input has it. */
    fun interface OnEditTextImeBackListener {
        fun onImeBack()
    }

    private var imeBackListener: OnEditTextImeBackListener? = null

    fun setOnEditTextImeBackListener(listener: OnEditTextImeBackListener?) {
        imeBackListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key's release is reported, so one press calls onImeBack once; the event always
        // goes on to super, so the keyboard still closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) imeBackListener?.onImeBack()
        return super.onKeyPreIme(keyCode, event)
    }
}
