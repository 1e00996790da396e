/*
 * An instructions screen shows a menu of categories. When a category is picked from the menu or
 * named by the "category" intent extra, the menu is hidden and an InstructionFragment is swapped
 * in, whose layout id decides which screenshots to load. The fragment inflates that layout with
 * data binding, casts the binding to the matching generated class and starts one coroutine per
 * image. A cached bitmap is used when BitmapCache has one; otherwise the Firebase Storage download
 * URL is resolved, the bitmap is fetched with BitmapDownloader, saved to the cache and shown on
 * the main thread, hiding its progress bar. Every fragment change goes on the back stack, and back
 * either pops it to bring the menu back or finishes the activity when it was opened for one
 * category.
 */
package com.draleza.project.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import cache.BitmapCache
import com.google.firebase.storage.FirebaseStorage
import com.draleza.skinsforminecraft.R
import databinding.ActivityInstructionsBinding
import databinding.FragmentBuildingsInstructionBinding
import databinding.FragmentMapsInstrBinding
import databinding.FragmentModsInstructionBinding
import databinding.FragmentPacksInstrBinding
import databinding.FragmentSeedsInstrBinding
import databinding.FragmentServersInstrBinding
import databinding.FragmentSkinsInstrBinding
import databinding.FragmentTexturesInstrBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.BitmapDownloader

class InstructionsActivity : AppCompatActivity() {

    /**
     * B is erased at runtime, so the cast in onCreateView checks nothing; the real type check
     * happens where each loader casts viewBinding to its concrete generated binding class, and a
     * layoutId paired with the wrong loader would fail there.
     */
    class InstructionFragment<B : ViewBinding> : Fragment() {

        /**
         * Must be set before the view is created; it chooses both the layout inflated and the
         * loader run in onViewCreated. Kept in the arguments, so a recreated fragment has it too.
         */
        var layoutId: Int
            get() = arguments?.getInt("layoutId") ?: 0
            set(value) { arguments = Bundle().apply { putInt("layoutId", value) } }

        /**
         * Shared by every image load of this fragment, including the nested launches made from the
         * download-URL callback; cancelling it in onDestroy stops any load still pending.
         */
        private val scope = CoroutineScope(Dispatchers.IO)

        /**
         * Assigned in onCreateView; reading it earlier throws
         * UninitializedPropertyAccessException, so the loaders must only run from onViewCreated
         * onward.
         */
        lateinit var viewBinding: B

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            Log.d("Test", "InstructionFragment onCreateView")
            // attachToRoot is false because the fragment manager adds the returned root to the
            // container itself.
            viewBinding =
                DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false) as B
            return viewBinding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // A layout id with no branch here still inflates, but no images are requested for it.
            when (layoutId) {
                R.layout.fragment_buildings_instruction -> loadBuildingsScreens()
                R.layout.fragment_seeds_instr -> loadSeedsScreens()
                R.layout.fragment_maps_instr -> loadMapsScreens()
                R.layout.fragment_packs_instr -> loadPacksScreens()
                R.layout.fragment_mods_instruction -> loadModsScreens()
                R.layout.fragment_skins_instr -> loadSkinsScreens()
                R.layout.fragment_servers_instr -> loadServersScreens()
                R.layout.fragment_textures_instr -> loadTexturesScreens()
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            scope.cancel()
        }

