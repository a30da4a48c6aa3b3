package com.rokt.core.coroutine

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select

/**
 * Buffers rapid emissions from the shared flow into chunks (batches),
 * sending out up to 20 items every 25ms and a final chunk once upstream collection ends.
 */
fun <T> MutableSharedFlow<T>.chunk(): Flow<Collection<T>> = channelFlow {
    val batchSize = 20
    val batchTimeoutMs = 25L

    // coroutineScope ensures produce() is fully closed before channelFlow returns
    coroutineScope {
        val upstreamCollectionDone = Job()

        // Capacity equals batchSize, so the producer can buffer up to one full batch while the
        // consumer waits out the timeout.
        val upstreamChannel = produce(capacity = batchSize) {
            collect { item ->
                send(item)
            }
            // Reached only after collect returns, so the final drain in the onJoin branch sees
            // every item sent before it.
            upstreamCollectionDone.complete()
        }

        while (true) {
            val keepGoing = select<Boolean> {
                upstreamCollectionDone.onJoin {
                    val batch = upstreamChannel.drainAll(batchSize)
                    // Empty drains are skipped, so collectors never receive an empty chunk.
                    if (batch.isNotEmpty()) {
                        send(batch)
                    }
                    false
                }
                onTimeout(batchTimeoutMs) {
                    val batch = upstreamChannel.drainAll(batchSize)
                    if (batch.isNotEmpty()) {
                        send(batch)
                    }
                    true
                }
            }

            // The loop ends only through the onJoin branch; a timeout always continues.
            if (!keepGoing) break
        }
    }
}
