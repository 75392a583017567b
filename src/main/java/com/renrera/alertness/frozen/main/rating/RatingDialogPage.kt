/*
 * Shows a bottom rating dialog with a star bar, a feedback field for ratings 1 to 4, and a submit
 * button that opens the Play Store listing for 5 stars or shows a thank-you toast otherwise.
 * rememberRatingDialogState builds the shared state once, seeding it from App verification and a
 * persisted "already shown" flag. Until the state is triggered or shown, it starts a 20-second
 * timer on each resume and intercepts the first back press; both set a source and the triggered
 * condition. RatingDialog displays while forcedDisplay or state.isVisible is true. Dismissing and
 * submitting both reset the rating and feedback and mark the dialog shown.
 */
package com.renrera.alertness.frozen.main.rating

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tracking.AnalyticsTracker
import analytics.EventLogger
import animation.AnimationState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.main.rating.ratingbar.RatingBar
import com.renrera.alertness.frozen.main.rating.ratingbar.model.RatingInterval
import com.renrera.alertness.frozen.ui.theme.ThemeColors
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication
import com.melody.dialog.any_pop.DirectionState
import com.melody.dialog.any_pop.a
import com.melody.dialog.any_pop.a_2

/**
 * Callers can force the dialog open through forcedDisplay; otherwise visibility comes from the
 * state's own conditions.
 */
@Composable
fun RatingDialog(
    forcedDisplay: MutableState<Boolean>,
) {

    val state = rememberRatingDialogState()
    val context = LocalContext.current
    // Keeps the first MutableState passed in, so a different object passed on a later
    // recomposition is ignored here, though RatingContent still receives the new one.
    val isShow = remember {
        forcedDisplay
    }
    val anyPopState = remember { a_2(DirectionState.BOTTOM) }

    if (isShow.value || state.isVisible.value) {
        // After a back press that triggered the dialog, dismissing closes the activity. Otherwise
        // it clears the rating, feedback and back flag, marks the dialog shown and drops any
        // forced display.
        val onDismiss = {
            if (state.backPressed.value && context is Activity) {
                // CLICK BACK, EXIT APP
                context.finish()
            } else {
                state.rating.floatValue = 0f
                state.feedback.value = ""
                state.backPressed.value = false
                state.conditions().shown.value = true
                isShow.value = false
            }
        }
        // The content is placed inside a with the bottom-direction anyPopState and onDismiss as
        // its dismiss request.
        a(
            anyPopState = anyPopState,
            onDismissRequest = onDismiss,
        ) {
            CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
                RatingContent(state, forcedDisplay)
            }
        }

        // While the dialog is composed and not yet marked shown, this writes the persisted flag on
        // every recomposition. A later call to rememberRatingDialogState reads that flag and
        // starts with shown set.
        if (LocalInspectionMode.current.not() && state.isShown.value.not()) {
            SharedPreferenceUtil.putBoolean2("key_is_showed_five_star", true)
        }

        if (LocalInspectionMode.current.not()) {
            // Keyed on Unit, so the event is logged once each time the dialog enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                // A forced display is logged with no source, because an empty source is left out
                // of the params. When the timer triggers the dialog, the source is "home_stay".
                val source = if (isShow.value) {
                    ""
                } else {
                    state.source
                }
                val params = mutableMapOf<String, String>()
                if (source.isNotEmpty()) params["source"] = source
                EventLogger.logEvent("event_praise_guide_show", params, null)
            }
        }
    }
}

/**
 * Lays out the title, the star bar, the conditional feedback block and the submit button inside a
 * white card whose top corners are rounded.
 */