        /**
         * Nine screenshots, where screenN.jpg pairs with imageViewN and progressBarN and the first
         * pair has no suffix; each loadImage runs on its own, so the images appear in whatever
         * order their loads finish.
         */
        private fun loadBuildingsScreens() {

            val binding = viewBinding as FragmentBuildingsInstructionBinding

            loadImage(
                "/instructions/buildings/screen1.jpg",
                binding.imageView,
                binding.progressBar
            )

            loadImage(
                "/instructions/buildings/screen2.jpg",
                binding.imageView2,
                binding.progressBar2
            )

            loadImage(
                "/instructions/buildings/screen3.jpg",
                binding.imageView3,
                binding.progressBar3
            )

            loadImage(
                "/instructions/buildings/screen4.jpg",
                binding.imageView4,
                binding.progressBar4
            )

            loadImage(
                "/instructions/buildings/screen5.jpg",
                binding.imageView5,
                binding.progressBar5
            )

            loadImage(
                "/instructions/buildings/screen6.jpg",
                binding.imageView6,
                binding.progressBar6
            )

            loadImage(
                "/instructions/buildings/screen7.jpg",
                binding.imageView7,
                binding.progressBar7
            )

            loadImage(
                "/instructions/buildings/screen8.jpg",
                binding.imageView8,
                binding.progressBar8
            )

            loadImage(
                "/instructions/buildings/screen9.jpg",
                binding.imageView9,
                binding.progressBar9
            )

        }

        /**
         * Three screenshots, paired with views the same way as in loadBuildingsScreens.
         */
        private fun loadSeedsScreens() {

            val binding = viewBinding as FragmentSeedsInstrBinding

            loadImage(
                "/instructions/seeds/screen1.jpg",
                binding.imageView,
                binding.progressBar
            )

            loadImage(
                "/instructions/seeds/screen2.jpg",
                binding.imageView2,
                binding.progressBar2
            )

            loadImage(
                "/instructions/seeds/screen3.jpg",
                binding.imageView3,
                binding.progressBar3
            )

        }

        /**
         * Four screenshots under the maps folder, paired index by index with the binding's views.
         */
        private fun loadMapsScreens() {

            val binding = viewBinding as FragmentMapsInstrBinding

            loadImage(
                "/instructions/maps/screen1.jpg",
                binding.imageView,
                binding.progressBar
            )

            loadImage(
                "/instructions/maps/screen2.jpg",
                binding.imageView2,
                binding.progressBar2
            )

            loadImage(
                "/instructions/maps/screen3.jpg",
                binding.imageView3,
                binding.progressBar3
            )

            loadImage(
                "/instructions/maps/screen4.jpg",
                binding.imageView4,
                binding.progressBar4
            )

        }

        /**
         * Six screenshots under the packs folder, paired index by index with the binding's views.
         */
        private fun loadPacksScreens() {

            val binding = viewBinding as FragmentPacksInstrBinding

            loadImage(
                "/instructions/packs/screen1.jpg",
                binding.imageView,
                binding.progressBar
            )

            loadImage(
                "/instructions/packs/screen2.jpg",
                binding.imageView2,
                binding.progressBar2
            )

            loadImage(
                "/instructions/packs/screen3.jpg",
                binding.imageView3,
                binding.progressBar3
            )

            loadImage(
                "/instructions/packs/screen4.jpg",
                binding.imageView4,
                binding.progressBar4
            )

            loadImage(
                "/instructions/packs/screen5.jpg",
                binding.imageView5,
                binding.progressBar5
            )

            loadImage(
                "/instructions/packs/screen6.jpg",
                binding.imageView6,
                binding.progressBar6
            )
        }

        /**
         * Five screenshots; this layout is also shown for the "Addons" category.
         */
        private fun loadModsScreens() {

            val binding = viewBinding as FragmentModsInstructionBinding

            loadImage(
                "/instructions/mods/screen1.jpg",
                binding.imageView,
                binding.progressBar
            )

            loadImage(
                "/instructions/mods/screen2.jpg",
                binding.imageView2,
                binding.progressBar2
            )

            loadImage(
                "/instructions/mods/screen3.jpg",
                binding.imageView3,
                binding.progressBar3
            )

            loadImage(
                "/instructions/mods/screen4.jpg",
                binding.imageView4,
                binding.progressBar4
            )

            loadImage(
                "/instructions/mods/screen5.jpg",
                binding.imageView5,
                binding.progressBar5
            )
        }

