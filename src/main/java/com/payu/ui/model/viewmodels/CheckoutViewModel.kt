/*
 * Holds state shared between the checkout screen and the flow that drives it. The activity
 * observes the LiveData fields, paymentOption holds the chosen option, and the view model receives
 * the merchant logo as an ImageListener.
 */
package com.payu.ui.model.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.payu.base.ImageListener
import com.payu.base.models.PaymentOption
import com.payu.base.models.SodexoCardOption

/** Apart from showBackIcon, true once the checkout opens, the checkout flow posts these. */
class CheckoutViewModel : ViewModel(), ImageListener {
    val showBackIcon = MutableLiveData<Boolean?>(true)
    val appBarExpanded = MutableLiveData<Boolean>()
    val toggleView = MutableLiveData<Boolean>()
    val bottomSheetLayoutId = MutableLiveData<Int>()
    val showConfirmButtons = MutableLiveData<Boolean?>()
    val showOffer = MutableLiveData<Boolean>()
    val sodexoCard = MutableLiveData<SodexoCardOption?>()
    val merchantLogo = MutableLiveData<Bitmap?>()
    var paymentOption: PaymentOption? = null

    /**
     * Stores the same instance, not a copy. The tests see it after paying online; offline, the
     * previous option stays.
     */
    fun selectCardOption(cardOption: SodexoCardOption) {
        paymentOption = cardOption
    }

    /**
     * setValue must run on the main thread, so the api layer has to call back there. The
     * activity's observer then puts the bitmap on the toolbar icon.
     */
    override fun onImageGenerated(bitmap: Bitmap?) {
        merchantLogo.value = bitmap
    }
}
