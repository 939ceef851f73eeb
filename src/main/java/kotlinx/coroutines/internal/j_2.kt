package kotlinx.coroutines.internal

import enums.FarmListType

/** A helper of the app: x is the farm list type named by a screen's "from" extra. */
object j_2 {
    fun x(name: String): FarmListType = FarmListType.valueOf(name)
}
