/*
 * Builds the help menu as ordered (id, label) rows and turns a tapped row into an action on the
 * view. The companion ids are both row kinds, with header ids marking section starts, and the keys
 * that OnItemClick switches on. A fragment asks buildItemList for its rows, passing the parent
 * item's id for a sub-page. A tap either loads a web page titled with the row's label, starts a
 * phone call, opens a sub-list or opens another screen. Two helpers send analytics for the
 * live-chat and call actions.
 */
package com.pelvarel.mobileapp.universalapplication.screens.helpcontact

import android.app.Application
import android.content.Context
import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.core.utils.LocaleUtils
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.screens.base.BasePresenter
import com.pelvarel.mobileapp.universalapplication.utils.HelpURL
import com.pelvarel.mobileapp.universalapplication.utils.isLaunchReservation
import com.pelvarel.mobileapp.webservice.services.WebService

class HelpPresenter(application: Application, myAccountView: HelpContract.View) : BasePresenter<HelpContract.View>(application), HelpContract.Presenter {

    companion object {

        /**
         * Row ids need only be distinct, since the lists and OnItemClick compare them only by
         * equality. The four header ids match no branch of OnItemClick, so tapping a header falls
         * through to else and does nothing.
         */
        const val FAQS = 1
        const val RESERVATIONS_FAQS = 2
        const val EMAIL_CUSTOMER_SERVICE = 3
        const val CALL_CUSTOMER_SERVICE = 4
        const val TERMS_OF_USE = 5
        const val PRIVACY_STATEMENT = 6
        const val DATA_USE = 7
        const val DATA_USE_DO_NOT_SELL = 9
        const val DATA_USE_MANAGE = 10
        const val LAUNCH_PROCEDURE_DETAILS = 11
        const val OPEN_SOURCE_LICENSES = 12
        const val FLEU_FAQS = 13
        const val FLEU_RESERVATIONS_FAQS = 14
        const val FLEU_CALL_CUSTOMER_SERVICE = 15
        const val FLEU_CONTACT_CUSTOMER_SERVICE = 16
        const val FLEU_TERMS_AND_CONDITIONS = 17
        const val FLEU_RESERVATIONS_TERMS_AND_CONDITIONS = 18
        const val FLEU_PRIVACY_STATEMENT = 19
        const val FLEU_RIGHT_OF_WITHDRAWAL = 20
        const val FLEU_YOUR_PRIVACY_RIGHTS = 21
        const val HELP_HEADER = 22
        const val PRIVACY_HEADER = 23
        const val CONTACT_HEADER = 24
        const val EMPTY_HEADER = 25
        const val CHAT_CUSTOMER_SERVICE = 26
        const val ACCESSIBILITY_STATEMENT = 27
        const val DO_NO_SELL_MY_INFORMATION = 28
        const val NOTICE_OF_FINANCIAL_INCENTIVES = 29
        const val DELETE_ACCOUNT = 30

        const val HELP_ITEM_ID = "ITEM_ID"
    }

    init {
        // Binds the view here so that every later list build or click handler can call it.
        super.setView(myAccountView, this)
    }

    /**
     * Only DATA_USE selects the two-row data-use list. Null, used for the top-level page, and
     * every other id give the FLEU list. For example, buildItemList(7) returns two rows and
     * buildItemList(null) returns twelve or thirteen.
     */
    override fun buildItemList(itemID: Int?): ArrayList <Pair<Int, String>> {

        return if (itemID == DATA_USE) {
            buildDataUseItemList()
        } else {
            buildFLEUItemList()
        }
    }
    private fun buildItemList(): ArrayList <Pair<Int, String>> {

        val helpItems = ArrayList<Pair<Int, String>>()

        helpItems.add(Pair(HELP_HEADER, applicationContext.getString(R.string.help_header_help)))

        if (isLaunchReservation(applicationContext)) {
            helpItems.add(Pair(LAUNCH_PROCEDURE_DETAILS , applicationContext.getString(R.string.help_launch_procedure_details)))
        }
        if (isLaunchReservation(applicationContext)) {
            helpItems.add(Pair(RESERVATIONS_FAQS , applicationContext.getString(R.string.help_reservation_faqs_title)))
        }

        helpItems.add(Pair(FAQS, applicationContext.getString(R.string.help_faqs)))

        helpItems.add(Pair(ACCESSIBILITY_STATEMENT, applicationContext.getString(R.string.help_accessibility_statement)))

        helpItems.add(Pair(PRIVACY_HEADER, applicationContext.getString(R.string.help_header_privacy)))
        helpItems.add(Pair(TERMS_OF_USE, applicationContext.getString(R.string.generic_terms_of_use)))
        helpItems.add(Pair(PRIVACY_STATEMENT, applicationContext.getString(R.string.help_privacy_statement)))
        helpItems.add(Pair(DO_NO_SELL_MY_INFORMATION, applicationContext.getString(R.string.privacy_do_not_sell_or_share_my_personal_information)))
        (view as? HelpFragment)?.context?.let { context ->
            if (WebService.isAuthenticated(context)) {
                helpItems.add(Pair(DELETE_ACCOUNT, applicationContext.getString(R.string.help_delete_account)))
            }
        }

        helpItems.add(Pair(CONTACT_HEADER, applicationContext.getString(R.string.help_header_contact)))
        helpItems.add(Pair(CHAT_CUSTOMER_SERVICE, applicationContext.getString(R.string.help_chat)))
        helpItems.add(Pair(CALL_CUSTOMER_SERVICE, applicationContext.getString(R.string.help_call_customer_service)))
        helpItems.add(Pair(EMAIL_CUSTOMER_SERVICE, applicationContext.getString(R.string.help_email_customer_service)))

        helpItems.add(Pair(EMPTY_HEADER, ""))
        helpItems.add(Pair(OPEN_SOURCE_LICENSES, applicationContext.getString(R.string.help_open_source_licenses)))

        return helpItems
    }

