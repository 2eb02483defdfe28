/*
 * Callback for viewer start, stop, added tool items and state changes.
 */
package app.listener2;

import tools.ToolItem;

public interface ViewerCallback {
	void onItemAdded(ToolItem packageService);

	void onStart();

	void onStop();

	void onStateChanged(int notificationId, boolean w, boolean h);
}
