// Stands in for androidx.databinding.DataBindingUtil (databinding-runtime, not served): inflates a layout
// and builds its binding through the merged mapper androidx.databinding.DataBinderMapperImpl.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        // Unlike the library, a null parent with attachToParent true throws here instead of
        // skipping the attach.
        if (attachToParent) parent.addView(view);
        return (T) sMapper.getDataBinder(null, view, layoutId);
    }
}
