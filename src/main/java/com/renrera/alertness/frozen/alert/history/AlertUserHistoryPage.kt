/*
 * A Compose screen that shows a paged list of alert history entries under a title bar. Root places
 * its children in a ConstraintLayout, matching each one by its layoutId string to the rules that
 * AlertUserHistoryPageRootConstraints1 adds. Center builds a Pager from the view model's page size
 * and paging source factory, maps its flow, and feeds the items into a LazyColumn. Each composable
 * gets its AlertUserHistoryViewModel from viewModel(), which returns the same instance for the
 * same ViewModelStoreOwner, so TitleBar and Center share its state.
 */
package com.renrera.alertness.frozen.alert.history

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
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
import com.renrera.alertness.frozen.alert.CommonTitleBar
import com.renrera.alertness.frozen.alert.history.AlertUserHistoryViewModel
import com.renrera.alertness.frozen.database.AlertInfo
import com.renrera.alertness.frozen.guide.topBackgroundWidget
import com.renrera.alertness.frozen.ui.theme.NormalTheme

class AlertUserHistoryPage {

    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun Content() {
        // The preview entry point wraps Root in NormalTheme so the preview draws with the app's
        // theme.
        NormalTheme {
            Root()
        }
    }

    @Composable
    fun Center(
        modifier: Modifier = Modifier,
        viewModel: AlertUserHistoryViewModel = viewModel()
    ) {

        // remember keeps one Pager across recompositions. Without it, each recomposition would
        // build a new Pager and start loading again from the first page.
        val pager = remember {
            Pager(
                config = PagingConfig(
                    pageSize = viewModel.pageSize,
                    enablePlaceholders = true,
                ),
                pagingSourceFactory = AlertUserHistoryPageCenterPagerFactory(viewModel)
            )
        }

        // The mapped flow is keyed on the pager, so it is built once per Pager and not on every
        // recomposition.
        val pagedItems = remember(pager) { AlertUserHistoryPageCenterMapFlow(pager.flow) }.collectAsLazyPagingItems()

        LazyColumn(modifier = modifier) {
            // The helper returns a function that is called with the LazyListScope receiver and is
            // given this page instance.
            AlertUserHistoryPageCenterItems(pagedItems, this@AlertUserHistoryPage)(this)
        }
    }

    @Composable
    fun Bottom(
        modifier: Modifier = Modifier,
        viewModel: AlertUserHistoryViewModel = viewModel()
    ) {

    }

    @Composable
    fun PoliceItem(
        modifier: Modifier = Modifier,
        info: AlertInfo
    ) {

        // The border is green when info.isSafe is true and red otherwise. Both are ARGB hex values
        // with full alpha.
        val borderColor = Color(if (info.isSafe) 0xFF00D33F else 0xFFFF3232)
        // This white value is also passed to the Surface as its fill color.
        val textColor = Color(0xFFFFFFFF)
        // isEnter chooses between the enter and leave strings, and both are formatted with
        // areaTitle.
        val content = if (info.isEnter) {
            stringResource(R.string.police_alert_enter, info.areaTitle)
        } else {
            stringResource(R.string.police_alert_leave,  info.areaTitle)
        }

        Surface(
            modifier = modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = textColor,
            border = BorderStroke(1.5.dp, borderColor)
        ) {
            AlertUserHistoryPagePoliceItemContent(content, info)()
        }
    }

    @Composable
    fun Root() {

        // The constraint references must use the same id strings as the layoutId modifiers below,
        // or the children are not placed.
        val constraints = ConstraintSet {
            AlertUserHistoryPageRootConstraints1(this@AlertUserHistoryPage)(this)
        }

        ConstraintLayout(
            constraints,
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF3F4F5))
        ) {
            // Compose draws children in call order, so this background is drawn first and the
            // other children appear on top of it.
            topBackgroundWidget()
            TitleBar(Modifier.layoutId("titleBar"))
            TitleBarDivider(Modifier.layoutId("titleBarDivider"))
            Center(Modifier.layoutId("center"))
            Bottom(Modifier.layoutId("bottom"))
        }

    }

    @Composable
    fun TitleBar(
        modifier: Modifier = Modifier,
        viewModel: AlertUserHistoryViewModel = viewModel()
    ) {
        // The delegate reads policeMode.value (the friend name), so the title follows it.
        val policeMode by remember {
            viewModel.policeMode
        }
        // policeMode is formatted into the title string. The back click runs TitleBarLambda1,
        // which is built with this view model.
        CommonTitleBar(
            modifier,
            stringResource(id = R.string.alert_user_history_title, policeMode),
            onBackClick = TitleBarLambda1(viewModel)
        )
    }

    @Composable
    fun TitleBarDivider(
        modifier: Modifier = Modifier,
    ) {
        // A faint line at 5% black alpha, with 8dp of padding below it that separates the title
        // bar from the list.
        Divider(
            modifier = modifier.padding(bottom = 8.dp),
            thickness = 0.5.dp,
            color = Color.Black.copy(alpha = 0.05f)
        )
    }
}
