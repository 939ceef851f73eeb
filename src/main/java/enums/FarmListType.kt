package enums

/** The farm list a farm was opened from (the extra "from" of the farm screens). */
enum class FarmListType {
    /**
     * A when over this type must cover all three lists.
     */
    FARM_LIST, SEARCH_FARM_LIST, SHARED_FARM_LIST
}
