/*
 * When the offer flag becomes true, attaches handlers to the pay button, the use-another-offer
 * text and the close icon of the offer view in the activity's content view. Each control gets its
 * own listener bound to the activity. A view that is not found is skipped through a safe call.
 */
package com.payu.ui.view.activities

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.payu.ui.R

class OfferClickObserver(private val activity: CheckoutActivity) : Observer<Boolean> {
    override fun onChanged(isOfferVisible: Boolean) {
        if (isOfferVisible) {
            val confirmOfferView: View? = activity.contentView
            val payByButton: Button? = confirmOfferView?.findViewById(R.id.btnPayBy)
            val tvUseAnotherOffer: TextView? = confirmOfferView?.findViewById(R.id.tvUseAnotherOffer)
            val backNavigateIcon: ImageView? = confirmOfferView?.findViewById(R.id.ivCloseIcon)
            payByButton?.setOnClickListener(
                ConfirmClickListener(activity))
            tvUseAnotherOffer?.setOnClickListener(
                RetryClickListener(activity))
            backNavigateIcon?.setOnClickListener(
                BackClickListener(activity)
            )
        }
    }
}
