package functions

/**
 * function with 4 parameters and a return value
 *
 */
interface Function4<P1, P2, P3, P4, R>:Function<R> {

    fun invoke(a: P1, b: P2, c: P3, d: P4): R
}
