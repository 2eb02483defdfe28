package statements

import app.sqlite.SqlStatement

/**
 * A statement that wraps a compiled write statement: it has no result columns, so a column lookup
 * on it is refused (PdfHelper.indexOfColumn).
 */
interface WrappedStatement : SqlStatement
