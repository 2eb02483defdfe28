/*
 * Positions a guide's label and icon against a target view. Both public helpers hand their views
 * to positionViews in the order root, anchor, label, icon. AttachedCheckRunnable positions them
 * and, before the next draw, makes root visible and runs onDone. RetryStartRunnable starts
 * showWithRetry with five attempts, which CountdownRetryRunnable counts down.
 */
package app.pdf.preview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

object ViewUtils {

    /** Places the guide's [icon] and [label] under [target] (the guide button) in [root]'s coordinates. */
    @JvmStatic
    fun alignGuide(root: View, label: TextView, icon: ImageView, target: View): Boolean =
        positionViews(root, target, label, icon)

    /** Places the guide's [icon] and [label] over [bar] (the bottom bar) in [root]'s coordinates. */
    @JvmStatic
    fun positionGuideOnBar(root: View, label: View, icon: View, bar: View): Boolean = positionViews(root, bar, label, icon)

    class AttachedCheckRunnable(
        private val root: View,
        private val anchor: View,
        private val label: View,
        private val icon: View,
        private val onDone: Runnable
    ) : Runnable {
        override fun run() {
            // If root is detached or positionViews reports failure, nothing is shown and onDone
            // never runs.
            if (!root.isAttachedToWindow) return
            if (!positionViews(root, anchor, label, icon)) return
            val root = this.root
            // The pre-draw listener fires once and then removes itself. ShowThenRun gets root as
            // both its views, so root is what becomes visible.
            androidx.core.view.OneShotPreDrawListener.add(
                root,
                ShowThenRun(
                    target = root,
                    root = this.root,
                    onDone = onDone
                )
            )
        }

        class ShowThenRun(
            private val root: View,
            private val target: View,
            private val onDone: Runnable
        ) : Runnable {
            override fun run() {
                val view = target
                // A root detached by draw time stays hidden and onDone is skipped.
                if (!view.isAttachedToWindow) return
                view.visibility = View.VISIBLE
                onDone.run()
            }
        }
    }

    class RetryStartRunnable(
        private val root: View,
        private val label: TextView,
        private val icon: ImageView,
        private val target: View,
        private val onDone: Runnable
    ) : Runnable {
        override fun run() {
            if (!root.isAttachedToWindow) return
            // Starts the retry chain at five only while root is attached.
            showWithRetry(root, label, icon, target, onDone, 5)
        }
    }
}
