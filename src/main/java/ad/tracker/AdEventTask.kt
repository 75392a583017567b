package ad.tracker

import ads.controller.AdPriceInfo
import com.zenralix.midevex.MideVex

/** One ad event on the tracker's thread: its local row, the first-show window events, then the server report. */
class AdEventTask(
    private val tracker: AdTracker,
    private val ads: MideVex,
    private val event: Int,
    private val priceInfo: AdPriceInfo?
) : Runnable {
    override fun run() {
        AdTracker.insertEvent(tracker, ads, event)
        // Event 0 is a show.
        if (event == 0) AdTracker.logShowWindows(tracker, ads)
        AdTracker.sendReport(tracker, ads, event, priceInfo)
    }
}
