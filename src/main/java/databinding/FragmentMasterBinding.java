/*
 * Binds fragment_master and exposes its single RecyclerView, which is looked up once when the
 * binding is constructed.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.draleza.skinsforminecraft.R;

/** Hand-written in the shape of the generated binding of fragment_master.xml. */
public class FragmentMasterBinding extends NoVariablesBinding {
    public final RecyclerView recyclerView;

    public FragmentMasterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Not null-checked; if the layout lacks recycler_view, this field stays null.
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
