/*
 * Hosts a web page in a WebView whose client decides where every link goes. Links can open in-app
 * deep-link screens, external Play Store activities, a Custom Tab for PDFs, or the WebView itself,
 * with base-site URLs rewritten through getUserStateUrl. onCreate reads the launch extras into the
 * fields, configures the WebView and loads either the plain URL or the state-transfer URL. The
 * toolbar hides on configured path fragments. Navigation history is watched for registration
 * markers. onResume recreates the CustomTabsManager that the PDF branch and onPause depend on, so
 * it must run before either.
 */
package com.pelvarel.mobileapp.universalapplication.screens.webview

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor

import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityWebviewBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.signin.SignInActivity
import com.pelvarel.mobileapp.universalapplication.screens.verificationdeeplink.DeepLinkVerificationActivity
import com.pelvarel.mobileapp.universalapplication.utils.CustomTabsManager
import com.pelvarel.mobileapp.universalapplication.utils.getUserStateUrl
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.webservice.services.WebService

import java.net.URISyntaxException

import timber.log.Timber

class WebViewActivity : BaseActivity() {

    /**
     * Replaced with a new instance on every onResume and unbound in onPause; touching it before
     * the first onResume throws.
     */
    private lateinit var customTabsManager: CustomTabsManager
    /**
     * When true, onCreate loads TRANSFER_USER_STATE_URL with a no-cache header instead of url.
     */
    private var transferUserState = false
    private var pageTitle = ""
    private var url = ""
    /**
     * Forwarded to SignInActivity under FROM_SCREEN when registration completes.
     */
    private var fromClass = ""
    private var transferUserStateUrl: String? = ""
    /**
     * URL substrings from the HIDE_TOOLBAR_PATHS extra; when no extra is given it stays empty and
     * the toolbar always shows.
     */
    private val hideToolbarPaths = mutableSetOf<String>()


    private lateinit var binding: ActivityWebviewBinding

