/*
 * Implementers map an Observable of actions to a new Observable of the same action type.
 */
package com.obdeno.melchi.tv.ui.vedit.editor.action

import io.reactivex.Observable

interface RxDispatch<T : AbstractAction> {
    fun dispatch(observable: Observable<T>): Observable<T>
}
