package com.renrera.alertness.frozen.guide

data class IntroducePageData(
    val iconRes: Int,
    val title: String,
    val des: String,
)
