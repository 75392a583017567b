package prefs.item

import com.zenralix.mpsp.nano.PreferenceProto

/**
 * Builds a preset item; the value is read by its type tag (11 boolean, 12 int, 13 long, 15 string,
 * 16 bytes, 17 float, 31 time interval, 32 string array). A preset that isn't persistent may be
 * overridden by the user's own value.
 */
class PreferenceItemBuilder {
    var page: String = ""
    var key: String = ""
    var type: Int = 0
    var value: Any? = null
    var persistent: Boolean = true

    fun build(): PreferenceProto.PreferenceItem {
        val item = PreferenceProto.PreferenceItem()
        item.page = page
        item.key = key
        item.valueType = type
        item.userOverride = !persistent
        when (type) {
            11 -> item.setBoolValue(value as Boolean)
            12 -> item.setInt32Value(value as Int)
            13 -> item.setInt64Value(value as Long)
            15 -> item.setStringValue(value as String)
            16 -> item.setBytesValue(value as ByteArray)
            17 -> item.setFloatValue(value as Float)
            31 -> item.setTimeIntervalValue(value as PreferenceProto.TimeInterval)
            32 -> item.setStringArrayValue(PreferenceProto.StringArray().also {
                @Suppress("UNCHECKED_CAST")
                it.value = value as Array<String>
            })
            else -> throw IllegalArgumentException("value type $type")
        }
        return item
    }
}
