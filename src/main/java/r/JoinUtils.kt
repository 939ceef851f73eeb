package r

/** The list a farm adapter serves (1 farms, 2 search, 3 shared) as 0, 1, 2. */
object JoinUtils {
    fun mode(fromWhere: Int) = fromWhere - 1
}
