/*
 * Open database handle that compiles SQL into statements and must be closed.
 */
package app.sqlite

interface SqlConnection : AutoCloseable {

    fun prepare(sql: String): SqlStatement
}
