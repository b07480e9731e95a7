package com.payu.ui.view.activities

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import com.payu.base.models.SodexoCardOption
import com.payu.ui.R
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.utils.CardOptionHelper
import com.payu.ui.model.utils.ConnectivityUtils

class SodexoCardClickListener(
    private val activity: CheckoutActivity,
    private val cardOption: SodexoCardOption
) : View.OnClickListener{
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        // When online, the card is stored and then passed to the checkout view model. When
        // offline, the click only shows the no-internet state.
        if(ConnectivityUtils.isConnected(activity.applicationContext)){
            CardOptionHelper.save(activity.applicationContext, cardOption)
            activity.checkoutViewModel?.selectCardOption(cardOption)

        }
        else {
            // Handle No Internet Behaviour
            activity.showOfflineState()
            // show no internet screen
            val context = activity.applicationContext
            NetworkManager.connectivityReceiver?.let { context?.unregisterReceiver(it) }
            val receiver = NetworkManager.ConnectivityReceiver()
            // The receiver is kept in NetworkManager so the registered instance stays reachable.
            NetworkManager.connectivityReceiver = receiver
            context?.registerReceiver(
                receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            ConnectivityUtils.showMessage(
                activity.applicationContext.getString(R.string.payu_no_internet_connection),
                R.drawable.payu_no_internet,
                activity
            )
        }
    }
}
