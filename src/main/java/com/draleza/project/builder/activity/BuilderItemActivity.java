/*
 * Extends the generic item screen for buildings with world import and backup restore. A tap on
 * install opens a dialog of worlds and imports the building into the first selected entry. Every
 * import or restore ends with checkBackups, which re-reads the backups table off the main thread
 * and hands the rows to the view model. The view model's availability value decides, through the
 * observer set in onCreate, whether the restore menu entry is shown.
 */
package com.draleza.project.builder.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.draleza.project.activity.ItemActivity;
import com.draleza.project.builder.core.database.BuilderDB;
import com.draleza.project.builder.fragment.BuilderImportDialogFragment;
import com.draleza.project.builder.fragment.BuilderRecoveryDialogFragment;
import com.draleza.project.builder.repository.BuilderRepository;
import com.draleza.project.commons.ToastHelper;
import com.draleza.skinsforminecraft.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BuilderItemActivity extends ItemActivity {

    // Backup records last read from BuilderDB, offered by the restore action
    private volatile List<Object> backups = new ArrayList<>();

    /**
     * On top of ItemActivity: installing offers the worlds of the chosen worlds folder and imports
     * the building into the one picked; the restore action shows while backups exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.install.setOnClickListener(v -> showWorlds());
        getViewModel().getBackUpAvailability().observe(this, available -> invalidateOptionsMenu());
        checkBackups();
    }

    private void showWorlds() {
        BuilderRepository repository = new BuilderRepository(this);
        BuilderImportDialogFragment dialog = new BuilderImportDialogFragment();
        dialog.getSelectedWorlds().observe(this, world -> {
            // Only the first entry of the emitted map is used; its key and value are passed to
            // importBuilding in that order.
            Map.Entry<String, String> chosen = world.entrySet().iterator().next();
            repository.importBuilding(item, chosen.getKey(), chosen.getValue(), this).observe(this, imported -> {
                ToastHelper.INSTANCE.showToast(this, imported ? R.string.successfully : R.string.error);
                checkBackups();
            });
        });
        dialog.showWorlds(getSupportFragmentManager(), repository.getWorldsFolders().getValue(), this, true);
    }

    private void checkBackups() {
        BuilderDB.BuilderDatabase database = BuilderDB.Companion.getInstance(this);
        // Room's query executor runs the read on a background thread. The volatile field then lets
        // the restore action on the UI thread see the newest list.
        database.getQueryExecutor().execute(() -> {
            backups = database.getBuilderQuery().queryRecords("SELECT * FROM backups");
            getViewModel().checkBackups(backups);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The entry gets id Menu.FIRST and is visible only when availability is exactly TRUE, so a
        // null value hides it.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.restore_world)
                .setVisible(Boolean.TRUE.equals(getViewModel().getBackUpAvailability().getValue()));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != Menu.FIRST) return super.onOptionsItemSelected(menuItem);
        BuilderRecoveryDialogFragment dialog = new BuilderRecoveryDialogFragment();
        dialog.getRecoveryStatus().observe(this, restored -> {
            ToastHelper.INSTANCE.showToast(this, restored ? R.string.successfully : R.string.error);
            checkBackups();
        });
        // Passes the list from the latest checkBackups run, which is still the empty initial list
        // if that read has not finished.
        dialog.showRecovery(getSupportFragmentManager(), backups, this);
        return true;
    }
}
