/*
 * Builds the alert history screen in Compose: Root places a title bar, a divider, a start/end date
 * header, a paged history list and a bottom banner ad by matching layoutId strings to a
 * ConstraintSet, and adds a date-time picker on top. Every member composable gets
 * AlertHistoryViewModel through the viewModel() default, so under one owner they all share one
 * instance and its state. A tap on a date box runs a dialog callback built from that view model.
 * When startDate or endDate changes, Center refreshes its paged list. The ad appears only when the
 * view model holds a non-empty user name.
 */
package com.renrera.alertness.frozen.alert.history

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.collectAsLazyPagingItems
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ads.compose.BannerFragmentAdView
import com.renrera.alertness.frozen.ads.compose.rememberExpressFragmentAds
import com.renrera.alertness.frozen.alert.CommonTitleBar
import com.renrera.alertness.frozen.alert.widget.DateTimePicker
import com.renrera.alertness.frozen.database.AlertInfo
import com.renrera.alertness.frozen.guide.topBackgroundWidget
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import androidx.compose.runtime.LaunchedEffect

/**
 * 警情历史记录
 */
class AlertHistoryPage {

    @Composable
    fun Root() {
        // The set is built inline, not inside remember, so a new ConstraintSet is made each time
        // Root recomposes.
        val constraintSet = ConstraintSet {
            // role 创建引用角色
            val titleBar = createRefFor("titleBar")
            // Each id here must equal a layoutId string used in the ConstraintLayout body, or that
            // child gets none of these constraints.
            val divider = createRefFor("titleBarDivider")
            val headPicker = createRefFor("headPicker")
            val center = createRefFor("center")
            val bottomRef = createRefFor("bottom")

            /**
             * 顶部标题栏
             */
            constrain(titleBar) {
                width = Dimension.matchParent
                height = Dimension.wrapContent
                // The bar sits 44dp below the parent's top edge, so the first 44dp of the screen
                // is left to whatever topBackgroundWidget draws.
                top.linkTo(parent.top, 44.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            /**
             * 顶部标题分割条
             */
            constrain(divider) {
                width = Dimension.matchParent
                height = Dimension.wrapContent
                // The divider, the date header and the list are chained top to bottom, each
                // starting at the previous one's bottom edge with no gap.
                top.linkTo(titleBar.bottom, 0.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            /**
             * 顶部日期选择区域
             */
            constrain(headPicker) {
                width = Dimension.matchParent
                height = Dimension.wrapContent
                top.linkTo(divider.bottom, 0.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            /**
             * 中间历史列表部分
             */
            constrain(center) {
                width = Dimension.matchParent
                // fillToConstraints makes the list exactly as tall as the space between the
                // header's bottom and the ad's top, so the list scrolls inside that band and never
                // overlaps the ad.
                height = Dimension.fillToConstraints
                top.linkTo(headPicker.bottom, 0.dp)
                bottom.linkTo(bottomRef.top, 0.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            /**
             * 底部广告
             */
            constrain(bottomRef) {
                width = Dimension.matchParent
                height = Dimension.wrapContent
                // The ad is pinned only to the parent's bottom and sizes to its content, so its
                // height decides how much room the list loses.
                bottom.linkTo(parent.bottom, 0.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

        }
        // topBackgroundWidget and TimePicker have no layoutId, so none of the constraints above
        // apply to them.
        ConstraintLayout(
            constraintSet = constraintSet,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color(0xFFF3F4F5)
                ),
        ) {
            /**
             * 顶部背景部分
             */
            topBackgroundWidget()

            /**
             * 顶部标题栏
             */
            TitleBar(
                modifier = Modifier.layoutId("titleBar"),
            )

            /**
             * 顶部标题分割条
             */
            TitleBarDivider(
                modifier = Modifier.layoutId("titleBarDivider")
            )

            /**
             * 顶部日期选择区域
             */
            HeadItem(modifier = Modifier.layoutId("headPicker"))

            /**
             * 中间历史列表部分
             */
            Center(modifier = Modifier.layoutId("center"))

            /**
             * 底部广告
             */
            Bottom(modifier = Modifier.layoutId("bottom"))

            /**
             * 时间选择
             */
            TimePicker()

        }
    }

    @Composable
    fun HeadItem(modifier: Modifier = Modifier, viewModel: AlertHistoryViewModel = viewModel()) {
        // 开始时间
        val startDate = remember {
            // remember keeps the object that the view model exposes for the first composition, and
            // the Text below reads its value on each pass.
            viewModel.startDate
        }
        // 结束时间
        val endDate = remember {
            viewModel.endDate
        }

        // Both columns weigh 0.5 and share what is left after 32dp of padding and the 16dp spacer.
        // For example, a 360dp row leaves 312dp, so each box is 156dp wide.
        Row(
            modifier = modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            // 开始时间
            Column(
                modifier = Modifier.weight(0.5F),
                verticalArrangement = Arrangement.Top,
            ) {
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = stringResource(id = R.string.alert_start_data),
                    color = Color(0x99000000),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
                Spacer(modifier = Modifier.height(9.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .border(
                            width = 1.dp,
                            color = Color(0x33000000),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .clickable(role = Role.Button) {
                            // 点击开始时间后的处理
                            HeadItemDateDialogOn(viewModel)()
                        },
                ) {
                    Text(
                        text = startDate.value,
                        modifier = Modifier.padding(8.dp),
                        color = Color(0xCD000000),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
                // Only the start column has this 20dp bottom gap. The Row takes its tallest
                // child's height, so this column sets the header height for both sides.
                Spacer(modifier = Modifier.height(20.dp))
            }

            Spacer(modifier = Modifier.width(16.dp))

            // 结束时间
            Column(
                modifier = Modifier.weight(0.5F),
                verticalArrangement = Arrangement.Top,
            ) {
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    text = stringResource(id = R.string.alert_end_data),
                    color = Color(0x99000000),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
                Spacer(modifier = Modifier.height(9.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .border(
                            width = 1.dp,
                            color = Color(0x33000000),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .clickable(
                            role = Role.Button,
                        ) {
                            // 点击结束时间后的处理
                            HeadItemDateDialogOff(viewModel)()
                        },
                ) {
                    Text(
                        text = endDate.value,
                        modifier = Modifier.padding(8.dp),
                        color = Color(0xCD000000),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }

        }

    }


    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun Content() {
        // Wraps Root in NormalTheme so the preview renders with the app's theme.
        NormalTheme {
            Root()
        }
    }

    @Composable
    fun Center(modifier: Modifier = Modifier, viewModel: AlertHistoryViewModel = viewModel()) {
        /**
         * 详情是否显示
         */
        val isDetailsVisible = remember {
            // The view model's detail-visibility holder is passed down unchanged to the list
            // content builder below.
            viewModel.isDetailsVisible
        }

        // Pager
        val pager = remember {
            // The Pager is remembered with no keys, so pageSize is read only once per composition
            // of Center. With placeholders enabled, positions that have not loaded yet still count
            // in the item total and read as null.
            Pager(
                PagingConfig(
                    pageSize = viewModel.pageSize,
                    enablePlaceholders = true,
                ),
                pagingSourceFactory = CenterPagerFactory(viewModel),
            )
        }

        // 通过 pager 获取真正获取到的流 data flow
        val pagingData = remember(pager) { CenterInlinedMap(pager.flow) }.collectAsLazyPagingItems()
        // The sources read the range when they are made: a new range (or the first one) asks for a new source.
        LaunchedEffect(viewModel.startDate.value, viewModel.endDate.value) { pagingData.refresh() }

        // These strings are resolved here because the LazyColumn content block is not a composable
        // scope, and stringResource can only be called from one.
        val headLabel = stringResource(id = R.string.alert_history_list_real)
        val groupLabel = stringResource(id = R.string.alert_history_list_group)
        val policeLabel = stringResource(id = R.string.alert_history_list_police)

        LazyColumn(modifier = modifier, ) {
            // CenterLazyColumnContent returns a function of LazyListScope, which is invoked with
            // this list's scope. It also receives the page instance, the paged items and the view
            // model.
            CenterLazyColumnContent(headLabel, groupLabel, policeLabel, pagingData, isDetailsVisible, this@AlertHistoryPage, viewModel)(this)
        }

    }

    @Composable
    fun Bottom(modifier: Modifier = Modifier, viewModel: AlertHistoryViewModel = viewModel()) {
        val userName = remember {
            // remember keeps the view model's user-name holder, and its value is read again on
            // each recomposition.
            viewModel.userName
        }

        // TextUtils.isEmpty is true for both null and "", so in either case Bottom emits nothing
        // and no ad is requested.
        if (TextUtils.isEmpty(userName.value)) {
            return
        }

        // The ads object is remembered for the current user name. The fragment manager comes from
        // AlertHistoryActivity's composition local.
        BannerFragmentAdView(
            modifier = modifier,
            ads = rememberExpressFragmentAds(userName.value),
            fragmentManager = AlertHistoryActivity.LocalFragmentManager.current,
        )
    }

    @Composable
    fun TitleBar(modifier: Modifier = Modifier, viewModel: AlertHistoryViewModel = viewModel()) {
        // The back action is whatever callback AlertHistoryPageTitleBar1 builds from the shared
        // view model.
        CommonTitleBar(
            modifier = modifier,
            title = stringResource(id = R.string.alert_history_title),
            onBackClick = AlertHistoryPageTitleBar1(viewModel),
        )
    }

    /**
     *  标题栏分割线
     */
    @Composable
    fun TitleBarDivider(modifier: Modifier = Modifier) {
        // The 8dp bottom padding is part of the divider's own size, so it adds space between the
        // divider and the date header.
        Divider(
            modifier = modifier
                .padding(bottom = 8.dp),
            thickness = 0.5.dp,
            color = Color.Black.copy(alpha = 0.05f),
        )
    }

    /**
     * 时间选择
     */
    @Composable
    fun TimePicker(viewModel: AlertHistoryViewModel = viewModel()) {
        // The holder from isDatePickerVisible is destructured: its first component goes to show,
        // and its second goes to both the cancel and the save callback builders.
        val (pickerVisible, setPickerVisible) = remember {
            viewModel.isDatePickerVisible
        }

        // The picker's time bounds are read straight from the view model on each recomposition.
        // They are not remembered.
        DateTimePicker(
            show = pickerVisible,
            startTime = viewModel.lastRefreshTime,
            endTime = viewModel.sessionStartTime,
            onCancel = AlertHistoryPageTimePicker21(setPickerVisible),
            onSave = AlertHistoryPageTimePicker3(setPickerVisible, viewModel)
        )
    }

    /**
     * 警情 Item
     */
    @Composable
    fun PoliceItem(modifier: Modifier = Modifier, info: AlertInfo) {
        // A safe record gets a green border and any other record gets a red one. The fill stays
        // white either way.
        val borderColor = if (info.isSafe) Color(0xFF00D33F) else Color(0xFFFF3232)
        val textColor = Color.White

        // Both strings format the area's title; entering or leaving picks the wording.
        val content = if (info.isEnter) {
            stringResource(id = R.string.alert_close_time_describe, info.areaTitle)
        } else {
            stringResource(id = R.string.alert_unclose_time_describe, info.areaTitle)
        }

        Surface(
            modifier = modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = textColor,
            border = BorderStroke(width = 1.5.dp, color = borderColor),
        ) {
            // The package-qualified name makes the call target the package-level PoliceItem, which
            // takes the formatted text and the record, not this class member of the same name.
            com.renrera.alertness.frozen.alert.history.PoliceItem(content, info)
        }
    }

}
