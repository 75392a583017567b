/*
 * Shows a language picker: a header row with an optional back arrow, a three-column grid of
 * language cards, and a Select button below them. Scaffold wraps ContentWidget in the theme, and
 * ContentWidget owns both the list of GuidePageData and the selected position. Each card is drawn
 * by gridItem, using the layout from getConstraintSet. The list is filled inside a LaunchedEffect,
 * from a fixed set in preview mode and by loadLanguages otherwise, and tapping a card only moves
 * the selection. The chosen entry leaves the page only through onClick, when Select is pressed.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.composable.CommonButton
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.renrera.alertness.frozen.ui.theme.ThemeColors
import com.renrera.alertness.frozen.utils.compose.NoRippleIndication

/**
 * Holds no state of its own, but the instance is passed to loadLanguages as its first argument, so
 * ContentWidget must be called on a live LanguageGuidePage.
 */
class LanguageGuidePage {

    /**
     * Every parameter has a default, so the preview can render this with no back arrow and no
     * callbacks; NoRippleIndication is provided as LocalIndication for all clickable content
     * inside.
     */
    @Preview
    @Composable
    fun Scaffold(isShowBackBut: Boolean = false, onClick: ((data: GuidePageData) -> Unit)? = null,onBackClick :(() -> Unit)? = null ) {
        NormalTheme {
            CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
                ContentWidget(isShowBackBut,onClick,onBackClick)
            }
        }
    }

    @Composable
    fun ContentWidget(isShowBackBut: Boolean = false, onClick: ((data: GuidePageData) -> Unit)? = null,onBackClick :(() -> Unit)? = null) {

        //data
        val selectIndex = remember {
            mutableIntStateOf(0)
        }
        // Starts empty and is filled by the effect below; because it is a snapshot list, each add
        // makes the grid recompose with the new size.
        val guidePageDatas = remember {
            mutableStateListOf<GuidePageData>()
        }
        val context = LocalContext.current
        // True in Android Studio previews, where loadLanguages is not called and the hard-coded
        // list is shown instead.
        val isPreview = LocalInspectionMode.current

        // init data
        LaunchedEffect(LocalLifecycleOwner.current) {
            if (isPreview) {
                guidePageDatas.apply {
                    add(GuidePageData(R.drawable.language_1, "Español", "es"))
                    add(GuidePageData(R.drawable.language_2, "English-United States", "en"))
                    add(GuidePageData(R.drawable.language_3, "English-United Kingdom", "en"))
                    add(GuidePageData(R.drawable.language_4, "Português", "pt"))
                    add(GuidePageData(R.drawable.language_5, "Français", "fr"))
                    add(GuidePageData(R.drawable.language_6, "Deutsch", "de"))
                    add(GuidePageData(R.drawable.language_7, "हिंदी", "hi"))
                    add(GuidePageData(R.drawable.language_8, "Italiano", "it"))
                    add(GuidePageData(R.drawable.language_9, "日本語", "ja"))
                    add(GuidePageData(R.drawable.language_10, "Pусский", "ru"))
                    add(GuidePageData(R.drawable.language_11, "한국어", "ko"))
                    add(GuidePageData(R.drawable.language_12, "Türkçe", "tr"))
                    add(GuidePageData(R.drawable.language_13, "Polski", "pl"))
                    add(GuidePageData(R.drawable.language_14, "Nederlands", "nl"))
                    add(GuidePageData(R.drawable.language_15, "Українська", "uk"))
                    add(GuidePageData(R.drawable.language_16, "Čeština", "cs"))
                    add(GuidePageData(R.drawable.language_17, "Dansk", "da"))
                    add(GuidePageData(R.drawable.language_18, "Svenska", "sv"))
                    add(GuidePageData(R.drawable.language_19, "Ελληνικά", "el"))
                    add(GuidePageData(R.drawable.language_20, "العربية", "ar"))
                }
            } else {
                // The real list, with the saved (or system) language selected.
                loadLanguages(this@LanguageGuidePage, context, guidePageDatas, false, selectIndex)
            }
        }

        //ui
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // start padding of the title, reduced when the back button is shown
                var leftSpace by remember {
                    mutableStateOf(16.dp)
                }
                if (isShowBackBut) {
                    CompositionLocalProvider(LocalIndication provides NoRippleIndication) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_back),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .clickable { onBackClick?.invoke() }
                        )
                    }
                    leftSpace = 4.dp
                }
                Text(
                    text = stringResource(R.string.str_language),
                    modifier = Modifier.padding(start = leftSpace),
                    color = ThemeColors.Black80,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // Weight 1f makes the grid take all the height left between the 48.dp header and the
            // button, scrolling when needed; with the 20 preview entries and 3 columns it has 7
            // rows, the last holding two cards.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .weight(1f)
                    .padding(8.dp, 8.dp, 8.dp, 50.dp)
            ) {
                // Each cell gets its list position, which is compared with selectIndex to draw the
                // highlight and is written into selectIndex on tap.
                items(guidePageDatas.size) {
                    gridItem(guidePageDatas[it], selectIndex.intValue == it) {
                        selectIndex.intValue = it
                    }
                }
            }
            CommonButton(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 20.dp),
                content = stringResource(id = R.string.str_select),
                onClick = {
                    if (guidePageDatas.isEmpty()){
                        return@CommonButton
                    }
                    onClick?.invoke(guidePageDatas[selectIndex.intValue])
                },
            )
        }
    }


    /**
     * Draws one card: a rounded border, with the icon stretched above the title, both placed by
     * the constraint set through their layoutId strings.
     */
    @Composable
    fun gridItem(gridData: GuidePageData, isSelected: Boolean, checkClick: () -> Unit) {
        // aspectRatio is applied before padding, so a cell 104.dp wide is 118.dp tall and the
        // border is drawn 6.dp inside it; a selected card gets a 2.dp border in the same colour as
        // its title, and other cards get 1.dp.
        val mod = Modifier
            .fillMaxWidth()
            .aspectRatio(104f / 118f)
            .padding(6.dp)
            .border(
                width = if (isSelected) 2.dp else 1.dp,
                shape = RoundedCornerShape(12.dp),
                color = if (isSelected) Color(4286319103) else ThemeColors.Black20
            )

        val constraintSet = getConstraintSet()

        ConstraintLayout(
            constraintSet = constraintSet,
            modifier = mod.pointerInput(null) {
                detectTapGestures {
                    checkClick.invoke()
                }
            },
        ) {
            // This layoutId must match the name passed to createRefFor in getConstraintSet,
            // otherwise the image gets no constraints.
            Image(
                imageVector = ImageVector.vectorResource(id = gridData.iconRes),
                contentDescription = null, modifier = Modifier
                    .layoutId("iconRef")
                    .scale(1f)
            )
            Text(
                text = gridData.title,
                modifier = Modifier.layoutId("textRef"),
                fontWeight = FontWeight.W400,
                fontSize = 14.sp,
                color = if (isSelected) Color(4286319103) else ThemeColors.Black80
            )
        }
    }

    /**
     * The two names created here are the layoutId values used in gridItem, so renaming one must be
     * done in both places.
     */
    private fun getConstraintSet(): ConstraintSet {
        return ConstraintSet {
            val iconRef = createRefFor("iconRef")
            val textRef = createRefFor("textRef")

            // A guideline 5.dp below the card's top gives the icon its top edge.
            val l = createGuidelineFromTop(5.dp)
            constrain(iconRef) {
                top.linkTo(l)
                bottom.linkTo(textRef.top, margin = 10.dp)
                start.linkTo(parent.start, margin = 10.dp)
                end.linkTo(parent.end, margin = 10.dp)
                // fillToConstraints stretches the icon over all the height between the guideline
                // and 10.dp above the text, so the icon grows with the card while the text keeps
                // its own height.
                height = Dimension.fillToConstraints
            }
            // The text has no top constraint; it sits 10.dp above the bottom and is centred
            // between the 10.dp side margins.
            constrain(textRef) {
                bottom.linkTo(parent.bottom, margin = 10.dp)
                start.linkTo(parent.start, margin = 10.dp)
                end.linkTo(parent.end, margin = 10.dp)
            }
        }
    }

}
