/*
 * Shows the user's secure code with copy and tap actions, a location-sharing toggle, a
 * battery-optimization card and a bottom express ad, all drawn with Compose. onCreate gets
 * ShareSecureCodeViewModel and fills its code, UI state and toggle flag, either from the code
 * UsersDataManager already holds or by launching loadSecureCodeAndUpdateUiState in lifecycleScope.
 * onResume re-reads the battery-optimization exemption into the same view model each time the
 * screen comes back. The composables read these values back from that view model: ShareSecureCode
 * stacks TitleBar, the scrolling Content and NativeView, and Content holds SecureCode, the bind
 * button, ShareLocal and BatteryCard.
 */
package com.renrera.alertness.frozen.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.launch
import backpress.BackPressHelper
import analytics.EventLogger
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ads.compose.ExpressAdViewScaffold
import com.renrera.alertness.frozen.ads.compose.rememberExpressAds
import com.renrera.alertness.frozen.composable.CommonButton
import com.renrera.alertness.frozen.manager.LocationManager
import com.renrera.alertness.frozen.manager.UsersDataManager
import com.renrera.alertness.frozen.simplify.getActivityPrefix
import com.renrera.alertness.frozen.ui.state.UiState
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.ui.theme.ThemeColors
import com.renrera.alertness.frozen.ui.theme.withMediumSansSerif
import com.renrera.alertness.frozen.utils.compose.cardBackground

class ShareSecureCodeActivity : ComponentActivity() {

    /**
     * Set once in onCreate before any view-model work. Every composable and onResume guard it with
     * ?.let, so a null value skips that content or update rather than crashing.
     */
    var viewModel: ShareSecureCodeViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the view model and content are set up, so the back callback is in
        // place for the whole life of this activity.
        BackPressHelper.addBackCallback(this)
        viewModel = ViewModelProvider(this)[ShareSecureCodeViewModel::class.java]
        // The prefix is prepended to the ad page name. For example, a prefix of "x_" gives
        // "x_share_my_secure_code_page_native_express".
        val commonPrefix = getActivityPrefix(this)
        val bottomNativePageName =
            commonPrefix + "share_my_secure_code_page_native_express"
        val ads = AdInner(bottomNativePageName)
        setContent {
            NormalTheme {
                ShareSecureCodeActivityOnCreate1(ads, this).Content()
            }
        }

        // 获取安全码以及更新 share local 状态
        viewModel?.let {
            // The code is cleared first, so neither branch below can leave an older value on
            // screen.
            it.secureCodeAlias.value = ""
            val secureCodeInPref = UsersDataManager.instance.getSecureCode()
            // An empty stored code means none has been fetched yet. The loader runs in
            // lifecycleScope, so it is cancelled if the activity is destroyed before it finishes.
            // A stored code is shown at once with SUCCESS and needs no load.
            if (secureCodeInPref.isEmpty()) {
                it.uiStateAlias.value = UiState.LOADING
                lifecycleScope.launch { it.loadSecureCodeAndUpdateUiState() }
            } else {
                it.uiStateAlias.value = UiState.SUCCESS
                it.secureCodeAlias.value = secureCodeInPref
            }

            // The toggle's starting state comes from the stored location-sharing setting.
            // CheckBoxInner reads it back through vm.isLoading as its checked flag.
            it.isLoadingAlias.value =
                LocationManager.getInstance().isEnable2ShareMyLocationInPref()
        }

