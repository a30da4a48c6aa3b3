/*
 * Builds the links to help, legal, returns and loyalty pages from string resources. Some resources
 * are used as they are, some follow a fixed help-centre host, and some follow the base URL from
 * WebService.getBaseUrl. Several links put a locale code in place of the text "lang" in the
 * resource. That code comes from getLocaleCode applied to the manifest site id, or from a
 * country-and-language table in getReturnFAQFLEU. No state is kept, so every call reads the
 * resources and the current country afresh.
 */
package com.pelvarel.mobileapp.universalapplication.utils

import android.content.Context
import com.pelvarel.mobileapp.core.utils.LocaleUtils.Companion.getLocaleCode
import com.pelvarel.mobileapp.core.utils.ManifestUtils
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.utils.europe.CountryConfig
import com.pelvarel.mobileapp.webservice.services.WebService

object HelpURL {

    fun getFAQ(context: Context): String {
        return "https://help.pelvarel.eu/hc/" + context.getString(R.string.url_fleu_faqs)
    }

    fun getReturnsUrl(context: Context): String {
        return context.getString(R.string.url_my_orders_returns)
    }

    fun getAccessibilityStatement(context: Context): String {
        return context.getString(R.string.url_accessibility_statement)
    }

    fun getPrivacyPolicy(context: Context): String {
        return context.getString(R.string.terms_and_conditions_link)
    }

    fun getReturnGuideLinesUrl(context: Context): String {
        return context.getString(R.string.url_my_orders_guidelines)
    }

    private fun getFLEUReturnFAQURL(context: Context, locale: String): String {
        val url = context.getString(R.string.url_fleu_return_faq)
        // replace swaps every "lang" in the resource, not just the first one. For example, locale
        // "nl-be" turns each "lang" into "nl-be", and the result is put after the fixed
        // help-centre host.
        return "https://help.pelvarel.eu/hc/" + url.replace("lang", locale)
    }

    fun getReturnFAQFLEU(context: Context): String {
        // Each country branch returns, so only countries missing from this when reach the "en-gb"
        // default at the end. The site's language is checked against the one or two local
        // languages of the country. Any other language gets an English tag, which is
        // country-specific ("en-nl", "en-it", "en-be", "en-es", "en-lu") or plain "en-gb" for GB,
        // FR and DE.
        when (CountryConfig.currentCountryCode) {
            "GB" -> return getFLEUReturnFAQURL(context, "en-gb")
            "NL" -> {
                return if (getLocaleCode(ManifestUtils.getSiteId(context)) == "nl") {
                    getFLEUReturnFAQURL(context, "nl")
                } else {
                    getFLEUReturnFAQURL(context, "en-nl")
                }
            }
            "FR" -> {
                return if (getLocaleCode(ManifestUtils.getSiteId(context)) == "fr") {
                    getFLEUReturnFAQURL(context, "fr")
                } else {
                    getFLEUReturnFAQURL(context, "en-gb")
                }
            }
            "IT" -> {
                return if (getLocaleCode(ManifestUtils.getSiteId(context)) == "it") {
                    getFLEUReturnFAQURL(context, "it")
                } else {
                    getFLEUReturnFAQURL(context, "en-it")
                }
            }
            "DE" -> {
                return if (getLocaleCode(ManifestUtils.getSiteId(context)) == "de") {
                    getFLEUReturnFAQURL(context, "de")
                } else {
                    getFLEUReturnFAQURL(context, "en-gb")
                }
            }
            "BE" -> {
                // Belgium checks two languages in order: "fr" gives "fr-be" and "nl" gives
                // "nl-be". Any other site language, such as "de", gives "en-be".
                return if (getLocaleCode(ManifestUtils.getSiteId(context)) == "fr") {
                    getFLEUReturnFAQURL(context, "fr-be")
                } else if (getLocaleCode(ManifestUtils.getSiteId(context)) == "nl") {
                    getFLEUReturnFAQURL(context, "nl-be")
                } else {
                    getFLEUReturnFAQURL(context, "en-be")
                }
            }
            "ES" -> {
                return if (getLocaleCode(ManifestUtils.getSiteId(context)) == "es") {
                    getFLEUReturnFAQURL(context, "es")
                } else {
                    getFLEUReturnFAQURL(context, "en-es")
                }
            }
            "LU" -> {
                return if (getLocaleCode(ManifestUtils.getSiteId(context)) == "fr") {
                    // Luxembourg with a "de" site uses the plain "de" tag, not a "-lu" variant, so
                    // it shares the German FAQ path.
                    getFLEUReturnFAQURL(context, "fr-lu")
                } else if (getLocaleCode(ManifestUtils.getSiteId(context)) == "de") {
                    getFLEUReturnFAQURL(context, "de")
                } else {
                    getFLEUReturnFAQURL(context, "en-lu")
                }
            }
        }
        return getFLEUReturnFAQURL(context, "en-gb")
    }

    fun getVipMembershipRules(context: Context): String {
        // The locale code is joined straight after the base URL with no "/" added here. A "/"
        // appears only between the locale code and the rules path.
        return WebService.getBaseUrl(context) + getLocaleCode(ManifestUtils.getSiteId(context)) + "/" + context.getString(R.string.url_vip_member_rules)
    }

    fun getTermsOfUse(context: Context): String {
        // The locale code fills the "lang" text inside the resource path. The result is joined to
        // the base URL with no separator.
        return WebService.getBaseUrl(context) + context.getString(R.string.url_fleu_dct_terms_and_conditions).replace("lang", getLocaleCode(ManifestUtils.getSiteId(context)))
    }

    fun getLaunchProcedureDetails(context: Context): String {
        return context.getString(R.string.url_launch_procedure)
    }

    fun getConfirmAccountScreenFAQUrl(context: Context): String {
        return context.getString(R.string.url_confirm_account_screen_faq)
    }


    fun getFLXFaq(context: Context): String{
        // Unlike getTermsOfUse, a "/" is put between the base URL and the resource, and then
        // "lang" is replaced in the resource.
        return WebService.getBaseUrl(context)+ "/"+ context.getString(R.string.url_loyalty_dashboard_faq).replace("lang", getLocaleCode(ManifestUtils.getSiteId(context)))
    }

    fun getFLXTermsAndConditions(context: Context): String {
        return WebService.getBaseUrl(context)+ "/" +context.getString(R.string.url_flx_terms_and_conditions)
    }

}
