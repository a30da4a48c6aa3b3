/*
 * Builds a plain-text ACTION_SEND intent from a title and a link, wraps it in the system chooser
 * and starts it. shareProduct goes through the same path, with the link built from the web
 * service's base URL and a SKU.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelvarel.mobileapp.webservice.services.WebService

object ShareUtils {

    /** The system share sheet for a link: [title] as subject, the title and link as text, the image as preview. */
    fun share(context: Context, title: String, url: String, imageUrl: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TITLE, title)
            // A blank title sends the link alone; otherwise the text is the title, a newline, then
            // the link, so a title and a link become two lines.
            putExtra(Intent.EXTRA_TEXT, if (title.isBlank()) url else "$title\n$url")
            if (imageUrl.isNotBlank()) {
                // The image is attached as clip data with read permission granted, so the
                // receiving app may read it for a preview; a blank imageUrl attaches nothing.
                clipData = ClipData.newRawUri(title, Uri.parse(imageUrl))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        val chooser = Intent.createChooser(send, title)
        // Starting an activity from a context that is not an Activity needs the new-task flag, or
        // the platform refuses the start.
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** Shares the product page of [sku] on the shop's site. */
    fun shareProduct(context: Context, productName: String, sku: String, imageUrl: String) {
        share(context, productName, productUrl(context, sku), imageUrl)
    }

    /**
     * Every trailing slash on the base URL is stripped before the path is added, so a base ending
     * in "/" with sku 123 gives base + "/product/~/123.html" with no double slash.
     */
    fun productUrl(context: Context, sku: String): String =
        WebService.getBaseUrl(context).trimEnd('/') + "/product/~/$sku.html"
}
