/*
 * Posts a short, centered toast onto the main looper, so showToast can be called from any thread.
 * When the toast runs, an Application context always shows it, and an Activity context shows it
 * only while the activity is not finishing.
 */
package com.draleza.project.commons

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast

object ToastHelper {

    private fun showToastIfActive(context: Context, message: Int) {
        if (context is Application || !(context as Activity).isFinishing)
            Toast.makeText(context, message, Toast.LENGTH_SHORT)
                .apply { setGravity(Gravity.CENTER, 0, 0) }.show()
    }

    fun showToast(context: Context, message: Int) {
        try {
            // The try covers only the post. Anything thrown later inside the posted block is not
            // caught here.
            Handler(Looper.getMainLooper()).post { showToastIfActive(context, message) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
