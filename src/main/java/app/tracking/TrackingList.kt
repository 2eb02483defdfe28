package app.tracking

/** A node of the asset-pack service graph (PdfReaderSupport kind 2): its kind and the providers it is made from. */
class TrackingList(@JvmField val kind: Int, @JvmField vararg val nodes: Any?)