    /**
     * The order of the adds is the order on screen: each header row opens a section, followed by
     * that section's entries. Signed in, the list has 13 rows: 8 up to the privacy-rights row,
     * then delete account, the contact header, contact, the final header and licenses. Signed out
     * there are 12.
     */
    private fun buildFLEUItemList(): ArrayList <Pair<Int, String>> {

        val helpItems = ArrayList<Pair<Int, String>>()

        helpItems.add(Pair(HELP_HEADER, applicationContext.getString(R.string.help_header_help)))
        helpItems.add(Pair(FLEU_FAQS, applicationContext.getString(R.string.help_faqs)))


        helpItems.add(Pair(PRIVACY_HEADER, applicationContext.getString(R.string.help_header_privacy)))
        helpItems.add(Pair(FLEU_TERMS_AND_CONDITIONS, applicationContext.getString(R.string.generic_terms_conditions)))
        helpItems.add(Pair(FLEU_RESERVATIONS_TERMS_AND_CONDITIONS, applicationContext.getString(R.string.help_reservation_terms_and_conditions_title)))
        helpItems.add(Pair(FLEU_PRIVACY_STATEMENT, applicationContext.getString(R.string.help_privacy_statement)))
        helpItems.add(Pair(FLEU_RIGHT_OF_WITHDRAWAL, applicationContext.getString(R.string.help_right_of_withdrawal)))
        helpItems.add(Pair(FLEU_YOUR_PRIVACY_RIGHTS, applicationContext.getString(R.string.help_privacy_rights_title)))


        // The sign-in state is read each time the list is built, and only then does the
        // delete-account row appear.
        if (WebService.isAuthenticated(applicationContext)) {
            helpItems.add(Pair(DELETE_ACCOUNT, applicationContext.getString(R.string.help_delete_account)))
        }
        helpItems.add(Pair(CONTACT_HEADER, applicationContext.getString(R.string.help_header_contact)))

        helpItems.add(Pair(FLEU_CONTACT_CUSTOMER_SERVICE, applicationContext.getString(R.string.help_contact_customer_service)))
        // EMPTY_HEADER opens a final section that holds only the licenses row.
        helpItems.add(Pair(EMPTY_HEADER, ""))
        helpItems.add(Pair(OPEN_SOURCE_LICENSES, applicationContext.getString(R.string.help_open_source_licenses)))

        return helpItems
    }

    /**
     * Rows for the DATA_USE sub-page. Both open web pages in OnItemClick.
     */
    private fun buildDataUseItemList(): ArrayList <Pair<Int, String>> {
        val helpItems = ArrayList<Pair<Int, String>>()
        helpItems.add(Pair(DATA_USE_DO_NOT_SELL, applicationContext.getString(R.string.help_data_use_do_not_sell)))
        helpItems.add(Pair(DATA_USE_MANAGE, applicationContext.getString(R.string.help_data_use_manage)))

        return helpItems
    }

