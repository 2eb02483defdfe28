package app.db

interface SqlStatement : SupportSQLiteProgram {

    fun execute()

    fun executeInsert(): Long

    fun executeUpdateDelete(): Int
}
