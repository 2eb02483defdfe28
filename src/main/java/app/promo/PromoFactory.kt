package app.promo

/** A node of the asset-pack service graph (PdfReaderSupport kind 2): holds the providers it is made from. */
class PromoFactory(@JvmField vararg val nodes: Any?)
