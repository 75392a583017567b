/*
 * Shows a splash screen while the app prepares its first screen. It draws a Compose page and
 * drives a progress animation held in SplashViewModel. At the same time an async job waits for a
 * precise_policy flag, asks for consent when ads can't yet be requested, and then loads a
 * standalone splash ad. Each time the window gains focus, a coroutine waits for that job, shows
 * the ad once, or else lets the view model finish the progress and calls navigateNext.
 * navigateNext either closes a hot splash or opens the language guide or the main screen.
 * Analytics record the splash entry and how long it stayed open.
 */
package com.renrera.alertness.frozen.splash

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.alert.notification.AlertNotificationManager
import com.renrera.alertness.frozen.guide.LanguageGuideActivity
import com.renrera.alertness.frozen.main.MainActivity
import com.renrera.alertness.frozen.phone.find.AdPoolFactory
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import com.renrera.alertness.frozen.utils.setImmersiveStatusBar
import com.renrera.alertness.frozen.utils.toMap
import com.renrera.alertness.frozen.web.WebActivity
import app.consent.ConsentManager
import app.ads.config.SuspendingAdLoader
import app.ads.config.PageAds
import ads.ActiveAds
import ads.ActivityAd
import animation.resetAnimatorSet
import prefs.getPreferenceStoreFactory
import app.prefs.ProtoSharedPreferences
import tracking.Analytics
import analytics.EventLogger
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.AdsResult
import com.zenralix.midevex.MideVex
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.math.abs

class SplashActivity : ComponentActivity() {

    /**
     * Set in onCreate and read in onDestroy to report how long the splash was open.
     */
    private var startTime: Long = 0L
    /**
     * Set after the first attempt to show the ad, whether it worked or not, so later focus gains
     * go straight to the progress animation and navigation.
     */
    private var adShown = false
    /**
     * Only one pending show-or-navigate coroutine is kept: losing focus cancels it, and gaining
     * focus starts a fresh one.
     */
    private var windowFocusJob: Job? = null
    private val viewModel by viewModels<SplashViewModel>()
    /**
     * Assigned in onCreate, before any focus callback runs, and yields null when the splash ad is
     * not allowed for this page.
     */
    private lateinit var deferredAds: Deferred<AdsResult<ActivityAd>?>
    internal val consentManager by lazy { ConsentManager.getInstance(this) }
    private val splashPage by lazy { SplashPage() }

    fun openWebPage(url: String, title: String) {
        val intent = Intent(this, WebActivity::class.java).putExtra("extra_title", title)
            .putExtra("extra_url", url)
        startActivity(intent)
    }

