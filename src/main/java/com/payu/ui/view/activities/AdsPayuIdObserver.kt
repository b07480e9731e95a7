/*
 * Sends each PayU id this observer receives to the API layer, together with the request id and
 * source of the current ads information, but only once both of those values are present.
 */
package com.payu.ui.view.activities

import androidx.lifecycle.Observer
import com.payu.base.models.AdsPayuIdDetailsModel
import com.payu.ui.SdkUiInitializer

class AdsPayuIdObserver(private val activity: CheckoutActivity) : Observer<String> {
    override fun onChanged(payUId: String) {
        val requestId = activity.adsViewModel?.adsInformation?.value?.requestId
        val source = activity.adsViewModel?.adsInformation?.value?.source
        if (requestId != null && source != null && activity.adsViewModel != null) {
            SdkUiInitializer.getApiLayer()?.updateAdsPayUId(
                AdsPayuIdDetailsModel(requestId, payUId, source)
            )
        }
    }
}