        /**
         * Six screenshots under the skins folder, paired index by index with the binding's views.
         */
        private fun loadSkinsScreens() {

            val binding = viewBinding as FragmentSkinsInstrBinding

            loadImage(
                "/instructions/skins/screen1.jpg",
                binding.imageView,
                binding.progressBar
            )

            loadImage(
                "/instructions/skins/screen2.jpg",
                binding.imageView2,
                binding.progressBar2
            )

            loadImage(
                "/instructions/skins/screen3.jpg",
                binding.imageView3,
                binding.progressBar3
            )

            loadImage(
                "/instructions/skins/screen4.jpg",
                binding.imageView4,
                binding.progressBar4
            )

            loadImage(
                "/instructions/skins/screen5.jpg",
                binding.imageView5,
                binding.progressBar5
            )

            loadImage(
                "/instructions/skins/screen6.jpg",
                binding.imageView6,
                binding.progressBar6
            )

        }

        /**
         * Three screenshots under the servers folder, paired index by index with the binding's
         * views.
         */
        private fun loadServersScreens() {

            val binding = viewBinding as FragmentServersInstrBinding

            loadImage(
                "/instructions/servers/screen1.jpg",
                binding.imageView,
                binding.progressBar
            )

            loadImage(
                "/instructions/servers/screen2.jpg",
                binding.imageView2,
                binding.progressBar2
            )

            loadImage(
                "/instructions/servers/screen3.jpg",
                binding.imageView3,
                binding.progressBar3
            )

        }

        /**
         * Four screenshots under the textures folder, paired index by index with the binding's
         * views.
         */
        private fun loadTexturesScreens() {

            val binding = viewBinding as FragmentTexturesInstrBinding

            loadImage(
                "/instructions/textures/screen1.jpg",
                binding.imageView,
                binding.progressBar
            )

            loadImage(
                "/instructions/textures/screen2.jpg",
                binding.imageView2,
                binding.progressBar2
            )

            loadImage(
                "/instructions/textures/screen3.jpg",
                binding.imageView3,
                binding.progressBar3
            )

            loadImage(
                "/instructions/textures/screen4.jpg",
                binding.imageView4,
                binding.progressBar4
            )

        }

        /**
         * Returns at once; the work runs in the fragment scope and ends in applyBitmap on the main
         * thread. If no bitmap is obtained, the progress bar is left showing.
         */
        private fun loadImage(path: String, imageView: ImageView, progressBar: ProgressBar) {

            try {
                // Taken before launch so the coroutine never calls requireContext itself, which
                // throws when the fragment is detached. The surrounding try only covers code that
                // runs synchronously here, not exceptions thrown later inside the launched
                // coroutines.
                val context = requireContext()

                scope.launch {

                    // For "/instructions/buildings/screen1.jpg", extractFileName gives
                    // "buildings/screen1.jpg", and the replace turns it into
                    // "buildings_screen1.jpg", a flat name with no folder separator.
                    val filename = extractFileName(path).replace("/", "_")

                    if (BitmapCache.exists(path, context, filename)) {
                        Log.d("Test", "From cache")
                        val bitmap = BitmapCache.load(path, context, filename)
                        // A null result from the cache leaves the progress bar visible and does
                        // not fall back to the network.
                        bitmap?.let { withContext(Dispatchers.Main) { applyBitmap(it, imageView, progressBar) } }
                    } else {
                        // The Storage listener is registered from the main thread, and the Tasks
                        // API runs addOnCompleteListener callbacks on the main thread by default,
                        // so the callback can touch views but cannot suspend.
                        withContext(Dispatchers.Main) {
                            FirebaseStorage.getInstance("gs://bucket.example")
                                .getReference(path).downloadUrl.addOnCompleteListener { uriTask ->
                                    if (uriTask.isSuccessful) {

                                        val url = uriTask.result.toString()

                                        // The callback is not a coroutine, so the download needs a
                                        // new launch back on the IO scope; if the scope was
                                        // cancelled in the meantime, this launch does not run.
                                        scope.launch {

                                            val bitmap = BitmapDownloader.download(url)

                                            Log.d("Test", "From net")

                                            bitmap?.let {

                                                // Saved before display, so later opens of the same
                                                // screen take the cache branch.
                                                BitmapCache.save(url, it, context, filename)

                                                withContext(Dispatchers.Main) { applyBitmap(it, imageView, progressBar) }
                                            }
                                        }
                                    }
                                }
                        }
                    }
                }

            } catch (e: Exception) {
            }

        }

