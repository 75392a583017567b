/*
 * State, node-update and mapping helpers. rememberMutableFloat creates a state object and stores
 * it as the composer's remembered value. updateNodeWithViewConfig writes the measure policy,
 * density, layout direction and view configuration into the current layout node, using one
 * composer per setter, and then returns a SkippableUpdater over the content composer. The
 * remaining functions join text, fill a map, add layout rules or compare text, each acting only on
 * its arguments.
 */
package androidx.compose.animation

import android.text.TextUtils
import android.widget.RelativeLayout

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapters.GoogleMediationAdapter

import java.util.HashMap

/**
 * Wraps dp in Dp before hashing and then combines it: seed 31 and multiplier 31 give (31 + hash) *
 * 31, and Int overflow wraps.
 */
fun combineDpHash(dp: Float, seed: Int, multiplier: Int): Int {
    return (seed + Dp(dp).hashCode()) * multiplier
}

/**
 * When the mask bit is clear, policy must be non-null or !! throws NullPointerException. Mask 2
 * uses the default policy, while mask 0 uses the given one.
 */
fun rememberMutableFloat(
    value: Float,
    policy: SnapshotMutationPolicy<Float>?,
    mask: Int,
    marker: Any?,
    composer: Composer
): MutableState<Float> {
    // A set 2-bit in the mask means the policy argument was omitted and the default one applies.
    val state = if ((mask and 2) != 0) mutableStateOf(value) else mutableStateOf(value, policy!!)
    composer.updateRememberedValue(state)
    return state
}

/**
 * The setters run in a fixed order on the node being composed. Each Updater.set applies its value
 * only while inserting or when it differs from the value remembered in that composer.
 */
fun updateNodeWithViewConfig(
    node: ComposeUiNode.Companion,
    composer: Composer,
    policy: MeasurePolicy,
    densityComposer: Composer,
    density: Density,
    directionComposer: Composer,
    direction: LayoutDirection,
    configComposer: Composer,
    configuration: ViewConfiguration,
    reuseComposer: Composer,
    contentComposer: Composer
): SkippableUpdater<ComposeUiNode> {
    Updater<ComposeUiNode>(composer).set(policy, node.SetMeasurePolicy)
    Updater<ComposeUiNode>(densityComposer).set(density, node.SetDensity)
    Updater<ComposeUiNode>(directionComposer).set(direction, node.SetLayoutDirection)
    Updater<ComposeUiNode>(configComposer).set(configuration, node.SetViewConfiguration)
    // The node is marked reusable after its properties are set and before the content updater is
    // handed back.
    reuseComposer.enableReusing()
    return SkippableUpdater(contentComposer)
}

fun concatLong(prefix: String, value: Long): String {
    return prefix + value
}

fun newStringBuilder(prefix: String, value: Int, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

/**
 * A later put with an equal key overwrites an earlier one, so if firstKey equals fourthKey the map
 * keeps fourthValue.
 */
fun putFourEntries(
    firstValue: Int,
    map: HashMap<String, Int>,
    firstKey: String,
    secondValue: Int,
    secondKey: String,
    thirdValue: Int,
    thirdKey: String,
    fourthValue: Int,
    fourthKey: String
) {
    map.put(firstKey, firstValue)
    map.put(secondKey, secondValue)
    map.put(thirdKey, thirdValue)
    map.put(fourthKey, fourthValue)
}

// Only the non-null checks on the parameters are performed.
fun checkNotNullParams(
    applier: Applier<*>,
    applierName: String,
    writer: SlotWriter,
    writerName: String,
    manager: RememberManager,
    managerName: String
) {}

/**
 * Writes format.label and then suffix into the caller's builder; the result is read from that
 * builder.
 */
fun appendAdFormatLabel(format: MaxAdFormat, builder: StringBuilder, suffix: String) {
    builder.append(format.label)
    builder.append(suffix)
}

/**
 * The rule's anchor id is the hash of the text from start onward: text "id/btn" with start 3 uses
 * "btn".hashCode(). A start past the length throws.
 */
fun addRuleFromSubstring(text: String, start: Int, params: RelativeLayout.LayoutParams, rule: Int) {
    params.addRule(rule, text.substring(start).hashCode())
}

/**
 * The builder keeps text after logging, so reusing it carries earlier content into later messages.
 */
fun logToAdapter(builder: StringBuilder, text: String, adapter: GoogleMediationAdapter) {
    builder.append(text)
    adapter.log(builder.toString())
}

/**
 * Because text is non-null, a null from view.j().b() never counts as equal.
 */
fun hasEqualText(view: com.bytedance.sdk.component.adexpress.dynamic.b.h, text: String): Boolean {
    return TextUtils.equals(view.j().b(), text)
}
