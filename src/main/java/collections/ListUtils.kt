package collections

/** A list's first element (Kotlin's first()), under the name the blog handler uses. */
object ListUtils {
    fun <T> first(list: List<T>): T = list.first()
}
