package app.dialog2

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.binding.TabsDialogBinding

class TabSpacingListener(
    private val tabsFragment: FeatureCollectDialog,
    private val index: Int,
    private val gap: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val currentView = v
        val previousView = tabsFragment.getFeatureLayouts().getOrNull(index - 1)
        if (previousView != null && currentView.measuredWidth + previousView.measuredWidth + gap > (tabsFragment.binding!! as TabsDialogBinding).tabContainer.measuredWidth) {
            // The two tabs do not fit side by side: share the row width between them
            val guide = ((tabsFragment.binding!! as TabsDialogBinding).tabContainer.measuredWidth - gap) / 2
            if (currentView.measuredWidth >= guide && previousView.measuredWidth >= guide) {
                val constraintSet = ConstraintSet()
                constraintSet.clone((tabsFragment.binding!! as TabsDialogBinding).rootLayout)
                constraintSet.constrainWidth(currentView.id, guide)
                constraintSet.constrainWidth(previousView.id, guide)
                constraintSet.applyTo((tabsFragment.binding!! as TabsDialogBinding).rootLayout)
            } else {
                val shorterView: View
                val longerView: View
                if (currentView.measuredWidth > previousView.measuredWidth) {
                    shorterView = previousView
                    longerView = currentView
                } else {
                    shorterView = currentView
                    longerView = previousView
                }
                val guideEnd = (tabsFragment.binding!! as TabsDialogBinding).tabContainer.measuredWidth - gap - shorterView.measuredWidth
                val constraintSet = ConstraintSet()
                constraintSet.clone((tabsFragment.binding!! as TabsDialogBinding).rootLayout)
                constraintSet.constrainWidth(longerView.id, guideEnd)
                constraintSet.applyTo((tabsFragment.binding!! as TabsDialogBinding).rootLayout)
            }
            val previous = tabsFragment.getFeatureTexts().getOrNull(index - 1)
            if (previous != null) {
                val resIds = tabsFragment.textResIds.value.getOrNull(tabsFragment.getFeatureType())
                previous.text = if (resIds != null) {
                    tabsFragment.context.getString(resIds[index - 1]) ?: ""
                } else {
                    ""
                }
            }
            if (index != 5) {
                val nextTextView = tabsFragment.getFeatureTexts().getOrNull(index)
                if (nextTextView != null) {
                    val resIds = tabsFragment.textResIds.value.getOrNull(tabsFragment.getFeatureType())
                    nextTextView.text = if (resIds != null) {
                        tabsFragment.context.getString(resIds[index]) ?: ""
                    } else {
                        ""
                    }
                }
            } else {
                val nextTextView = tabsFragment.getFeatureTexts().getOrNull(index)
                if (nextTextView != null) {
                    nextTextView.text = tabsFragment.context.getString(2131952613)
                }
            }
        }
    }
}
