// The views of recycler_view_shipping_method as the Kotlin Android Extensions plugin exposed them on a row.
package kotlinx.android.synthetic.main.recycler_view_shipping_method.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R

/**
 * Every getter here looks the id up again on each read and throws if the row lacks it.
 */
val View.btn_flx_join_now: Button get() = findViewById(R.id.btn_flx_join_now)
val View.clg_flx_callout: LinearLayout get() = findViewById(R.id.clg_flx_callout)
/**
 * This property only returns the nested list inside a shipping method row; its adapter and layout
 * manager are not set here.
 */
val View.rv_shipping_method_items: RecyclerView get() = findViewById(R.id.rv_shipping_method_items)
/**
 * Declared as AppCompatSpinner, so the layout element must be that class or a subclass of it.
 */
val View.spinner_delivery_modes: AppCompatSpinner get() = findViewById(R.id.spinner_delivery_modes)
val View.tv_shipping_method_expected_ship_date: TextView get() = findViewById(R.id.tv_shipping_method_expected_ship_date)
val View.tv_shipping_speed_num_items: TextView get() = findViewById(R.id.tv_shipping_speed_num_items)
