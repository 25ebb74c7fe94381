/*
 * Stand-in for the data-binding runtime's android.databinding.DataBinderMapper, which no registry
 * here serves: maps a layout id (or the root tag) to the binding class that binds it. The app's
 * generated DataBinderMapperImpl extends it.
 */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                                  int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                                  int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int localId);

    /** Mappers of libraries whose bindings this mapper also resolves; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
