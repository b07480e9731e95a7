/*
 * When the toggle flag is true, asks the activity to toggle its current content view; a false
 * value does nothing.
 */
package com.payu.ui.view.activities

import androidx.lifecycle.Observer

class ViewToggleObserver(private val activity: CheckoutActivity) : Observer<Boolean> {
    override fun onChanged(isToggled: Boolean) {
        if (isToggled) {
            activity.toggleView(activity.contentView)
        }
    }
}
