/*
 * Stores app settings as typed values in the default SharedPreferences, each under a fixed string
 * key and read back with a fixed default when the key is absent. Every getter and setter asks
 * PreferenceStore for a store on the given Context and reads or writes one key through it, so the
 * object holds no state of its own. Writes go through the store's Editor with apply(), which
 * updates the in-memory values at once and persists them asynchronously.
 */
package com.draleza.project.commons

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.util.Locale

object AppPreferences {

    fun isChildDirectedTreatment(context: Context):Boolean{
        return readChildDirectedTreatment(context)
    }

    /**
     * Under any locale other than Locale.US the value is dropped silently, so
     * isChildDirectedTreatment keeps returning what was stored earlier, or false if nothing was.
     */
    fun setChildDirectedTreatment(context: Context, value: Boolean){
        // The flag is only stored when the current locale is US
        if(LocaleHelper.getCurrentLocale(context) == Locale.US){
            writeChildDirectedTreatment(context,value)
        }
    }

    private fun readChildDirectedTreatment(context: Context):Boolean{
        val sharedPreferences = PreferenceStore.getInstance(context)
        return sharedPreferences.getBoolean("child_directed_treatment_pref", false)
    }

    private fun writeChildDirectedTreatment(context: Context, value:Boolean){
        val sharedPreferences =PreferenceStore.getInstance(context)
        sharedPreferences.putBoolean("child_directed_treatment_pref", value)
    }

    /**
     * Defaults to -1 rather than 0, so -1 means the key was never written while a stored count of
     * 0 stays distinguishable; the downloaded-files count below defaults to 0 instead.
     */
    fun getNumberOfLaunches(context: Context):Int{
        val sharedPreferences = PreferenceStore.getInstance(context)
        return sharedPreferences.getInt("NUMBER_OF_LAUNCHES", -1)
    }

    fun setNumberOfLaunches(count:Int, context: Context){
        val sharedPreferences = PreferenceStore.getInstance(context)
        sharedPreferences.putInt("NUMBER_OF_LAUNCHES", count)
    }

    fun getMaxAdContentRating(context: Context):String{
        val sharedPreferences = PreferenceStore.getInstance(context)
        return sharedPreferences.getString("max_ad_content_rating_pref", "")
    }
    fun setMaxAdContentRating(context: Context, value: String){
        val sharedPreferences = PreferenceStore.getInstance(context)
        sharedPreferences.putString("max_ad_content_rating_pref", value)
    }

    fun isNoAds(context: Context):Boolean{
        val sharedPreferences = PreferenceStore.getInstance(context)
        return sharedPreferences.getBoolean("no_ads", false)
    }

    fun setNoAds(context: Context,value: Boolean){
        val sharedPreferences = PreferenceStore.getInstance(context)
        sharedPreferences.putBoolean("no_ads", value)
    }

    fun getNonPersonalAdsPref(context: Context):String{
        val sharedPreferences = PreferenceStore.getInstance(context)
        return sharedPreferences.getString("non_person_ads_pref", "")
    }

    fun setNonPersonAds(context: Context, value: String){
        val sharedPreferences = PreferenceStore.getInstance(context)
        sharedPreferences.putString("non_person_ads_pref", value)
    }

    fun getNumberDownloadedFiles(context: Context):Int{
        val sharedPreferences = PreferenceStore.getInstance(context)
        return sharedPreferences.getInt("number_downloaded_files", 0)
    }

    fun setNumberDownloadedFiles(context: Context, count: Int ){
        val sharedPreferences = PreferenceStore.getInstance(context)
        sharedPreferences.putInt("number_downloaded_files", count)

    }

    fun getThemeKey(context: Context):String{
        val sharedPreferences = PreferenceStore.getInstance(context)
        // A fresh install with no saved theme gets "system_theme" here rather than an empty
        // string.
        return sharedPreferences.getString("theme_key", "system_theme")
    }

    fun setThemeKey(mode: String,context: Context){
        val sharedPreferences = PreferenceStore.getInstance(context)
        sharedPreferences.putString("theme_key", mode)
    }



    fun setShowReviewDialog(context: Context,value: Boolean){
        val sharedPreferences = PreferenceStore.getInstance(context)
        sharedPreferences.putBoolean("show_review_dialog", value)
    }

    /**
     * Defaults to true, so the review dialog counts as enabled until setShowReviewDialog stores
     * false.
     */
    fun isShowReviewDialog(context: Context):Boolean{
        val sharedPreferences = PreferenceStore.getInstance(context)
        return sharedPreferences.getBoolean("show_review_dialog", true)
    }




    /**
     * Both age flags default to false, so an unset age reads as neither over 16 nor under the age
     * of consent; the two keys are written independently and nothing here keeps them consistent.
     */
    fun isUserOver16(context: Context): Boolean {
        return PreferenceStore.getInstance(context).getBoolean("user_over_16", false)
    }

    fun isUnderAgeOfConsent(context: Context): Boolean {
        return PreferenceStore.getInstance(context).getBoolean("under_age_of_consent_pref", false)
    }

    fun setUnderAgePref(context: Context, value: Boolean) {
        PreferenceStore.getInstance(context).putBoolean("under_age_of_consent_pref", value)
    }

    fun setUserOver16(context: Context, value: Boolean) {
        PreferenceStore.getInstance(context).putBoolean("user_over_16", value)
    }

    /**
     * Unlike the other string getters, which fall back to an empty string, this returns "0" when
     * the key is absent.
     */
    fun getIabtcfVendorConsents(context: Context): String {
        return PreferenceStore.getInstance(context).getString("IABTCF_VendorConsents", "0")
    }

    fun getFolderUri(context: Context): String {
        return PreferenceStore.getInstance(context).getString("FOLDER_URI", "")
    }

    fun setFolderUri(context: Context, value: String) {
        PreferenceStore.getInstance(context).putString("FOLDER_URI", value)
    }



    /**
     * Keeps one Editor for the lifetime of the instance; each put call edits it and applies at
     * once, so writes are not batched across calls.
     */
    public class PreferenceStore private constructor(context: Context) {
        private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        private val editor: SharedPreferences.Editor = preferences.edit()


        init {
            editor.apply()
        }

        fun getBoolean(key: String, defValue: Boolean): Boolean {
           return  preferences.getBoolean(key, defValue)
        }

        fun getInt(key: String, defValue: Int): Int {
            return preferences.getInt(key, defValue)
        }


        /**
         * The string template turns the platform-typed lookup into a non-null Kotlin String; a
         * stored value or the non-null default comes back as the same text.
         */
        fun getString(key: String, defValue: String): String {
            return "${preferences.getString(key, defValue)}"
        }

        fun putBoolean(key: String, value: Boolean) {
            editor.putBoolean(key, value).apply()
        }


        fun putInt(key: String, value: Int) {
            editor.putInt(key, value).apply()
        }

        fun putString(key: String, value: String) {
            editor.putString(key, value).apply()
        }



        companion object {
            private val TAG = PreferenceStore::class.java.simpleName

            /**
             * Each call builds a new PreferenceStore from the application context, so no Activity
             * passed by a caller is retained, and every instance reads the same default
             * preferences file.
             */
            @Synchronized
            fun getInstance(context: Context): PreferenceStore {
                return PreferenceStore(context.applicationContext)
            }
        }
    }
}
