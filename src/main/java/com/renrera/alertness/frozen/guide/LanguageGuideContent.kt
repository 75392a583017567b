/*
 * Renders the language guide by delegating to the page's ContentWidget with the back-button flag
 * and both callbacks.
 */
package com.renrera.alertness.frozen.guide

import androidx.compose.runtime.Composable

@Composable
internal fun LanguageGuideContent(
    page: LanguageGuidePage,
    isShowBackBut: Boolean,
    onClick: ((GuidePageData) -> Unit)?,
    onBackClick: (() -> Unit)?
) = page.run { ContentWidget(isShowBackBut, onClick, onBackClick) }
