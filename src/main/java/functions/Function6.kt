package functions

/**
 * function with 6 parameters and a return value
 *
 */
interface Function6<P1, P2, P3, P4, P5, P6, R>:Function<R> {
}
