/*
 * Forwards the PixelCopy completion to x9.a, passing along the shared done flag, the x9 instance
 * and the copy result code.
 */
package app.pixelcopy

import android.view.PixelCopy
import com.inmobi.media.x9
import kotlin.jvm.internal.Ref

/**
 * 像素复制完成回调
 */
class PixelCopyCallback(
    private val done: Ref.BooleanRef,
    private val ad: x9
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(result: Int) {
        x9.a(done, ad, result)
    }
}
