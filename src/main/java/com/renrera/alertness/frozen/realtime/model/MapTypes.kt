/*
 * Binds each Google Maps Compose MapType to a drawable id and a string id, so one constant carries
 * the icon, the title and the map type to use together.
 */
package com.renrera.alertness.frozen.realtime.model

import com.renrera.alertness.frozen.R
import com.google.maps.android.compose.MapType

/**
 * Enum class which represents predefined map types
 */
enum class MapTypes constructor(
    val iconId: Int,
    val titleId: Int,
    val mapType: MapType
) {
    /**
     * Declaration order sets each ordinal and the order values() returns, so reordering changes
     * any list built from values().
     */
    GENERAL_MAP(R.drawable.maps_bg_general, R.string.map_normal_map, MapType.NORMAL),
    HYBRID_MAP(R.drawable.maps_bg_hybrid, R.string.map_hybrid_map, MapType.HYBRID),
    SATELLITE_MAP(R.drawable.maps_bg_satellite, R.string.map_satellite_map, MapType.SATELLITE),
    TERRAIN_MAP(R.drawable.maps_bg_terrain, R.string.map_terrain, MapType.TERRAIN)
}
