// Stand-in for Urban Airship's Message Center (com.urbanairship:urbanairship-message-center), which
// no registry here serves: an inbox that holds the delivered rich messages in memory, with their
// read and deleted states, and tells its listeners of each change.
package com.urbanairship.messagecenter

import android.os.Bundle
import java.util.Date

class MessageCenter private constructor() {

    val inbox = Inbox()

    companion object {
        private val instance = MessageCenter()

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}

fun interface InboxListener {
    fun onInboxUpdated()
}

class Inbox internal constructor() {

    fun interface FetchMessagesCallback {
        fun onFinished(success: Boolean)
    }

    private val stored = mutableListOf<Message>()
    private val listeners = mutableListOf<InboxListener>()

    /** The messages not deleted, newest first. */
    val messages: MutableList<Message>
        get() = getMessages(null)

    val unreadCount: Int
        get() = messages.count { !it.isRead }

    fun getMessages(predicate: ((Message) -> Boolean)?): MutableList<Message> =
        stored.filter { !it.isDeleted && (predicate == null || predicate(it)) }
            .sortedByDescending { it.sentDateMS }
            .toMutableList()

    fun getMessage(messageId: String?): Message? = stored.firstOrNull { it.messageId == messageId && !it.isDeleted }

    /** What the SDK does when a rich push brings a message: the inbox keeps it. */
    fun deliver(message: Message) {
        stored.removeAll { it.messageId == message.messageId }
        stored.add(message)
        notifyListeners()
    }

    /** Nothing to fetch remotely here: the inbox answers with what was delivered. */
    fun fetchMessages(callback: FetchMessagesCallback?) {
        // The callback runs before fetchMessages returns and always gets true, whereas the SDK
        // fetches from its server and calls back later, possibly with false.
        callback?.onFinished(true)
    }

    fun markMessagesRead(messageIds: Set<String>) {
        stored.filter { it.messageId in messageIds }.forEach { it.isRead = true }
        notifyListeners()
    }

    fun deleteMessages(messageIds: Set<String>) {
        stored.filter { it.messageId in messageIds }.forEach { it.deleted = true }
        notifyListeners()
    }

    fun addListener(listener: InboxListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: InboxListener) {
        listeners.remove(listener)
    }

    internal fun notifyListeners() {
        listeners.toList().forEach { it.onInboxUpdated() }
    }
}

class Message(
    val messageId: String,
    val title: String?,
    val body: String?,
    val sentDate: Date?,
    val extras: Bundle = Bundle()
) {
    var isRead = false
        internal set

    var deleted = false

    val isDeleted: Boolean
        get() = deleted

    val sentDateMS: Long
        get() = sentDate?.time ?: 0L

    fun markRead() {
        if (!isRead) MessageCenter.shared().inbox.markMessagesRead(setOf(messageId))
    }
}
