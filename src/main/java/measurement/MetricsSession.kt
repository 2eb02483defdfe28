package measurement

/** One session of timing measurements, made by a [MetricsFactory]. */
class MetricsSession
