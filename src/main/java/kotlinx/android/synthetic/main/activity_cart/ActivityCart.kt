// The views of activity_cart (with its included layouts) as the Kotlin Android Extensions plugin exposed them on the activity.
package kotlinx.android.synthetic.main.activity_cart

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.widgets.InfoCard

/**
 * Each property runs findViewById on every read, with nothing cached. Before setContentView, or
 * when the activity shows another layout, the lookup finds nothing and the non-null return type
 * makes the read throw.
 */
val Activity.sv_cart_message_container: NestedScrollView get() = findViewById(R.id.sv_cart_message_container)
/**
 * The view is cast to the declared type at the read, so a layout that puts a different widget
 * under this id makes the read throw ClassCastException.
 */
val Activity.info_card_error: InfoCard get() = findViewById(R.id.info_card_error)
val Activity.view_empty_cart: View get() = findViewById(R.id.view_empty_cart)
val Activity.btn_start_shopping: AppCompatButton get() = findViewById(R.id.btn_start_shopping)
val Activity.card_view_shimmer_root_cart_item: View get() = findViewById(R.id.card_view_shimmer_root_cart_item)
val Activity.recycler_view_cart_items: RecyclerView get() = findViewById(R.id.recycler_view_cart_items)
val Activity.card_view_flx_call_out: View get() = findViewById(R.id.card_view_flx_call_out)
val Activity.tv_flx_callout_description: AppCompatTextView get() = findViewById(R.id.tv_flx_callout_description)
val Activity.btn_flx_callout_learn_more: AppCompatButton get() = findViewById(R.id.btn_flx_callout_learn_more)
/**
 * Typed View, so the cast succeeds whatever the layout holds, but widget-specific calls need a
 * further cast.
 */
val Activity.cl_checkout: View get() = findViewById(R.id.cl_checkout)
val Activity.layout_payment_options: View get() = findViewById(R.id.layout_payment_options)
val Activity.tv_one_or_more: AppCompatTextView get() = findViewById(R.id.tv_one_or_more)
val Activity.btn_heres_why: AppCompatButton get() = findViewById(R.id.btn_heres_why)
val Activity.btn_checkout: AppCompatButton get() = findViewById(R.id.btn_checkout)
val Activity.btn_checkout_paypal: AppCompatImageButton get() = findViewById(R.id.btn_checkout_paypal)
val Activity.btn_checkout_google_pay: AppCompatImageButton get() = findViewById(R.id.btn_checkout_google_pay)
val Activity.tv_terms_of_use: AppCompatTextView get() = findViewById(R.id.tv_terms_of_use)
/**
 * findViewById searches the whole hierarchy, so ids from included layouts resolve like the rest.
 * If an id occurs twice, the first match the search meets is returned.
 */
val Activity.count_down_timer: View get() = findViewById(R.id.count_down_timer)
