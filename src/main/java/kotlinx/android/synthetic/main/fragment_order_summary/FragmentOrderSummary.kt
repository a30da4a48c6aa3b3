// The views of fragment_order_summary as the Kotlin Android Extensions plugin exposed them.
package kotlinx.android.synthetic.main.fragment_order_summary

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.widgets.InfoCard
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView

/**
 * requireView throws IllegalStateException when the fragment has no view, that is before
 * onCreateView returns or after onDestroyView. Every property here is valid only inside that span.
 */
val Fragment.btn_create_account: Button get() = requireView().findViewById(R.id.btn_create_account)
/**
 * Each read walks the fragment's view tree afresh and nothing is cached, so a view replaced on
 * recreation is picked up on the next read.
 */
val Fragment.btn_flx_dashboard: Button get() = requireView().findViewById(R.id.btn_flx_dashboard)
val Fragment.btn_vip_learn_more: Button get() = requireView().findViewById(R.id.btn_vip_learn_more)
val Fragment.button_join_loyalty: Button get() = requireView().findViewById(R.id.button_join_loyalty)
/**
 * The declared type is cast at the read. If the layout puts a different widget under this id, the
 * read throws ClassCastException rather than returning null.
 */
val Fragment.clg_pickup_in_store_package: LinearLayout get() = requireView().findViewById(R.id.clg_pickup_in_store_package)
val Fragment.clg_pickup_in_store_today: LinearLayout get() = requireView().findViewById(R.id.clg_pickup_in_store_today)
/**
 * Typing as LinearLayout ties the layout to that class or a subclass. Changing the widget under
 * this id means changing the declared type too, or reads fail.
 */
val Fragment.clg_s2s_items: LinearLayout get() = requireView().findViewById(R.id.clg_s2s_items)
val Fragment.clg_shipping_address_info: LinearLayout get() = requireView().findViewById(R.id.clg_shipping_address_info)
val Fragment.layout_loyalty_member_banner: LinearLayout get() = requireView().findViewById(R.id.layout_loyalty_member_banner)
val Fragment.layout_non_loyalty_banner: LinearLayout get() = requireView().findViewById(R.id.layout_non_loyalty_banner)
val Fragment.linear_layout_payment_method: LinearLayout get() = requireView().findViewById(R.id.linear_layout_payment_method)
val Fragment.ll_create_account: LinearLayout get() = requireView().findViewById(R.id.ll_create_account)
val Fragment.ll_gift_card_info: LinearLayout get() = requireView().findViewById(R.id.ll_gift_card_info)
val Fragment.ll_payment_address: LinearLayout get() = requireView().findViewById(R.id.ll_payment_address)
val Fragment.ffv_email: TextFormFieldView get() = requireView().findViewById(R.id.ffv_email)
val Fragment.frame_layout_shimmer: FrameLayout get() = requireView().findViewById(R.id.frame_layout_shimmer)
val Fragment.image_view_visa_type: ImageView get() = requireView().findViewById(R.id.image_view_visa_type)
/**
 * The same name is declared on Activity in the activity_cart package. The receiver type keeps them
 * apart, but each resolves only through its own package import.
 */
val Fragment.info_card_error: InfoCard get() = requireView().findViewById(R.id.info_card_error)
/**
 * While the view lives, repeated reads return the same RecyclerView instance. Setting the adapter
 * through one read and updating it through another therefore reaches the same list.
 */
val Fragment.recycler_view_product_entries: RecyclerView get() = requireView().findViewById(R.id.recycler_view_product_entries)
val Fragment.rv_pickup_today: RecyclerView get() = requireView().findViewById(R.id.rv_pickup_today)
val Fragment.rv_ship_to_store: RecyclerView get() = requireView().findViewById(R.id.rv_ship_to_store)
val Fragment.scroll_view_order_summary: NestedScrollView get() = requireView().findViewById(R.id.scroll_view_order_summary)
/**
 * This resolves the fragment's own child with this id, not a toolbar elsewhere in the activity,
 * because the search starts at requireView().
 */
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.tv_available_package_two: TextView get() = requireView().findViewById(R.id.tv_available_package_two)
val Fragment.tv_available_timeframe: TextView get() = requireView().findViewById(R.id.tv_available_timeframe)
val Fragment.tv_available_today_timeframe: TextView get() = requireView().findViewById(R.id.tv_available_today_timeframe)
val Fragment.tv_flx_banner_points_earned: TextView get() = requireView().findViewById(R.id.tv_flx_banner_points_earned)
val Fragment.tv_gift_card_number: TextView get() = requireView().findViewById(R.id.tv_gift_card_number)
/**
 * A property read inside a lambda that runs after the view is destroyed, such as a delayed
 * callback, throws at the read. Capture the view while it exists, or check view for null first.
 */
