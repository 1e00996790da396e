/*
 * Puts one module mapper into the merged lookup, which asks each mapper it holds for a layout's
 * binding.
 */
package androidx.databinding;

/**
 * Hand-written in the shape of the merged mapper the data-binding compiler generates for the app: it
 * registers the app module's mapper, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.draleza.project.DataBinderMapperImpl());
    }
}
