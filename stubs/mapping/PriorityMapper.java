package mapping;

/** Stand-in for Google datatransport's (Firebase, not served) priority mapping: a stored int to its priority. */
public final class PriorityMapper {
    public enum Priority { DEFAULT, VERY_LOW, HIGHEST }

    public static Priority toPriority(int value) {
        return Priority.values()[value];
    }
}
