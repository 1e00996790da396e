/*
 * Works out a grid column count from the screen. Width in dp comes from the display's pixel width
 * divided by the density, 600 dp or more counts as a tablet, and orientation is read from the
 * configuration.
 */
package com.draleza.project.commons

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

object DisplayUtils {

    private fun screenWidthDp(context: Context): Int {
        // On API 30 and above this uses the context's own display, and the !! throws if the
        // context has none.
        val display: Display =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.display!!
            else (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val density = context.resources.displayMetrics.density
        return (metrics.widthPixels / density).toInt()
    }

    /**
     * Example: 2 columns gives 4 on a landscape tablet, and 3 on a portrait tablet or a landscape
     * phone. A request for 0 columns always gives 1.
     */
    fun adjustColumnCount(columns: Int, context: Context): Int {
        return when {
            columns == 0 -> 1
            isTablet(context) && isLandscape(context) -> columns + 2
            isTablet(context) || isLandscape(context) -> columns + 1
            else -> columns
        }
    }

    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE
    }

    fun isTablet(context: Context): Boolean {
        return screenWidthDp(context) >= 600
    }
}
