package com.obdeno.melchi.tv.utils.epoxy

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import com.obdeno.melchi.tv.R
import java.lang.reflect.Method

/**
 * The [EpoxyModel] to use if you want to use [ViewBinding].
 *
 * @param layoutRes The layout resource id of the layout used.
 */

abstract class ViewBindingKotlinModel<T : ViewBinding> constructor(
    @LayoutRes private val layoutRes: Int
) : EpoxyModel<View>() {

    /**
     * Looked up reflectively once per model instance, on the first bind, then reused for later
     * binds.
     */
    private val bindingMethod: Method by lazy { getBindMethodFrom(javaClass ) }

    override fun bind(view: View) {
        // Reuse a binding already stored in the view's tag; otherwise create one via the
        // generated static bind method and store it in the tag.
        (view.getTag(R.id.epoxy_viewbinding) as? T ?: bindingMethod.invoke(null, view) as T)
            .also { view.setTag(R.id.epoxy_viewbinding, it) }
            .bind()
    }

    override fun getDefaultLayout(): Int {
        return layoutRes
    }

    /**
     * Called on every bind with the cached or newly created binding as receiver.
     */
    abstract fun T.bind()
}

/**
 * The static bind(View) of the ViewBinding class given as the type argument of [modelClass]'s
 * ViewBindingKotlinModel superclass.
 */
internal fun getBindMethodFrom(modelClass: Class<*>): Method {
    var type: java.lang.reflect.Type = modelClass.genericSuperclass
    while (type !is java.lang.reflect.ParameterizedType || type.rawType != ViewBindingKotlinModel::class.java) {
        type = ((if (type is java.lang.reflect.ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
    }
    return (type.actualTypeArguments[0] as Class<*>).getDeclaredMethod("bind", View::class.java)
}
