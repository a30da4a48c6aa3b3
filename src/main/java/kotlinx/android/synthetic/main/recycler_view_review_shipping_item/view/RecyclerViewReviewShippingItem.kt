// The views of recycler_view_review_shipping_item as the Kotlin Android Extensions plugin exposed them on a row.
package kotlinx.android.synthetic.main.recycler_view_review_shipping_item.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvarel.europe.uk.R

/**
 * cl_bopis_store and the two pick-up store address fields repeat names from
 * recycler_view_item_cart's package, so a file that imports both packages has to choose one of
 * them or alias it.
 */
val View.cl_bopis_store: LinearLayout get() = findViewById(R.id.cl_bopis_store)
/**
 * The clg_ groups are exposed as LinearLayout, so a change of the layout element's class breaks
 * every read of these properties at runtime, not at compile time.
 */
val View.clg_recipient: LinearLayout get() = findViewById(R.id.clg_recipient)
val View.clg_sender: LinearLayout get() = findViewById(R.id.clg_sender)
val View.iv_shipping_method_image: ImageView get() = findViewById(R.id.iv_shipping_method_image)
val View.tv_available_timeframe: TextView get() = findViewById(R.id.tv_available_timeframe)
val View.tv_available_today_timeframe: TextView get() = findViewById(R.id.tv_available_today_timeframe)
val View.tv_delivery_packages: TextView get() = findViewById(R.id.tv_delivery_packages)
/**
 * tv_recipient_email also exists under item_email_delivery with the same TextView type, so an
 * import of the wrong package still compiles but looks up the id in whichever row it is given.
 */
val View.tv_email_delivery_time_frame: TextView get() = findViewById(R.id.tv_email_delivery_time_frame)
val View.tv_pick_up_store_city_state: TextView get() = findViewById(R.id.tv_pick_up_store_city_state)
val View.tv_pick_up_store_street_address: TextView get() = findViewById(R.id.tv_pick_up_store_street_address)
val View.tv_recipient: TextView get() = findViewById(R.id.tv_recipient)
val View.tv_recipient_email: TextView get() = findViewById(R.id.tv_recipient_email)
val View.tv_sender: TextView get() = findViewById(R.id.tv_sender)
val View.tv_shipping_method_category: TextView get() = findViewById(R.id.tv_shipping_method_category)
val View.tv_shipping_method_name: TextView get() = findViewById(R.id.tv_shipping_method_name)
val View.tv_shipping_method_qty_size: TextView get() = findViewById(R.id.tv_shipping_method_qty_size)
val View.tv_shipping_method_width: TextView get() = findViewById(R.id.tv_shipping_method_width)
val View.tv_shipping_restriction: TextView get() = findViewById(R.id.tv_shipping_restriction)
val View.tv_shipping_speed_info: TextView get() = findViewById(R.id.tv_shipping_speed_info)
