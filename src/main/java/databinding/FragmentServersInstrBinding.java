/*
 * Binds fragment_servers_instr and finds three image views and three progress bars once, in the
 * constructor. Each image pairs with the bar of the same suffix.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.draleza.skinsforminecraft.R;

/** Hand-written in the shape of the generated binding of fragment_servers_instr.xml. */
public class FragmentServersInstrBinding extends NoVariablesBinding {
    /**
     * The first pair has no digit and the others are 2 and 3, which makes three pairs.
     */
    public final ImageView imageView, imageView2, imageView3;
    public final ProgressBar progressBar, progressBar2, progressBar3;

    public FragmentServersInstrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // These lookups are unchecked, so a missing id gives a null field instead of an error
        // here.
        imageView = root.findViewById(R.id.image_view);
        progressBar = root.findViewById(R.id.progress_bar);
        imageView2 = root.findViewById(R.id.image_view2);
        progressBar2 = root.findViewById(R.id.progress_bar2);
        imageView3 = root.findViewById(R.id.image_view3);
        progressBar3 = root.findViewById(R.id.progress_bar3);
    }
}
