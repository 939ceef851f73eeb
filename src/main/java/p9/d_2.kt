package p9

import kotlin.math.roundToLong

/** The rounding the agent-code discount uses, under the name its callers use. */
object d_2 {
    /**
     * Ties round up: 2.5 gives 3 and -2.5 gives -2. NaN throws IllegalArgumentException.
     */
    fun u(value: Double): Long = value.roundToLong()
}
