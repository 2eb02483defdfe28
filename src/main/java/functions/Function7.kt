package functions

/**
 * function with 7 parameters and a return value
 *
 */
interface Function7<P1, P2, P3, P4, P5, P6, P7, R>:Function<R> {
}
