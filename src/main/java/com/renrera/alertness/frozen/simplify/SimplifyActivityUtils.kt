package com.renrera.alertness.frozen.simplify

import android.app.Activity
import android.content.Context
import android.content.Intent

// 获取页面前缀
fun Activity.getActivityPrefix(): String {
    // Recall wins when both extras are set; a null intent yields "main_".
    return when {
        this.isFromRecall() -> "recall_"
        this.intent?.getBooleanExtra(
            "key_is_from_recommend",
            false
        ) ?: false -> "recom_"

        else -> "main_"
    }
}

// The same prefix in the call form most callers use.
@JvmName("activityPrefix")
fun getActivityPrefix(activity: Activity): String = activity.getActivityPrefix()

// 创建重召intent
fun Context.createRecallIntent(clazz: Class<*>): Intent {
    return Intent(this, clazz).apply {
        // flags is assigned, not or-ed, so only NEW_TASK and CLEAR_TASK are set.
        this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.putExtra("key_is_from_recall", true)
    }
}

// 判断是否来自重召
fun Activity.isFromRecall(): Boolean {
    return this.intent?.getBooleanExtra("key_is_from_recall", false) ?: false
}

// The call forms that CommSimplifyFunActivity uses.
@JvmName("recallIntent")
fun createRecallIntent(context: Context, clazz: Class<*>): Intent = context.createRecallIntent(clazz)

@JvmName("fromRecall")
fun isFromRecall(activity: Activity): Boolean = activity.isFromRecall()
