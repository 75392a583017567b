/*
 * Builds the three-page onboarding screen in Jetpack Compose: a horizontal pager of image, title
 * and description pages, a row under it with a page indicator and a skip/resume button, and a
 * separate gradient strip composable. IntroducePage holds the layout ids shared with
 * RootConstraints and PageItemConstraints, and ContentWidget lays out its content with the
 * ConstraintSet from rootConstraints. The pager state created in ContentWidget is read by the
 * pager, the button label and the Indicator canvas, so a page change updates all three together.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ui.theme.withMediumSansSerif
import com.renrera.alertness.frozen.utils.compose.dpToPx

/**
 * Fixed 240 dp strip filled with a top-to-bottom gradient between two light tints; it takes no
 * parameters and holds no state.
 */
@Composable
fun topBackgroundWidget() {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(240.dp)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFFD2D3FF),
                        Color(0xFFF3F4F5)
                    )
                )
            )
    )
}

/**
 * Holder for the onboarding composables; its only fields are the layout-id strings.
 */
class IntroducePage {

    /**
     * These ids must match between the modifiers that tag composables and the createRefFor calls
     * in rootConstraints, RootConstraints and PageItemConstraints; both sides are plain strings,
     * so a renamed id breaks the link without a compile error.
     */
    val topLayoutId: String = "top"
    val bottomAdLayoutId: String = "bottomAd"
    val pageItemImageLayoutId: String = "pageItemImage"
    val pageItemDescLayoutId: String = "pageItemDesc"