@Composable
fun RatingContent(
    state: RatingDialogStateImpl,
    forcedDisplay: MutableState<Boolean>
) {
    val isPreview = LocalInspectionMode.current
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color.White)
            .padding(top = 32.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(id = R.string.lib_score_question),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            style = TextStyle(
                color = ThemeColors.Black80,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )

        // Both values are the MutableState objects owned by state, so edits here are seen by
        // RatingButton and by the dismiss reset.
        val rate = remember { state.rating }
        val ratingValue = remember { state.feedback }
        // In previews, three stars are forced so the hint and the feedback field appear.
        if (isPreview) {
            rate.floatValue = 3f
        }

        val rateStarUnfilled = painterResource(id = R.drawable.lib_score_star_unfilled)
        val rateStarFilled = painterResource(id = R.drawable.lib_score_star_filled)
        // Each star change is written back into state.rating. The recomposition that follows
        // redraws the bar and re-checks the feedback condition below.
        RatingBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp),
            rating = rate.floatValue,
            starDrawableResIdUnfilled = rateStarUnfilled,
            starDrawableResIdFilled = rateStarFilled,
            animationState = AnimationState.Idle,
            ratingInterval = RatingInterval.Full,
            starsGap = 12.dp,
            onRatingChanged = { rate.floatValue = it },
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The feedback hint and field appear only for ratings from 1 up to but not including 5.
        // For example, 3 shows them, while 0 (no selection) and 5 hide them.
        if (rate.floatValue >= 1f && rate.floatValue < 5f) {
            Text(
                text = stringResource(id = R.string.lib_score_hint),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp)
                    .padding(top = 12.dp),
                style = TextStyle(
                    color = ThemeColors.Black80,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            )

            InputEditText(ratingValue)

            Spacer(modifier = Modifier.height(22.dp))
        }

        RatingButton(state, forcedDisplay)
    }
}

/**
 * A controlled text field: it shows inputValue and writes every edit straight back into it, so the
 * text lives in the shared state.
 */
@Composable
fun InputEditText(
    inputValue: MutableState<String>,
) {
    val text = inputValue.value
    BasicTextField(
            value = text,
    onValueChange = {
        inputValue.value = it
    },
    modifier = Modifier
    .padding(top = 12.dp)
    .padding(horizontal = 12.dp)
    .fillMaxWidth()
    .height(76.dp)
    .border(
            width = 1.dp,
    color = Color(0x1A4D5050),
    shape = RoundedCornerShape(8.dp)
    )
    .padding(horizontal = 12.dp, vertical = 7.dp),
    textStyle = TextStyle(
            color = ThemeColors.Black80,
    fontSize = 14.sp,
    ),
    cursorBrush = SolidColor(ThemeColors.Black80),
    decorationBox = { innerTextField ->
        if (inputValue.value.isEmpty()) {
            // The placeholder appears only while the text is empty. It is drawn before
            // innerTextField, so the cursor sits over it.
            Text(
                    text = stringResource(id = R.string.lib_score_input),
                    color = ThemeColors.Black40,
    fontSize = 14.sp
    )
        }
        innerTextField()
    }
    )
}

/**
 * Draws the pill-shaped submit button. A click logs the rating, then either opens the store or
 * shows a toast, and then resets the shared state.
 */
