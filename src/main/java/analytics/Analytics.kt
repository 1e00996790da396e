/*
 * Adds a lazily created, process-wide FirebaseAnalytics instance to Firebase, built once from the
 * default app's application context.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

@Volatile
private var INSTANCE: FirebaseAnalytics? = null
private val lock = Any()

val Firebase.analytics: FirebaseAnalytics
    get() {
        // Double-checked locking: the volatile read skips the lock once the instance is set, and
        // the second check inside the lock stops two threads from both creating one.
        if (INSTANCE == null) {
            synchronized(lock) {
                if (INSTANCE == null) {
                    INSTANCE = FirebaseAnalytics.getInstance(
                        Firebase.app.applicationContext
                    )
                }
            }
        }
        return INSTANCE!!
    }
