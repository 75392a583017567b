/*
 * Holds an introduction page's icon resource, title and description text.
 */
package com.renrera.alertness.frozen.guide

data class IntroducePageData(
    val icon: Int,
    val title: String,
    val desc: String,
)
