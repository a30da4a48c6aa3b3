// The views of fragment_review as the Kotlin Android Extensions plugin exposed them.
package kotlinx.android.synthetic.main.fragment_review

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView

/**
 * Each read runs requireView().findViewById afresh. Outside the view's lifetime requireView
 * throws, and an id missing from the current layout makes the non-null read throw.
 */
val Fragment.btn_checkout_submit: Button get() = requireView().findViewById(R.id.btn_checkout_submit)
val Fragment.btn_clear_pay_submit: Button get() = requireView().findViewById(R.id.btn_clear_pay_submit)
val Fragment.btn_gift_code_apply: Button get() = requireView().findViewById(R.id.btn_gift_code_apply)
val Fragment.btn_ideal_pay_submit: Button get() = requireView().findViewById(R.id.btn_ideal_pay_submit)
val Fragment.btn_klarna_submit: Button get() = requireView().findViewById(R.id.btn_klarna_submit)
val Fragment.btn_promo_code_apply: Button get() = requireView().findViewById(R.id.btn_promo_code_apply)
val Fragment.btn_promo_code_remove: Button get() = requireView().findViewById(R.id.btn_promo_code_remove)
val Fragment.btn_shipping_info_edit: Button get() = requireView().findViewById(R.id.btn_shipping_info_edit)
val Fragment.btn_sofort_submit: Button get() = requireView().findViewById(R.id.btn_sofort_submit)
/**
 * This returns the live CheckBox, so isChecked read here is the user's choice at the moment of the
 * read, not a stored copy.
 */
val Fragment.cb_terms_condition: CheckBox get() = requireView().findViewById(R.id.cb_terms_condition)
/**
 * These properties are typed LinearLayout, so the cast succeeds only when the layout uses
 * LinearLayout or a subclass under each id.
 */
val Fragment.cl_klarna_payment: LinearLayout get() = requireView().findViewById(R.id.cl_klarna_payment)
val Fragment.cl_no_payment: LinearLayout get() = requireView().findViewById(R.id.cl_no_payment)
val Fragment.cl_payment_method: LinearLayout get() = requireView().findViewById(R.id.cl_payment_method)
/**
 * While the view lives, a reference from one read is the same instance as later reads. Comparing
 * instances, or keeping one in a local within a method, is therefore consistent.
 */
val Fragment.cl_shipping_info_item: LinearLayout get() = requireView().findViewById(R.id.cl_shipping_info_item)
val Fragment.constraint_layout_promo_code_applied_container: LinearLayout get() = requireView().findViewById(R.id.constraint_layout_promo_code_applied_container)
val Fragment.constraint_layout_promo_code_container: LinearLayout get() = requireView().findViewById(R.id.constraint_layout_promo_code_container)
val Fragment.clg_terms: LinearLayout get() = requireView().findViewById(R.id.clg_terms)
val Fragment.group_card_details: LinearLayout get() = requireView().findViewById(R.id.group_card_details)
val Fragment.group_card_holder_details: LinearLayout get() = requireView().findViewById(R.id.group_card_holder_details)
/**
 * CardView reads give card calls such as setCardElevation and setRadius without a cast, unlike the
 * View-typed properties.
 */
val Fragment.cv_digital_delivery: CardView get() = requireView().findViewById(R.id.cv_digital_delivery)
val Fragment.cv_pickup_in_store: CardView get() = requireView().findViewById(R.id.cv_pickup_in_store)
val Fragment.cv_shipping_method_empty_cart: CardView get() = requireView().findViewById(R.id.cv_shipping_method_empty_cart)
/**
 * The ff_ properties here and the ffv_ ones in the payment form are all TextFormFieldView. The
 * prefix changes nothing in the lookup, only the id.
 */
val Fragment.ff_gift_card_code: TextFormFieldView get() = requireView().findViewById(R.id.ff_gift_card_code)
val Fragment.ff_gift_card_pin: TextFormFieldView get() = requireView().findViewById(R.id.ff_gift_card_pin)
val Fragment.ff_promo_card_code: TextFormFieldView get() = requireView().findViewById(R.id.ff_promo_card_code)
val Fragment.frame_layout_submit: FrameLayout get() = requireView().findViewById(R.id.frame_layout_submit)
/**
 * Typed View, so any class passes. findViewById searches the whole tree, so children nested under
 * this view resolve through their own properties without going through this one.
 */
val Fragment.include_layout_gift_card: View get() = requireView().findViewById(R.id.include_layout_gift_card)
val Fragment.iv_card_type_icon: ImageView get() = requireView().findViewById(R.id.iv_card_type_icon)
/**
 * The four RecyclerViews are separate lookups, each needing its own adapter and layout manager; a
 * RecyclerView without a layout manager lays out no items.
 */
val Fragment.rv_digital_delivery: RecyclerView get() = requireView().findViewById(R.id.rv_digital_delivery)
val Fragment.rv_giftcard: RecyclerView get() = requireView().findViewById(R.id.rv_giftcard)
val Fragment.rv_pickup_in_store: RecyclerView get() = requireView().findViewById(R.id.rv_pickup_in_store)
val Fragment.rv_ship_to_home: RecyclerView get() = requireView().findViewById(R.id.rv_ship_to_home)
val Fragment.scroll_view_form: NestedScrollView get() = requireView().findViewById(R.id.scroll_view_form)
/**
 * These are two ShimmerFrameLayout reads under different ids. Each shimmer is started and stopped
 * on its own, and a read does not change whether it is running.
 */
