package com.pelvarel.mobileapp.universalapplication.screens.verificationdeeplink

import android.app.Activity
import android.os.Bundle
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.services.WebService
import timber.log.Timber

/**
 * Receives a site link (category, product or search page) as its data. A link on the shop's own
 * site opens in the web view with the user's state carried over; any other link is dropped.
 */
class DeepLinkVerificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = intent.data?.toString().orEmpty()
        val baseUrl = WebService.getBaseUrl(this).toString()
        if (link.isNotEmpty() && link.startsWith(baseUrl)) {
            showWebView(this, link, intent.data?.lastPathSegment.orEmpty(), false, true, null)
        } else {
            Timber.d("Deep link not verified: $link")
        }
        finish()
    }
}
