package app.lookup

object IntTable {
    @JvmField
    val values = arrayOf(84, 39, 71, 84, 82, 8, 18, 41, 60, 59, 61, 74, 32, 53, 81)
}
