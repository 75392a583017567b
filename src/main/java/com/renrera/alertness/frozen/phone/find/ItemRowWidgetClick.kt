/*
 * Click callback that passes the item's type and index to onClick, and does nothing when onClick
 * is null.
 */
package com.renrera.alertness.frozen.phone.find

internal class ItemRowWidgetClick(
    private val onClick: ((Int, Int) -> Unit)?,
    private val bean: MainModel,
) : () -> Unit {

    override fun invoke() {
        onClick?.invoke(bean.type, bean.index)
    }
}
