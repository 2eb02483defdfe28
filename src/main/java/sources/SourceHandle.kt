package sources

import sourcespec.SourceFactory

/** A source made of an entry, with its file name and volume index (ConstantSupplier2.createSource). */
class SourceHandle @JvmOverloads constructor(
    @JvmField val entry: SourceFactory.Config,
    @JvmField val fileName: String? = null,
    @JvmField val volumeIndex: Int = 0
)
