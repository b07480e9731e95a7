/*
 * Fills the food card screen from the observed card option and prepares its pay button. The bank
 * name comes from the checkout view model, while the formatted card number and the balance come
 * from the card option itself. The pay button, saved card sheet and transparent overlay are looked
 * up in the content view and stored on the activity. The pay button's click is then bound to this
 * card option. A null card option is ignored completely.
 */
package com.payu.ui.view.activities

import android.widget.TextView
import androidx.lifecycle.Observer
import com.payu.base.models.CardScheme
import com.payu.base.models.ImageParam
import com.payu.base.models.SodexoCardOption
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.ConnectivityUtils

class SodexoCardObserver(private val activity: CheckoutActivity) : Observer<SodexoCardOption?> {
    override fun onChanged(sodexoDetails: SodexoCardOption?) {
        if (sodexoDetails != null) {
            val sodexoCardView = activity.contentView
            if (sodexoCardView != null) {
                val bankName = sodexoCardView.findViewById<TextView>(R.id.tvBankName)
                bankName?.text = activity.checkoutViewModel?.paymentOption?.bankName

                val tvPaymentOption = sodexoCardView.findViewById<TextView>(R.id.tvPaymentOption)
                tvPaymentOption?.text = "FOOD CARD"

                val tvPaymentOptionDetail =
                    sodexoCardView.findViewById<TextView>(R.id.tvPaymentOptionDetail)
                if (tvPaymentOptionDetail != null) {
                    var cardNumber = sodexoDetails.cardNumber
                    val cardScheme = sodexoDetails.cardBinInfo?.cardScheme
                    // Without a known scheme the number is shown as it is
                    if (cardScheme != null) {
                        when (cardScheme) {
                            // AMEX numbers are split into groups of 4, 6 and 5 characters, for
                            // example 123456789012345 becomes 1234 567890 12345.
                            CardScheme.AMEX -> {
                                cardNumber = "${cardNumber?.substring(0, 4)} " +
                                        "${cardNumber?.substring(4, 10)} ${cardNumber?.substring(10)}"
                            }

                            else -> {
                                // Other schemes get a space after every four characters except at
                                // the end, for example 1234567812345678 becomes 1234 5678 1234
                                // 5678.
                                cardNumber = cardNumber?.replace("....(?!$)".toRegex(), "$0 ")
                            }
                        }
                    }
                    tvPaymentOptionDetail.text = cardNumber
                }

                val tvAmountView = sodexoCardView.findViewById<TextView>(R.id.tvAmount)
                tvAmountView?.text = sodexoDetails.balance
            }

            // This request sits outside the null check on the card view, so it runs for every
            // non-null card option, and the listener receives that same view.
            SdkUiInitializer.getApiLayer()?.getImageForPaymentOption(
                ImageParam(
                    sodexoDetails,
                    true,
                    R.drawable.payu_credit_debit_cards
                ), PaymentIconImageListener(sodexoCardView)
            )
            activity.payButton = sodexoCardView?.findViewById(R.id.btnPay)
            ConnectivityUtils.applyColor(
                activity, activity.payButton,
                SdkUiInitializer.getApiLayer()?.config?.primaryColor,
                R.color.one_payu_colorPrimary
            )
            ConnectivityUtils.applyColor(
                activity.payButton,
                SdkUiInitializer.getApiLayer()?.config?.baseTextColor
            )
            activity.savedCardBottomSheet =
                sodexoCardView?.findViewById(R.id.rlSavedCardBottomSheet)
            activity.payButton?.setOnClickListener(
                SodexoCardClickListener(
                    activity,
                    sodexoDetails
                )
            )
            activity.transparentView = sodexoCardView?.findViewById(R.id.transparentView)

            // The activity itself is the click listener for the overlay, so it must implement the
            // view click listener interface.
            activity.transparentView?.setOnClickListener(activity)
            // Clears any selected option view held on the activity once the card screen is set up.
            activity.selectedOptionView = null
        }
    }
}