        /**
         * Touches views, so callers switch to Dispatchers.Main before calling it.
         */
        private fun applyBitmap(bitmap: Bitmap, imageView: ImageView, progressBar: ProgressBar) {

            imageView.setImageBitmap(bitmap)
            progressBar.visibility = View.GONE

        }

        // Part of the path after "instructions/" up to and including the .jpg (or .png) extension
        private fun extractFileName(path: String): String {

            // 13 is the length of "instructions/", so start points to the first character after
            // it; for "/instructions/maps/screen2.jpg", indexOf returns 1 and start becomes 14.
            val start = path.indexOf("instructions/") + 13
            var end = path.indexOf(".jpg") + 4

            // indexOf returns -1 when ".jpg" is absent, and -1 + 4 gives 3; for
            // "/instructions/x/a.png" the search then moves on to ".png".
            if (end == 3) {

                end = path.indexOf(".png") + 4

            }

            return path.substring(start, end)

        }

    }

    private lateinit var binding: ActivityInstructionsBinding
    /**
     * The fragment currently in the container; it is removed in the same transaction that adds the
     * next one, so only one instruction fragment is attached at a time.
     */
    private var activeFragment: Fragment? = null

    // Set when opened for a single category; back then closes the activity
    private var fromCategory = false

    /**
     * The tag is the layout id as a string and is used both as the fragment tag and as the
     * back-stack name. Each call adds one back-stack entry, and popping that entry undoes both the
     * add and the remove. commit is asynchronous, so the fragment's view is created later, after
     * this method returns.
     */
    private fun showInstruction(layoutId: Int) {

        binding.menuContainer.visibility = View.GONE

        val tag = layoutId.toString()
        val fragment = InstructionFragment<ViewBinding>().also { it.layoutId = layoutId }

        Log.d("Test", "Fragment object created")

        supportFragmentManager.commit {

            // Lets the fragment manager handle the add and remove in this transaction together
            // rather than running them strictly one after the other.
            setReorderingAllowed(true)
            add(R.id.instructions_fragment_container, fragment, tag)
            if (activeFragment != null) remove(activeFragment!!)

            addToBackStack(tag)

        }

        activeFragment = fragment
    }

    /**
     * Every menu handler below sets the toolbar title and then shows the matching layout; the View
     * argument is not read.
     */
    private fun onBuildingsClick(view: View) {

        supportActionBar?.setTitle(R.string.buildings)

        showInstruction(R.layout.fragment_buildings_instruction)

    }

    private fun onSeedsClick(view: View) {

        supportActionBar?.setTitle(R.string.seeds)

        showInstruction(R.layout.fragment_seeds_instr)

    }

    private fun onMapsClick(view: View) {

        supportActionBar?.setTitle(R.string.maps)

        showInstruction(R.layout.fragment_maps_instr)

    }

    private fun onPacksClick(view: View) {

        supportActionBar?.setTitle(R.string.packs)

        showInstruction(R.layout.fragment_packs_instr)

    }

    private fun onModsClick(view: View) {

        supportActionBar?.setTitle(R.string.mods)

        showInstruction(R.layout.fragment_mods_instruction)

    }

    private fun onSkinsClick(view: View) {

        supportActionBar?.setTitle(R.string.skins)

        showInstruction(R.layout.fragment_skins_instr)

    }

    private fun onServersClick(view: View) {

        supportActionBar?.setTitle(R.string.servers)

        showInstruction(R.layout.fragment_servers_instr)

    }

    private fun onTexturesClick(view: View) {

        supportActionBar?.setTitle(R.string.textures)

        showInstruction(R.layout.fragment_textures_instr)

    }

    private fun onAboutClick(view: View) {
        // Starts AboutActivity on top without finishing this one, so back returns to the menu.
        val startIntent = Intent(this, AboutActivity::class.java)
        startActivity(startIntent)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves exactly like back, which may finish the activity.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {

        // A non-zero count means an instruction fragment is showing; popping it brings back the
        // menu and the default title. With fromCategory set, back finishes even when entries
        // exist, returning to the caller instead of the menu.
        if (supportFragmentManager.backStackEntryCount != 0 && !fromCategory) {

            supportFragmentManager.popBackStack()
            binding.menuContainer.visibility = View.VISIBLE
            supportActionBar?.setTitle(R.string.how_to_use)

        } else {
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInstructionsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        supportActionBar?.setTitle(R.string.how_to_use)

        // A missing extra opens the Skins instructions; only "Master" keeps the menu as the first
        // screen. Any other name without a branch below still sets fromCategory, so the menu shows
        // and back finishes the activity.
        val categoryName = intent.getStringExtra("category") ?: "Skins"

        if (categoryName != "Master") {

            fromCategory = true

            when (categoryName) {
                "Buildings" -> {

                    supportActionBar?.setTitle(R.string.buildings)

                    showInstruction(R.layout.fragment_buildings_instruction)

                }
                "Seeds" -> {

                    supportActionBar?.setTitle(R.string.seeds)

                    showInstruction(R.layout.fragment_seeds_instr)

                }
                "Maps" -> {

                    supportActionBar?.setTitle(R.string.maps)

                    showInstruction(R.layout.fragment_maps_instr)

                }
                "Mods" -> {

                    supportActionBar?.setTitle(R.string.mods)

                    showInstruction( R.layout.fragment_mods_instruction)

                }
                "Addons" -> {

                    // "Addons" reuses the mods title and layout, so it looks the same as "Mods".
                    supportActionBar?.setTitle(R.string.mods)

                    showInstruction(R.layout.fragment_mods_instruction)

                }
                "Skins" -> {

                    supportActionBar?.setTitle(R.string.skins)

                    showInstruction(R.layout.fragment_skins_instr)

                }
                "Servers" -> {

                    supportActionBar?.setTitle(R.string.servers)

                    showInstruction(R.layout.fragment_servers_instr)

                }
                "Textures" -> {

                    supportActionBar?.setTitle(R.string.textures)

                    showInstruction(R.layout.fragment_textures_instr)

                }
                "Packs" -> {

                    supportActionBar?.setTitle(R.string.packs)

                    showInstruction(R.layout.fragment_packs_instr)

                }
            }

        }
        
        // Listeners are set in every case; when a category fragment is shown first, the buttons
        // stay hidden with menuContainer until back pops the fragment, unless fromCategory makes
        // back finish instead.
        binding.buildingsButton.setOnClickListener { onBuildingsClick(it) }
        binding.modsButton.setOnClickListener { onModsClick(it) }
        binding.texturesButton.setOnClickListener { onTexturesClick(it) }
        binding.mapsButton.setOnClickListener { onMapsClick(it) }
        binding.skinsButton.setOnClickListener { onSkinsClick(it) }
        binding.packsButton.setOnClickListener { onPacksClick(it) }
        binding.seedsButton.setOnClickListener { onSeedsClick(it) }
        binding.serversButton.setOnClickListener { onServersClick(it) }
        binding.aboutButton.setOnClickListener { onAboutClick(it) }

    }
}
