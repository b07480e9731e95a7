/*
 * Mirrors a boolean stream onto the activity's app bar: true expands it and false collapses it.
 */
package com.payu.ui.view.activities

import androidx.lifecycle.Observer

class AppBarExpandObserver(private val activity: CheckoutActivity) : Observer<Boolean> {
    override fun onChanged(isExpanded: Boolean) {
        if (isExpanded) {
            activity.appBarLayout?.setExpanded(true)
        } else {
            activity.appBarLayout?.setExpanded(false)
        }
    }
}
