/*
 * Holds per-page ad placement names as nullable strings: one standalone slot, two native result
 * slots and a back slot, with fixed presets in the companion. Most presets fill only the
 * standalone name and leave the rest null; the location alerts, alert history and blank home
 * presets set the other three to empty strings instead.
 */
package app.ads.config

/**
 * 页面广告配置实体类
 */
data class AdConfigEntity(
    val cleanFinishStandalone: String?,
    val resultNative1: String?,
    val resultNative2: String?,
    val resultBack: String?,
) {
    companion object {
        val DEFAULT = AdConfigEntity(null, null, null, null)
        val SHARE_MY_SECURE_CODE_PAGE = AdConfigEntity(
            "share_my_secure_code_page_standalone",
            null,
            null,
            null
        )
        val TRACKED_USERS_PAGE = AdConfigEntity(
            "tracked_users_page_standalone",
            null,
            null,
            null
        )
        val HOME_PAGE = AdConfigEntity(
            "home_page_standalone",
            null,
            null,
            null
        )
        val NEARBY_PLACES_PAGE = AdConfigEntity(
            "nearby_places_page_standalone",
            null,
            null,
            null
        )
        val LOCATION_ALERTS_PAGE = AdConfigEntity(
            "location_alerts_page_standalone",
            "", "", ""
        )
        val ALERT_HISTORY_PAGE = AdConfigEntity(
            "alert_history_page_standalone",
            "", "", ""
        )
        /**
         * Uses the same standalone name as HOME_PAGE and differs only by empty strings in place of
         * nulls, so data-class equality treats the two presets as unequal.
         */
        val HOME_PAGE_BLANK = AdConfigEntity(
            "home_page_standalone",
            "", "", ""
        )
    }
}
