package sourcespec

object SourceFactory {
    /** A source's entry, as ConstantSupplier2 makes sources of it. */
    open class Config
}
