// Stand-in for the Rokt SDK's marketing screen contract (a private SDK): the one-off effects the
// offer UI reacts to; UrlSelected and ResponseSelected are the others.
package com.rokt.marketing.impl.ui

interface MarketingContract {
    sealed class Effect {
        object ClosePlacement : Effect()
    }
}
