package app.media

/** Orders the gallery's folders by name, with the all-images entry ([firstKey]) first. */
class AdPaidReporter(private val firstKey: String) : Comparator<String> {
    override fun compare(a: String, b: String): Int = when {
        a == b -> 0
        a == firstKey -> -1
        b == firstKey -> 1
        else -> a.compareTo(b)
    }
}
