/*
 * Shows a progress screen while, in parallel, it settles ad consent and loads a standalone ad,
 * then either shows that ad or finishes the progress and opens the screen picked by an intent
 * extra. onCreate starts the ad Deferred and the staged progress animation, clears the launching
 * notification and logs page events. onWindowFocusChanged decides the outcome: once focus has
 * settled and the device is unlocked, it awaits the Deferred under a timeout. The adShown flag
 * records that a show was tried, so a later focus gain opens the function and onDestroy leaves the
 * ad alone.
 */
package com.renrera.alertness.frozen.simplify

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableFloatStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import analytics.EventLogger
import animation.prepareAnimator
import app.consent.ConsentManager
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.alert.AlertListActivity
import com.renrera.alertness.frozen.alert.history.AlertHistoryActivity
import com.renrera.alertness.frozen.friend.TrackedUsersActivity
import com.renrera.alertness.frozen.ft.FunType
import com.renrera.alertness.frozen.nearby.NearbyPlacesActivity
import com.renrera.alertness.frozen.process.HotSplash
import com.renrera.alertness.frozen.realtime.RealTimeMapActivity
import com.renrera.alertness.frozen.recall.NotificationAlert
import com.renrera.alertness.frozen.recall.RecallUtil
import com.renrera.alertness.frozen.share.ShareSecureCodeActivity
import com.renrera.alertness.frozen.utils.setImmersiveStatusBar
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.MideVex
import app.ads.config.PageAds
import app.ads.config.SuspendingAdLoader
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import ads.ActiveAds
import ads.ActivityAd
import java.util.HashMap
import kotlin.coroutines.resume

class CommSimplifyFunActivity : ComponentActivity() {
    /**
     * Percentage from 0 to 100 held as Compose state and written by every animator here; it is
     * public so the page content, which is handed this activity, can read it.
     */
    val progress = mutableFloatStateOf(0f)
    /**
     * Holds the two opening progress stages; onDestroy cancels it so its listeners stop writing
     * progress after the activity is gone.
     */
    private val animatorSet by lazy {
        AnimatorSet()
    }
    private val page by lazy {
        CommSimplifyFunPage()
    }
    lateinit var consentManager: ConsentManager
    /**
     * Assigned in onCreate, before any focus change can arrive. It completes with null when the
     * page ad is not allowed.
     */
    private lateinit var deferredAds: Deferred<com.zenralix.midevex.AdsResult<ActivityAd>?>
    /**
     * Set once a show has been attempted. It switches the next focus gain to opening the function
     * and keeps onDestroy from releasing a shown ad.
     */
    private var adShown = false
    /**
     * The coroutine started by the latest focus gain. It is cancelled when focus is lost, so an ad
     * or dialog taking focus stops a pending decision.
     */
    private var focusJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersiveStatusBar(this)
        SystemInfo.setImmersive(this, false)

        // 初始化 ConsentManager
        consentManager = ConsentManager.getInstance(this)

        setContent {
           page.ContentWidget(this)
        }

        // Starts at once in lifecycleScope, so the load runs alongside the animation and is
        // cancelled with the activity.
        deferredAds = lifecycleScope.async {
            consentManager.canRequestAds()

            if (consentManager.canRequestAds()) {
                // 已获得同意，直接加载
            } else {
                // Suspends until ConsentFormResultCallback resumes the continuation. Its Boolean
                // is not read, and loading goes on below either way.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    consentManager.requestConsent(this@CommSimplifyFunActivity, ConsentFormResultCallback(continuation, this@CommSimplifyFunActivity))
                }
            }

