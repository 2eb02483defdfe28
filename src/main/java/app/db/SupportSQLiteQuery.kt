package app.db

interface SupportSQLiteQuery {

    fun bindTo(program: SupportSQLiteProgram)

    val sql: String
}
