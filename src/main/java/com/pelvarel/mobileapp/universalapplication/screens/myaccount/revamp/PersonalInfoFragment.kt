/*
 * Shows the user's personal details (name, email, phone, zip code, first saved address and default
 * payment card) and opens the matching edit screen when a row is tapped. onCreate builds the
 * presenter, and myAccountPresenter is assigned only through setPresenter. onResume then
 * subscribes that presenter to the default Realm and asks it to load addresses and payments. Data
 * comes back through the contract callbacks setAddressData, setPaymentData and
 * showUserProfileData, which all write into the view binding. The content container stays hidden
 * from onViewCreated until showUserProfileData reveals it.
 */
package com.pelvarel.mobileapp.universalapplication.screens.myaccount.revamp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.pelvarel.mobileapp.analytics.AppAnalytics
import com.pelvarel.mobileapp.analytics.AppAnalyticsVendor
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.core.utils.PaymentTypeUtil
import com.pelvarel.mobileapp.core.utils.formatSpacingNumbers
import com.pelvarel.mobileapp.core.utils.formatWithMap
import com.pelvarel.mobileapp.core.utils.isNotNullOrBlank
import com.pelvarel.mobileapp.core.utils.toTitleCase
import com.pelvarel.mobileapp.universalapplication.R
import com.pelvarel.mobileapp.universalapplication.databinding.FragmentPersonalInfoBinding
import com.pelvarel.mobileapp.universalapplication.screens.addressbook.revamp.AddressBookRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseFragment
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp.EditPhoneRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp.EditProfileRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp.email.AddEditEmailRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.editprofile.revamp.zipcode.AddEditZipCodeRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.payment.revamp.PaymentRevampActivity
import com.pelvarel.mobileapp.universalapplication.screens.updatepassword.UpdatePasswordRevampActivity
import com.pelvarel.mobileapp.universalapplication.storage.models.loyalty.LoyaltyInfoDB
import com.pelvarel.mobileapp.universalapplication.storage.models.user.UserDB
import com.pelvarel.mobileapp.universalapplication.utils.AddressUtil
import com.pelvarel.mobileapp.universalapplication.utils.isEditEmail
import com.pelvarel.mobileapp.universalapplication.utils.isEditMobileNumber
import com.pelvarel.mobileapp.universalapplication.utils.isLoyalty
import com.pelvarel.mobileapp.universalapplication.utils.formatPhoneNumber
import com.pelvarel.mobileapp.webservice.models.AddressListWS
import com.pelvarel.mobileapp.webservice.models.AddressWS
import com.pelvarel.mobileapp.webservice.models.PaymentWS

import io.realm.Realm

class PersonalInfoFragment : BaseFragment(), PersonalInfoContract.View {

    /**
     * Assigned only in setPresenter; if onResume runs before that, the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myAccountPresenter: PersonalInfoContract.Presenter
    private lateinit var binding: FragmentPersonalInfoBinding

    /**
     * Holds rebuilt copies of the addresses from the last accepted AddressListWS. Only element 0
     * is shown, and setAddressData compares against it to decide whether to rebuild.
     */
    private var addressBookList = ArrayList<AddressWS>()

