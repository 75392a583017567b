package callbacks

/**
 * A callback that takes no argument.
 */
fun interface Callback0 {
    fun invoke()
}
