/*
 * Click listeners for the sheets' buttons, all sharing CancelClickListener's dismissal, plus an
 * ImageListener that puts a payment icon into a sheet.
 */
package com.payu.ui.view.activities

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.payu.base.ImageListener
import com.payu.ui.R

/** Closes the bottom sheet; the sheets' other buttons below do the same. */
open class CancelClickListener(protected val activity: CheckoutActivity) : View.OnClickListener {
    /**
     * Dismisses first, then clears the flag. With a null fragment the flag is still cleared.
     */
    override fun onClick(v: View?) {
        activity.bottomSheetFragment?.dismiss()
        activity.bottomSheetShown = false
    }
}

class ConfirmClickListener(activity: CheckoutActivity) : CancelClickListener(activity)

class RetryClickListener(activity: CheckoutActivity) : CancelClickListener(activity)

class BackClickListener(activity: CheckoutActivity) : CancelClickListener(activity)

/** Closes the sheet and finishes the checkout. */
class ActionClickListener(activity: CheckoutActivity) : CancelClickListener(activity) {
    override fun onClick(v: View?) {
        // super runs first, so the sheet is dismissed before the activity finishes.
        super.onClick(v)
        activity.finish()
    }
}

class PaymentIconImageListener(private val view: View?) : ImageListener {
    override fun onImageGenerated(bitmap: Bitmap?) {
        // Looks up ivPaymentOptionIcon only inside the given view; a null view or a missing id
        // does nothing.
        view?.findViewById<ImageView>(R.id.ivPaymentOptionIcon)?.setImageBitmap(bitmap)
    }
}
