package app.screen

import android.view.Window

/** Immersive: the status and navigation bars hidden (a swipe shows them); false shows them again. */
fun Window.setImmersive(immersive: Boolean) = app.insets.setSystemBarsVisible(this, !immersive)
