/*
 * Builds the main find-phone screen with Jetpack Compose. WindowTheme wraps ContentWidget, which
 * places a background image, a header row, a settings icon and a scrolling body through
 * constraints(). Each child is matched to its constraints by its layoutId string. ScrollWidget
 * reads state held by PhoneMainViewModel (enabled flag, selected index, selected model and the
 * model list) and renders the large top tile, a grid of items and, while the top item is off, a
 * looping Lottie animation. Click handlers come from helper functions given the view model, and
 * the record-audio permission dialog is driven by view-model state.
 */
package com.renrera.alertness.frozen.phone.find

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.phone.dialog.ShowRecordAudioPermissionDialog
import com.renrera.alertness.frozen.phone.utils.compose.FitSystemWindowSpace
import com.renrera.alertness.frozen.phone.utils.compose.clickAlpha

class MainPage {

    val frameTime: MutableLongState = mutableLongStateOf(0)

    /**
     * The names passed to createRefFor must match the layoutId strings in ContentWidget letter for
     * letter, or that child is not placed by these rules.
     */
    private fun constraints(): ConstraintSet = ConstraintSet {
        val bg = createRefFor("bg")
        val fitBar = createRefFor("fitBar")
        val appName = createRefFor("appName")
        val settingBtn = createRefFor("settingBtn")
        val scrollColumn = createRefFor("scrollColumn")
        // Only the top and both sides are linked, so the background is not stretched to the bottom
        // edge. Its height comes from the image, and the dark fill colour of the layout shows
        // below it.
        constrain(bg) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
        // fitBar acts as a vertical anchor. appName and settingBtn hang from its bottom, so the
        // header starts below the space reserved for the system bar.
        constrain(fitBar) {
            top.linkTo(parent.top)
        }
        constrain(appName) {
            top.linkTo(fitBar.bottom)
            start.linkTo(parent.start)
        }
        constrain(settingBtn) {
            top.linkTo(fitBar.bottom)
            end.linkTo(parent.end)
        }
        // The body runs from under the app name to the bottom of the parent. fillToConstraints
        // gives it exactly that height, so the verticalScroll inside ScrollWidget gets a bounded
        // viewport to scroll within.
        constrain(scrollColumn) {
            top.linkTo(appName.bottom)
            bottom.linkTo(parent.bottom)
            height = Dimension.fillToConstraints
        }
    }

    private fun normalIemConstraints(): ConstraintSet = ConstraintSet {
        val item = createRefFor("item")
        constrain(item) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

    /**
     * Only the animation is positioned by this set. The Column in ScrollWidget has no layoutId, so
     * it stays at the layout's default top-start position.
     */
    private fun lottieConstraints(): ConstraintSet = ConstraintSet {
        val lottieAnim = createRefFor("lottieAnim")
        constrain(lottieAnim) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

    /**
     * The view model defaults to the one owned by the nearest ViewModelStoreOwner, so the header,
     * the body and the dialog all share one instance.
     */
    @Composable
    fun ContentWidget(viewModel: PhoneMainViewModel = viewModel(), activity: Activity) {
        ConstraintLayout(
            constraintSet =  constraints(),
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF13263E))
        ) {
            Image(
                painter = painterResource(id = R.drawable.bg),
                contentDescription = stringResource(id = R.string.app_name),
                modifier = Modifier.layoutId("bg"),
                contentScale = ContentScale.Crop,
            )
            FitSystemWindowSpace(modifier = Modifier.layoutId("fitBar"))

            Row(
                modifier = Modifier
                    .layoutId("appName")
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        bottom = 12.dp
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // ContentWidgetClick2 returns a function. The trailing () calls it at
                        // once, so the handler is built anew on every tap.
                        ContentWidgetClick2(viewModel)()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.icon), contentDescription = "")
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(R.string.twrp_find_phone_app_name),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // clickAlpha comes after padding in the chain, so only the icon area inside the
            // padding responds to taps.
            Image(
                painter = painterResource(id = R.drawable.ic_setting),
                contentDescription = stringResource(id = R.string.app_name),
                modifier = Modifier.layoutId("settingBtn").padding(
                    end = 16.dp,
                    top = 12.dp,
                    bottom = 12.dp).clickAlpha(ContentWidgetClick4(viewModel))
            )

            ScrollWidget(modifier =  Modifier.layoutId("scrollColumn"))

            // remember caches the state object, not its value. Reading .value during composition
            // therefore still recomposes the dialog whenever showPermissionSettings changes.
            ShowRecordAudioPermissionDialog(
                viewModel.showPermissionDialog,
                remember {
                    viewModel.showPermissionSettings
                }.value,
                ContentWidgetClick5(viewModel),
                ContentWidgetClick6
            )
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ItemRowWidget(
        data: List<MainModel> = ArrayList(),
        selectIndex: Int = 0,
        onClick: ((index: Int, lastIndex: Int)->Unit)? = null
    ) {
        // Items wrap to a new line after three per row, with 15dp between neighbours in a row.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            maxItemsInEachRow = 3
        ) {
            // Each sound item reports its type and model index (not its list position).
            ItemRowWidgetContent(data, selectIndex, this@MainPage, onClick)(this)
        }
    }

