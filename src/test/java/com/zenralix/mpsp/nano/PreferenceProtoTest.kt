/*
 * Builds a PreferenceStorage with one item for each value kind, serializes it with protobuf nano,
 * parses it back, and checks that each item keeps its key, page, order, value case and value. The
 * item helper fills in page, key and a numeric value type, which the test expects to equal the
 * oneof case after parsing. One item carries a serialized AdsConfiguration as bytes, which is
 * parsed again at the end.
 */
package com.zenralix.mpsp.nano

import com.google.protobuf.nano.MessageNano
import com.zenralix.midevex.proto.nano.MideVexProto
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class PreferenceProtoTest {
    private fun item(key: String, type: Int, set: PreferenceProto.PreferenceItem.() -> Unit) =
        PreferenceProto.PreferenceItem().apply { page = "page_default"; this.key = key; valueType = type; set() }

    // The page file as ProtoSharedPreferences and AppEventDispatcher write it: each value in its oneof member.
    @Test fun storageRoundTripsEveryValueKind() {
        val config = MideVexProto.AdsConfiguration().apply {
            apiVersion = 1; version = 2L; targetPackage = "com.renrera.alertness.frozen"
            pages = arrayOf(MideVexProto.AdsPage().apply { name = "main" })
        }
        val storage = PreferenceProto.PreferenceStorage().apply {
            version = -1L
            list = arrayOf(
                item("precise_policy", 11) { userOverride = true; setBoolValue(true) },
                item("count", 12) { setInt32Value(-3) },
                item("last", 13) { setInt64Value(1L shl 40) },
                item("name", 15) { setStringValue("x") },
                item("key_ads_configuration", 16) { setBytesValue(MessageNano.toByteArray(config)) },
                item("ratio", 17) { setFloatValue(0.5f) },
                item("daily", 31) { setTimeIntervalValue(PreferenceProto.TimeInterval().apply { interval = 86_400_000L; lastOccur = 7L }) },
                item("tags", 32) { setStringArrayValue(PreferenceProto.StringArray().apply { value = arrayOf("a", "b") }) },
                item("ids", 33) { setIntArrayValue(PreferenceProto.IntArray().apply { value = intArrayOf(4, -5) }) },
                item("map", 34) { setStringMapValue(PreferenceProto.StringMap().apply {
                    value = arrayOf(PreferenceProto.StringMap.ValueEntry().apply { key = "k"; value = "v" }) }) },
            )
        }
        val back = PreferenceProto.PreferenceStorage.parseFrom(MessageNano.toByteArray(storage))
        assertEquals(-1L, back.version)
        val byKey = back.list.associateBy { it.key }
        // Comparing the key lists in order proves the repeated field keeps its order and drops
        // nothing, which associateBy alone would not show, since it keeps only the last item for
        // each key.
        assertEquals(storage.list.map { it.key }, back.list.map { it.key })
        // valueType was set by hand in item(); equality with getValueCase ties each number, such
        // as 11 for bool and 31 for the time interval, to the member that the setter filled.
        back.list.forEach { assertEquals("page_default", it.page); assertEquals(it.valueType, it.getValueCase()) }
        assertEquals(true, byKey["precise_policy"]!!.getBoolValue() && byKey["precise_policy"]!!.userOverride)
        assertEquals(-3, byKey["count"]!!.getInt32Value())
        assertEquals(1L shl 40, byKey["last"]!!.getInt64Value())
        // Only one oneof member is set, so the other members report absence, as here for daily and
        // last.
        assertFalse(byKey["daily"]!!.hasInt64Value())
        assertNull(byKey["last"]!!.getTimeIntervalValue())
        assertEquals("x", byKey["name"]!!.getStringValue())
        val ads = MideVexProto.AdsConfiguration.parseFrom(byKey["key_ads_configuration"]!!.getBytesValue())
        assertEquals(listOf(1, 2L, "com.renrera.alertness.frozen", "main"), listOf(ads.apiVersion, ads.version, ads.targetPackage, ads.pages[0].name))
        assertEquals(0.5f, byKey["ratio"]!!.getFloatValue(), 0f)
        // firstOccur was never set, so it reads back as the int64 default of 0.
        byKey["daily"]!!.getTimeIntervalValue().let { assertEquals(listOf(86_400_000L, 7L, 0L), listOf(it.interval, it.lastOccur, it.firstOccur)) }
        assertArrayEquals(arrayOf("a", "b"), byKey["tags"]!!.getStringArrayValue().value)
        assertArrayEquals(intArrayOf(4, -5), byKey["ids"]!!.getIntArrayValue().value)
        byKey["map"]!!.getStringMapValue().value.single().let { assertEquals("k" to "v", it.key to it.value) }
    }
}