val Fragment.tv_order_details: TextView get() = requireView().findViewById(R.id.tv_order_details)
val Fragment.tv_order_number: TextView get() = requireView().findViewById(R.id.tv_order_number)
val Fragment.tv_payment_information_address_line_1: TextView get() = requireView().findViewById(R.id.tv_payment_information_address_line_1)
val Fragment.tv_payment_information_address_line_2: TextView get() = requireView().findViewById(R.id.tv_payment_information_address_line_2)
val Fragment.tv_payment_information_card_number_or_email: TextView get() = requireView().findViewById(R.id.tv_payment_information_card_number_or_email)
val Fragment.tv_payment_information_country: TextView get() = requireView().findViewById(R.id.tv_payment_information_country)
val Fragment.tv_payment_information_name: TextView get() = requireView().findViewById(R.id.tv_payment_information_name)
val Fragment.tv_payment_information_phone_number: TextView get() = requireView().findViewById(R.id.tv_payment_information_phone_number)
val Fragment.tv_pickup_store_information: TextView get() = requireView().findViewById(R.id.tv_pickup_store_information)
val Fragment.tv_pickup_today_items: TextView get() = requireView().findViewById(R.id.tv_pickup_today_items)
/**
 * tv_product_discounts through tv_product_total_value are also declared on Fragment in the
 * fragment_review package. Star-importing both packages makes these names ambiguous, so import
 * only one per file.
 */
val Fragment.tv_product_discounts: TextView get() = requireView().findViewById(R.id.tv_product_discounts)
val Fragment.tv_product_discounts_value: TextView get() = requireView().findViewById(R.id.tv_product_discounts_value)
val Fragment.tv_product_gift_cards: TextView get() = requireView().findViewById(R.id.tv_product_gift_cards)
val Fragment.tv_product_gift_cards_value: TextView get() = requireView().findViewById(R.id.tv_product_gift_cards_value)
val Fragment.tv_product_shipping_handling_value: TextView get() = requireView().findViewById(R.id.tv_product_shipping_handling_value)
/**
 * A read on a hot path, such as a bind callback or a text watcher, repeats the search. Hold the
 * view in a local when one method touches it several times.
 */
val Fragment.tv_product_sub_total_value: TextView get() = requireView().findViewById(R.id.tv_product_sub_total_value)
val Fragment.tv_product_tax_value: TextView get() = requireView().findViewById(R.id.tv_product_tax_value)
val Fragment.tv_product_total_value: TextView get() = requireView().findViewById(R.id.tv_product_total_value)
val Fragment.tv_recommend_guest: TextView get() = requireView().findViewById(R.id.tv_recommend_guest)
val Fragment.tv_ship_to_home_items: TextView get() = requireView().findViewById(R.id.tv_ship_to_home_items)
val Fragment.tv_shipping_information: TextView get() = requireView().findViewById(R.id.tv_shipping_information)
val Fragment.tv_shipping_information_address_line_1: TextView get() = requireView().findViewById(R.id.tv_shipping_information_address_line_1)
val Fragment.tv_shipping_information_address_line_2: TextView get() = requireView().findViewById(R.id.tv_shipping_information_address_line_2)
val Fragment.tv_shipping_information_country: TextView get() = requireView().findViewById(R.id.tv_shipping_information_country)
val Fragment.tv_shipping_information_name: TextView get() = requireView().findViewById(R.id.tv_shipping_information_name)
val Fragment.tv_shipping_information_phone_number: TextView get() = requireView().findViewById(R.id.tv_shipping_information_phone_number)
/**
 * If an id appears twice in the fragment's tree, findViewById returns whichever match its
 * depth-first search meets first, so these ids must stay unique within the layout.
 */
val Fragment.tv_store_to_home_items: TextView get() = requireView().findViewById(R.id.tv_store_to_home_items)
