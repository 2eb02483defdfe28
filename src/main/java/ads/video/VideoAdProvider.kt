package ads.video

/** A node of the asset-pack service graph (PdfReaderSupport kind 2): holds the providers it is made from. */
class VideoAdProvider(@JvmField vararg val nodes: Any?)
