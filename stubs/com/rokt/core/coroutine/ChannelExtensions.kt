// Stand-in for the Rokt SDK's channel helper (a private SDK): takes what a channel holds right now.
package com.rokt.core.coroutine

import kotlinx.coroutines.channels.ReceiveChannel

/** Receives, without suspending, up to [maxElements] items that are already in the channel. */
fun <T> ReceiveChannel<T>.drainAll(maxElements: Int): Collection<T> {
    val items = ArrayList<T>()
    while (items.size < maxElements) {
        val result = tryReceive()
        if (!result.isSuccess) break
        items.add(result.getOrThrow())
    }
    return items
}
