package callbacks

import androidx.compose.runtime.Composer

/**
 * Composable content, called with its composer and the changed flags.
 */
fun interface Callback2 {
    fun invoke(composer: Composer, changed: Int)
}
