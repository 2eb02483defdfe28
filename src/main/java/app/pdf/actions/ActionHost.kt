package app.pdf.actions

/** A step run for a document screen (app.task.ActionTask kind 3: a saved file goes into the folder its file-list model shows). */
class ActionHost(@JvmField val owner: BaseDocumentActivity)
