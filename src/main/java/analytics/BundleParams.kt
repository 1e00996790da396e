package analytics

import android.os.Bundle

class BundleParams internal constructor() {

    private val bundle = Bundle()

    /**
     * Returns the held bundle itself, so later put calls still change it.
     */
    fun get() = bundle

    /**
     * @param key key in bundle
     * @param value double data
     */
    fun putDouble(key: String, value: Double) {
        bundle.putDouble(key, value)
    }

    /**
     * @param key key in bundle
     * @param value string data
     */
    fun putString(key: String, value: String) {
        bundle.putString(key, value)
    }

}
