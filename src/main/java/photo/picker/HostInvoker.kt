/*
 * Exposes the host as a no-argument function that returns host.provideValue().
 */
package photo.picker

class HostInvoker(private val host: HostContext) : () -> Any? {
    override fun invoke(): Any? = host.provideValue()
}