    /**
     * Every page-loading branch passes item.second as the page title. The URL comes from one of
     * three sources: a HelpURL helper, a plain string resource, or a prefix joined to a localized
     * resource path.
     */
    override fun OnItemClick(item: Pair<Int, String>) {

        // Read once per click but used only by the three FLEU terms branches below.
        val baseUrl = WebService.getBaseUrl(applicationContext)

        // The localized URL resources contain a "lang" placeholder that is replaced with the locale code
        when (item.first) {
            FAQS -> view.loadWebView(item.second, HelpURL.getFAQ(applicationContext))
            RESERVATIONS_FAQS -> view.loadWebView(item.second, applicationContext.getString(R.string.url_reservation_faqs))
            EMAIL_CUSTOMER_SERVICE -> view.loadWebView(item.second, this.getString(R.string.url_email_customer_service))
            // Both call ids go to the view's phone action and need no URL.
            CALL_CUSTOMER_SERVICE,
            FLEU_CALL_CUSTOMER_SERVICE -> view.callCustomerService()
            TERMS_OF_USE -> view.loadWebView(item.second, HelpURL.getTermsOfUse(applicationContext))
            // The standard and FLEU privacy ids share one page, built from a fixed host prefix and
            // the localized resource path for the site's locale.
            PRIVACY_STATEMENT,
            FLEU_PRIVACY_STATEMENT -> view.loadWebView(
                item.second,
                "https://www.store-emea.example/" + applicationContext.getString(R.string.url_fleu_dct_privacy_policy).replace("lang", LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(applicationContext)))
            )
            // Opens the data-use sub-list instead of loading a page.
            DATA_USE -> view.displaySubheadings(item)
            DATA_USE_DO_NOT_SELL -> view.loadWebView(item.second, applicationContext.getString(R.string.url_data_use_do_not_sell))
            DATA_USE_MANAGE -> view.loadWebView(item.second, applicationContext.getString(R.string.url_data_use))
            LAUNCH_PROCEDURE_DETAILS -> view.loadWebView(item.second, HelpURL.getLaunchProcedureDetails(applicationContext))
            OPEN_SOURCE_LICENSES -> view.showOpenSourceLicenses()
            FLEU_CONTACT_CUSTOMER_SERVICE -> view.loadWebView(item.second, "https://help.store.example/hc/" + applicationContext.getString(R.string.url_fleu_contact_us))
            FLEU_FAQS -> view.loadWebView(item.second, HelpURL.getFAQ(applicationContext))
            // The three FLEU terms branches prefix the base URL from WebService rather than a
            // fixed host, then localize the path the same way.
            FLEU_TERMS_AND_CONDITIONS -> view.loadWebView(item.second, baseUrl + applicationContext.getString(
                R.string.url_fleu_dct_terms_and_conditions
            ).replace("lang", LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(applicationContext))))
            FLEU_RESERVATIONS_TERMS_AND_CONDITIONS -> view.loadWebView(item.second, baseUrl + applicationContext.getString(
                R.string.url_fleu_dct_reservation_terms_and_conditions
            ).replace("lang", LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(applicationContext))))
            FLEU_RIGHT_OF_WITHDRAWAL -> view.loadWebView(item.second, baseUrl + applicationContext.getString(
                R.string.url_fleu_dct_right_withdrawal
            ).replace("lang", LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(applicationContext))))
            // Builds its URL the same way as the privacy statement, from a fixed host and a
            // localized resource path.
            FLEU_YOUR_PRIVACY_RIGHTS -> view.loadWebView(item.second, "https://www.store-emea.example/" + this.getString(R.string.url_fleu_your_privacy_rights).replace("lang", LocaleUtils.getLocaleCode(ManifestUtils.getSiteId(applicationContext))))
            CHAT_CUSTOMER_SERVICE -> view.loadWebView(item.second, this.getString(R.string.url_customer_live_chat))
            // The site id decides the source: one site reads a plain string resource, and all
            // others use the HelpURL helper.
            ACCESSIBILITY_STATEMENT -> {
                when (ManifestUtils.getSiteId(applicationContext)) {
                    "flca" -> view.loadWebView(item.second, getString(R.string.url_accessibility_statement))
                    else -> view.loadWebView(item.second, HelpURL.getAccessibilityStatement(applicationContext))
                }
            }
            DO_NO_SELL_MY_INFORMATION -> view.loadWebView(item.second, applicationContext.getString(R.string.url_do_not_sell_my_information))
            NOTICE_OF_FINANCIAL_INCENTIVES -> view.loadWebView(item.second, applicationContext.getString(R.string.url_notice_of_financial_incentives))
            // Opens the account-deletion screen instead of a page. The lists offer this row only
            // to signed-in users.
            DELETE_ACCOUNT -> view.navigateToDeleteAccount()
            else -> Unit
        }
    }

    /**
     * Both analytics helpers send a one-entry map under the "&&events" key, holding a fixed event
     * code, along with a readable event name. They take a Context because AppAnalytics.getInstance
     * needs one.
     */
    override fun sendLiveChatAnalytics(context: Context) {
        val eventParams = HashMap<String, String>()
        eventParams["&&events"] = "event274"
        AppAnalytics.getInstance(context).trackEvent("Live Chat", eventParams)
    }

    override fun sendCallStoreAnalytics(context: Context) {
        val eventParams = HashMap<String, String>()
        eventParams["&&events"] = "event275"
        AppAnalytics.getInstance(context).trackEvent("Call Center", eventParams)
    }
}
