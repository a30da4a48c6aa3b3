/*
 * Adds a gift card to the cart: it checks the entered number and PIN, then hands them to the
 * presenter, which calls the cart service. The presenter answers through onGiftCardAdded or
 * showGiftCardError. Both answers close the progress dialog that addGiftCard opened. On success
 * the updated cart becomes the activity result and the screen finishes.
 */
package com.pelvarel.mobileapp.universalapplication.screens.cartcore.ccorecheckout.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import com.pelvarel.europe.uk.R
import com.pelvarel.mobileapp.core.arch.BaseContract
import com.pelvarel.mobileapp.universalapplication.databinding.AppBarBinding
import com.pelvarel.mobileapp.universalapplication.screens.base.BaseActivity
import com.pelvarel.mobileapp.universalapplication.screens.base.CloseIconConfig
import com.pelvarel.mobileapp.webservice.models.CCoreCartWS

/**
 * Puts a gift card (number and PIN) on the checkout's cart; the cart that comes back is the
 * screen's result under "CCoreCartWS".
 */
class AddGiftCardActivity : BaseActivity(), AddGiftCardContract.View {
    /**
     * Filled in by setPresenter; reading it before that throws, so the presenter must be wired up
     * in onCreate before any click.
     */
    private lateinit var presenter: AddGiftCardContract.Presenter
    private lateinit var number: EditText
    private lateinit var pin: EditText
    private lateinit var error: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_gift_card)
        toolbar(AppBarBinding.bind(findViewById(R.id.include_app_bar)), R.string.checkout_review_gift_cards, CloseIconConfig())
        number = findViewById(R.id.et_gift_card_number)
        pin = findViewById(R.id.et_gift_card_pin)
        error = findViewById(R.id.tv_gift_card_error)
        // Builds the presenter with this activity as its view; the activity does not keep the
        // instance here.
        AddGiftCardPresenter(application, this)
        findViewById<Button>(R.id.btn_add_new_gift_card).setOnClickListener { addGiftCard() }
    }

    private fun addGiftCard() {
        val cardNumber = number.text.toString().trim()
        val cardPin = pin.text.toString().trim()
        // The number is checked before the PIN, so when both are empty only the number message is
        // shown.
        when {
            cardNumber.isEmpty() -> showGiftCardError(getString(R.string.checkout_review_gift_card_code))
            cardPin.isEmpty() -> showGiftCardError(getString(R.string.checkout_review_gift_card_pin))
            else -> {
                // Hides any earlier error before the new request starts.
                error.isVisible = false
                showProgressDialogWithMessage(R.string.generic_loading_a11y)
                // The values passed on are trimmed, so "  1234 " is sent as "1234".
                presenter.addGiftCard(cardNumber, cardPin)
            }
        }
    }

    /**
     * Also serves as the presenter's failure callback, so it closes the progress dialog; a null
     * message falls back to the generic error text.
     */
    override fun showGiftCardError(message: String?) {
        dismissProgressDialog()
        error.text = message ?: getString(R.string.base_error_message)
        error.isVisible = true
    }

    override fun onGiftCardAdded(cart: CCoreCartWS) {
        dismissProgressDialog()
        Toast.makeText(this, R.string.checkout_review_gift_card_applied_successfully, Toast.LENGTH_SHORT).show()
        // The caller reads the updated cart under the "CCoreCartWS" key.
        setResult(Activity.RESULT_OK, Intent().putExtra("CCoreCartWS", cart))
        finish()
    }

    override fun setPresenter(presenter: BaseContract.Presenter) {
        // The cast fails with a ClassCastException if a presenter of another type is passed.
        this.presenter = presenter as AddGiftCardContract.Presenter
    }
}
