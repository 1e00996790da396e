/*
 * View binding for the item page layout. The constructor looks up every required child under one
 * LinearLayout root and fails at the first one that is missing. inflate builds the view tree from
 * R.layout.item and passes it to bind. bind casts the root and runs the constructor. Callers then
 * read the public fields instead of calling findViewById themselves.
 */
package bindings;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.draleza.skinsforminecraft.R;

/** hand-written, shaped like a generated view binding for item.xml */
public final class ItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final View coinsLayout;
    @NonNull public final TextView coins;
    @NonNull public final View categoryLayout;
    @NonNull public final TextView category;
    @NonNull public final View priceLayout;
    @NonNull public final Button openButton;
    @NonNull public final ImageView head;
    @NonNull public final GLSurfaceView skins;
    @NonNull public final ProgressBar progress;
    @NonNull public final View description;
    @NonNull public final TextView tags;
    @NonNull public final TextView info;
    @NonNull public final TextView descriptionText;
    @NonNull public final Button download;
    @NonNull public final Button install;
    @NonNull public final Button share;
    @NonNull public final TextView actionsHint;
    @NonNull public final Button report;
    @NonNull public final RecyclerView offers;
    @NonNull public final FrameLayout adContainer;

    /**
     * Lookups run in field order, so the first missing id raises the error and the later ones are
     * never searched. Every field is final, so a half-built binding is never returned.
     */
    private ItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        coinsLayout = find(rootView, R.id.coins_layout);
        coins = find(rootView, R.id.coins);
        categoryLayout = find(rootView, R.id.category_layout);
        category = find(rootView, R.id.category);
        priceLayout = find(rootView, R.id.price_layout);
        openButton = find(rootView, R.id.open_button);
        head = find(rootView, R.id.head);
        skins = find(rootView, R.id.skins);
        progress = find(rootView, R.id.progress);
        description = find(rootView, R.id.description);
        tags = find(rootView, R.id.tags);
        info = find(rootView, R.id.info);
        descriptionText = find(rootView, R.id.description_text);
        download = find(rootView, R.id.download);
        install = find(rootView, R.id.install);
        share = find(rootView, R.id.share);
        actionsHint = find(rootView, R.id.actions_hint);
        report = find(rootView, R.id.report);
        offers = find(rootView, R.id.offers);
        adContainer = find(rootView, R.id.ad_container);
    }

    /**
     * The target type is inferred from the field being assigned, so a view of another class under
     * that id fails with ClassCastException at that assignment, not here.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        // getResourceName turns the numeric id back into its full resource name, so the message
        // says which child the layout lacks, for example report.
        if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return view;
    }

    @Override @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters for the root but does not receive it here; the
        // next line adds the root only when attachToParent is true.
        View root = inflater.inflate(R.layout.item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        // The layout root must be a LinearLayout; any other root type throws ClassCastException
        // before any child lookup runs.
        return new ItemBinding((LinearLayout) rootView);
    }
}
