// Stand-in for Urban Airship's Message Center views (MessageListFragment, MessageViewAdapter,
// MessageFragment): a list of the inbox's messages in the given AbsListView, and a page showing one
// message's title and body.
package com.urbanairship.messagecenter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

abstract class MessageViewAdapter(private val context: Context, private val layout: Int) : BaseAdapter() {

    private val items = mutableListOf<Message>()

    fun set(messages: Collection<Message>) {
        val copy = messages.toList()
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Message = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        bindView(view, items[position], position)
        return view
    }

    protected abstract fun bindView(view: View, message: Message, position: Int)
}

open class MessageListFragment : Fragment() {

    var adapter: MessageViewAdapter? = null
        private set

    var absListView: AbsListView? = null
        private set

    /**
     * This throws unless a subclass overrides it, whereas the SDK's fragment supplies a default
     * adapter.
     */
    protected open fun createMessageViewAdapter(context: Context): MessageViewAdapter =
        throw IllegalStateException("createMessageViewAdapter must be overridden")

    /** [view] is the list itself or holds it under android.R.id.list. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list: AbsListView = view as? AbsListView ?: view.findViewById(android.R.id.list)
        val messageAdapter = createMessageViewAdapter(view.context)
        list.adapter = messageAdapter
        // The list is filled once and no InboxListener is added, so later deliveries, reads and
        // deletions show only when the view is created again, unlike the SDK's fragment, which
        // refreshes on inbox updates.
        messageAdapter.set(MessageCenter.shared().inbox.messages)
        absListView = list
        adapter = messageAdapter
    }
}

class MessageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val message = MessageCenter.shared().inbox.getMessage(arguments?.getString(MESSAGE_ID))
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = message?.title })
            addView(TextView(context).apply { text = message?.body })
        }
    }

    companion object {
        private const val MESSAGE_ID = "messageId"

        @JvmStatic
        fun newInstance(messageId: String?): MessageFragment = MessageFragment().apply {
            arguments = Bundle().apply { putString(MESSAGE_ID, messageId) }
        }
    }
}
