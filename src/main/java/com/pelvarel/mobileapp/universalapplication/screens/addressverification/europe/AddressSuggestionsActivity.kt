/*
 * Works in two steps. onCreate sends the search to validateEuropeAddress and lists the matches; a
 * tap then calls retrieve, which asks retrieveEuropeAddress for that entry in full and finishes
 * with it. suggestions keeps the matches in list order, so a tapped position maps back to its
 * entry. Both calls show a progress dialog, and on failure they show an error dialog while the
 * screen stays open.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addressverification.europe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.webservice.models.ValidateEuropeAddressWS
import com.pelvarel.mobileapp.webservice.services.AddressWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback

/**
 * Looks up the addresses matching what the user typed ("address_search_data"); the one the user
 * picks is fetched whole and returned as "selected_address".
 */
class AddressSuggestionsActivity : BaseActivity() {

    /**
     * Filled once for each search, in the same order as the adapter's labels.
     */
    private val suggestions = ArrayList<ValidateEuropeAddressWS>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_address_suggestions)
        toolbar(AppBarBinding.bind(requireViewById(R.id.include_app_bar)), R.string.address_book_address_suggestions, BackIconConfig())

        val list = requireViewById<ListView>(R.id.lv_address_suggestions)
        // The listener is set before anything loads, and until matches arrive the list has no rows
        // to tap.
        list.setOnItemClickListener { _, _, position, _ -> retrieve(suggestions[position]) }

        // Without search data there is nothing to look up, so the screen closes at once.
        val search = intent.getParcelableExtra<ValidateEuropeAddressWS>("address_search_data") ?: return finish()
        showProgressDialogWithMessage(null as String?)
        AddressWebService.validateEuropeAddress(this, search, object : CallFinishedCallback<List<ValidateEuropeAddressWS>> {
            override fun onSuccess(result: List<ValidateEuropeAddressWS>) {
                dismissProgressDialog()
                suggestions.addAll(result)
                list.adapter = ArrayAdapter(this@AddressSuggestionsActivity, android.R.layout.simple_list_item_1,
                    result.map { it.street ?: listOfNotNull(it.line1, it.town, it.postalCode).joinToString(", ") })
                // An empty answer leaves the list blank and shows the no-results text.
                requireViewById<TextView>(R.id.tv_no_address_suggestions).visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(error: WebServiceError) {
                dismissProgressDialog()
                showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
            }
        })
    }

    private fun retrieve(found: ValidateEuropeAddressWS) {
        showProgressDialogWithMessage(null as String?)
        AddressWebService.retrieveEuropeAddress(this, found, object : CallFinishedCallback<ValidateEuropeAddressWS> {
            override fun onSuccess(result: ValidateEuropeAddressWS) {
                dismissProgressDialog()
                // The caller receives the full address from retrieve, not the summary that was
                // tapped.
                setResult(Activity.RESULT_OK, Intent().putExtra("selected_address", result))
                finish()
            }

            override fun onFailure(error: WebServiceError) {
                dismissProgressDialog()
                showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
            }
        })
    }
}
