/*
 * Reusable semantics block that marks a node as a traversal group, so accessibility services visit
 * its children together.
 */
package com.rokt.marketing.impl.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

internal object TraversalGroupSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.isTraversalGroup = true
    }
}
