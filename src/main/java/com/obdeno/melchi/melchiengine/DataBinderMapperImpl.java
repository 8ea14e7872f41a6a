/*
 * Fulfils the data-binding mapper contract with empty answers. Every binder lookup returns null
 * and every tag maps to layout id 0, so nothing is bound through this module.
 */
package com.obdeno.melchi.melchiengine;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The engine module's data-binding mapper: the engine has no layouts, so it maps none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Id 0 is the data-binding library's reserved BR._all entry, so it alone gets a name and
        // every other id gets null.
        return id == 0 ? "_all" : null;
    }
}
