package p9

import kotlin.math.roundToLong

/** The rounding the agent-code discount uses, under the name R8 gave it. */
object d_2 {
    fun u(value: Double): Long = value.roundToLong()
}