    /**
     * Returns true at once if the flag is already stored; otherwise it suspends until a preference
     * change sets the flag to true, and returns false after ten seconds.
     */
    private suspend fun precisePolicy(): Boolean {
        val defaultPolicy = getPreferenceStoreFactory(this).get() as ProtoSharedPreferences
        defaultPolicy.getBoolean("precise_policy", false)
        val precise = defaultPolicy.getBoolean("precise_policy", false)
        if (precise) return true

        return try {
            // withTimeout throws after 10 000 ms and the catch below turns that into false, so the
            // ad job goes on even if the flag never arrives.
            withTimeout(10_000) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    val listener = OnSharedPreferenceChangeListener { _, key ->
                        if (!TextUtils.equals(key, "precise_policy")) return@OnSharedPreferenceChangeListener
                        // Only a change to true resumes the continuation; a change to false keeps
                        // waiting until the timeout.
                        val value = defaultPolicy.getBoolean("precise_policy", false)
                        if (value) {
                            Analytics.getInstance(App.getInstance())
                                .trackEvent("event_precise_policy_update")

                            continuation.resume(true)
                        }
                    }
                    defaultPolicy.registerListener("precise_policy", listener)
                }
            }
        } catch (e: Exception) {
            false
        }
    }


    private fun navigateNext() {
        hasWindowFocus()
        // A hot splash only finishes, which shows the activity below it in the task, and skips the
        // guide and main screen.
        val hotSplash = intent?.getBooleanExtra("intent_key_hot_splash", false) ?: false
        if (hotSplash) {
            finish()
        } else {
            // Ensures AlertNotificationManager is initialised
            AlertNotificationManager.scope
            // Until has_show_guide is stored as true, every cold start opens the language guide
            // with is_home set to false instead of MainActivity.
            val hasShowGuide = SharedPreferenceUtil.getBoolean2("has_show_guide", false)
            if (!hasShowGuide) {
                val intentToSplash = Intent(this, LanguageGuideActivity::class.java)
                intentToSplash.putExtra("is_home", false)
                startActivity(intentToSplash)
            } else {
                // MainActivity starts only while this activity is still alive, but the activity
                // finishes in either case.
                if (SystemInfo.isActivityAlive(this)) {
                    startActivity(Intent(this, MainActivity::class.java))
                }
            }
            finish()
        }
    }

    private fun handleFcmIntent() {
        if (intent == null) return
        // Logs the click only when the content extra is present and not empty; through onNewIntent
        // this also covers intents sent to an instance that is already running.
        if (intent.hasExtra("key_fcm_content")) {
            val content: String? = intent.getStringExtra("key_fcm_content")
            if (!TextUtils.isEmpty(content)) {
                EventLogger.log(this, "event_fcm_notification_click", "content", content!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setImmersiveStatusBar()
        SystemInfo.setImmersive(this, false)
        startTime = System.currentTimeMillis()

        setContent {
            splashPage.ContentWidget()
        }

        // Analytics
        val preciseModel: Boolean =
            (getPreferenceStoreFactory(this).get() as ProtoSharedPreferences).getBoolean("precise_policy", false)
        val analytics = Analytics.getInstance(this)
        val props = JSONObject().put("precise_policy", preciseModel).toMap()
        analytics.track("event_splash", props)

        // Progress
        resetAnimatorSet(viewModel.animatorSet)
        // Progress goes from 0 to 80 over 7.5 s, then from 80 to 90 over 17.5 s, 25 s in total,
        // the same as the ad wait in onWindowFocusChanged; these two animators stop at 90.
        val animator = ValueAnimator.ofFloat(0.0f, 80.0f)
        animator.duration = 7500L
        animator.addUpdateListener(AnimatorUpdateHandler(viewModel, 0))
        val animator2 = ValueAnimator.ofFloat(80.0f, 90.0f)
        animator2.duration = 17500L
        animator2.addUpdateListener(AnimatorUpdateHandler(viewModel, 0))
        viewModel.animatorSet.playSequentially(animator, animator2)
        viewModel.animatorSet.start()

        // Observe UI effects
        viewModel.events.observe(this) { event ->
            when (event) {
                // Completed opens the privacy policy and Skipped opens the terms of service, both
                // in WebActivity.
                SplashViewModel.UiEvent.Completed.instance -> {
                    openWebPage(getString(R.string.privacy_policy_url), getString(R.string.privacy_policy))
                }
                SplashViewModel.UiEvent.Skipped.instance -> {
                    openWebPage(getString(R.string.terms_of_user_url), getString(R.string.terms_of_service))
                }
                else -> {}
            }
        }

        // Back press handling
        onBackPressedDispatcher.addCallback(BackPressBlocker())

        // Runs in lifecycleScope, so the job is cancelled with the activity; its order is policy
        // wait, then consent, then ad load.
        deferredAds = lifecycleScope.async {
            val sTime = System.currentTimeMillis()
            val precisePolicy = precisePolicy()

            // Consent
            consentManager.canRequestAds()
            val canRequest = consentManager.canRequestAds()
            if (!canRequest) {
                // Suspends until UmpConsentCallback resumes the continuation; the Boolean result
                // is ignored.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    consentManager.requestConsent(this@SplashActivity, UmpConsentCallback(this@SplashActivity, sTime, continuation))
                }
            }

            // When this key is not allowed, the deferred yields null, and the focus coroutine goes
            // straight to progress and navigation.
            val adKey = "splash_standalone"
            if (PageAds.isPageAdAllowed(adKey))
            {
                val adFact = ActiveAds.manager
                val loader = adFact.createLoader<ActivityAd>(adKey, MideVex.AdsApiStyle.STANDALONE_ADS)
                val suspendingAdLoader = SuspendingAdLoader(loader)

                // Attaches to this activity only once, even if a loader for the key was already
                // attached.
                if (!suspendingAdLoader.isAttached()) {
                    suspendingAdLoader.attach(this@SplashActivity)
                }

                suspendingAdLoader.listener = AdLoadListener()
                // The loaded result, or null, becomes the value of deferredAds.
                suspendingAdLoader.awaitLoad()
            }
            else null
        }

        // Notification permission
        if (getPreferenceStoreFactory(App.getInstance()).named("splash").getBoolean("key_request_notification", true)) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33), so older
            // versions skip the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled()) {
                    SharedPreferenceUtil.putBoolean2("key_has_req_notification_permission", true)
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 21)
                }
            }
        }

        handleFcmIntent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // abs keeps the reported duration positive even if the clock moved backwards.
        val duration = abs(System.currentTimeMillis() - startTime)
        val analytics = Analytics.getInstance(this)
        analytics.trackEventWithProperty("event_splash_exit", "continued_time", duration)
    }

    //------------------------------------
    // New intent / permission callbacks
    //------------------------------------
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes handleFcmIntent read the new extras instead of those
        // of the first launch.
        setIntent(intent)
        handleFcmIntent()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code matches the one used in onCreate; an empty result, as when the request
        // is interrupted, leaves the flag set so the app asks again next time.
        if (requestCode == 21 && (permissions.isNotEmpty() || grantResults.isNotEmpty())) {
            val preferenceUtil = getPreferenceStoreFactory(App.getInstance()).named("splash")
            val editor = preferenceUtil.edit()
            editor.putBoolean("key_request_notification", false)
            editor.apply()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasFocus) {
            windowFocusJob?.cancel()
            windowFocusJob = null
        } else {
            windowFocusJob = lifecycleScope.launch {
                // Waits one second after focus arrives before looking at the ad.
                delay(1000)
                val ads = try {
                    // Waits up to 25 s; a timeout or a failure of the ad job becomes null, so
                    // navigation still happens.
                    withTimeout(25_000) {
                        deferredAds.await()
                    }
                } catch (e: Exception) {
                    null
                }
                // Exposure is reported as soon as an ad is present, before the focus check below.
                ads?.get()?.notifyExposed()
                // If focus was lost during the wait, nothing happens here; the next focus gain
                // starts a new coroutine that awaits the same deferred.
                if (hasWindowFocus()) {
                    if (ads != null) {
                        if (!adShown) {
                            var shown = false
                            try {
                                if (SystemInfo.isActivityAlive(this@SplashActivity)) {
                                    val ad = ads.get()
                                    if (ad != null) {
                                        // shown becomes true only if show returns without
                                        // throwing; an exception leaves it false, so the app
                                        // navigates after the progress animation.
                                        ad.setEventListener(AdPoolFactory())
                                        ad.show(this@SplashActivity)
                                        shown = true
                                    }
                                }
                            } catch (e: Exception) {
                                // Failing to show the ad is ignored
                            }
                            // After a successful show nothing navigates here; when the ad closes
                            // and focus returns, the new coroutine finds adShown true and takes
                            // the branch at 280.
                            adShown = true
                            if (!shown) {
                                viewModel.animateProgress {
                                    navigateNext()
                                }
                            }
                        } else {
                            viewModel.animateProgress {
                                navigateNext()
                            }
                        }
                    } else {
                        viewModel.animateProgress {
                            navigateNext()
                        }
                    }
                }
            }
        }
    }

}
