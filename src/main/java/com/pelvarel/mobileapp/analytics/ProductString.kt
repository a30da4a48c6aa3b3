/*
 * Builds the semicolon-separated products value that AppAnalytics sends as "&&products": a Builder
 * collects the parts, build() copies the event and eVar lists, and toString() assembles the text.
 */
package com.pelvarel.mobileapp.analytics

/**
 * An Adobe Analytics products string, "category;product;quantity;price;events;eVars", e.g.
 * ";314159;1;120.00;;eVar36=9.5". The category stays empty; sections after the last one given
 * are left out.
 */
class ProductString private constructor(
    private val product: String,
    private val quantity: Int?,
    private val price: String?,
    private val events: List<String>,
    private val eVars: List<String>
) {
    override fun toString(): String {
        val sections = listOf("", product, quantity?.toString().orEmpty(), price.orEmpty(),
            events.joinToString(","), eVars.joinToString("|"))
        // Only trailing empty sections are cut, so empty middle sections stay: product "p" with
        // event 131 gives ";p;;;event131".
        return sections.dropLastWhile { it.isEmpty() }.joinToString(";")
    }

    class Builder {
        private var product = ""
        private var quantity: Int? = null
        private var price: String? = null
        private val events = mutableListOf<String>()
        private val eVars = mutableListOf<String>()

        fun product(product: String) = apply { this.product = product }

        fun quantity(quantity: Int) = apply { this.quantity = quantity }

        fun price(price: String?) = apply { this.price = price }

        /** Counts product event [number] for this product, e.g. 132 gives "event132". */
        fun event(number: Int) = apply { events += "event$number" }

        /** Merchandising eVar [number]; several [values] are joined with ':'. */
        fun evar(number: Int, vararg values: String) = apply { eVars += "eVar$number=${values.joinToString(":")}" }

        /**
         * The lists are copied, so later Builder calls don't change a ProductString already built.
         */
        fun build() = ProductString(product, quantity, price, events.toList(), eVars.toList())

        /**
         * Lets a Builder stand where text is wanted, building afresh each time it is read.
         */
        override fun toString() = build().toString()
    }
}
