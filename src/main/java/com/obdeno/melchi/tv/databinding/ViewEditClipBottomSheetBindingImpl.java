/*
 * Concrete binding for view_edit_clip_bottom_sheet that has no variables or expressions, so it
 * only maps views. The static table tells mapBindings which array slot each id goes to, and the
 * private constructor casts those slots into the base class fields. The dirty-flag methods keep
 * the usual rebind cycle running, although executeBindings has nothing to apply.
 */
package com.obdeno.melchi.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdeno.melchi.tv.R;

public class ViewEditClipBottomSheetBindingImpl extends ViewEditClipBottomSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the bindings array; slot 0 holds the root, so the ids take slots 1
        // to 7 and the array needs 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flEditClipBottomSheetHeader, 1);
        sViewsWithIds.put(R.id.flEditClipBottomSheetClose, 2);
        sViewsWithIds.put(R.id.tlEditClipBottomSheet, 3);
        sViewsWithIds.put(R.id.btnSort, 4);
        sViewsWithIds.put(R.id.ivEditClipBottomSheetOrder, 5);
        sViewsWithIds.put(R.id.vpEditClipBottomSheet, 6);
        sViewsWithIds.put(R.id.btnAddClip, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ViewEditClipBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size and must be at least the highest slot, 7, plus one, so every
        // mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewEditClipBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index matches the slot given for that id in the static table, for example
        // bindings[7] is btnAddClip; the 0 tells the base class there are no observable local
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag bit dirty; requestRebind then schedules executeBindings,
                // which resets the flags to 0 so hasPendingBindings reports false again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
