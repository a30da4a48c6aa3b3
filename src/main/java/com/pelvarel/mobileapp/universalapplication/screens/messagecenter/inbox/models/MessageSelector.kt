package com.pelvarel.mobileapp.universalapplication.screens.messagecenter.inbox.models

/** Whether the inbox row of [messageId] is checked while the list is in select mode. */
data class MessageSelector(var isSelected: Boolean, val messageId: String)