    /**
     * Clears and refills addressBookList, then renders the first entry into tvUserDetailsAddress.
     * If the list comes out empty, the address placeholder string is shown instead.
     */
    private fun addList(addressInfo: AddressListWS) {
        addressBookList.clear()
        for (address in addressInfo.additionalAddress) {
            // The elvis binds only to the else branch. A match with the default billing id forces
            // true; otherwise the address's own flag is used, and null becomes false.
            val setAsBilling =
                if (address.id == addressInfo.defaultBillingAddress?.id) true else address.setAsBilling
                    ?: false
            // Both flags are true only for the address whose id matches the respective default.
            // They are false for every address when that default is null, even if ids are null
            // too.
            val setAsDefault = addressInfo.defaultBillingAddress != null &&
                    addressInfo.defaultBillingAddress?.id == address.id
            val setAsShipping = addressInfo.defaultShippingAddress != null &&
                    addressInfo.defaultShippingAddress?.id == address.id
            // Copies each source address field by field. Three slots are passed as null, and the
            // three flags computed above replace the source values.
            addressBookList.add(
                AddressWS(
                    address.billingAddress,
                    address.country,
                    address.defaultAddress,
                    address.email,
                    address.firstName,
                    address.formattedAddress,
                    address.id,
                    null,
                    address.lastName,
                    address.line1,
                    address.line2,
                    address.phone,
                    address.postalCode,
                    address.region,
                    null,
                    setAsBilling,
                    setAsDefault,
                    setAsShipping,
                    address.residential,
                    address.shippingAddress,
                    address.town,
                    null,
                    address.visibleInAddressBook
                )
            )
        }

        if(addressBookList.isNotEmpty()){
            // Collects up to four lines (name, line1, line2, city/state/zip), skipping any that
            // are null or blank.
            var address = arrayListOf<String>()
            // The name line comes from the localized name template filled with the title-cased
            // first and last names. It is skipped if context is null or the result is blank.
            context?.getString(R.string.generic_localized_name)?.formatWithMap(
                mapOf(
                 "firstName" to addressBookList[0].firstName.toTitleCase(),
                 "lastName" to addressBookList[0].lastName.toTitleCase()
                )
            )?.run {
                if (isNotNullOrBlank())this.let { address.add(it) }
            }
            addressBookList[0].line1?.run { if (isNotNullOrBlank())this.let { address.add(it) } }
            addressBookList[0].line2?.run { if (isNotNullOrBlank())this.let { address.add(it) } }
            // AddressUtil builds the city/state/zip line from the first address, and it needs a
            // context. With line2 blank, for example, the result has three lines rather than four.
            context?.let { AddressUtil.getCityStateZip(it, addressBookList[0]) }
                ?.run { if (isNotNullOrBlank())this.let { address.add(it) } }
            // Lines are joined with "\n", so each part renders on its own row of the text view.
            binding.tvUserDetailsAddress.text = address.joinToString(separator = "\n")
        } else {
            binding.tvUserDetailsAddress.text = context?.getString(R.string.personal_info_address_info)
        }
    }

    /**
     * The "fragmentary" extra selects the phone form; editing the name sends "fragmentName" with
     * the same dismiss flag.
     */
    private fun startEditPhoneProfileActivity() {
        val newIntent = Intent(context, EditPhoneRevampActivity::class.java).apply {
            putExtra("fragmentary", "fragmentPhone")
            putExtra("shouldDismissInsteadOfNavigateToContent", true)
        }
        startActivity(newIntent)
    }

    /**
     * Request code 111 identifies the email edit result; the current email is passed so the form
     * can prefill it.
     */
    private fun startUpdateEmailActivity(userEmail: String) {
        startActivityForResult(
                Intent(context, AddEditEmailRevampActivity::class.java).apply {
                    putExtra("EMAIL", userEmail)
                },
                111)
    }

    private fun startUpdatePasswordActivity() {
        startActivity(Intent(context, UpdatePasswordRevampActivity::class.java))
    }

