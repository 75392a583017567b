package flags

/**
 * Boolean flags by index.
 */
interface FlagStore {
    fun interface Reader {
        fun getFlag(index: Int): Boolean
    }
}
