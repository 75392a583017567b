package com.renrera.alertness.frozen.phone.setting

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import ads.ViewAd

/**
 * 设置界面的状态管理类
 * 集中管理所有UI状态
 */
class SettingUiState {
    // 对话框显示状态
    val showDialog = mutableStateOf(false)
    // 选择器显示状态
    val showPicker = mutableStateOf(false)
    // 当前选择的索引
    val selectedIndex = mutableIntStateOf(0)
    // 是否开启
    val enabled = mutableStateOf(false)
    // 待处理的广告项
    val pendingItem = mutableStateOf<ViewAd?>(null)
    // 当前选中的广告项
    val selectedItem = mutableStateOf<ViewAd?>(null)
}
