/*
 * Listens for broadcasts, logs each action, and acts only on connectivity changes: it works out
 * whether the active network is connected, stores that on the scan scene, then asks the scene to
 * refresh.
 */
package com.st.calculator.scan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.snail.utilsdk.LogUtils

class NetworkChangeReceiver(private val scanScene: ScanScene) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LogUtils.d("ScanFragment", intent.action)
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            val connectionManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val state = connectionManager.activeNetworkInfo
            // No active network counts as disconnected, the same as a network that exists but is
            // not connected.
            scanScene.updateNetworkState(state != null && state.isConnected)
            // refreshState is passed isNetworkAvailable read after updateNetworkState has run, so
            // the two calls must stay in this order.
            ScanScene.refreshState(scanScene, scanScene.isNetworkAvailable)
        }
    }
}
