/*
 * Builds a Compose screen that lists AlertArea entries as paged rows, with a title bar above them
 * and a button and ad banner below. root places a top background widget and three regions in a
 * ConstraintLayout, and the regions are matched to a ConstraintSet by layout id. center turns a
 * Pager flow into lazy paging items and hands them, this page instance and the view model to
 * PoliceListPageCenterColumn inside a LazyColumn. titleBar, center, bottom and adBanner each get
 * an AlertViewModel through viewModel(), which returns the same instance for the same owner, so
 * they share its state.
 */
package com.renrera.alertness.frozen.alert

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.foundation.lazy.LazyColumn
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.ads.compose.BannerFragmentAdView
import com.renrera.alertness.frozen.ads.compose.rememberExpressFragmentAds
import com.renrera.alertness.frozen.composable.CommonButton
import com.renrera.alertness.frozen.database.AlertArea
import com.renrera.alertness.frozen.guide.topBackgroundWidget
import com.renrera.alertness.frozen.ui.theme.NormalTheme

class PoliceListPage {
    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun content() {
        // The preview wraps root in NormalTheme, so the rows and buttons render with the app theme
        // rather than plain defaults.
        NormalTheme {
            root()
        }
    }

    @Composable
    fun root() {
        // The set is built by PoliceListPageRootConstraints1 running in the ConstraintSet scope.
        // Its ids must match the layoutId strings below, or a region is left unconstrained.
        val constraints = ConstraintSet {
            PoliceListPageRootConstraints1(this@PoliceListPage)(this)
        }

        ConstraintLayout(
            constraintSet = constraints,
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF3F4F5))
        ) {
            // This widget gets no layoutId, so the constraint set does not position it.
            topBackgroundWidget()
            titleBar(Modifier.layoutId("titleBar"))
            center(Modifier.layoutId("center"))
            bottom(Modifier.layoutId("bottom"))
        }
    }

    @Composable
    fun titleBar(modifier: Modifier = Modifier, viewModel: AlertViewModel = viewModel()) {
        CommonTitleBar(
            modifier,
            stringResource(R.string.police_list_title),
        ) {
            PoliceListPageTitleBar1(viewModel)()
        }
    }

    @Composable
    fun center(modifier: Modifier = Modifier, viewModel: AlertViewModel = viewModel()) {
        // The flow is remembered, so recomposition keeps the same Pager and does not restart
        // paging. viewModel.limit is read only when the flow is first created.
        val flow = remember {
            Pager(
                config = PagingConfig(
                    pageSize = viewModel.limit,
                    enablePlaceholders = true
                ),
                pagingSourceFactory = PoliceListPageCenterPagerSource()
            ).flow
        }
        // Collecting here ties the paging items to this composable, so pages load only while the
        // list is shown.
        val pagingItems = flow.collectAsLazyPagingItems()

        LazyColumn(modifier) {
            PoliceListPageCenterColumn(pagingItems, this@PoliceListPage, viewModel)(this)
        }
    }

    @Composable
    fun policeItem(modifier: Modifier = Modifier, info: AlertArea) {
        // The icon depends only on isSafe: safe areas get the safe shape and all others get the
        // warning shape.
        val icon = if (info.isSafe) {
            R.drawable.shape_police_list_safe_icon
        } else {
            R.drawable.shape_police_list_warning_icon
        }

        // Padding comes before height and the shape, so it sits outside the white card. Each row
        // takes 72 + 8 + 8 = 88dp of height, and the card itself is 72dp tall.
        Surface(
            modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(72.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = Color.White
        ) {
            PoliceListPagePoliceItemContent(info, icon).Content()
        }
    }

    @Composable
    fun bottom(modifier: Modifier = Modifier, viewModel: AlertViewModel = viewModel()) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            CommonButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                content = stringResource(R.string.police_list_bottom_btn_title)
            ) {
                PoliceListPageBottomBackAction(viewModel)()
            }
            Spacer(Modifier.height(16.dp))
            adBanner()
        }
    }

    @Composable
    fun adBanner(modifier: Modifier = Modifier, viewModel: AlertViewModel = viewModel()) {
        // pageName is read through a remembered state delegate, so a later change to it recomposes
        // this banner.
        val pageName by remember {
            viewModel.pageName
        }
        // With a null or empty page name the banner is skipped entirely and takes no space under
        // the spacer.
        if (TextUtils.isEmpty(pageName)) {
            return
        }

        // The banner needs the fragment manager provided through this composition local, so
        // adBanner works only under a provider that sets it.
        val mgr = AlertListActivity.LocalFragmentManager.current

        BannerFragmentAdView(
            modifier,
            rememberExpressFragmentAds(pageName),
            mgr
        )
    }
}
