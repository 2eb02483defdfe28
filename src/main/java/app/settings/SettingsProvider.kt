package app.settings

/** A node of the asset-pack service graph (PdfReaderSupport kind 2): holds the provider it is made from. */
class SettingsProvider(@JvmField val source: Any?)
