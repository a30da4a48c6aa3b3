/*
 * Builds its choices as the suggestions followed by the entered address and labels each one with a
 * title and its address lines. A tap ends the screen with RESULT_OK and the chosen address.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addressverification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.utils.AddressUtil
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.VerificationAddressResponseWS

/**
 * Shows the verification's suggested addresses ("suggested_addresses") and the address as entered
 * ("address_entered"); the one the user picks goes back as "selected_address".
 */
class AddressVerificationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_address_verification)
        toolbar(AppBarBinding.bind(requireViewById(R.id.include_app_bar)), R.string.address_verification_title, BackIconConfig())

        // Either extra may be missing. With no result only the entered address is offered, and
        // with no entered address only the suggestions are.
        val result = intent.getParcelableExtra<VerificationAddressResponseWS>("suggested_addresses")
        val entered = intent.getParcelableExtra<AddressWS>("address_entered")
        // The entered address keeps the record type the verification gave it.
        val choices = result?.suggestedAddresses.orEmpty() +
                listOfNotNull(entered?.copy(recordType = result?.recordType ?: entered.recordType))
        // Only the last entry gets the entered title, and only when an entered address was passed.
        // For example, two suggestions plus the entered one label entries 0 and 1 as recommended
        // and entry 2 as entered.
        val labels = choices.mapIndexed { index, address ->
            val title = getString(if (index < choices.size - 1 || entered == null) R.string.address_verification_recommended_title
                else R.string.address_verification_entered_title)
            "$title\n" + listOfNotNull(address.line1, address.line2?.takeIf { it.isNotBlank() }, AddressUtil.getCityStateZip(this, address))
                .joinToString("\n")
        }
        requireViewById<ListView>(R.id.lv_address_verification).apply {
            adapter = ArrayAdapter(this@AddressVerificationActivity, android.R.layout.simple_list_item_1, labels)
            setOnItemClickListener { _, _, position, _ ->
                setResult(Activity.RESULT_OK, Intent().putExtra("selected_address", choices[position]))
                finish()
            }
        }
    }
}
