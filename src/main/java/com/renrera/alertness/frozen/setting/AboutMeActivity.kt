/*
 * Builds an about screen in Jetpack Compose whose logo, app name and two agreement links each open
 * WebActivity with a URL and an optional title taken from string resources. AboutMeView places its
 * children by layout id inside a ConstraintLayout driven by AboutMeConstraintSet, and reuses
 * TitleView for a header whose back arrow calls finish. Both openWeb overloads end in one Intent
 * builder, so every link uses the same extra keys. onCreate wraps the content in NormalTheme and
 * hands the activity to AboutMeContent.
 */
package com.renrera.alertness.frozen.setting

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.web.WebActivity

class AboutMeActivity : ComponentActivity() {

    /**
     * 关于我
     */
    @Composable
    fun AboutMeView() {
        // Children carry no positions of their own; each layoutId below must match a reference in
        // AboutMeConstraintSet for the set to place that child.
        ConstraintLayout(
            ConstraintSet(AboutMeConstraintSet),
            Modifier
                .fillMaxSize()
        ) {
            // Passing the method reference ::finish makes the back arrow close this activity.
            TitleView(Modifier.layoutId("title"), R.string.title_activity_about_me, back = ::finish)
            // Tapping the logo opens the company URL with the company name as page title;
            // getString runs at click time, not during composition.
            Image(
                painterResource(id = R.drawable.img1),
                contentDescription = "",
                modifier = Modifier
                    .size(128.dp)
                    .layoutId("logo")
                    .clickable { openWeb(getString(R.string.app_company_url), getString(R.string.app_company_name)) }
            )
            // Uses the Int overload of openWeb, so this page opens with a null title extra.
            Text(
                stringResource(id = R.string.app_publish_name),
                Modifier
                    .layoutId("appName")
                    .clickable { openWeb(R.string.app_url) },
                Color(0xCC000000),
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
            // The version shown is fixed: "1.0.9" is passed as the format argument of version_name
            // rather than read from the package. Color(0x4D000000) is ARGB, black at 0x4D/0xFF,
            // about 30% opacity.
            Text(
                stringResource(id = R.string.version_name, "1.0.9"),
                Modifier.layoutId("versionName"),
                Color(0x4D000000),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            // The privacy and service links differ only in their resources; both underline the
            // text and open WebActivity with a matching title.
            Text(
                stringResource(id = R.string.privacy_agreement),
                Modifier
                    .layoutId("privacy")
                    .clickable {
                        openWeb(
                            getString(R.string.privacy_agreement_url),
                            getString(R.string.title_activity_privacy_agreement)
                        )
                    },
                Color(0x99000000),
                fontSize = 12.sp,
                textDecoration = TextDecoration.Underline
            )
            Text(
                stringResource(id = R.string.service_agreement),
                Modifier
                    .layoutId("service")
                    .clickable {
                        openWeb(
                            getString(R.string.service_agreement_url),
                            getString(R.string.title_activity_service_agreement)
                        )
                    },
                Color(0x99000000),
                fontSize = 12.sp,
                textDecoration = TextDecoration.Underline
            )


            // Gives the constraint set a 20 dp wide element under the id space.
            Spacer(Modifier.width(20.dp).layoutId("space"))

        }
    }

    /**
     * Draws a 48 dp header row above a 1 dp divider; back is optional, and with null the arrow's
     * click does nothing.
     */
    @Composable
    fun TitleView(
        modifier: Modifier = Modifier,
        @StringRes titleResId: Int,
        back: (() -> Unit)? = null
    ) {
        Column(modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // clickable comes before padding, so the 8 dp start inset is part of the tap area.
                Image(
                    painterResource(id = R.drawable.white_fh), "",
                    Modifier
                        .fillMaxHeight()
                        .clickable { back?.invoke() }
                        .padding(start = 8.dp)
                )
                Text(
                    stringResource(id = titleResId), modifier = Modifier.padding(start = 4.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xCC000000)
                )
            }
            // Alpha 0x0C is about 5% black, giving a faint divider line.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(Color(0x0C000000))
            )
        }
    }

    /**
     * Resolves the resource to a URL and leaves the title null.
     */
    fun openWeb(@StringRes urlResImd: Int) {
        openWeb(getString(urlResImd))
    }

    /**
     * The title goes under the literal key extra_title while the URL uses WebActivity.EXTRA_URL; a
     * null title is still written as an extra holding null.
     */
    fun openWeb(url: String, title: String? = null) {
        startActivity(
            Intent(this, WebActivity::class.java)
                .putExtra("extra_title", title)
                .putExtra(WebActivity.EXTRA_URL, url)
        )
    }

    /**
     * super.onCreate must run before setContent, which replaces the activity's view with this
     * Compose tree.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NormalTheme {
                AboutMeContent(this)
            }
        }
    }
}
