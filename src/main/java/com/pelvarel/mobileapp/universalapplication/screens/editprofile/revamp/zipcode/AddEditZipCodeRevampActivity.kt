/*
 * Declares mustBeAuthenticated true. The postcode field is prefilled from the caller, is required
 * and is checked against the country's format. A valid code is sent through the user web service
 * with a progress dialog showing. Success returns RESULT_OK with the code; failure shows an error
 * and keeps the form open.
 */
package com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp.zipcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelvarel.mobileapp.core.utils.ifNull
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityAddEditZipCodeRevampBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.utils.RegionManagerUtils
import com.pelvarel.mobileapp.webservice.services.UserWebService
import com.pelvarel.mobileapp.webservice.services.WebServiceError
import com.pelvarel.mobileapp.webservice.services.interfaces.CallFinishedCallback
import com.pelvarel.mobileapp.widgets.validation.RequiredValidationForm
import com.pelvarel.mobileapp.widgets.validators.ZipCodeValidator

/**
 * Changes the postcode ("ZIPCODE"), checked against the format of the account's country
 * ("COUNTRY_ISO_CODE", else the site's default country). The new one is the result's "ZIPCODE".
 */
class AddEditZipCodeRevampActivity : BaseActivity() {

    private lateinit var binding: ActivityAddEditZipCodeRevampBinding

    override fun mustBeAuthenticated() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditZipCodeRevampBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar(binding.includeAppBar, R.string.edit_profile_update_zip_code, BackIconConfig())

        // The caller's iso code wins. The region's default country is used only when that extra is
        // absent, so the user's own country's format applies only if the caller passes it.
        val isoCode = intent.getStringExtra("COUNTRY_ISO_CODE") ?: RegionManagerUtils.defaultCountry.isocode.ifNull()
        binding.ffvAddressZip.setText(intent.getStringExtra("ZIPCODE"))
        binding.ffvAddressZip.addValidator(ZipCodeValidator(this, getString(R.string.generic_zip_code), isoCode))
        val form = RequiredValidationForm(binding.btnSave).apply { add(binding.ffvAddressZip) }
        binding.btnSave.setOnClickListener {
            // Only a non-empty code that matches the format is sent.
            if (form.validate()) save(binding.ffvAddressZip.text)
        }
    }

    private fun save(zipCode: String) {
        showProgressDialogWithMessage(R.string.generic_update)
        UserWebService.changePostalCode(this, zipCode, object : CallFinishedCallback<Unit> {
            override fun onSuccess(result: Unit) {
                dismissProgressDialog()
                // The code returned is the one typed, not one read back from the backend.
                setResult(Activity.RESULT_OK, Intent().putExtra("ZIPCODE", zipCode))
                finish()
            }

            override fun onFailure(error: WebServiceError) {
                dismissProgressDialog()
                // The service's message is preferred; otherwise the generic error text is shown.
                showErrorDialog(error.displayMessage() ?: getString(R.string.base_error_message))
            }
        })
    }
}
