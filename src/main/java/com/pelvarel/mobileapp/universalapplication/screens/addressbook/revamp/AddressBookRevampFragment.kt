/*
 * Reuses the whole address list; setting revampForm to true is all it changes, and the form
 * receives that flag as an extra.
 */
package com.pelvarel.mobileapp.universalapplication.screens.addressbook.revamp

import com.pelvarel.mobileapp.universalapplication.screens.addressbook.AddressBookFragment

/** The revamp's address book: the same list, whose add and edit open the revamp form. */
class AddressBookRevampFragment : AddressBookFragment() {
    override val revampForm = true
}
