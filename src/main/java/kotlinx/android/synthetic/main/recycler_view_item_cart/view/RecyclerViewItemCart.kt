// The views of recycler_view_item_cart as the Kotlin Android Extensions plugin exposed them on a row.
package kotlinx.android.synthetic.main.recycler_view_item_cart.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.pelvarel.europe.uk.R

/**
 * These getters search the row's subtree on every read, so a bind method that touches the same
 * view several times pays for several searches unless it keeps the view in a local.
 */
val View.tv_item_name: TextView get() = findViewById(R.id.tv_item_name)
val View.tv_product_category: TextView get() = findViewById(R.id.tv_product_category)
val View.tv_width: TextView get() = findViewById(R.id.tv_width)
val View.tv_price: TextView get() = findViewById(R.id.tv_price)
val View.tv_excludes_free_shipping: TextView get() = findViewById(R.id.tv_excludes_free_shipping)
val View.tv_expected_ship_date: TextView get() = findViewById(R.id.tv_expected_ship_date)
val View.tv_restriction: TextView get() = findViewById(R.id.tv_restriction)
/**
 * The same iv_item_image name is also declared in item_email_delivery's package, so a file that
 * imports both packages by wildcard gets an ambiguity error and must pick one or alias it.
 */
val View.iv_item_image: ImageView get() = findViewById(R.id.iv_item_image)
/**
 * The declared type works as a cast: if the layout holds some other class under this id, reading
 * the property throws ClassCastException.
 */
val View.spinner_size: AppCompatSpinner get() = findViewById(R.id.spinner_size)
val View.spinner_quantity: AppCompatSpinner get() = findViewById(R.id.spinner_quantity)
val View.btn_remove: Button get() = findViewById(R.id.btn_remove)
/**
 * Typed LinearLayout despite its prefix, so the element in the layout must be a LinearLayout or a
 * subclass of it.
 */
val View.cl_bopis_store: LinearLayout get() = findViewById(R.id.cl_bopis_store)
val View.tv_pick_up_store_street_address: TextView get() = findViewById(R.id.tv_pick_up_store_street_address)
val View.tv_pick_up_store_city_state: TextView get() = findViewById(R.id.tv_pick_up_store_city_state)
val View.btn_change_pick_up_store: Button get() = findViewById(R.id.btn_change_pick_up_store)
val View.tv_bopis_one_day_pickup_message: TextView get() = findViewById(R.id.tv_bopis_one_day_pickup_message)
val View.tv_bopis_standard_pickup_message: TextView get() = findViewById(R.id.tv_bopis_standard_pickup_message)
val View.btn_shipping_options: Button get() = findViewById(R.id.btn_shipping_options)
