package app.callbacks2

import app.insets.PassThroughInsetsListener

/** The insets listener of a subscription sheet's root layout: hands the insets on unchanged. */
class RootInsetsListener(kind: Int) : PassThroughInsetsListener(kind)
