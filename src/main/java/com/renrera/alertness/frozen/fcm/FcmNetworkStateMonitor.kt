/*
 * Network callback that waits for an internet-capable network after requestSendFcmMessage found
 * none. On the first available network it requests the current FCM token with FcmTokenListener(1),
 * then unregisters itself and clears registeredMonitor.
 */
package com.renrera.alertness.frozen.fcm

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.FcmTokenListener
import com.google.firebase.messaging.FirebaseMessaging

class FcmNetworkStateMonitor :ConnectivityManager.NetworkCallback(){

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(1))
        registeredMonitor?.let {
            connectivityManager.value.unregisterNetworkCallback(it)
        }
        // Clearing the field lets requestSendFcmMessage register a new monitor the next time it
        // finds no network.
        registeredMonitor = null
    }

    companion object{
        var registeredMonitor : FcmNetworkStateMonitor? = null

        /**
         * Resolved once from App.instance on first access.
         */
        val connectivityManager = lazy {
            App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
    }
}
