package com.pelvarel.mobileapp.universalapplication.storage.transactions

/** The VIP summary reaches the stored user under this package; it is the one UserTransactions. */
typealias UserTransactions = com.pelvarel.mobileapp.universalapplication.storage.models.user.UserTransactions