val Fragment.shimmer_view_payment_container: ShimmerFrameLayout get() = requireView().findViewById(R.id.shimmer_view_payment_container)
val Fragment.sl_payment_container: ShimmerFrameLayout get() = requireView().findViewById(R.id.sl_payment_container)
val Fragment.tv_connect_to_klarna_complete_order: TextView get() = requireView().findViewById(R.id.tv_connect_to_klarna_complete_order)
val Fragment.tv_digital_delivery_title: TextView get() = requireView().findViewById(R.id.tv_digital_delivery_title)
val Fragment.tv_klarna_terms_of_use: TextView get() = requireView().findViewById(R.id.tv_klarna_terms_of_use)
val Fragment.tv_payment_method_address_city: TextView get() = requireView().findViewById(R.id.tv_payment_method_address_city)
val Fragment.tv_payment_method_address_line1: TextView get() = requireView().findViewById(R.id.tv_payment_method_address_line1)
val Fragment.tv_payment_method_address_line2: TextView get() = requireView().findViewById(R.id.tv_payment_method_address_line2)
val Fragment.tv_payment_method_card_expire_date: TextView get() = requireView().findViewById(R.id.tv_payment_method_card_expire_date)
/**
 * After onDestroyView these reads throw and a new view is inflated from the layout. Text the
 * fragment set on the old TextViews must be applied again to the new ones.
 */
val Fragment.tv_payment_method_card_number_or_email: TextView get() = requireView().findViewById(R.id.tv_payment_method_card_number_or_email)
val Fragment.tv_payment_method_country: TextView get() = requireView().findViewById(R.id.tv_payment_method_country)
val Fragment.tv_payment_method_edit: TextView get() = requireView().findViewById(R.id.tv_payment_method_edit)
val Fragment.tv_payment_method_full_name: TextView get() = requireView().findViewById(R.id.tv_payment_method_full_name)
val Fragment.tv_payment_method_phone: TextView get() = requireView().findViewById(R.id.tv_payment_method_phone)
/**
 * Typed AppCompatTextView while its neighbours are TextView. AppCompatTextView extends TextView,
 * so the narrower type only adds AppCompat calls and a stricter cast.
 */
val Fragment.tv_pickup_in_store_num_items: AppCompatTextView get() = requireView().findViewById(R.id.tv_pickup_in_store_num_items)
val Fragment.tv_pickup_in_store_title: TextView get() = requireView().findViewById(R.id.tv_pickup_in_store_title)
/**
 * tv_product_discounts through tv_product_total_value repeat names from the fragment_order_summary
 * package on the same receiver. Star-importing both packages makes them ambiguous, so a file
 * imports only one.
 */
val Fragment.tv_product_discounts: TextView get() = requireView().findViewById(R.id.tv_product_discounts)
val Fragment.tv_product_discounts_value: TextView get() = requireView().findViewById(R.id.tv_product_discounts_value)
val Fragment.tv_product_gift_cards: TextView get() = requireView().findViewById(R.id.tv_product_gift_cards)
val Fragment.tv_product_gift_cards_value: TextView get() = requireView().findViewById(R.id.tv_product_gift_cards_value)
val Fragment.tv_product_shipping_handling_value: TextView get() = requireView().findViewById(R.id.tv_product_shipping_handling_value)
val Fragment.tv_product_sub_total_value: TextView get() = requireView().findViewById(R.id.tv_product_sub_total_value)
val Fragment.tv_product_tax_value: TextView get() = requireView().findViewById(R.id.tv_product_tax_value)
val Fragment.tv_product_total_value: TextView get() = requireView().findViewById(R.id.tv_product_total_value)
/**
 * This TextView is separate from the ff_promo_card_code form field. The two ids are looked up
 * independently and share no text.
 */
val Fragment.tv_promo_card_code: TextView get() = requireView().findViewById(R.id.tv_promo_card_code)
val Fragment.tv_ship_to_home: TextView get() = requireView().findViewById(R.id.tv_ship_to_home)
val Fragment.tv_ship_to_home_num_items: AppCompatTextView get() = requireView().findViewById(R.id.tv_ship_to_home_num_items)
/**
 * These names use tv_shipping_info_ while the order summary uses tv_shipping_information_, so both
 * packages can be imported for these without a clash.
 */
val Fragment.tv_shipping_info_address_city: TextView get() = requireView().findViewById(R.id.tv_shipping_info_address_city)
val Fragment.tv_shipping_info_address_line1: TextView get() = requireView().findViewById(R.id.tv_shipping_info_address_line1)
val Fragment.tv_shipping_info_address_line2: TextView get() = requireView().findViewById(R.id.tv_shipping_info_address_line2)
val Fragment.tv_shipping_info_country: TextView get() = requireView().findViewById(R.id.tv_shipping_info_country)
val Fragment.tv_shipping_info_full_name: TextView get() = requireView().findViewById(R.id.tv_shipping_info_full_name)
val Fragment.tv_shipping_info_phone: TextView get() = requireView().findViewById(R.id.tv_shipping_info_phone)
val Fragment.tv_shipping_speed_num_items: AppCompatTextView get() = requireView().findViewById(R.id.tv_shipping_speed_num_items)
/**
 * Each property is a getter, not a stored field. Holding a returned view beyond onDestroyView
 * therefore keeps a detached view alive.
 */
val Fragment.tv_terms_and_conditions: TextView get() = requireView().findViewById(R.id.tv_terms_and_conditions)