        EventLogger.logEvent(null, "event_share_my_secure_code_page_show")

    }

    @Composable
    fun ShareSecureCode() {
        NormalTheme {
            Column(modifier = Modifier.fillMaxSize()) {
                TitleBar()
                // weight(1F) gives the Box all the height that TitleBar and NativeView leave over,
                // so the ad stays pinned at the bottom however long Content is.
                Box(modifier = Modifier.weight(1F)) {
                    viewModel?.let { Content(it) }
                }
                NativeView()
            }
        }
    }

    @Composable
    fun NativeView() {
        // The page name comes from LocalAdsConfig, not from the prefixed AdInner built in
        // onCreate. Unless a CompositionLocalProvider above this call supplies another value, the
        // companion's default unprefixed name is used.
        ExpressAdViewScaffold(
            rememberExpressAds(LocalAdsConfig.current.bottomNativePageName),
            Modifier
                .fillMaxWidth()
                .aspectRatio(4F / 3F),
            expressViewLambda,
        )
    }

    @Composable
    fun TitleBar() {
        Row(
            Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.mipmap.share_my_secure_code_back_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable(onClick = TitleBarBack(this@ShareSecureCodeActivity))
            )

            Text(
                text = stringResource(id = R.string.share_my_secure_code),
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .weight(1F),
                style = MaterialTheme.typography.titleLarge
            )

            // Opens SecureCardBindActivity without a PAGE_TYPE extra and keeps this screen on the
            // back stack, unlike the bind button in Content.
            Row(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .clickable {
                        startActivity(Intent(this@ShareSecureCodeActivity, SecureCardBindActivity::class.java))
                    }
            ) {
                Text(
                    text = stringResource(id = R.string.manage_device),
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    fontSize = 14.sp,
                    color = ThemeColors.Black80,
                )
            }
        }
    }

    @Composable
    fun Content(vm: ShareSecureCodeViewModel) {
        val scrollState = rememberScrollState()
        // remember keeps the same holder across recompositions. The fresh code is whatever
        // secureCode.value holds when it is read during composition below.
        val secureCode = remember { vm.secureCode }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(id = R.string.you_have_paired_devices_in),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0x9A000000),
                fontSize = 14.sp,
                style = TextStyle(),
            )

            SecureCode(secureCode = secureCode.value)

            // Opens SecureCardBindActivity with TYPE_BIND_SHARE_PAGE and then calls finish().
            // Pressing back from the bind screen therefore does not return here.
            CommonButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp),
                content = stringResource(R.string.enter_secure_company_code),
                onClick = {
                    startActivity(Intent(this@ShareSecureCodeActivity, SecureCardBindActivity::class.java).apply {
                        putExtra(SecureCardBindActivity.PAGE_TYPE, SecureCardBindActivity.TYPE_BIND_SHARE_PAGE)
                    })
                    finish()
                }
            )

            ShareLocal(vm)

            BatteryCard(vm)
        }
    }


    @Composable
    fun SecureCode(secureCode: String) {
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(56.dp)
                .background(Color.White, RoundedCornerShape(12.dp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // rememberUpdatedState gives ShareSecureCodeClick one State object that always holds
            // the latest secureCode argument, so a click after the code loads sees the new value
            // rather than the one from the first composition.
            val code = rememberUpdatedState(secureCode)
            Text(
                text = secureCode,
                modifier = Modifier
                    .padding(start = 16.dp, end = 12.dp)
                    .weight(1F)
                    .clickable(onClick = ShareSecureCodeClick(this@ShareSecureCodeActivity, code)),
                color = Color(0xCB000000),
                fontSize = 16.sp,
                maxLines = 1,
                style = TextStyle().withMediumSansSerif,
            )

            val clipboardManager = LocalClipboardManager.current
            Image(
                painter = painterResource(id = R.mipmap.ic_copy),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .clickable {
                        // The toast is shown before the text is copied. The lambda captures this
                        // composition's secureCode, so an empty string is copied if the code has
                        // not loaded yet.
                        Toast.makeText(
                            this@ShareSecureCodeActivity,
                            R.string.copied_suc,
                            Toast.LENGTH_SHORT
                        ).show()
                        EventLogger.logEvent(null, "event_copy_secure_code_click")
                        clipboardManager.setText(AnnotatedString(secureCode))
                    }
            )
        }
    }

    @Composable
    fun ShareLocal(vm: ShareSecureCodeViewModel) {
        Column(
            modifier = Modifier
                .padding(top = 31.dp)
                .padding(horizontal = 10.dp)
                .cardBackground(LocalContext.current)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {

            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.share_my_location_with_my_supervisor),
                    modifier = Modifier
                        .weight(1F)
                        .padding(end = 16.dp),
                    color = Color(0xCD000000),
                    fontSize = 16.sp,
                )

                CheckBoxInner(vm)
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp)
                    .height(0.5.dp),
                color = Color(0x0D000000)
            )


            Text(
                text = stringResource(id = R.string.once_opened_the_app_will),
                modifier = Modifier.padding(top = 16.dp),
                color = Color(0x67000000),
                fontSize = 12.sp,
                style = TextStyle(),
            )
        }

    }

    @Composable
    fun CheckBoxInner(vm: ShareSecureCodeViewModel) {
        // Only the holder is remembered. isChecked.value picks the select or unselect image on
        // each composition.
        val isChecked = remember { vm.isLoading }
        Image(
            painter = painterResource(
                id =
                if (isChecked.value)
                    R.mipmap.select
                else
                    R.mipmap.unselect
            ),
            contentDescription = null,
            modifier = Modifier.clickable(
                onClick = remember(isChecked, vm) { CheckBoxToggle(vm, isChecked) }
            )
        )
    }

    @Composable
    fun BatteryCard(vm: ShareSecureCodeViewModel) {
        // onResume writes isIgnoringBatteryOptimizations into isErrorAlias. When the app is
        // already exempt, this flag is true and the whole card is skipped.
        val isError = remember { vm.isError }
        // The early return happens before any layout is emitted, so an exempt app gets no card and
        // no leftover spacing.
        if (isError.value) return
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .cardBackground(LocalContext.current)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {

            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.mipmap.battery_icon), contentDescription = null)
                Text(
                    text = stringResource(id = R.string.please_turn_off),
                    modifier = Modifier
                        .weight(1F)
                        .padding(horizontal = 5.dp),
                    style = TextStyle(
                        color = Color.Black.copy(alpha = 0.8F),
                        fontSize = 16.sp
                    )
                )

                Image(
                    painter = painterResource(id = R.mipmap.navigate_next),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            EventLogger.logEvent(null, "event_battery_optimization_click")
                            // Opens the system list of battery-optimization settings, not a
                            // request for this package alone.
                            val intent =
                                Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                            // startActivity throws ActivityNotFoundException when no activity
                            // handles the action. The empty catch keeps the tap from crashing; it
                            // just does nothing.
                            try {
                                startActivity(intent)
                            } catch (e: Exception) {
                            }
                        }
                )
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp)
                    .height(0.5.dp),
                color = Color(0x0D000000)
            )


            Text(
                text = stringResource(id = R.string.as_battery_optimization_may),
                modifier = Modifier.padding(top = 16.dp),
                style = TextStyle(
                    color = Color.Black.copy(alpha = 0.4F),
                    fontSize = 12.sp
                )
            )

            Text(
                text = stringResource(id = R.string.check_app_has_been_paused),
                modifier = Modifier.padding(top = 12.dp),
                style = TextStyle(
                    color = Color(0xFFFF3232),
                    fontSize = 12.sp
                )
            )
        }
    }

    /**
     * Runs on first start and on every return, including coming back from the battery settings
     * screen. If the user has just exempted the app, the flag flips to true and BatteryCard
     * disappears on the next composition.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.let {
            // The application context is used for both the system service and the package name, so
            // the check is about this app's package and does not depend on the activity instance.
            val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(applicationContext.packageName)
            it.isErrorAlias.value = isIgnoringBatteryOptimizations
        }

    }

    /**
     * Holds the composition-local ad configuration that NativeView reads.
     */
    companion object {
        /**
         * staticCompositionLocalOf is meant for values that rarely change. If a provider changes
         * it, the whole subtree under that provider is recomposed, not only the readers. The
         * factory below runs only when no provider exists, and its name carries no activity
         * prefix.
         */
        val LocalAdsConfig: ProvidableCompositionLocal<AdInner> = staticCompositionLocalOf {
            AdInner(
                bottomNativePageName = "share_my_secure_code_page_native_express"
            )
        }
    }
}