    // Places the scrolling content above the bottom ad slot
    private fun rootConstraints(): ConstraintSet = ConstraintSet {
        // Both refs are created before either constrain block because the top area's bottom links
        // to the ad's top.
        val topRef = createRefFor(topLayoutId)
        val bottomAdRef = createRefFor(bottomAdLayoutId)
        constrain(topRef) {
            top.linkTo(parent.top)
            bottom.linkTo(bottomAdRef.top)
            // fillToConstraints sets the top area's height to the span between the parent top and
            // the ad's top, so the content shrinks as the ad slot grows.
            height = Dimension.fillToConstraints
        }
        constrain(bottomAdRef) {
            bottom.linkTo(parent.bottom)
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Preview
    @Composable
    fun ContentWidget(
        nextClick: (() -> Unit)? = null
    ) {
        // Built on each composition because stringResource is called from a composable; the order
        // here is the page order in the pager and the indicator.
        val resList = listOf(
            IntroducePageData(
                icon = R.drawable.image_guide_one,
                title = stringResource(id = R.string.guideTitleOne),
                desc = stringResource(id = R.string.guideDescOne)
            ),
            IntroducePageData(
                icon = R.drawable.image_guide_two,
                title = stringResource(id = R.string.guideTitleTwo),
                desc = stringResource(id = R.string.guideDescTwo)
            ),
            IntroducePageData(
                icon = R.drawable.image_guide_three,
                title = stringResource(id = R.string.guideTitleThree),
                desc = stringResource(id = R.string.guideDescThree),
            ),
        )
        // Starts on page 0 with a fixed count of 3, independent of resList.size.
        val pageState = rememberPagerState(0) { 3 }
        ConstraintLayout(
            constraintSet = rootConstraints(),
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF3F4F5))
        ) {
            // Tagged with topLayoutId so rootConstraints sizes it between the top of the screen
            // and the ad slot.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .layoutId(topLayoutId)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
            ) {
                // The page count (3, in pageState) must not exceed resList's size, because pageItem
                // indexes the list directly by page.
                HorizontalPager(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    state = pageState
                ) { page ->
                    pageItem(page, resList)
                }
                // Bottom bar: the indicator is aligned to the start and the button to the end of
                // the same full-width box, so they share one row.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp)
                        .padding(horizontal = 20.dp),
                ) {
                    // An 86 by 32 dp outlined pill; the tap handler sits on this box, so the whole
                    // pill is the hit area.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .size(86.dp, 32.dp)
                            .border(
                                width = 1.dp,
                                color = Color(0xFF7C09FF),
                                shape = RoundedCornerShape(22.dp)
                            )
                            .pointerInput(null) {
                                // The same callback runs on every page, whether the label reads
                                // skip or resume.
                                detectTapGestures {
                                    nextClick?.invoke()
                                }
                            }

                    ) {
                        // Page index 2 is the last of the three pages, so the label switches to
                        // resume only there.
                        Text(
                            text = if (pageState.currentPage == 2) {
                                stringResource(id = R.string.resume)
                            } else {
                                stringResource(id = R.string.skip)
                            },
                            modifier = Modifier.align(Alignment.Center),
                            style = TextStyle(
                                color = Color(0xFF7C09FF),
                                fontSize = 16.sp
                            ).withMediumSansSerif,
                            textAlign = TextAlign.Center
                        )
                    }

                    // Passes resList, so the indicator draws one bar per list entry.
                    Indicator(
                        modifier = Modifier.align(Alignment.CenterStart),
                        pageState = pageState,
                        list = resList,
                    )
                }
            }
        }
    }

    /**
     * Renders one pager page: image, title and description stacked and centred horizontally.
     */
    @Composable
    private fun pageItem(page: Int, list: List<IntroducePageData>) {
        // Direct indexing: a page at or beyond list.size throws IndexOutOfBoundsException.
        val item = list[page]
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(id = item.icon),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .layoutId(pageItemImageLayoutId)
            )
            Text(
                text = item.title,
                textAlign = TextAlign.Center
            )
            Text(
                text = item.desc,
                modifier = Modifier.layoutId(pageItemDescLayoutId),
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Wraps a Canvas, 44 dp wide, that calls indicatorDraw. The defaults give an empty list, so a
     * bare call draws nothing.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        pageState: PagerState = rememberPagerState(0) { 0 },
        list: List<IntroducePageData> = emptyList()
    ) {
        // Wraps to the canvas size and places it at the top centre.
        Box(
            modifier = modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Pixel sizes are computed before the Canvas block and captured by its draw lambda.
            val space8 = dpToPx(8.dp)
            val space14 = dpToPx(14.dp)
            val radius6 = dpToPx(6.dp)
            val space26 = dpToPx(26.dp)
            val cornerRadius = CornerRadius(dpToPx(6.dp))
            // The bar count follows the list, not the pager's page count.
            val count = list.size
            Canvas(
                modifier = Modifier
                    .width(44.dp)
            ) {
                // Reading pageState.currentPage inside the draw block ties redraws to page
                // changes.
                indicatorDraw(
                    count = count,
                    pageState = pageState,
                    space26 = space26,
                    space14 = space14,
                    canvas = this,
                    radius6 = radius6,
                    cornerRadius = cornerRadius,
                    space8 = space8
                )
            }
        }
    }

    // Draws one rounded bar per page, the current page wider than the others
    @OptIn(ExperimentalFoundationApi::class)
    private fun indicatorDraw(
        count: Int,
        pageState: PagerState,
        space26: Float,
        space14: Float,
        canvas: DrawScope,
        radius6: Float,
        cornerRadius: CornerRadius,
        space8: Float
    ) {
        // Bars are laid out left to right, and left accumulates each bar's width plus an 8 dp gap.
        // With three pages, page 1 selected and 1 dp = 1 px: bar 0 starts at 0 and is 14 wide, bar
        // 1 starts at 22 and is 26 wide, bar 2 starts at 56 and is 14 wide.
        var left = 0f
        for (index in 0 until count) {
            // Unlike IndicatorDrawer, only the settled currentPage is selected, and widths jump
            // without blending.
            val selected = index == pageState.currentPage
            val itemWidth = if (selected) space26 else space14
            // The height is radius6 and the top is the centre minus half of it, so each bar is
            // vertically centred on the canvas.
            canvas.drawRoundRect(
                color = if (selected) Color(0xFF7C09FF) else Color(0x337C09FF),
                topLeft = Offset(left, canvas.center.y - radius6 / 2f),
                size = Size(itemWidth, radius6),
                cornerRadius = cornerRadius
            )
            left += itemWidth + space8
        }
    }
}
