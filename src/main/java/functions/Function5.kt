package functions

/**
 * function with 5 parameters and no return value
 *
 */
interface Function5<P1, P2, P3, P4, P5, R>:Function<R> {

    fun invoke(p1: Boolean?, p2: Float?, p3: Float?, p4: Float?, p5: Float?): Unit
}
