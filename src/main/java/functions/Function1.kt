package functions

/**
 * a callback function that has one parameter and a return value
 */
interface Function1<P1, R>:Function<R> {

    fun invoke(p: P1): R
}
