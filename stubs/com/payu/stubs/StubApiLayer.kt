// Stand-in for the payments backend's api layer that a merchant's app hands to the library: it
// keeps what it is given and loads images locally instead of calling the backend.
package com.payu.stubs

import android.content.Context
import android.graphics.BitmapFactory
import com.payu.base.BaseApiLayer
import com.payu.base.BaseConfig
import com.payu.base.ImageListener
import com.payu.base.models.AdsPayuIdDetailsModel
import com.payu.base.models.ImageParam
import java.net.URL

class StubApiLayer(private val context: Context, override val config: BaseConfig) : BaseApiLayer() {
    val impressions = mutableListOf<String>()
    val payUIdUpdates = mutableListOf<AdsPayuIdDetailsModel>()

    override fun saveAdsImpression(requestId: String) {
        impressions += requestId
    }

    override fun updateAdsPayUId(adsPayuIdDetailsModel: AdsPayuIdDetailsModel) {
        payUIdUpdates += adsPayuIdDetailsModel
    }

    override fun getImageForPaymentOption(imageParam: ImageParam, imageListener: ImageListener) =
        imageListener.onImageGenerated(
            BitmapFactory.decodeResource(context.resources, imageParam.defaultDrawable)
        )

    override fun getBitmapImageFormURL(url: String, imageListener: ImageListener) =
        imageListener.onImageGenerated(URL(url).openStream().use { BitmapFactory.decodeStream(it) })
}