            // The key joins this activity's prefix with the fun type's cleanFinishStandalone
            // config name, so each function type has its own ad slot.
            val configKey = getActivityPrefix(this@CommSimplifyFunActivity) + getFunType().adConfig.cleanFinishStandalone
            // When the page ad is disallowed the Deferred yields null, which the focus handler
            // treats as no ad and opens the function.
            if (PageAds.isPageAdAllowed(configKey)) {
                val loader = ActiveAds.manager.createLoader<ActivityAd>(configKey, MideVex.AdsApiStyle.STANDALONE_ADS)
                SuspendingAdLoader(loader).apply {
                    // Attaches only when the loader is not already bound, so a loader that already
                    // has a host is not attached a second time.
                    if (!isAttached()) {
                        attach(this@CommSimplifyFunActivity)
                    }
                }.awaitLoad()
            } else {
                null
            }
        }
        HotSplash.refresh()
        prepareAnimator(animatorSet)
        // The staged animation stops at 90, and the bar stays there until animateProgress carries
        // it to 100.
        animatorSet.apply {
            //第一阶段快速匀速到80%
            val animator1 = ValueAnimator.ofFloat(0f, 80f).apply {
                duration = 300
                addUpdateListener { animation ->
                    progress.floatValue = animation.animatedValue as Float
                }
            }
            //进入第二阶段快速匀速到90%
            val animator2 = ValueAnimator.ofFloat(80f, 90f).apply {
                duration = 700
                addUpdateListener { animation ->
                    progress.floatValue = animation.animatedValue as Float
                }
            }
            playSequentially(animator1,animator2)
        }.start()

        // 从通知进入时取消该通知
        if (intent != null && intent.getIntExtra("key_flag", -1) == 8) {
            val notifyId = intent.getIntExtra("key_notify_id", -1)
            if (notifyId != -1) {
                // A failed cancel is swallowed so that onCreate goes on to log and build the page.
                try {
                    NotificationManagerCompat.from(this).cancel(notifyId)
                } catch (e: Exception) {
                }
            }
            NotificationAlert.getInstance().handleIntent(intent)
        }

        val funType = getFunType()
        val loadingParams = HashMap<String, Any>()
        loadingParams["source"] = funType.trackSource
        // This event always sends from_recall as true, while the later processing event works it
        // out with isFromRecall.
        loadingParams["from_recall"] = true
        loadingParams["from_recom"] = false
        EventLogger.logEvent("event_recall_loading_page_show", loadingParams, null)

        if (intent.getBooleanExtra("key_track_click_in_task_activity", false)) {
            val clickParams = hashMapOf<String, Any>("click_type" to "clean")
            // bk_en is the inverse of the background-restriction check.
            clickParams["bk_en"] = !RecallUtil.isBackgroundRestricted()
            val fsiEnv = RecallUtil.getFsiEnv(App.context)
            if (fsiEnv != null) {
                clickParams["fsi_env"] = fsiEnv
            }
            // Each non-null entry of the extra bundle is copied in, and it overwrites a key of the
            // same name set above.
            intent.getBundleExtra("n_ck_used")?.let { bundle ->
                for (key in bundle.keySet()) {
                    val value = bundle.get(key) ?: continue
                    clickParams[key] = value
                }
            }
            EventLogger.logEvent("event_recall_notification_dialog_click", clickParams, null)
            NotificationAlert.getInstance().handleIntent(intent)
        }

        val showType = getFunType()
        val showParams = HashMap<String, Any>()
        showParams["source"] = showType.trackSource
        showParams["from_recall"] = isFromRecall(this)
        showParams["from_finish"] = intent?.getBooleanExtra("key_is_from_recommend", false) ?: false
        EventLogger.logEvent("event_processing_page_show", showParams, null)
    }


    /**
     * Animates from wherever progress stands to 100 in 500 ms, then runs onEnd. For example, after
     * the staged set it goes from 90 to 100, and from 80 if stage one has just ended.
     */
    private fun animateProgress(onEnd: () -> Unit) {
        prepareAnimator(animatorSet)
        val animator = ValueAnimator.ofFloat(progress.floatValue, 100f).apply {
            duration = 500
            prepareAnimator(this)
            addUpdateListener { animation ->
                progress.floatValue = animation.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
        }
        animator.start()
    }


    override fun onDestroy() {
        // Cancel comes first, so the staged animators stop updating progress while the activity is
        // torn down.
        animatorSet.cancel()
        try {
            // getCompleted throws unless the Deferred has completed, so that is checked first.
            // Only a loaded result that was never shown is released. Errors are ignored so destroy
            // always completes.
            if (deferredAds.isCompleted && !deferredAds.isCancelled) {
                val deferedAds = deferredAds.getCompleted()
                if (deferedAds != null && !adShown) {
                    deferedAds.release()
                }
            }

        } catch (e: Exception) {
        }
        super.onDestroy()
    }


    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
    }

    @SuppressLint("ServiceCast", "UseRequiresApi")
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Example: the ad's own screen takes focus, and this cancels any pending job. When focus
        // comes back, a new job sees adShown as true and opens the function.
        if (!hasFocus) {
            focusJob?.cancel()
            focusJob = null
        } else {
            focusJob = lifecycleScope.launch {
                // The first wait lets the focus change settle before the lock and focus checks.
                delay(500)
                // 先检查全局锁屏（KeyguardManager）
                val keyguardManager = App.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
                if (keyguardManager?.isKeyguardLocked == true) {
                    return@launch // 锁屏状态：直接跳过所有逻辑
                }
                // Focus may have gone again during the delay, and then this pass does nothing.
                if(!hasWindowFocus()){
                    return@launch
                }
                // 确认非锁屏后，再等待广告加载/超时
                delay(500)
                try {
                    // The await is capped at 20 s. A timeout lands in the catch below, which
                    // finishes progress and opens the function.
                    withTimeout(20000L) {
                        val adResult = deferredAds.await()
                        val km = App.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
                        if (km?.isKeyguardLocked == true) {
                            // Leaving while locked sets off nothing, so the screen waits for the
                            // next focus gain.
                            return@withTimeout // 锁屏时中断等待，不执行后续逻辑
                        }

                        if (adResult != null) {
                            if (!adShown) {
                                try {
                                    // If the activity is no longer alive or the result holds no
                                    // ad, the progress is completed and the function opened
                                    // instead.
                                    if (SystemInfo.isActivityAlive(this@CommSimplifyFunActivity) && adResult.get() != null) {
                                        // 广告展示逻辑
                                        adResult.get()?.setEventListener(com.renrera.alertness.frozen.phone.find.AdPoolFactory.instance)
                                        adShown = true
                                        // adShown is set before show, so a focus loss caused by
                                        // the ad cannot lead to a second show.
                                        adResult.get()?.show(this@CommSimplifyFunActivity)
                                    } else {
                                        animateProgress { openFunction(this@CommSimplifyFunActivity) }
                                    }
                                } catch (e: Exception) {
                                }
                                // This is set even if the show threw. The next focus gain then
                                // opens the function instead of trying again.
                                adShown = true
                            } else {
                                animateProgress { openFunction(this@CommSimplifyFunActivity) }
                            }
                        } else {
                            animateProgress { openFunction(this@CommSimplifyFunActivity) }
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    // On timeout the ad is skipped and the user goes straight to the function.
                    animateProgress { openFunction(this@CommSimplifyFunActivity) }
                }
            }
        }
    }


    /**
     * Each fun type maps to one target screen, with LOCATION and TRACK_FRIEND both going to the
     * real-time map. Any other type starts nothing, yet finish still closes this activity in every
     * case.
     */
    private fun openFunction(activity: Activity) {
        when (getFunType()) {
            FunType.LOCATION -> activity.startActivity(
                createRecallIntent(
                    activity,
                    RealTimeMapActivity::class.java,
                )
            )
            FunType.ALARM_AREA -> activity.startActivity(
                createRecallIntent(
                    activity,
                    AlertListActivity::class.java,
                )
            )
            FunType.AREA_NOTIFICATION -> activity.startActivity(
                createRecallIntent(
                    activity,
                    AlertHistoryActivity::class.java,
                )
            )
            FunType.SHARE_SECURITY_CODE -> activity.startActivity(
                createRecallIntent(
                    activity,
                    ShareSecureCodeActivity::class.java,
                )
            )
            FunType.ADD_FRIEND -> activity.startActivity(
                createRecallIntent(
                    activity,
                    TrackedUsersActivity::class.java,
                )
            )

            FunType.TRACK_FRIEND -> activity.startActivity(
                createRecallIntent(
                    activity,
                    RealTimeMapActivity::class.java,
                )
            )

            FunType.NEARBY -> activity.startActivity(
                createRecallIntent(
                    activity,
                    NearbyPlacesActivity::class.java,
                )
            )

            else -> {

            }
        }
        finish()
    }

    /**
     * Reads the intent extra on every call and falls back to LOCATION when the extra is missing or
     * not a FunType.
     */
    private fun getFunType() = if (intent.getSerializableExtra("key_function_type") is FunType) {
        intent.getSerializableExtra("key_function_type") as FunType
    } else FunType.LOCATION

}
