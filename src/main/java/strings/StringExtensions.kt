package strings

/** String helpers under the names the map screen's callbacks use. */
object StringExtensions {
    /**
     * Case is ignored: "TRUE" matches "true".
     */
    fun asFlag(value: String, flag: String): Boolean = value.equals(flag, ignoreCase = true)
    /**
     * Every match is replaced, not just the first.
     */
    fun replaceIn(value: String, old: String, new: String): String = value.replace(old, new)
}
