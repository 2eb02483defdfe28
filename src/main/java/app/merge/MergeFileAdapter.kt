package app.merge

/** The merge screen's file adapter that app.callbacks3.BrandCheckSupplier kind 0 supplies; its callers use no member of it. */
class MergeFileAdapter
