/*
 * Keeps the caller's api layer in a process-wide object and opens the checkout. getApiLayer
 * returns null until startPayment has run.
 */
package com.payu.ui

import android.content.Context
import android.content.Intent
import com.payu.base.BaseApiLayer
import com.payu.ui.view.activities.CheckoutActivity

object SdkUiInitializer {
    private var apiLayer: BaseApiLayer? = null

    fun getApiLayer(): BaseApiLayer? = apiLayer

    /** Keeps the caller's api layer for the checkout's screens and opens the checkout. */
    fun startPayment(context: Context, apiLayer: BaseApiLayer) {
        this.apiLayer = apiLayer
        context.startActivity(Intent(context, CheckoutActivity::class.java))
    }
}