    /**
     * Matches the title against localized strings by substring, and only the first matching branch
     * fires. Each branch sends one default-vendor page view plus a Firebase screen_view whose
     * screen_name gets the prefix from getTagWithPrefix. A title matching none sends nothing.
     * Because this runs from onResume, events repeat on every resume.
     */
    private fun initAnalyticTagging(title: String?) {
        if(title.isNullOrEmpty()) return
        when {
            title.contains(getString(R.string.vip_membership_rules)) -> {
                (AppAnalytics.getInstance(this)).trackPageView(
                    "vip_membership_rules"
                )
                (AppAnalytics.getInstance(this)).trackPageView(
                    "screen_view",
                    mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix(
                        "vip_membership_rules")),
                    AppAnalyticsVendor.Firebase
                )
            }
            title.contains(getString(R.string.generic_terms_of_use)) -> {
                (AppAnalytics.getInstance(this)).trackPageView(
                    "terms_of_use"
                )
                (AppAnalytics.getInstance(this)).trackPageView(
                    "screen_view",
                    mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix(
                        "terms_of_use")),
                    AppAnalyticsVendor.Firebase
                )
            }
            title.contains(getString(R.string.generic_privacy_policy)) -> {
                (AppAnalytics.getInstance(this)).trackPageView(
                    "privacy_policy"
                )
                (AppAnalytics.getInstance(this)).trackPageView(
                    "screen_view",
                    mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix(
                        "privacy_policy")),
                    AppAnalyticsVendor.Firebase
                )
            }
            title.contains(getString(R.string.help_faqs)) -> {
                (AppAnalytics.getInstance(this)).trackPageView(
                    "frequently_asked_questions"
                )
                (AppAnalytics.getInstance(this)).trackPageView(
                    "screen_view",
                    mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix("frequently_asked_questions")),
                    AppAnalyticsVendor.Firebase
                )
            }
            title.contains(getString(R.string.help_launch_procedure_details)) -> {
                (AppAnalytics.getInstance(this)).trackPageView(
                    "sweepstakes"
                )
                (AppAnalytics.getInstance(this)).trackPageView(
                    "screen_view",
                    mapOf("screen_name" to AppAnalytics.getInstance(this).getTagWithPrefix(
                        "sweepstakes")),
                    AppAnalyticsVendor.Firebase
                )
            }
        }

    }

    private fun updateToolbarVisibility(url: String) {
        // Substring test, so a path "/checkout" hides the toolbar for ".../checkout/step1" and for
        // any other URL containing it.
        val shouldHide = hideToolbarPaths.any { url.contains(it) }
        binding.includeAppBar.toolbar.toolbar.visibility = if (shouldHide) View.GONE else View.VISIBLE
    }

    /**
     * Both shouldOverrideUrlLoading overloads share the same routing and always return true. The
     * WebView therefore never navigates by itself; every load it performs comes from an explicit
     * view.loadUrl here.
     */
    inner class MyWebViewClient : WebViewClient() {

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            when {
                // callIntent is evaluated first for its side effect of launching an activity; when
                // it returns true the branch is empty and nothing loads in the WebView.
                callIntent(request.url.toString(), binding.webView.context) -> {

                }
                // Only reached when callIntent declined, so base-site URLs without
                // category/product/search land here. The rewritten URL is then loaded, and that
                // load passes through this method again.
                request.url.toString().startsWith(WebService.getBaseUrl(binding.webView.context).toString()) -> {
                    var stringUrl = getUserStateUrl(binding.webView.context, request.url.toString(), true, true)

                    Timber.d("Override URL: " + (request.url.toString() + "  to add stateTransfer: " + stringUrl))
                    view.loadUrl(stringUrl)
                }
                // A PDF URL under the base site never reaches this branch, because the previous
                // branch catches it first. Others are opened in a Custom Tab with the
                // url_doc_google_faq string prepended to the full URL.
                request.url.toString().contains(".pdf") -> {
                    val url = getString(R.string.url_doc_google_faq) + request.url
                    customTabsManager.showUrl(
                        binding.webView.context,
                        url,
                        isShowDefaultShareMenuItem = true,
                    )
                }
                else -> {
                    view.loadUrl(request.url.toString())
                }
            }
            return true
        }

        /**
         * Only delegates to the default WebViewClient handling of the error.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
        }

        /**
         * Toolbar visibility is re-evaluated on each page start, so it follows navigation to and
         * from hidden paths.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            binding.progressBar.visibility = View.VISIBLE
            updateToolbarVisibility(url)
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView, url: String) {
            binding.progressBar.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            Timber.d("URL = $url")
            // contains is case-sensitive, so "flxRegistrationComplete=true" does not match this
            // branch and falls to the else-if. This branch opens sign-in but leaves this activity
            // on the back stack.
            if (url.toString().contains("registrationComplete=true")) {
                val intent = Intent(this@WebViewActivity, SignInActivity::class.java)
                intent.putExtra("fromWebEnrollment", true)
                intent.putExtra(FROM_SCREEN, fromClass)
                this@WebViewActivity.startActivity(intent)
            }
            else if(url.toString().contains("flxRegistrationComplete=true"))
            {
                // Closes the WebView screen without starting another activity.
                finish()
            }
        }

        /**
         * String-based overload kept alongside the request-based one; the routing order and the
         * return value are the same.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            when {
                callIntent(url, binding.webView.context) -> {
                }
                url.startsWith(WebService.getBaseUrl(binding.webView.context).toString()) -> {
                    var stringUrl = getUserStateUrl(binding.webView.context, url, true, true)
                    Timber.d("Override URL: $url to add stateTransfer: $stringUrl")
                    view.loadUrl(stringUrl)
                }
                url.contains(".pdf") -> {
                    val finalUrl = getString(R.string.url_doc_google_faq) + url
                    customTabsManager.showUrl(
                        binding.webView.context,
                        finalUrl,
                        isShowDefaultShareMenuItem = true,
                    )
                }
                else -> view.loadUrl(url)
            }
            return true
        }
    }


    // Opens site deep links in the app and Play Store links externally; returns true when handled
    fun callIntent(url: String, context: Context): Boolean {
        // The base URL comes from the WebView's context, while launches use the passed context or
        // this activity. A URL under the base site without category, product or search returns
        // false, and so does a null base URL unless the URL is a Play Store link.
        val baseUrl = WebService.getBaseUrl(binding.webView.context)
        if (baseUrl != null && url.contains(baseUrl)) {
            if (url.contains("category") || url.contains("product") || url.contains("search")) {
                val intent = Intent(context, DeepLinkVerificationActivity::class.java)
                intent.data = Uri.parse(url)
                startActivity(intent)
                return true
            }
        } else if(url.startsWith("intent://play.app.goo.gl") || url.startsWith("https://play.google.com/store/apps/details")){
            try {
                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                if (intent != null && context.packageManager.resolveActivity(intent, 0x10000) != null) {
                    context.startActivity(intent)
                    return true
                }
            } catch (ex: URISyntaxException) { Timber.d("Can't resolve intent: $ex") }
        }
        return false
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            // The toolbar's home/close button behaves like the system back action.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Intent extra keys read in onCreate; callers must use these names.
         */
        const val PAGE_URL = "PAGE_URL"
        const val PAGE_TITLE = "PAGE_TITLE"
        const val FROM_SCREEN = "FROM_SCREEN"
        const val TRANSFER_USER_STATE = "TRANSFER_USER_STATE"
        const val TRANSFER_USER_STATE_URL = "TRANSFER_USER_STATE_URL"
        const val HIDE_TOOLBAR_PATHS = "HIDE_TOOLBAR_PATHS"
        const val CACHE_CONTROL_HEADER = "Cache-Control"
        const val NO_CACHE_HEADER_VALUE = "no-cache"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no extras, every field keeps its default and an empty URL is loaded.
        intent.extras?.let {
            url = it.getString(PAGE_URL).orEmpty()
            pageTitle = it.getString(PAGE_TITLE).orEmpty()
            fromClass = it.getString(FROM_SCREEN).orEmpty()
            transferUserState = it.getBoolean(TRANSFER_USER_STATE, false)
            it.getStringArray(HIDE_TOOLBAR_PATHS)?.let { paths ->
                hideToolbarPaths.addAll(paths)
            }
        }
        toolbar(binding.includeAppBar, CloseIconConfig(), pageTitle)
        // Uses PAGE_URL even when the state-transfer URL is what actually loads.
        updateToolbarVisibility(url)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.domStorageEnabled = true
        // The client must be set before the first loadUrl so that the initial page start updates
        // the progress bar and toolbar.
        binding.webView.webViewClient = MyWebViewClient()

        // Third-party cookies are enabled only when isLoyalty(applicationContext) returns true; no
        // SDK version check is made here.
        if (isLoyalty(applicationContext)) {
            Timber.d("SDk version above android L so forcibly enabling ThirdPartyCookies")
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        }




        when {
            transferUserState -> {
                val headers = mapOf(CACHE_CONTROL_HEADER to NO_CACHE_HEADER_VALUE)
                // Read with a default of empty, so the value is non-null whenever extras exist;
                // the null-safe call only covers missing extras.
                transferUserStateUrl = intent.extras?.getString(TRANSFER_USER_STATE_URL, "")
                Timber.d("State Transfer URL: $transferUserStateUrl")
                transferUserStateUrl?.let {
                    binding.webView.loadUrl(it, headers)
                }
            }
            else -> {
                Timber.d("WebView URL: $url")
                binding.webView.loadUrl(url)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Relies on onResume having initialized customTabsManager, which the activity lifecycle
        // guarantees before any pause.
        customTabsManager.unbindService(this)

    }

    override fun onResume() {
        super.onResume()
        val progressBar = binding.includeAppBar.countDownTimer
        // Passes the app bar's countDownTimer view to the base class refresh on every resume.
        super.refresh(progressBar)
        initAnalyticTagging(pageTitle)
        // A fresh manager per resume pairs with the unbind in onPause, so each pause releases the
        // binding made at the previous resume.
        customTabsManager = CustomTabsManager().also {
            it.setupCustomTab(this)
        }

    }
}
