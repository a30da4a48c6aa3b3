/*
 * Inflates the address book layout, sets a toolbar title, and adds one of two form fragments into
 * fcv_content. Nothing is kept besides the binding. Whether the edit address extra is present
 * decides the title, and ARGUMENT_REVAMP decides the fragment class.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook

import android.os.Bundle
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.ActivityAddressBookBinding
import com.pelvarel.mobileapp.universalapplication.screens.addeditaddressbook.revamp.AddEditAddressBookRevampFragment
import com.pelvarel.mobileapp.universalapplication.screens.base.BackIconConfig
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.webservice.models.AddressWS

/**
 * Hosts the address form; the intent's extras (the address to edit, the number of saved
 * addresses, the checkout flags) are the fragment's arguments. Checkout opens it for guests too.
 * The revamp's address book asks for the revamp form.
 */
class AddEditAddressBookActivity : BaseActivity() {
    private lateinit var binding: ActivityAddressBookBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddressBookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Checkout hands on a null address for a new one.
        val editing = intent.getParcelableExtra<AddressWS>(AddEditAddressBookFragment.ARGUMENT_EDIT_ADDRESS_BOOK) != null
        // A present edit address gives the edit title; a missing or null one gives the add title.
        toolbar(binding.includeAppBar, if (editing) R.string.address_book_edit_address else R.string.address_book_add_address, BackIconConfig())
        // Skipped when the container already holds a fragment, as after recreation. In that case
        // the fragment manager restores the earlier fragment, and adding again would stack a
        // second form.
        if (containerIsEmpty(R.id.fcv_content)) {
            // Without the flag, the default false selects the non-revamp form.
            addFragment(if (intent.getBooleanExtra(ARGUMENT_REVAMP, false)) AddEditAddressBookRevampFragment.newInstance(intent.extras)
                else AddEditAddressBookFragment.newInstance(intent.extras), R.id.fcv_content)
        }
    }

    companion object {
        /** The revamp's address book opens the revamp form. */
        const val ARGUMENT_REVAMP = "ARGUMENT_ADDRESS_BOOK_REVAMP"
    }
}
