/*
 * FeatureCollectDialog.Callback whose cancel and onSubmit both do nothing.
 */
package app.debug

import app.dialog2.FeatureCollectDialog

class NoOpCallback : FeatureCollectDialog.Callback {
    override fun cancel() {}

    override fun onSubmit(text: String) {}
}
