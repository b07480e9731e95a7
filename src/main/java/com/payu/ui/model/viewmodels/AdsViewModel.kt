/*
 * Ad state for the checkout. Posting adsBitmap or payUId makes its observers report to the api
 * layer, using adsInformation.
 */
package com.payu.ui.model.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.payu.base.models.AdsInformation

class AdsViewModel : ViewModel() {
    val adsInformation = MutableLiveData<AdsInformation>()
    val adsBitmap = MutableLiveData<Bitmap?>()
    val payUId = MutableLiveData<String>()
}
