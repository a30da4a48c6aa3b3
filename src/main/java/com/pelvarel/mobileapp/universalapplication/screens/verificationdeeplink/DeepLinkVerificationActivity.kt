/*
 * Checks an incoming link and forwards it, then always closes, since this activity has no screen
 * of its own. An activation link is handed to CreateAccountActivity, a link under the service's
 * base URL opens in the in-app web view, and anything else is only logged.
 */
package com.pelvarel.mobileapp.universalapplication.screens.verificationdeeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelvarel.mobileapp.universalapplication.screens.createaccount.CreateAccountActivity
import com.pelvarel.mobileapp.universalapplication.utils.showWebView
import com.pelvarel.mobileapp.webservice.services.WebService
import timber.log.Timber

/**
 * Receives a site link (category, product or search page) as its data. An account activation link
 * goes to account creation, which activates the account; another link on the shop's own site opens
 * in the web view with the user's state carried over; any other link is dropped.
 */
class DeepLinkVerificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing data becomes an empty string, which matches neither branch and is only logged.
        val link = intent.data?.toString().orEmpty()
        val baseUrl = WebService.getBaseUrl(this).toString()
        // The activation check comes first, so an activation link under the base URL still goes to
        // account creation.
        if (link.contains(ACTIVATION_LINK)) {
            startActivity(Intent(this, CreateAccountActivity::class.java).putExtra("deep_link_data", link))
        } else if (link.isNotEmpty() && link.startsWith(baseUrl)) {
            // The link's last path segment is passed as the title argument.
            showWebView(this, link, intent.data?.lastPathSegment.orEmpty(), false, true, null)
        } else {
            Timber.d("Deep link not verified: $link")
        }
        finish()
    }

    companion object {
        private const val ACTIVATION_LINK = "ViewUserAccountActivation-ActivateAccount"
    }
}
