package com.draleza.project.commons

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.draleza.skinsforminecraft.R

object MinecraftServerLauncher {

	fun addExternalServer(context: Context, name: String, address: String, port: String) {
		// Values are inserted as given, without encoding, in the form name|address:port. If no app
		// handles the minecraft scheme, an error toast shows instead of a crash.
		val uri = Uri.parse("minecraft://?addExternalServer=$name|$address:$port")
		try {
			context.startActivity(Intent(Intent.ACTION_VIEW, uri))
		} catch (ex: ActivityNotFoundException) {
			ToastHelper.showToast(context, R.string.error)
			ex.printStackTrace()
		}
	}
}
