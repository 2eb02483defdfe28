package app.search

/** What a font download hands its results to: [target] is the view model that started it. */
class CallbackAdapter(@JvmField val target: Any?)
