/*
 * Returns the context's primary locale. From API 24 (N) it is the first entry of the
 * configuration's locale list; below that it is the deprecated single locale field.
 */
package com.draleza.project.commons

import android.content.Context
import android.os.Build
import java.util.Locale

object LocaleHelper {
    fun getCurrentLocale(context: Context): Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        context.resources.configuration.locale
    }
}
