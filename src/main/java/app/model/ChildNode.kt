package app.model

/** What one load of the loader read (app.task.ActionTask kind 0 hands it to the loader's result handler). */
class ChildNode
