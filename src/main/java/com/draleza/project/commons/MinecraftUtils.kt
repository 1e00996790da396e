/*
 * Checks the fixed Minecraft package through PackageManager to report whether it is installed and
 * which version it has, and hands a file URI to an external viewer. Each failure becomes a
 * fallback: the "not installed" string, false, or a toast.
 */
package com.draleza.project.commons

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.draleza.skinsforminecraft.R

object MinecraftUtils {
    private val TAG = MinecraftUtils::class.java.simpleName
    private val MINECRAFT_PACKAGE = "com.mojang.minecraftpe"

    /**
     * Returns the literal "not installed" when the package is missing.
     */
    fun getMinecraftVersion(packageManager: PackageManager): String {
        try {
            return packageManager.getPackageInfo(MINECRAFT_PACKAGE, 0).versionName
        } catch (ex: PackageManager.NameNotFoundException) {
            return "not installed"
        }
    }

    /**
     * Installation is inferred only from getPackageInfo not throwing NameNotFoundException.
     */
    fun isMinecraftInstalled(packageManager: PackageManager): Boolean {
        try {
            packageManager.getPackageInfo(MINECRAFT_PACKAGE, 0)
            return true
        } catch (ex: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * The intent names no package, so the system resolves any app registered for this URI and the
     * binary MIME type, and that app gets read permission on uri.
     */
    fun openInMinecraft(context: Context, name: String, param: String, uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/octet-stream")
            // Plain assignment replaces every earlier flag, so the read-grant flag must be added
            // after it or it would be lost.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastHelper.showToast(context, R.string.minecraft_not_installed)
            e.printStackTrace()
        }
    }
}
