/*
 * Shows one skin item, passed as a serialized ItemModel in the "data" extra, with a 3D preview
 * drawn by SkinRenderer in a GL view. Actions include unlocking for coins, downloading,
 * installing, sharing and reporting. onCreate wires the inherited binding, view models and views.
 * The item must be set before viewModel.setup, and the activity finishes at once if none arrived.
 * Three LiveData streams then drive the screen. openState controls the unlock button and coin
 * count. downloadState swaps download for install and share. skinBitmap replaces the white
 * placeholder skin and hides the progress indicator. An adaptive banner is added to adContainer
 * when loadAd proceeds.
 */
package com.draleza.project.activity

import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import bindings.ItemBinding
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.draleza.project.AppState
import com.draleza.project.commons.AdConfig
import com.draleza.project.commons.AdUnitIds
import com.draleza.project.commons.DisplayUtils
import com.draleza.project.commons.ReportProblemDialog
import com.draleza.project.core.models.ItemModel
import com.draleza.project.viewmodel.MainViewModel
import com.draleza.skinsforminecraft.R
import renderer.SkinRenderer

class SkinItemActivity : ItemActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        mainViewModel = MainViewModel()
        initViewModel()
        (intent.getSerializableExtra("data") as ItemModel?)?.let { item = it }
        // Returning right after finish keeps the rest of onCreate from touching an unset item.
        if (!super.hasItem()) {
            finish()
            return
        }

        // Defaults to false; only then is the controller attached below.
        fromMyFiles = intent.getBooleanExtra("fromMyFiles", false)
        viewModel.setup(item, this)
        binding.coinsLayout.visibility = View.VISIBLE
        binding.categoryLayout.visibility = View.VISIBLE
        binding.coins.text = AppState.INSTANCE.counter.toString()

        if (DisplayUtils.isTablet(this)) {
            val scale = resources.displayMetrics.density

            val head = binding.head
            val headLayout = head.layoutParams
            // Converts 500 dp to pixels, e.g. 1000 px at density 2.0.
            headLayout.height = (500 * scale).toInt()
            head.layoutParams = headLayout

        }



        // With price 50, true shows a button reading open_for, then 50, then the coins string;
        // false hides it and refreshes the coin count from AppState. The price row is shown in
        // both cases.
        viewModel.openState().observe(this) { open ->
            if (open) {
                binding.openButton.visibility = View.VISIBLE
                binding.openButton.text =
                    resources.getString(R.string.open_for) + " " + item.price + " " + resources.getString(R.string.coins)
            } else {
                binding.openButton.visibility = View.GONE
                binding.coins.text = AppState.INSTANCE.counter.toString()
            }
            binding.priceLayout.visibility = View.VISIBLE
        }

        binding.openButton.setOnClickListener {
            viewModel.unlock()
        }

        if (!fromMyFiles) {
            controller.attach(this)
        }


        // Stays visible until the skinBitmap observer receives the real skin.
        binding.progress.visibility = View.VISIBLE
        skinView = binding.skins
        // GLSurfaceView needs the client version set before setRenderer, which starts its render
        // thread.
        skinView.setEGLContextClientVersion(2)
        // A plain placeholder is drawn until the view model delivers the item's skin.
        val skin = BitmapFactory.decodeResource(resources, R.drawable.white_void_image)


        // Masking uiMode isolates the night bits; the renderer only gets whether they equal
        // UI_MODE_NIGHT_YES.
        val nightModeFlags =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        renderer = SkinRenderer(this, skin, nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
        skinView.setRenderer(renderer)
        binding.category.text = item.category


        loadAd()


        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.head.visibility = View.GONE
        binding.description.visibility = View.GONE
        binding.tags.visibility = View.GONE
        binding.info.visibility = View.GONE

        val scale = resources.displayMetrics.density

        val skins = binding.skins
        val skinsLayout = skins.layoutParams
        // 420 dp becomes 1260 px at density 3.0.
        skinsLayout.height = (420 * scale).toInt()

        viewModel.downloadState().observe(this) { downloaded ->
            setButtonsVisible(downloaded)
        }

        binding.report.setOnClickListener {
            ReportProblemDialog().showFor(this, item)

        }

        // Called after downloadState is observed, so the state it reports reaches
        // setButtonsVisible.
        viewModel.checkDownloaded()

        binding.download.setOnClickListener { download() }

        binding.install.setOnClickListener {
            viewModel.install()
        }

        binding.share.setOnClickListener { viewModel.share() }

        observeViewModel()
    }

    /**
     * A banner is built only when isAdsEnabled() returns false. The view is attached first; its
     * size and unit id are set before loadAd, as AdView requires.
     */
    private fun loadAd() {
        if (AppState.INSTANCE.isAdsEnabled()) return

        adView = AdView(this)
        binding.adContainer.addView(adView)
        binding.adContainer.visibility = View.VISIBLE

        adView.setAdSize(createAdSize())
        adView.adUnitId = AdUnitIds.bannerUnitId("ca-app-pub-0000000000000000/0000000000")

        val adRequest = AdConfig.getInstance(this).buildInterstitialAdRequest()
        adView.loadAd(adRequest)
    }

    /**
     * The adaptive banner width is in dp. The container's pixel width is used, or the screen width
     * while the container is not laid out yet and reports 0. For example, 1080 px at density 2.625
     * gives 411 dp.
     */
    private fun createAdSize(): AdSize {
        val display: Display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = binding.adContainer.width.toFloat()


        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * The downloaded branch leaves openButton untouched; the other branch also hides it.
     */
    fun setButtonsVisible(downloaded: Boolean) {
        if (downloaded) {
            binding.download.visibility = View.GONE
            binding.install.visibility = View.VISIBLE
            binding.share.visibility = View.VISIBLE
            binding.actionsHint.visibility = View.VISIBLE
        } else if (!downloaded) {
            binding.openButton.visibility = View.GONE
            binding.download.visibility = View.VISIBLE
            binding.install.visibility = View.GONE
            binding.share.visibility = View.GONE
            binding.actionsHint.visibility = View.GONE
        }
    }

    /**
     * Base observers are registered first. Each skin bitmap then hides the progress indicator,
     * resumes the GL view's rendering and passes the bitmap to the renderer.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.skinBitmap().observe(this) { bitmap ->
            binding.progress.visibility = View.GONE
            skinView.onResume()
            renderer.setSkin(bitmap)
        }
    }

}
