/*
 * Each function returns its own fixed built-in ad unit id while AppState reports debug mode, and
 * otherwise returns the caller's id unchanged; debug mode is checked again on every call.
 */
package com.draleza.project.commons

import com.draleza.project.AppState

object AdUnitIds {
    fun bannerUnitId(id: String) = if (AppState.INSTANCE.isDebugMode()) "ca-app-pub-3940256099942544/6300978111" else id

    fun interstitialUnitId(id: String) = if (AppState.INSTANCE.isDebugMode()) "ca-app-pub-3940256099942544/1033173712" else id

    fun nativeUnitId(id: String) = if (AppState.INSTANCE.isDebugMode()) "ca-app-pub-3940256099942544/2247696110" else id

    fun appOpenUnitId(id: String) = if (AppState.INSTANCE.isDebugMode()) "ca-app-pub-3940256099942544/3419835294" else id
}
