/*
 * Draws an image marker on a Google map, but only once the hosting view has a non-zero width and
 * height and the map-loaded flag is set. Until both conditions hold, nothing is emitted. The
 * marker sits at singaporeState's position. The first time it is drawn, its info window is shown
 * and then hidden, and isLoadMarket is set to true. As long as that flag stays true, this
 * show-and-hide step does not run again.
 */
package com.renrera.alertness.frozen.alert

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState

@Suppress("FunctionName")
internal class GoogleMapMarker(
    private val markerImg: Int,
    private val singaporeState: MarkerState,
    private val isMapLoaded: MutableState<Boolean>,
    private val image: Painter,
    private val imageSize: Dp,
    private val isLoadMarket: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        val view = LocalView.current as ViewGroup
        // Composable 查看map地图大小，如果宽高大于0则标记加载完成
        if (view.width > 0 && view.height > 0 && isMapLoaded.value) {
            // markerImg is passed as a key, so a change to it makes the library render the marker
            // content again. The anchor (0.5, 0.5) centres the image on the position.
            MarkerComposable(
                keys = *arrayOf(markerImg),
                anchor = Offset(0.5f, 0.5f),
                state = singaporeState,
                title = "Marker Composable",
            ) {
                // ContentScale.Crop fills the imageSize square and crops any part of the painter
                // that overflows it.
                Image(
                    painter = image,
                    contentDescription = "",
                    modifier = Modifier.size(imageSize),
                    contentScale = ContentScale.Crop,
                )

            }
            if (!isLoadMarket.value) {
                singaporeState.showInfoWindow()
                singaporeState.hideInfoWindow()
                isLoadMarket.value = true
            }
        }
    }
}
