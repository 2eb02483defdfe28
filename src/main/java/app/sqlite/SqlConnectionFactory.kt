/*
 * Opens a database connection for the given file path.
 */
package app.sqlite

interface SqlConnectionFactory {

    fun open(path: String): SqlConnection
}
