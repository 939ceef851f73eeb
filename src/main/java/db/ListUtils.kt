package db

/** The first [count] items of a list (take). */
object ListUtils {
    fun <T> limit(list: List<T>, count: Int): List<T> = list.take(count)
}
