package filtermodel

/** Where a GPU filter stands in a FilterEffect's chain: each effect chains three. */
enum class FilterStage {
    FIRST,
    SECOND,
    THIRD
}
