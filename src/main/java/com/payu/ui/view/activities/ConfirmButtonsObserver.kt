/*
 * Wires the cancel and yes controls of the confirmation view in the activity's content view
 * whenever the observed flag is true; a false value does nothing. The cancel button is colored
 * with the configured primary and base text colors before it gets its click handler, and the yes
 * text gets the action handler.
 */
package com.payu.ui.view.activities

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.ConnectivityUtils

class ConfirmButtonsObserver(private val activity: CheckoutActivity) : Observer<Boolean?> {
    override fun onChanged(isShown: Boolean?) {
        if (isShown!!) {
            // The controls are looked up on every change, so they must already be inflated into
            // contentView when the flag turns true.
            val confirmationMessageView = activity.contentView
            val cancelButton = confirmationMessageView?.findViewById<Button>(R.id.btnNo)
            ConnectivityUtils.applyColor(
                activity, cancelButton,
                SdkUiInitializer.getApiLayer()?.config?.primaryColor,
                R.color.one_payu_colorPrimary
            )
            ConnectivityUtils.applyColor(
                cancelButton,
                SdkUiInitializer.getApiLayer()?.config?.baseTextColor
            )
            cancelButton?.setOnClickListener(
                CancelClickListener(activity)
            )
            confirmationMessageView?.findViewById<TextView>(R.id.tvYes)?.setOnClickListener(
                ActionClickListener(
                    activity
                )
            )
        }
    }
}
