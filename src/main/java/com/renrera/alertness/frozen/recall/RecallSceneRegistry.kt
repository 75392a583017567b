/*
 * Maps scene keys to a FunType and a SceneStyle, which carries the drawable resource for the
 * scene's icon. The companion fills one shared LinkedHashMap when the class is first loaded.
 * Lookups by key and iteration in insertion order therefore work with no further setup.
 */
package com.renrera.alertness.frozen.recall

import androidx.annotation.DrawableRes
import com.renrera.alertness.frozen.ft.FunType

class RecallSceneRegistry(val funType: FunType, val style: SceneStyle) {
    companion object {
        @JvmField
        val registry = LinkedHashMap<String, RecallSceneRegistry>()
        init {
            registry.put("track_phone/share_security_code", RecallSceneRegistry(FunType.SHARE_SECURITY_CODE, SceneStyle.ShareSecurityStyle))
            registry.put("track_phone/add_friend", RecallSceneRegistry(FunType.ADD_FRIEND, SceneStyle.AddFriendStyle))
            registry.put("track_phone/track_friend", RecallSceneRegistry(FunType.TRACK_FRIEND, SceneStyle.TrackFriendStyle))
            registry.put("track_phone/nearby", RecallSceneRegistry(FunType.NEARBY, SceneStyle.NearbyStyle))
            registry.put("track_phone/dangerous_zone", RecallSceneRegistry(FunType.AREA_NOTIFICATION, SceneStyle.AreaNotificationStyle))
        }
    }
    sealed class SceneStyle(@DrawableRes val iconRes: Int) {
        /**
         * Each style object passes its own fixed drawable resource id to the sealed parent, which
         * exposes it as iconRes.
         */
        object ShareSecurityStyle : SceneStyle(2131231356)
        object AddFriendStyle : SceneStyle(2131231353)
        object TrackFriendStyle : SceneStyle(2131231357)
        object NearbyStyle : SceneStyle(2131231355)
        object AreaNotificationStyle : SceneStyle(2131231354)
    }
}
