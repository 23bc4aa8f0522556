/* Stand-in for the data-binding runtime (com.android.databinding:library 3.2), which is not served
 * at this version: what a module's generated DataBinderMapperImpl answers, layout id to binding
 * and tag to layout id. */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this one depends on, asked when this one knows a layout not.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