@Composable
fun RatingButton(
    state: RatingDialogStateImpl,
    forcedDisplay: MutableState<Boolean>,
) {
    // When submit is disabled, clicks are ignored, the colours are muted and the Lottie animation
    // is hidden.
    val isEnable = state.isSubmitEnabled.value
    val ratingButtonBg = Color(if (isEnable) 0xFF7C09FF else 0xFFE1DDFE)

    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(44.dp)
            .clickable(enabled = isEnable) {
                // Logged before the reset below, which sets the rating to 0.
                AnalyticsTracker.clickEvent("event_praise_guide_click", "star", state.rating.floatValue)
                // Only an exact 5 goes to the store; any lower rating that is allowed to submit
                // gets the toast instead.
                val isPlayButton = state.rating.floatValue == 5f
                if (isPlayButton) {
                    val uri: Uri = Uri.parse("market://details?id=" + context.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Limits the intent to the Play Store app. If that app is missing,
                    // startActivity throws; the error is printed and the reset below still runs.
                    intent.setPackage("com.android.vending")
                    // Needed because LocalContext may not be an Activity, and starting an activity
                    // from a non-Activity context needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val toastRes = R.string.lib_score_feedback
                    Toast.makeText(context, toastRes, Toast.LENGTH_SHORT).show()
                }

                // Same reset as the non-back branch of onDismiss, except that it never finishes
                // the activity, even if backPressed is set.
                state.rating.floatValue = 0f
                state.feedback.value = ""
                state.backPressed.value = false
                state.conditions().shown.value = true
                forcedDisplay.value = false
            }
            .clipToBounds()
            .clip(RoundedCornerShape(22.dp))
            .background(ratingButtonBg)
    ) {
        val submitColor = if (isEnable) Color.White else ThemeColors.Black60
        Text(
            text = stringResource(id = R.string.lib_score_submit),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            style = TextStyle(
                color = submitColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        )
        // The composition is requested even when the button is disabled; anim.value stays null
        // until loading finishes.
        val anim = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(resId = R.raw.lib_score_full_click_anim))
        if (state.isSubmitEnabled.value) {
            // Int.MAX_VALUE iterations make the highlight loop for as long as submit stays
            // enabled.
            LottieAnimation(
                composition = anim.value,
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(6.3636365f)
                    .clip(RoundedCornerShape(22.dp))
                    .align(Alignment.Center),
                iterations = Int.MAX_VALUE,
            )
        }
    }
}

/**
 * Each call site gets its own state. RatingDialog and the preview each create a separate one.
 */
@Composable
fun rememberRatingDialogState(): RatingDialogStateImpl {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    val isPreview = LocalInspectionMode.current
    // Runs once per composition slot. Outside previews, enabled comes from App verification, and a
    // flag persisted by an earlier display marks the dialog shown at once.
    val state = remember {
        val state = RatingDialogStateImpl();
        if (isPreview.not()) {
            state.conditions().enabled.value = App.instance.isVerified()
            val isShowedBefore = SharedPreferenceUtil.getBoolean2("key_is_showed_five_star", false)
            if (isShowedBefore) {
                state.conditions().shown.value = true
            }
        }
        mutableStateOf(state)
    }

    // The timer and back hooks exist only while the dialog is neither triggered nor shown. Once
    // either becomes true, this branch leaves composition and both DisposableEffects run their
    // onDispose, so the timer and back interception stop.
    if (state.value.isTriggered.value.not() && state.value.isShown.value.not()) {
        val handler = remember { Handler(Looper.getMainLooper()) };
        // Triggers the dialog once the screen has stayed resumed for 20 seconds
        val lifecycleObserver = remember {
            object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    // Pausing cancels the pending trigger, so every resume restarts the full 20
                    // seconds.
                    handler.removeCallbacksAndMessages(null)
                }

                /**
                 * If the lifecycle is already resumed when the observer is added, the observer is
                 * brought up to the current state and receives onResume, so the timer starts right
                 * away.
                 */
                override fun onResume(owner: LifecycleOwner) {
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            state.value.source = "home_stay"
                            state.value.conditions().triggered.value = true
                        }
                    }, 20 * 1000)
                }
            }
        }

        // Re-registers the observer if the lifecycle owner changes. Disposal also clears any
        // pending timer.
        DisposableEffect(lifecycleOwner) {
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            onDispose {
                handler.removeCallbacksAndMessages(null)
                lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            }
        }

        if (context is ComponentActivity) {
            DisposableEffect(context) {
                // The enabled callback consumes the first back press instead of letting the
                // activity close. It triggers the dialog with source "sign_out", records
                // backPressed so the next dismiss finishes the activity, and then removes itself.
                val backHandler = object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (state.value.isShown.value.not()) {
                            state.value.source = "sign_out"
                            state.value.conditions().triggered.value = true
                        }
                        state.value.backPressed.value = true
                        remove()
                    }
                }
                // Tied to lifecycleOwner, so the dispatcher only uses the callback while the owner
                // is at least started, and removes it when the owner is destroyed.
                context.onBackPressedDispatcher.addCallback(
                    lifecycleOwner, backHandler
                )
                onDispose {
                    backHandler.remove()
                }
            }
        }
    }
    return state.value
}
