// Stands in for the data-binding runtime's DataBindingUtil (databinding-runtime, not served): inflates
// or binds a layout and returns the binding the app's generated mapper makes for it.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final MergedDataBinderMapper sMapper = new MergedDataBinderMapper();
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {}

    public static DataBindingComponent getDefaultComponent() { return sDefaultComponent; }

    public static void setDefaultComponent(DataBindingComponent component) { sDefaultComponent = component; }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Binds only the first view the inflation added to parent; the library binds all added
        // views together when a merge layout adds more than one.
        if (useChildren) view = parent.getChildAt(startChildren);
        return bind(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T bind(View root, DataBindingComponent component) {
        Object tag = root.getTag();
        if (tag instanceof ViewDataBinding) return (T) tag;
        int layoutId = tag instanceof String ? mapper(root.getContext()).getLayoutId((String) tag) : 0;
        if (layoutId == 0) throw new IllegalArgumentException("View is not a binding layout");
        return bind(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        return (T) mapper(root.getContext()).getDataBinder(component, root, layoutId);
    }

    private static synchronized DataBinderMapper mapper(Context context) {
        sMapper.addMapper(context.getApplicationContext() != null
                ? context.getApplicationContext().getPackageName() : context.getPackageName());
        return sMapper;
    }
}