    /**
     * Request code 112 identifies the zip edit result; either extra may be null when the user has
     * no postal code or country.
     */
    private fun startUpdateZipActivity(postalCode: String?, isoCode: String?) {
        val newIntent = Intent(context, AddEditZipCodeRevampActivity::class.java)
            .putExtra("ZIPCODE", postalCode)
            .putExtra("COUNTRY_ISO_CODE", isoCode)
        startActivityForResult(newIntent, 112)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when application is null. The constructed object is not kept here; only
        // setPresenter stores a presenter.
        application?.let { PersonalInfoPresenter(it, this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPersonalInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun showMenuClickedPosition() {
        Toast.makeText(context, "Menu item clicked", Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        // Every step below is skipped when validatedActivity is null, so nothing reloads and no
        // page view is tracked.
        validatedActivity?.let {
            // A fresh default Realm instance is handed to the presenter on every resume, before
            // the two load calls that depend on it.
            myAccountPresenter.subscribe(Realm.getDefaultInstance())
            AppAnalytics.getInstance(it).trackPageView("contact_info")
            myAccountPresenter.loadAllAddressData()
            myAccountPresenter.loadAllPayments()
            // A second, Firebase-only "screen_view" event carries the screen name with the
            // analytics tag prefix applied.
            AppAnalytics.getInstance(it).trackPageView("screen_view", bundleOf(
                "screen_name" to AppAnalytics.getInstance(it).getTagWithPrefix("contact_info")),
                analyticsVendor = AppAnalyticsVendor.Firebase)
        }
    }

    /**
     * This screen shows no loading state; the contract requires the method.
     */
    override fun setLoadingIndicator(isLoading: Boolean) {

    }

    override fun loadMyAccountMenu() {

    }

    /**
     * Options menu is enabled in onViewCreated, but this screen adds no items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // Throws ClassCastException if given a presenter that does not implement
        // PersonalInfoContract.Presenter.
        myAccountPresenter = presenter as PersonalInfoContract.Presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        binding.svMyAccount.isNestedScrollingEnabled = false
        // Hidden until showUserProfileData fills the fields, so partly populated content is never
        // shown.
        binding.clMyAccount.visibility = View.GONE
    }

    companion object {
        fun newInstance(): PersonalInfoFragment = PersonalInfoFragment()
    }

    override fun setAddressData(addressListInfoWS: AddressListWS?) {
        // Rebuild the shown address when nothing is cached yet or the first address differs
        if (addressListInfoWS?.additionalAddress.isNullOrEmpty() ||
            addressBookList.isEmpty() ||
            (addressBookList.isNotEmpty() && addressListInfoWS?.additionalAddress?.get(0) != addressBookList[0])) {
            // When the whole AddressListWS is null, nothing is rebuilt and the previously shown
            // address stays.
            addressListInfoWS?.let { addList(it) }
        }
    }

    override fun setPaymentData(paymentList: ArrayList<PaymentWS>?) {
        // A null or empty list returns without touching the views, so any earlier payment text
        // remains.
        if (paymentList != null && paymentList.isNotEmpty()) {

            var cardNumber: String? = null
            var paymentType: String? = null
            var hasDefaultPayments = false
            // Uses the first payment flagged default; later defaults are ignored. Only the last
            // four characters of its card number are kept, for example "4111111111111111" becomes
            // "1111".
            for (payment in paymentList) {
                if (payment.defaultPayment == true) {
                    hasDefaultPayments = true
                    cardNumber = payment.cardNumber?.takeLast(4)
                    paymentType = payment.cardTypeCode
                    break
                }
            }

            context?.let {
                if (hasDefaultPayments) {
                    binding.tvPayment.text = (cardNumber)
                    // Fills the card-ending template with the four digits; the line above is
                    // overwritten at once. A null card number passes null into the template.
                    binding.tvPayment.text = getString(R.string.generic_payment_card_ending_number)
                        .formatWithMap(mapOf(
                            "cardLastFourDigits" to cardNumber?.takeLast(4))
                        )
                    binding.ivFavImagePayment.visibility = View.VISIBLE

                    if (paymentType != null && it != null) {
                        // The card brand icon is set only when a type code exists; otherwise the
                        // view keeps whatever drawable it had.
                        binding.ivFavImagePayment.setImageDrawable(PaymentTypeUtil.getCardDrawable(it, paymentType))
                    }
                    binding.ivFavImagePayment.contentDescription = "$paymentType ${getString(R.string.generic_card)}"

                    val params = binding.tvPayment.layoutParams as ViewGroup.MarginLayoutParams
                    // These values are pixels, not dp, and only the existing layout params object
                    // is changed.
                    params.setMargins(32, 16, 0, 0) // left, top, right, bottom
                } else {
                    // Reached when the list has payments but none is flagged default.
                    binding.tvPayment.text = context?.getString(R.string.personal_info_payment_text)
                }
            }
        }
    }

    override fun showUserProfileData(userDB: UserDB, loyaltyCardStatus: LoyaltyInfoDB?) {
        validatedActivity?.let {
            // The name row hides only when both names are blank. If just one is present, the
            // template is still filled, with the other value as given.
            if (!userDB.firstName.isNotNullOrBlank() && !userDB.lastName.isNotNullOrBlank()) {
                binding.tvUserName.visibility = View.GONE
            } else {
                binding.tvUserName.text = getString(R.string.generic_localized_name)
                    .formatWithMap(mapOf(
                        "firstName" to userDB.firstName,
                        "lastName" to userDB.lastName)
                    )
                binding.tvUserName.visibility = View.VISIBLE
            }

            if (userDB.emailAddress.isNotNullOrBlank()) {
                binding.tvUserDetailsEmail.text = userDB.emailAddress
                binding.tvUserDetailsEmail.visibility = View.VISIBLE
            } else {
                binding.tvUserDetailsEmail.visibility = View.GONE
            }

            // When email editing is off, the row is disabled, the edit icon is hidden and both
            // texts are greyed. Nothing here re-enables them if the setting later turns on.
            if (!isEditEmail(requireContext())) {
                binding.clUserEmail.isEnabled = false
                binding.editIconEmail.visibility = View.GONE
                val color = ContextCompat.getColor(requireContext(), R.color.color_tertiary_disabled_dark)
                binding.tvUserEmailTitle.setTextColor(color)
                binding.tvUserDetailsEmail.setTextColor(color)
            }

            if (userDB.phoneNumber.isNotNullOrBlank()) {
                binding.tvPhoneNumber.text = userDB.phoneNumber
                binding.tvPhoneNumber.visibility = View.VISIBLE
            } else {
                binding.tvPhoneNumber.visibility = View.GONE
            }

            // Listeners are set again on every call, replacing the previous ones, so they capture
            // the latest userDB.
            binding.clUserAddress.setOnClickListener { startAddressBookActivity() }
            binding.clUserPassword.setOnClickListener { startUpdatePasswordActivity() }
            binding.clUserName.setOnClickListener { startEditProfileActivity() }
            binding.clUserPhoneNumber.setOnClickListener {
                // The check runs at tap time, so a setting change applies without rebinding.
                if (isEditMobileNumber(requireContext())) {
                    startEditPhoneProfileActivity()
                }
            }
            // No screen opens when the user has no email address.
            binding.clUserEmail.setOnClickListener { userDB.emailAddress?.let { startUpdateEmailActivity(it) } }
            binding.clUserPayment.setOnClickListener { startPaymentActivity() }
            binding.clUserZipCode.setOnClickListener {
                startUpdateZipActivity(userDB.postalCode,
                    userDB.country?.isocode) }

            // The zip row and the editable phone state appear only in loyalty mode; outside it,
            // the zip row is always hidden.
            if (isLoyalty(it)) {
                if (userDB.postalCode.isNotNullOrBlank()) {
                    binding.tvPostalCode.text = getString(R.string.my_account_zip_code)
                        .formatWithMap(mapOf(
                            "zipCode" to userDB.postalCode)
                        )
                    binding.clUserZipCode.visibility = View.VISIBLE
                    val postalCode = if (userDB.postalCode.isNotNullOrBlank()){
                        userDB.postalCode
                    } else {
                        ""
                    }
                    // The content description spaces out the zip digits so screen readers announce
                    // them one by one.
                    binding.tvPostalCode.contentDescription = "${getString(R.string.generic_zip_code_field_name)} ${postalCode.formatSpacingNumbers()}"
                } else {
                    binding.clUserZipCode.visibility = View.GONE
                }

                // If editable, the phone is shown as stored, in the primary color, and the
                // description ends with the button label. If not, the row is disabled and shows
                // the formatted number.
                if (isEditMobileNumber(requireContext())) {
                    binding.clUserPhoneNumber.isEnabled = true
                    binding.editIconPhone.visibility = View.VISIBLE
                    val color = ContextCompat.getColor(requireContext(), R.color.text_color_primary)
                    binding.tvPhoneNumberTitle.setTextColor(color)
                    binding.tvPhoneNumber.setTextColor(color)
                    binding.tvPhoneNumber.text = userDB.phoneNumber
                    binding.clUserPhoneNumber.contentDescription = "${getString(R.string.generic_phone_revamp)}" +
                            " ${binding.tvPhoneNumber.text} ${getString(R.string.generic_button)}"
                } else {
                    binding.clUserPhoneNumber.isEnabled = false
                    binding.tvPhoneNumber.text = userDB.phoneNumber.formatPhoneNumber()
                    binding.clUserPhoneNumber.contentDescription = "${getString(R.string.generic_phone_revamp)}" +
                            " ${binding.tvPhoneNumber.text} ${getString(R.string.generic_disabled)}"
                }
            } else {
                binding.clUserZipCode.visibility = View.GONE
                // The description uses whatever text tvPhoneNumber already holds and marks the row
                // as disabled, but the row's enabled state is not changed here.
                binding.clUserPhoneNumber.contentDescription = "${getString(R.string.generic_phone_revamp)}" +
                        " ${binding.tvPhoneNumber.text} ${getString(R.string.generic_disabled)}"
            }
            // Reveals the content hidden in onViewCreated and scrolls back to the top on each
            // profile refresh.
            binding.clMyAccount.visibility = View.VISIBLE
            binding.svMyAccount.smoothScrollTo(0, 0)
        }
    }

    override fun startPaymentActivity() {
        val newIntent = Intent(context, PaymentRevampActivity::class.java)
        startActivity(newIntent)
    }

    override fun startAddressBookActivity() {
        val newIntent = Intent(context, AddressBookRevampActivity::class.java)
        startActivity(newIntent)
    }

    override fun startEditProfileActivity() {
        val newIntent = Intent(context, EditProfileRevampActivity::class.java).apply {
            putExtra("fragmentary", "fragmentName")
            putExtra("shouldDismissInsteadOfNavigateToContent", true)
        }
        startActivity(newIntent)
    }
}
