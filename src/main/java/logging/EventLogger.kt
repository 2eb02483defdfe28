package logging

/** The analytics events' log that AnalyticsTracker keeps (AnalyticsTracker.logger); events are counted by AnalyticsTracker itself. */
object EventLogger
