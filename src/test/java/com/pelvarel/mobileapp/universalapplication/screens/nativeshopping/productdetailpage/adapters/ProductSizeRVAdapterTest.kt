/*
 * Exercises the size buttons of the legacy page's size adapter on a RecyclerView laid out by hand.
 * The first test gives it a size chart and the UK system, so EU sizes 41, 42 and 43 show as 7, 8
 * and 9. It then taps a row and checks both the listener call and the selection flags. The second
 * test leaves the chart and the system out.
 */
package com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.adapters

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.models.ProductSize
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.ProductSizeComparator
import com.pelvarel.mobileapp.universalapplication.screens.nativeshopping.productdetailpage.listeners.OnProductSizeRVListener
import com.pelvarel.mobileapp.universalapplication.utils.ProductSizeSystem
import com.pelvarel.mobileapp.webservice.models.PriceWS
import com.pelvarel.mobileapp.webservice.models.ProductSizeChartGridMapWS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.widget.Button
import com.pelvarel.europe.uk.R

@RunWith(RobolectricTestRunner::class)
class ProductSizeRVAdapterTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sizesShowInTheChosenSystemAndAChosenSizeReportsItsSku() {
        // The sizes start unsorted and ProductSizeComparator puts them in the order 41, 42, 43;
        // only 43 is disabled, and each code is 3141930 followed by the size.
        val sizes = listOf("43", "41", "42").map {
            ProductSize(size = it, code = "3141930$it", price = PriceWS(109.99), priceNet = PriceWS(91.66), isProductSizeEnabled = it != "43")
        }.sortedWith(ProductSizeComparator())
        val chosen = mutableListOf<String>()
        val adapter = ProductSizeRVAdapter(app, sizes, object : OnProductSizeRVListener {
            override fun onProductSizeBucketClick(productSize: ProductSize, sku: String, price: Double, priceValue: Double) {
                chosen += "$sku $price $priceValue"
            }
        })
        adapter.updateProductSizeChart(listOf(
            ProductSizeChartGridMapWS("EU", listOf("41", "42", "43")),
            ProductSizeChartGridMapWS("UK", listOf("7", "8", "9"))))
        adapter.updateProductSizeSystem(ProductSizeSystem.UK)
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
            // Measuring and laying out the bare RecyclerView is what creates its rows, since it
            // has no window.
            measure(0, 0)
            layout(0, 0, 1080, 1920)
        }
        val buttons = (0 until list.childCount).map { list.getChildAt(it).findViewById<Button>(R.id.btn_value) }

        assertEquals(listOf("7", "8", "9"), buttons.map { it.text.toString() })
        // Size 43, the third after sorting, is the disabled one.
        assertEquals(listOf(true, true, false), buttons.map { it.isEnabled })
        list.getChildAt(1).performClick()
        // Tapping the second row, size 42, reports SKU 314193042, the price 109.99 and 91.66 from
        // priceNet, and marks only that size as selected.
        assertEquals(listOf("314193042 109.99 91.66"), chosen)
        assertEquals(listOf(false, true, false), sizes.map { it.isProductSizeSelected })
    }

    @Test
    fun withoutASizeChartTheButtonsShowTheRawSizes() {
        // No chart and no size system are given, so the buttons fall back to each size as stored.
        val sizes = listOf("41", "42").map { ProductSize(size = it, code = "3141930$it", price = PriceWS(109.99), isProductSizeEnabled = true) }
        val adapter = ProductSizeRVAdapter(app, sizes, object : OnProductSizeRVListener {
            override fun onProductSizeBucketClick(productSize: ProductSize, sku: String, price: Double, priceValue: Double) {}
        })
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
            measure(0, 0)
            layout(0, 0, 1080, 1920)
        }
        assertEquals(listOf("41", "42"), (0 until list.childCount).map { list.getChildAt(it).findViewById<Button>(R.id.btn_value).text.toString() })
    }
}
