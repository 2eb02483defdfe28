package defaults

/** The maker of a default value (app.dispatch3.MapperFunction kind 1 asks it for each new one); none is set until a caller sets it. */
object Defaults {
    @JvmField
    var factory: () -> Any? = { null }
}
