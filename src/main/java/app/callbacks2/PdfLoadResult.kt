package app.callbacks2

/** The result of one load of the loader (app.task.ActionTask kind 0 hands it to the loader's result handler). */
class PdfLoadResult
