/*
 * Drives the item page from one ItemViewModel. onCreate injects dependencies, builds the layout
 * and reads the item from the intent. It then registers observers that update the unlock button,
 * the download, install and share buttons, the preview image, the description, the offers row and
 * the progress bar as view-model state changes. Clicks are passed on to the view model.
 * initViewModel runs before observeViewModel so that the observers attach to the fresh holders.
 * Both run only after binding is inflated.
 */
package com.draleza.project.activity

import android.app.Activity
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.ItemBinding
import com.draleza.project.AppState
import com.draleza.project.adapter.ItemAdapter
import com.draleza.project.adapter.SnapPositionHelper
import com.draleza.project.commons.AdsIntersManager
import com.draleza.project.commons.AppPreferences
import com.draleza.project.commons.RateAppDialog
import com.draleza.project.commons.ReportProblemDialog
import com.draleza.project.commons.ToastHelper
import com.draleza.project.core.models.ItemModel
import com.draleza.project.viewmodel.ItemViewModel
import com.draleza.project.viewmodel.MainViewModel
import com.draleza.project.viewmodel.fileExistsLiveDataFactory
import com.draleza.project.viewmodel.progressBarVisibilityLiveDataFactory
import com.draleza.project.viewmodel.progressPercentageLiveDataFactory
import com.draleza.skinsforminecraft.R
import com.google.android.gms.ads.AdView
import component.ApplicationComponent
import network.NetworkHelper
import renderer.SkinRenderer
import javax.inject.Inject

/**
 * The item page: category, coins, price state, preview, description, offers and the unlock,
 * download, install and share actions. SkinItemActivity builds its own skin page on top of it.
 */
open class ItemActivity : AppCompatActivity() {
    @Inject
    lateinit var mainViewModel: MainViewModel

    @Inject
    lateinit var itemViewModel: ItemViewModel

    val viewModel: ItemViewModel
        get() = itemViewModel

    lateinit var binding: ItemBinding
    lateinit var item: ItemModel
    /**
     * Read from the intent extra; when true, the page attaches no interstitial.
     */
    var fromMyFiles = false
    lateinit var skinView: GLSurfaceView
    lateinit var renderer: SkinRenderer
    lateinit var adView: AdView

    /** The interstitial shown for items not opened from my files. */
    val controller: AdsIntersManager
        get() = AdsIntersManager.getOrCreate(this)

    /**
     * Extension that loads the interstitial for this page with the second argument fixed to true.
     */
    protected fun AdsIntersManager.attach(activity: Activity) = loadAd(activity, true)

    /**
     * Lets callers check item before reading it, since reading an unset lateinit throws.
     */
    fun hasItem() = ::item.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection and network setup come before the subclass check below, so SkinItemActivity
        // gets both without repeating them.
        ApplicationComponent.Holder.get().inject(this)
        NetworkHelper.init(applicationContext)
        // SkinItemActivity inflates and sets up its own page after this call.
        if (this is SkinItemActivity) return
        binding = ItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs before the item is read and before observeViewModel, so every observer below
        // attaches to the freshly assigned holders.
        initViewModel()
        (intent.getSerializableExtra("data") as ItemModel?)?.let { item = it }
        // A missing or null extra leaves item unset, and the page closes before any code reads it.
        if (!hasItem()) {
            finish()
            return
        }
        fromMyFiles = intent.getBooleanExtra("fromMyFiles", false)
        viewModel.setup(item, this)
        binding.coinsLayout.visibility = View.VISIBLE
        binding.categoryLayout.visibility = View.VISIBLE
        // Shows the balance at once; the open-state observer and onBuyItem refresh it later.
        binding.coins.text = AppState.INSTANCE.counter.toString()
        binding.category.text = item.category
        viewModel.openState().observe(this) { open ->
            binding.openButton.visibility = if (open) View.VISIBLE else View.GONE
            // Example: a price of 50 reads as the open_for text, then 50, then the coins text,
            // joined by single spaces.
            binding.openButton.text =
                resources.getString(R.string.open_for) + " " + item.price + " " + resources.getString(R.string.coins)
            binding.coins.text = AppState.INSTANCE.counter.toString()
            binding.priceLayout.visibility = View.VISIBLE
        }
        binding.openButton.setOnClickListener { viewModel.unlock() }
        if (!fromMyFiles) controller.attach(this)
        // When downloaded, install, share and the hint show and download hides; otherwise only
        // download shows.
        viewModel.downloadState().observe(this) { downloaded ->
            binding.download.visibility = if (downloaded) View.GONE else View.VISIBLE
            binding.install.visibility = if (downloaded) View.VISIBLE else View.GONE
            binding.share.visibility = if (downloaded) View.VISIBLE else View.GONE
            binding.actionsHint.visibility = if (downloaded) View.VISIBLE else View.GONE
        }
        binding.report.setOnClickListener { ReportProblemDialog().showFor(this, item) }
        viewModel.checkDownloaded()
        binding.download.setOnClickListener { download() }
        binding.install.setOnClickListener { viewModel.install() }
        binding.share.setOnClickListener { viewModel.share() }
        viewModel.texturePic.observe(this) { binding.head.setImageBitmap(it) }
        observeViewModel()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** Gives the view model fresh holders for this page. */
    fun initViewModel() {
        viewModel.fileExists = viewModel.fileExistsLiveDataFactory()
        viewModel.progressBarVisibility = viewModel.progressBarVisibilityLiveDataFactory()
        viewModel.progressPercentage = viewModel.progressPercentageLiveDataFactory()
    }

    open fun observeViewModel() {
        viewModel.itemLiveData.observe(this) { binding.descriptionText.text = it.description }
        viewModel.offers.observe(this) { offers ->
            binding.offers.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.offers.adapter = ItemAdapter(this, offers)
            // The offers observer may fire many times. The helper is attached only while the list
            // has no fling listener, so later lists swap the adapter without adding a second
            // helper.
            if (binding.offers.onFlingListener == null) SnapPositionHelper().attachToRecyclerView(binding.offers)
        }
        viewModel.progressBarVisibility.observe(this) { visible ->
            if (visible != null) binding.progress.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun download() {
        viewModel.download()
    }

    /** Confirmed in the reward dialog after a rewarded ad: the item opens without coins. */
    fun onRewardConfirmed() {
        // Passes true, unlike the unlock button, which calls unlock with no argument.
        viewModel.unlock(true)
    }

    fun onBuyItem() {
        // Reads the counter again from the shared AppState, so the label shows the balance after
        // the purchase.
        binding.coins.text = AppState.INSTANCE.counter.toString()
        ToastHelper.showToast(this, R.string.successfully)
    }

    fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun onFileDownloaded() {
        // After a download, the rate dialog appears only when the stored preference allows it.
        if (AppPreferences.isShowReviewDialog(this)) RateAppDialog().showFrom(this)
    }
}
