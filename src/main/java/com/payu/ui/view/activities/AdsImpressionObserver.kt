package com.payu.ui.view.activities

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import com.payu.ui.SdkUiInitializer

/**
 * Observer to observe bitmap and send impression data
 */
class AdsImpressionObserver(val activity: CheckoutActivity) : Observer<Bitmap?> {
    /**
     * A null bitmap leaves the image unchanged and saves no impression.
     */
    override fun onChanged(bitmap: Bitmap?) {

        // to set imageview with bitmap
        if (bitmap != null) {
            activity.adsImageView?.setImageBitmap(bitmap)

            // to save impression
            activity.adsViewModel?.adsInformation?.value?.requestId?.let {
                if (activity.adsViewModel != null)
                    SdkUiInitializer.getApiLayer()?.saveAdsImpression(it)
            }
        }

    }
}
