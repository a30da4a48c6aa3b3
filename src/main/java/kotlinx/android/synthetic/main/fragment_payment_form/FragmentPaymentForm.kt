// The views of fragment_payment_form as the Kotlin Android Extensions plugin exposed them.
package kotlinx.android.synthetic.main.fragment_payment_form

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.widgets.validation.TextFormFieldView

/**
 * Each property resolves through requireView on every read. It throws outside the view's lifetime,
 * and each read costs a fresh tree search.
 */
val Fragment.btn_credit: Button get() = requireView().findViewById(R.id.btn_credit)
val Fragment.btn_google_pay: Button get() = requireView().findViewById(R.id.btn_google_pay)
val Fragment.btn_paypal: Button get() = requireView().findViewById(R.id.btn_paypal)
val Fragment.btn_klarna_pay: Button get() = requireView().findViewById(R.id.btn_klarna_pay)
val Fragment.btn_clear_pay: Button get() = requireView().findViewById(R.id.btn_clear_pay)
val Fragment.btn_sofort: Button get() = requireView().findViewById(R.id.btn_sofort)
val Fragment.btn_ideal_pay: Button get() = requireView().findViewById(R.id.btn_ideal_pay)
val Fragment.tv_payment_method_description: TextView get() = requireView().findViewById(R.id.tv_payment_method_description)
val Fragment.tv_paypal_email: TextView get() = requireView().findViewById(R.id.tv_paypal_email)
/**
 * The read returns the live spinner, so its selected position is whatever the user or earlier code
 * left there; a new read does not reset it.
 */
val Fragment.spinner_ideal_issuers: AppCompatSpinner get() = requireView().findViewById(R.id.spinner_ideal_issuers)
/**
 * Typed View, so the cast never fails whatever class the layout uses, but class-specific calls
 * need a further cast.
 */
val Fragment.sv_credit_card: View get() = requireView().findViewById(R.id.sv_credit_card)
/**
 * group_credit_payment is typed View while clg_state is Group. Both reads succeed for a Group, but
 * only the Group type exposes its referenced ids without a cast.
 */
val Fragment.group_credit_payment: View get() = requireView().findViewById(R.id.group_credit_payment)
val Fragment.ffv_card_number: TextFormFieldView get() = requireView().findViewById(R.id.ffv_card_number)
val Fragment.image_button_card_capture: View get() = requireView().findViewById(R.id.image_button_card_capture)
val Fragment.ffv_cc_expiration_date: TextFormFieldView get() = requireView().findViewById(R.id.ffv_cc_expiration_date)
val Fragment.ffv_cc_security_code: TextFormFieldView get() = requireView().findViewById(R.id.ffv_cc_security_code)
val Fragment.group_klarna_payment: View get() = requireView().findViewById(R.id.group_klarna_payment)
/**
 * The four numbered TextViews are looked up one by one. A caller filling them from a list must map
 * each index to a property by hand, since nothing here indexes them.
 */
val Fragment.tv_klarna_payment_one: TextView get() = requireView().findViewById(R.id.tv_klarna_payment_one)
val Fragment.tv_klarna_payment_two: TextView get() = requireView().findViewById(R.id.tv_klarna_payment_two)
val Fragment.tv_klarna_payment_three: TextView get() = requireView().findViewById(R.id.tv_klarna_payment_three)
val Fragment.tv_klarna_payment_four: TextView get() = requireView().findViewById(R.id.tv_klarna_payment_four)
val Fragment.include_clear_pay_payments: View get() = requireView().findViewById(R.id.include_clear_pay_payments)
val Fragment.tv_clear_pay_payment_one: TextView get() = requireView().findViewById(R.id.tv_clear_pay_payment_one)
val Fragment.tv_clear_pay_payment_two: TextView get() = requireView().findViewById(R.id.tv_clear_pay_payment_two)
val Fragment.tv_clear_pay_payment_three: TextView get() = requireView().findViewById(R.id.tv_clear_pay_payment_three)
val Fragment.tv_clear_pay_payment_four: TextView get() = requireView().findViewById(R.id.tv_clear_pay_payment_four)
val Fragment.checked_box_same_as_shipping: CheckBox get() = requireView().findViewById(R.id.checked_box_same_as_shipping)
val Fragment.group_payment_address: View get() = requireView().findViewById(R.id.group_payment_address)
val Fragment.ffv_first_name: TextFormFieldView get() = requireView().findViewById(R.id.ffv_first_name)
val Fragment.ffv_last_name: TextFormFieldView get() = requireView().findViewById(R.id.ffv_last_name)
/**
 * spinner_country and spinner_state are separate lookups. A listener set through one read stays on
 * the widget, so later reads see it too, but a recreated view comes without it.
 */
val Fragment.spinner_country: AppCompatSpinner get() = requireView().findViewById(R.id.spinner_country)
val Fragment.ffv_postal_address: TextFormFieldView get() = requireView().findViewById(R.id.ffv_postal_address)
val Fragment.ffv_address_two: TextFormFieldView get() = requireView().findViewById(R.id.ffv_address_two)
val Fragment.ffv_address_zip: TextFormFieldView get() = requireView().findViewById(R.id.ffv_address_zip)
val Fragment.ffv_address_city: TextFormFieldView get() = requireView().findViewById(R.id.ffv_address_city)
val Fragment.text_view_region: TextView get() = requireView().findViewById(R.id.text_view_region)
val Fragment.spinner_city: AppCompatSpinner get() = requireView().findViewById(R.id.spinner_city)
val Fragment.tv_state: AppCompatTextView get() = requireView().findViewById(R.id.tv_state)
val Fragment.spinner_state: AppCompatSpinner get() = requireView().findViewById(R.id.spinner_state)
/**
 * Group visibility is applied to its referenced views, so setting it overrides visibility set on
 * those views one by one.
 */
val Fragment.clg_state: Group get() = requireView().findViewById(R.id.clg_state)
/**
 * Typed AppCompatCheckBox, narrower than the CheckBox type used for checked_box_same_as_shipping,
 * so the widget under this id must be that class or a subclass.
 */
val Fragment.checkbox_apo_fpo: AppCompatCheckBox get() = requireView().findViewById(R.id.checkbox_apo_fpo)
val Fragment.ffv_phone_number: TextFormFieldView get() = requireView().findViewById(R.id.ffv_phone_number)
/**
 * setOnClickListener replaces the button's current listener. Setting it again through a later read
 * swaps the handler rather than adding a second one.
 */
val Fragment.btn_continue_payment_form: Button get() = requireView().findViewById(R.id.btn_continue_payment_form)
val Fragment.btn_continue_klarna_clearpay_sofort_form: Button get() = requireView().findViewById(R.id.btn_continue_klarna_clearpay_sofort_form)
val Fragment.btn_continue_paypal_form: Button get() = requireView().findViewById(R.id.btn_continue_paypal_form)
/**
 * These button reads are separate searches with no shared state, so showing one does not hide
 * another; visibility is handled per view or through a group.
 */
val Fragment.btn_buy_with_gpay: Button get() = requireView().findViewById(R.id.btn_buy_with_gpay)
