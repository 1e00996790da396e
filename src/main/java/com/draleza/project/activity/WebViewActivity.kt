/*
 * Loads either the "url" extra directly or the "pdf" extra through the Google Docs viewer, in a
 * WebView with JavaScript on. If both are present, the later load wins. PageClient reveals the
 * page when loading finishes and closes the activity if the render process dies.
 */
package com.draleza.project.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import bindings.WebViewBinding
import com.draleza.project.commons.ToastHelper
import com.draleza.skinsforminecraft.R

class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        extras?.let {
            val url = it.getString("url")
            if (url != null) {
                binding.webView.webViewClient = WebViewClient()
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.loadUrl(url)
            }
        }

        extras?.let {
            val url = it.getString("pdf")
            if (url != null) {
                binding.webView.webViewClient = WebViewClient()
                binding.webView.settings.javaScriptEnabled = true
                // Uri.encode escapes the document address so it forms a single query value.
                binding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url))
            }
        }

        // Set before control returns to the message loop, so page callbacks reach PageClient
        // instead of the plain clients above.
        binding.webView.webViewClient = PageClient(binding, this)
    }

    class PageClient(
        private val binding: WebViewBinding,
        private val activity: WebViewActivity
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progress.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
        }


        /**
         * Returning true marks the crash as handled, so the WebView does not kill the app process;
         * the activity finishes instead.
         */
        override fun onRenderProcessGone(
            view: WebView,
            detail: RenderProcessGoneDetail
        ): Boolean {
            ToastHelper.showToast(activity, R.string.error)
            activity.finish()
            return true
        }
    }


}
