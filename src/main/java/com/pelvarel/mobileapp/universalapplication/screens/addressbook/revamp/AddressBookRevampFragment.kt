package com.pelvarel.mobileapp.universalapplication.screens.addressbook.revamp

import com.pelvarel.mobileapp.universalapplication.screens.addressbook.AddressBookFragment

/** The revamp's address book: the same list, in the revamp's host. */
class AddressBookRevampFragment : AddressBookFragment()
