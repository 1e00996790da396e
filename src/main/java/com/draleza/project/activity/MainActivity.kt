/*
 * Hosts the master list. The activity owns the MainViewModel and starts loading items. Its nested
 * fragment shows the items in a vertical RecyclerView and builds a new adapter for each list that
 * arrives.
 */
package com.draleza.project.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import com.draleza.project.adapter.ItemAdapter
import com.draleza.project.commons.RewardedAdManager
import com.draleza.project.commons.base.BaseBindingFragment
import com.draleza.project.viewmodel.MainViewModel
import com.draleza.skinsforminecraft.R
import component.ApplicationComponent
import databinding.FragmentMasterBinding
import javax.inject.Inject

/**
 * The main screen: the master list of items; a tap opens the item's screen.
 */
class MainActivity : AppCompatActivity() {

    @Inject
    lateinit var rewardedAdManager: RewardedAdManager

    /**
     * Scoped to the activity, so the fragment reads the same instance through its host.
     */
    val mainViewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationComponent.Holder.get().inject(this)
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(android.R.id.content, MasterFragment()) }
        }
        // Called on every creation, including after a configuration change.
        mainViewModel.loadItems()
    }

    class MasterFragment : BaseBindingFragment<FragmentMasterBinding>(R.layout.fragment_master) {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The fragment must be hosted by MainActivity; otherwise this cast throws.
            val activity = requireActivity() as MainActivity
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so a recreated view is not updated twice.
            activity.mainViewModel.items.observe(viewLifecycleOwner) { items ->
                viewBinding.recyclerView.adapter = ItemAdapter(activity, items)
            }
        }
    }
}
