/*
 * Bridges ad lifecycle events to two optional callbacks: a show refreshes HotSplash and then runs
 * the show action, a dismissal runs the fail action, and clicks are ignored.
 */
package app.ads.config

import v5.AdCallback
import com.renrera.alertness.frozen.process.HotSplash
import com.zenralix.midevex.MideVex

/**
 * 广告回调适配器
 */
class AdCallbackAdapter(
    private val onShowAction: (() -> Unit)?,
    private val onFailAction: (() -> Unit)?
) : AdCallback {

    override fun onAdClick() {
        // 不做任何事情
    }

    override fun onAdShow() {
        HotSplash.refresh()
        onShowAction?.invoke()
    }

    override fun onAdDismiss(ads: MideVex) {
        onFailAction?.invoke()
    }
}
