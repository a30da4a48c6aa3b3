/*
 * Gives the checkout bottom sheets a vertical LinearLayout that appends one text or one button per
 * call. A sheet's content therefore appears in the order of its calls.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.bottomsheets

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** The checkout sheets' content: a padded column of texts and buttons. */
internal class SheetColumn(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        // 16 dp converted to pixels and truncated toward zero. For example, at density 2.0 the
        // padding is 32 px, and at 1.5 it is 24 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun text(text: CharSequence?, bold: Boolean = false): TextView = TextView(context).also {
        it.text = text
        // Keeps the current typeface family and only adds bold.
        if (bold) it.setTypeface(it.typeface, Typeface.BOLD)
        addView(it)
    }

    fun button(text: CharSequence?, onClick: (View) -> Unit): Button = Button(context).also {
        it.text = text
        it.setOnClickListener(onClick)
        addView(it)
    }
}
