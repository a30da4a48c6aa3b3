/*
 * Checks one form field's text against rules kept in resources: a rule reads a regex string, tests
 * the whole text, and on a mismatch returns a localized message with the field name supplied
 * through formatWithMap.
 */
package com.pelvarel.mobileapp.widgets.validators

import android.content.Context
import androidx.annotation.StringRes
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.widgets.R

/**
 * One rule of a form field. [validate] gets the field's trimmed, non-empty text and returns null
 * when it passes, else the message to show; an empty field is the form's business, and
 * [missingMessage] is what a required one shows.
 */
abstract class Validator(protected val context: Context, protected val fieldName: String = "") {

    abstract fun validate(text: String): String?

    open fun missingMessage(): String = message(R.string.error_missing_field_name)

    protected fun message(@StringRes id: Int): String =
        context.getString(id).formatWithMap(mapOf("fieldName" to fieldName))

    /**
     * A new Regex is built from the resource on each call, and matches demands that the entire
     * text fit, so a pattern without anchors still gives no partial pass.
     */
    protected fun matches(@StringRes regex: Int, text: String): Boolean =
        Regex(context.getString(regex)).matches(text)
}

/** A rule that is one regular expression from the resources, with the message shown on a mismatch. */
open class RegexValidator(
    context: Context,
    fieldName: String,
    @StringRes private val regex: Int,
    @StringRes private val error: Int
) : Validator(context, fieldName) {
    override fun validate(text: String): String? = if (matches(regex, text)) null else message(error)
}
