package numbers

import kotlin.math.roundToLong

/** Float helpers under the names the map screen's callbacks use. */
object FloatExtensions {
    /**
     * Ties round up: 2.5f gives 3 and -2.5f gives -2. NaN throws IllegalArgumentException.
     */
    fun toRoundedLong(value: Float): Long = value.roundToLong()
}
