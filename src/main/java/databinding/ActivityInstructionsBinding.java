/*
 * Inflates activity_instructions and looks up its toolbar, its menu container and nine buttons
 * once, so callers read them as fields instead of searching the tree again. Every lookup happens
 * in the private constructor, and the inflate factory is the only way to create an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.draleza.skinsforminecraft.R;

/** Hand-written in the shape of the generated view binding of activity_instructions.xml. */
public final class ActivityInstructionsBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    /**
     * These are typed as plain View, so any widget class fits these ids. None is null-checked, so
     * an id missing from the layout leaves its field null.
     */
    public final View menuContainer, buildingsButton, modsButton, texturesButton, mapsButton, skinsButton,
            packsButton, seedsButton, serversButton, aboutButton;

    /**
     * findViewById searches rootView and all its descendants and returns the first view with the
     * id.
     */
    private ActivityInstructionsBinding(View rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        menuContainer = rootView.findViewById(R.id.menu_container);
        buildingsButton = rootView.findViewById(R.id.buildings_button);
        modsButton = rootView.findViewById(R.id.mods_button);
        texturesButton = rootView.findViewById(R.id.textures_button);
        mapsButton = rootView.findViewById(R.id.maps_button);
        skinsButton = rootView.findViewById(R.id.skins_button);
        packsButton = rootView.findViewById(R.id.packs_button);
        seedsButton = rootView.findViewById(R.id.seeds_button);
        serversButton = rootView.findViewById(R.id.servers_button);
        aboutButton = rootView.findViewById(R.id.about_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityInstructionsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root gets no layout params from a container and
        // stays detached; the caller must add it, for example through setContentView.
        return new ActivityInstructionsBinding(inflater.inflate(R.layout.activity_instructions, null, false));
    }
}
