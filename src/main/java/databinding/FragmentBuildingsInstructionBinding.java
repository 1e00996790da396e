/*
 * Binds fragment_buildings_instruction and finds nine image views, each paired with the progress
 * bar that has the same suffix: image_view2 goes with progress_bar2, and the unsuffixed pair comes
 * first. The lookups run once in the constructor and are unchecked, so an id absent from the
 * layout leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.draleza.skinsforminecraft.R;

/** Hand-written in the shape of the generated binding of fragment_buildings_instruction.xml. */
public class FragmentBuildingsInstructionBinding extends NoVariablesBinding {
    /**
     * The names follow the layout's numbering: the first has no digit, then 2 through 9 follow,
     * which makes nine of each type.
     */
    public final ImageView imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9;
    public final ProgressBar progressBar, progressBar2, progressBar3, progressBar4, progressBar5, progressBar6, progressBar7, progressBar8, progressBar9;

    public FragmentBuildingsInstructionBinding(DataBindingComponent bindingComponent, View root) {
        // The base constructor runs first and stores root. Every lookup below searches under that
        // same root.
        super(bindingComponent, root);
        imageView = root.findViewById(R.id.image_view);
        progressBar = root.findViewById(R.id.progress_bar);
        imageView2 = root.findViewById(R.id.image_view2);
        progressBar2 = root.findViewById(R.id.progress_bar2);
        imageView3 = root.findViewById(R.id.image_view3);
        progressBar3 = root.findViewById(R.id.progress_bar3);
        imageView4 = root.findViewById(R.id.image_view4);
        progressBar4 = root.findViewById(R.id.progress_bar4);
        imageView5 = root.findViewById(R.id.image_view5);
        progressBar5 = root.findViewById(R.id.progress_bar5);
        imageView6 = root.findViewById(R.id.image_view6);
        progressBar6 = root.findViewById(R.id.progress_bar6);
        imageView7 = root.findViewById(R.id.image_view7);
        progressBar7 = root.findViewById(R.id.progress_bar7);
        imageView8 = root.findViewById(R.id.image_view8);
        progressBar8 = root.findViewById(R.id.progress_bar8);
        imageView9 = root.findViewById(R.id.image_view9);
        progressBar9 = root.findViewById(R.id.progress_bar9);
    }
}
