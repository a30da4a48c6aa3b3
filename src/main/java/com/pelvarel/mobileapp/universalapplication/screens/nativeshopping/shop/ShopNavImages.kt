/*
 * A single extension that the shop adapters share to show or hide a navigation image view.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.shop

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.pelvarel.mobileapp.webservice.models.HomeNavImageWS
import com.pelvarel.mobileapp.webservice.services.WebService

/** Shows a navigation tile's picture (relative paths live on the shop's host), or hides the view. */
internal fun AppCompatImageView.showNavImage(context: Context, image: HomeNavImageWS?) {
    // A null image, a null url and a blank url all count as no picture.
    val url = image?.url?.takeIf { it.isNotBlank() }
    visibility = if (url == null) View.GONE else View.VISIBLE
    contentDescription = image?.name
    // For example, "/b.png" on a base URL ending in "/" loads the base without its slash, followed
    // by the path.
    url?.let { Glide.with(context).load(if (it.startsWith("/")) WebService.getBaseUrl(context).removeSuffix("/") + it else it).into(this) }
}
