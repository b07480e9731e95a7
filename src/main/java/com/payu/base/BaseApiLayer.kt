/*
 * Contract between the checkout UI and the caller's backend. config feeds the theme and the logo
 * URL. The two ad calls report impressions and PayU ids. Both image calls answer through an
 * ImageListener, whose bitmap may be null.
 */
package com.payu.base

import android.graphics.Bitmap
import com.payu.base.models.AdsPayuIdDetailsModel
import com.payu.base.models.ImageParam

/** The payments backend's api layer, handed in by the library's caller. */
abstract class BaseApiLayer {
    abstract val config: BaseConfig

    abstract fun saveAdsImpression(requestId: String)

    abstract fun updateAdsPayUId(adsPayuIdDetailsModel: AdsPayuIdDetailsModel)

    abstract fun getImageForPaymentOption(imageParam: ImageParam, imageListener: ImageListener)

    abstract fun getBitmapImageFormURL(url: String, imageListener: ImageListener)
}

/** Theme colours as #RRGGBB or #AARRGGBB strings, and the merchant's logo. */
data class BaseConfig(
    val primaryColor: String? = null,
    val primaryColorDark: String? = null,
    val baseTextColor: String? = null,
    val merchantLogoUrl: String? = null
)

interface ImageListener {
    fun onImageGenerated(bitmap: Bitmap?)
}
