/*
 * Tracks one pending receiver that waits for connectivity. connectivityReceiver is non-null while
 * that receiver is registered and is cleared once the network returns, so a later offline attempt
 * can register again.
 */
package com.payu.ui.model.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.payu.ui.model.utils.ConnectivityUtils

object NetworkManager {
    var connectivityReceiver: ConnectivityReceiver? = null

    /** Waits for the network to come back, then unregisters itself. */
    class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (ConnectivityUtils.isConnected(context)) {
                context.applicationContext.unregisterReceiver(this)
                connectivityReceiver = null
            }
        }
    }
}
