package functions

/**
 * function with 8 parameters and a return value
 *
 */
interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R>:Function<R> {
}
