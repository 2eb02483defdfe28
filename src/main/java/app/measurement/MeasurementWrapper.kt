package app.measurement

/** Holds the lookup (HandleHideRunnable) that SpreadsheetAdapter's resolveStyle asks whether a name is known; DecryptSession is one. */
open class MeasurementWrapper(@JvmField val handle: HandleHideRunnable)
