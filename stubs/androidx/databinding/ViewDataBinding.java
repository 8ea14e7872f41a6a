// Stands in for the data-binding runtime's ViewDataBinding (databinding-runtime, not served): the base
// of generated bindings; finds the bound views by id and runs executeBindings when rebinding is due.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private boolean mPendingRebind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    /** Layouts included with an id; the bindings here include none. */
    protected static class IncludedLayouts {
    }

    @Override
    public View getRoot() { return mRoot; }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        mPendingRebind = false;
        if (hasPendingBindings()) executeBindings();
    }

    /** Binds once on the next frame however often it is asked for before then. */
    protected void requestRebind() {
        if (mPendingRebind) return;
        mPendingRebind = true;
        // Posts to the root's message queue, where the library waits for a Choreographer frame.
        mRoot.post(this::executePendingBindings);
    }

    protected void setRootTag(View view) {
        // Uses the plain tag, where the library stores the binding under the keyed tag
        // R.id.dataBinding.
        view.setTag(this);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** Slot 0 is the root; every view whose id is in viewsWithIds goes to its slot. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        // Only ids in viewsWithIds are mapped; views that the library would place by their binding
        // tags stay null here.
        int index = viewsWithIds == null ? 0 : viewsWithIds.get(view.getId(), 0);
        if (index > 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) mapViews(group.getChildAt(i), bindings, viewsWithIds);
        }
    }
}
