/*
 * Binds fragment_textures_instr and finds four image views and four progress bars once, in the
 * constructor. Each image pairs with the bar of the same suffix, and the unsuffixed pair is the
 * first.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.draleza.skinsforminecraft.R;

/** Hand-written in the shape of the generated binding of fragment_textures_instr.xml. */
public class FragmentTexturesInstrBinding extends NoVariablesBinding {
    public final ImageView imageView, imageView2, imageView3, imageView4;
    public final ProgressBar progressBar, progressBar2, progressBar3, progressBar4;

    public FragmentTexturesInstrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Lookups are not null-checked, so an id missing from the layout leaves its field null
        // instead of throwing when the binding is built.
        imageView = root.findViewById(R.id.image_view);
        progressBar = root.findViewById(R.id.progress_bar);
        imageView2 = root.findViewById(R.id.image_view2);
        progressBar2 = root.findViewById(R.id.progress_bar2);
        imageView3 = root.findViewById(R.id.image_view3);
        progressBar3 = root.findViewById(R.id.progress_bar3);
        imageView4 = root.findViewById(R.id.image_view4);
        progressBar4 = root.findViewById(R.id.progress_bar4);
    }
}
