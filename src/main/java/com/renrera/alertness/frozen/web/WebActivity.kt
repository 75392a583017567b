/*
 * Shows a full-screen page with a tappable back header, a thin divider and a WebView that loads a
 * URL taken from the launching Intent. onCreate reads the title and URL extras and passes them to
 * ContentView, which builds the Compose layout and embeds the WebView through AndroidView. The
 * WebView uses the activity's ExternalLinkClient, so the page given by the extra loads in place,
 * but link navigation the WebView asks about is handed to another app through ACTION_VIEW.
 */
package com.renrera.alertness.frozen.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.renrera.alertness.frozen.R

class WebActivity : ComponentActivity() {

    companion object {
        /**
         * Same key as the literal read in onCreate; the title key "extra_title" is only written
         * inline there.
         */
        const val EXTRA_URL = "extra_url"
    }

    inner class ExternalLinkClient : WebViewClient() {

        /**
         * Returning true at the end tells the WebView not to load the URL itself, whether or not
         * an app was found, so the shown page never navigates away.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            url?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                // Passing this package name lets a browser that honours this extra reuse one tab
                // for every link coming from this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, packageName)
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    // No app can open the link; ignore it.
                }
            }
            return true
        }
    }

    /**
     * One instance, shared by whatever WebView the factory below creates.
     */
    private val webViewClient : ExternalLinkClient = ExternalLinkClient()

    @Composable
    @Preview
    fun ContentView ( title:String="",url:String="" ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // A press anywhere on this 48dp header row finishes the activity; onPress fires on
            // touch down, before any release.
            Row(modifier = Modifier
                .wrapContentWidth()
                .height(48.dp)
                .pointerInput(null) {
                    detectTapGestures(onPress = {
                        finish()
                    })
                },
                verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.size(8.dp))
                Image(painter = painterResource(id = R.drawable.ic_arrow_back_24px),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(color = Color(0xE6000000))
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(text = title,
                    color = Color(0xE6000000),
                    fontSize = 16.sp
                    )
            }
            Divider(modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp),
                color = Color(0xFFEFEEF5),
            )
            // weight(1f) gives the WebView all height left after the header and divider.
            Box(modifier = Modifier
                .weight(weight = 1f)
                .fillMaxWidth()) {
                // factory builds the WebView once; update runs after creation and again on
                // recomposition, calling loadUrl each time.
                AndroidView(factory = { context ->
                    WebView(context).apply {
                        this.setLayerType(View.LAYER_TYPE_SOFTWARE,null)
                        // Qualified so the right side is the activity's client, not the WebView's
                        // own webViewClient property that apply puts in scope.
                        webViewClient = this@WebActivity.webViewClient
                        settings.javaScriptEnabled = true
                    }
                }, modifier = Modifier.fillMaxSize(),update = {
                    it.loadUrl(url)
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Missing extras fall back to empty strings for both title and URL.
            ContentView (intent.getStringExtra("extra_title") ?:"",
                intent.getStringExtra("extra_url") ?:"")
        }

    }


}
