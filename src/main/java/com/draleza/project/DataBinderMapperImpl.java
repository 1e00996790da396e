/*
 * Maps layout resource ids to binding classes for seventeen activity and fragment layouts. A
 * static table turns each R.layout id into a local index from 1 to 17. getDataBinder(View) looks
 * up that index, checks the root view's tag against the expected "layout/<name>_0" string and
 * builds the matching binding. A layout missing from the table yields null, a wrong tag throws
 * IllegalArgumentException and an untagged view throws RuntimeException. The multi-view overload
 * and the reverse lookups only validate or return empty values. collectDependencies hands over the
 * library's base adapters mapper.
 */
package com.draleza.project;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.skinsforminecraft.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityItemBinding;
import databinding.ActivitySkinStealerBinding;
import databinding.FragmentBuildingsInstructionBinding;
import databinding.FragmentDownloadedBinding;
import databinding.FragmentGuideCategoryBinding;
import databinding.FragmentMapsInstrBinding;
import databinding.FragmentMasterBinding;
import databinding.FragmentModsInstructionBinding;
import databinding.FragmentModuleBinding;
import databinding.FragmentPacksInstrBinding;
import databinding.FragmentSeedsInstrBinding;
import databinding.FragmentServersInstrBinding;
import databinding.FragmentSettingsBinding;
import databinding.FragmentSkinsInstrBinding;
import databinding.FragmentStoreBinding;
import databinding.FragmentTexturesInstrBinding;
import databinding.FragmentViewPagerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by R.layout id, with values from 1 to 17. SparseIntArray returns 0 for an absent key,
     * which is why each lookup treats 0 or less as an unknown layout. The capacity of 17 equals
     * the number of entries put in the static block.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(17);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a one-element list holding the mapper from the androidx base adapters library,
        // as this mapper's sole dependency.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    static {
        // Each number here must match the case for the same layout in getDataBinder; for example,
        // fragment_store is 15 in both places.
        LAYOUT_IDS.put(R.layout.activity_item, 1);
        LAYOUT_IDS.put(R.layout.activity_skin_stealer, 2);
        LAYOUT_IDS.put(R.layout.fragment_buildings_instruction, 3);
        LAYOUT_IDS.put(R.layout.fragment_downloaded, 4);
        LAYOUT_IDS.put(R.layout.fragment_guide_category, 5);
        LAYOUT_IDS.put(R.layout.fragment_maps_instr, 6);
        LAYOUT_IDS.put(R.layout.fragment_master, 7);
        LAYOUT_IDS.put(R.layout.fragment_mods_instruction, 8);
        LAYOUT_IDS.put(R.layout.fragment_module, 9);
        LAYOUT_IDS.put(R.layout.fragment_packs_instr, 10);
        LAYOUT_IDS.put(R.layout.fragment_seeds_instr, 11);
        LAYOUT_IDS.put(R.layout.fragment_servers_instr, 12);
        LAYOUT_IDS.put(R.layout.fragment_settings, 13);
        LAYOUT_IDS.put(R.layout.fragment_skins_instr, 14);
        LAYOUT_IDS.put(R.layout.fragment_store, 15);
        LAYOUT_IDS.put(R.layout.fragment_textures_instr, 16);
        LAYOUT_IDS.put(R.layout.fragment_view_pager, 17);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a view inflated from R.layout.fragment_store gives 15 here, while any layout
        // outside the table gives 0.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // The layout is checked before the tag, so an untagged view from a layout outside the
        // table returns null instead of throwing.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is compared by String.equals against "layout/" plus the layout name plus "_0",
        // so a tag of another type or with other text never matches.
        Object tag = view.getTag();
        if (tag != null) {
            // Each case builds its binding only for a matching tag and otherwise throws
            // IllegalArgumentException. For example, case 15 accepts "layout/fragment_store_0" and
            // returns a FragmentStoreBinding.
            switch (localizedLayoutId) {
                // Returns null for any index that has no case of its own below.
                default:
                    return null;
                case 1:
                    if ("layout/activity_item_0".equals(tag)) {
                        return new ActivityItemBinding(component, view);
                    }
                    // The message carries the received tag, so a thrown error can be matched to
                    // the layout actually inflated.
                    throw new IllegalArgumentException("The tag for activity_item is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_skin_stealer_0".equals(tag)) {
                        return new ActivitySkinStealerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_skin_stealer is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_buildings_instruction_0".equals(tag)) {
                        return new FragmentBuildingsInstructionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_buildings_instruction is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_downloaded_0".equals(tag)) {
                        return new FragmentDownloadedBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_downloaded is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_guide_category_0".equals(tag)) {
                        return new FragmentGuideCategoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_guide_category is invalid. Received: " + tag);
                case 6:
                    if ("layout/fragment_maps_instr_0".equals(tag)) {
                        return new FragmentMapsInstrBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_maps_instr is invalid. Received: " + tag);
                case 7:
                    if ("layout/fragment_master_0".equals(tag)) {
                        return new FragmentMasterBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_master is invalid. Received: " + tag);
                case 8:
                    if ("layout/fragment_mods_instruction_0".equals(tag)) {
                        return new FragmentModsInstructionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mods_instruction is invalid. Received: " + tag);
                case 9:
                    if ("layout/fragment_module_0".equals(tag)) {
                        return new FragmentModuleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_module is invalid. Received: " + tag);
                case 10:
                    if ("layout/fragment_packs_instr_0".equals(tag)) {
                        return new FragmentPacksInstrBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_packs_instr is invalid. Received: " + tag);
                case 11:
                    if ("layout/fragment_seeds_instr_0".equals(tag)) {
                        return new FragmentSeedsInstrBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_seeds_instr is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_servers_instr_0".equals(tag)) {
                        return new FragmentServersInstrBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_servers_instr is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_skins_instr_0".equals(tag)) {
                        return new FragmentSkinsInstrBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_skins_instr is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_store_0".equals(tag)) {
                        return new FragmentStoreBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_textures_instr_0".equals(tag)) {
                        return new FragmentTexturesInstrBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_textures_instr is invalid. Received: " + tag);
                case 17:
                    if ("layout/fragment_view_pager_0".equals(tag)) {
                        return new FragmentViewPagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_view_pager is invalid. Received: " + tag);
            }
        } else {
            // A view from a known layout with no tag at all is rejected here, after the table
            // lookup has already passed.
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Never builds a binding for a group of views and returns null in every case. It throws
        // only when the array is non-empty, the layout is in the table and the first view has no
        // tag. A null or empty array returns null without further checks.
        if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    // No layout here is looked up by its tag, and these layouts declare no binding variables.
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, so this mapper never turns a binding variable id into a name.
        return null;
    }
}
