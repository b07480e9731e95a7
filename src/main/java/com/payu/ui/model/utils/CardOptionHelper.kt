/*
 * Saves the Sodexo card's number, bank name and balance to private shared preferences. apply
 * writes asynchronously, and a null value removes its key.
 */
package com.payu.ui.model.utils

import android.content.Context
import com.payu.base.models.SodexoCardOption

object CardOptionHelper {
    const val PREFERENCES = "payu_card_option"

    fun save(context: Context, cardOption: SodexoCardOption) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("cardNumber", cardOption.cardNumber)
            .putString("bankName", cardOption.bankName)
            .putString("balance", cardOption.balance)
            .apply()
    }
}
