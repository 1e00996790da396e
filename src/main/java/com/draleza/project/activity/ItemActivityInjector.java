/*
 * Static setters that place a MainViewModel and an ItemViewModel into an ItemActivity's fields;
 * each is a plain assignment, so calling it again replaces the earlier value.
 */
package com.draleza.project.activity;

import com.draleza.project.viewmodel.ItemViewModel;
import com.draleza.project.viewmodel.MainViewModel;

public final class ItemActivityInjector {
    public static void injectMainViewModel(ItemActivity itemActivity, MainViewModel mainViewModel) {
        itemActivity.mainViewModel = mainViewModel;
    }

    public static void injectItemViewModel(ItemActivity itemActivity, ItemViewModel itemViewModel) {
        itemActivity.itemViewModel = itemViewModel;
    }
}
