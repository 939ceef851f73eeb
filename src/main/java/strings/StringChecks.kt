package strings

/** Equality of two values, under the name the crop screens use. */
object StringChecks {
    /**
     * This uses equals, so two nulls are equal and "1" is not equal to 1.
     */
    fun isEqual(first: Any?, second: Any?): Boolean = first == second
}
