/*
 * Answers whether the active network is connected, using a context stored once by init;
 * isConnected throws if init never ran.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

/** Connection state; init with the application context before isConnected is asked. */
object NetworkHelper {
    private lateinit var context: Context

    fun init(context: Context) {
        // The application context is kept, so this object does not hold an activity alive.
        this.context = context.applicationContext
    }

    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
