package com.draleza.project.builder.activity;

import android.os.Bundle;

import com.draleza.project.activity.ItemActivity;

public final class BuilderItemActivity extends ItemActivity {

    /**
     * This only delegates to ItemActivity.onCreate. The class differs from ItemActivity by its
     * type alone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