    @Composable
    fun LottieAnim(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier
                .fillMaxWidth(), contentAlignment = Alignment.Center
        ) {
            // The composition loads asynchronously. Until it is ready it is null and
            // LottieAnimation draws nothing, so only anim_bg is visible.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.screensaver_animation))
            Image(
                painter = painterResource(id = R.drawable.anim_bg),
                contentDescription = stringResource(id = R.string.app_name),
                contentScale = ContentScale.Crop
            )
            // IterateForever restarts the animation every time it ends, for as long as it stays in
            // composition.
            LottieAnimation(
                composition,
                iterations = LottieConstants.IterateForever
            )
        }
    }

    @Composable
    fun NormalItemWidget(
        modifier: Modifier = Modifier,
        selected: Boolean,
        model: MainModel,
        onClick: ()->Unit
    ){
        // The item's constraint set and its children come from NormalItemConstraints and
        // ItemContent, both given this page instance. Their layout ids have to agree with each
        // other.
        Box(
            modifier =modifier,
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(
                constraintSet = ConstraintSet(NormalItemConstraints(this@MainPage)),
                modifier = Modifier
                    .fillMaxSize()
            ) {
                ItemContent(this@MainPage, selected, model, onClick)()
            }
        }
    }

    @Composable
    @Preview
    fun ScrollWidget(viewModel: PhoneMainViewModel = viewModel(), modifier: Modifier = Modifier) {
        ConstraintLayout(
            constraintSet = lottieConstraints(),
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Delegating with by reads the state value, so the whole layout recomposes when
            // find-phone is switched. That is what adds or removes the animation further down.
            val topSelected by remember { viewModel.findPhoneEnabled }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both values are read through remembered state objects, so a new selection in the
                // view model recomposes the column.
                val selectIndex by remember { viewModel.selectedIndex }
                val topModel by remember { viewModel.selectedModel }
                Spacer(modifier = Modifier.height(6.dp))
                // Two click targets overlap here. A tap on the button goes to the button's own
                // clickable (the tutorial), which consumes it. A tap on the rest of the
                // fixed-size box switches find-phone on or off.
                TopCenterWidget(
                    modifier = Modifier.clickable(onClick = ScrollWidgetCheckAudioPermission(viewModel)),
                    model = topModel,
                    selected = topSelected,
                    onClick = ScrollWidgetOpenTutorial(viewModel)
                )
                Spacer(modifier = Modifier.height(4.dp))
                // toList passes a read-only snapshot of the current list. ItemRowWidget therefore
                // sees a fixed list for this composition, and changes arrive only on the next
                // recomposition.
                ItemRowWidget(
                    viewModel.modelList.toList(),
                    selectIndex,
                    ScrollWidgetOpenDetails(viewModel)
                )
            }
            // The animation is only shown while the top item is not selected
            if (!topSelected) {
                // absoluteOffset shifts the animation 80dp to the right in both left-to-right and
                // right-to-left layouts. Because it is declared after the Column, it draws on top
                // of it.
                LottieAnim(modifier = Modifier.layoutId("lottieAnim").absoluteOffset(x = 80.dp))
            }
        }
    }

    /**
     * The tile has a fixed size of 254 by 378 dp. Any modifier passed in, such as the toggle click
     * from ScrollWidget, covers that whole box. The default model lets the preview render without
     * a view model.
     */
    @Composable
    @Preview
    fun TopCenterWidget(
        modifier: Modifier = Modifier,
        model: MainModel = MainModel(R.drawable.anim, R.string.twrp_find_phone, R.raw.anim),
        selected: Boolean = false,
        onClick: (()->Unit)? = null
    ){
        ConstraintLayout(
            modifier = modifier
                .size(254.dp, 378.dp)
        ) {
            topCenterWidgetContent(selected, model, onClick)
        }
    }

    /**
     * The activity is passed on explicitly, while the view model comes from the ContentWidget
     * default.
     */
    @Composable
    fun WindowTheme(activity: Activity) {
        Box(modifier = Modifier.fillMaxSize()) {
            ContentWidget(activity = activity)
        }
    }
}
