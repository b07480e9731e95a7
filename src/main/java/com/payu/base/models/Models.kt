/*
 * Plain models shared with the api layer. SodexoCardOption forwards bankName to PaymentOption.
 * AdsPayuIdDetailsModel is a data class, so two models with equal fields compare equal, which the
 * tests rely on.
 */
package com.payu.base.models

open class PaymentOption(val bankName: String? = null)

enum class CardScheme { VISA, MASTERCARD, MAESTRO, RUPAY, AMEX, DINERS, JCB, SODEXO }

class CardBinInfo(val cardScheme: CardScheme?)

class SodexoCardOption(
    val cardNumber: String?,
    val cardBinInfo: CardBinInfo?,
    val balance: String?,
    bankName: String? = null
) : PaymentOption(bankName)

class ImageParam(val paymentOption: PaymentOption, val isLarge: Boolean, val defaultDrawable: Int)

class AdsInformation(val requestId: String?, val source: String?)

data class AdsPayuIdDetailsModel(val requestId: String, val payUId: String, val source: String)
