/*
 * Supplies one stateless indication whose nodes draw nothing, for clickables that should give no
 * visual press feedback.
 */
package com.renrera.alertness.frozen.utils.compose

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode

/** An indication that draws nothing: presses show no ripple or highlight. */
object NoRippleIndication : IndicationNodeFactory {
    val instance: NoRippleIndication get() = this

    /**
     * An empty node with no drawing.
     */
    override fun create(interactionSource: InteractionSource): DelegatableNode = object : Modifier.Node() {}

    /**
     * Equality is by identity, so every use compares equal.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = javaClass.hashCode()
}
