package enums

/** The kind of crop a season grows, chosen in the crop type dialog before adding a season. */
enum class FarmType {
    /**
     * These are the only two kinds, so anything not AGRICULTURE is HORTICULTURE.
     */
    AGRICULTURE, HORTICULTURE
}
