package app.dialog2

/** Keys of the values that FeatureCollectDialog reads from its arguments. */
object KeyOf {
    const val KEY_OF_FEATURE_TYPE = "key_of_feature_type"
}
