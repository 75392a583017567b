/*
 * Narrows requested recall values to enabled ones, each with its own empty-result rule. Integer
 * modes are checked against a fixed 1 to 4 list and fall back to 3. Dialog styles are checked
 * against RecallUtil.dialogEnableStyles and fall back to a required default. Notification styles
 * are checked against RecallUtil.notificationEnableStyles and may come back empty.
 */
package com.renrera.alertness.frozen.recall

object RecallCompat {
    val mEnableMode by lazy { (arrayOf(1, 2, 3, 4).toList()) }

    /**
     * 模式过滤
     * 支持的,被选中的
     */
    fun filterEnabledModes(modes: IntArray): List<Int> {
        val enable = mEnableMode
        val list = mutableListOf<Int>()
        for (item in modes.toList()) {
            if (enable.contains(item)) {
                list.add(item)
            }
        }
        // Example: modes [0, 2, 5] yield [2], while [7] or an empty array yields [3], so the
        // result is never empty.
        return if (list.isNotEmpty()) list else listOf(3)
    }

    /**
     * 拼色过滤
     * 支持的,Dialog
     */
    fun filterEnabledWithDefault(def: String, modes: Array<String>): MutableList<String> {
        val enable = RecallUtil.dialogEnableStyles
        val list = modes.toMutableList()
        // retainAll keeps the input order and any duplicates, and it works on a copy, so the
        // caller's array is unchanged.
        list.retainAll(enable)
        (if (list.isEmpty()) emptyList() else list).toMutableList().apply {
            if (this.isEmpty()) add(def)
            return this
        }
    }

    fun filterEnabledOptional(def: String?, modes: Array<String>): MutableList<String> {
        val enable = RecallUtil.notificationEnableStyles
        val list = modes.toMutableList()
        list.retainAll(enable)
        (if (list.isEmpty()) emptyList() else list).toMutableList().apply {
            if (this.isEmpty()) {
                // With a null def and no enabled match, an empty list is returned.
                if (def != null) {
                    add(def)
                }
            }
            return this
        }
    }
}
