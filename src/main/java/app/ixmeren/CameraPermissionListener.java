/*
 * Handles the result of a camera permission prompt for a CameraActivity, and ignores it once the
 * activity is no longer active. When permission is granted, it logs a tracking event and records a
 * permission state on the activity. On the first request the state is 2, and the listener then
 * opens the rate-app intent and waits for an activity to be created. On later requests the state
 * is 1 and the camera starts at once. A denial is passed to the activity's own denial handler.
 */
package app.ixmeren;

import app.dialog2.PermissionDialog2;

import app.support.ActivityWaiter;
import app.support.AppIntents;

import app.analytics2.TrackingHelper;

import ads.request.StringDecoder.AdHelpers;

import app.callbacks2.StringUtils;

import app.text.StringBuilderFactory;

import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity;

/**
 * Permission result callback for the CameraActivity.
 */
public final class CameraPermissionListener implements PermissionDialog2.ResultCallback {
	
	public final CameraActivity activity;
	public final boolean isFirstRequest;
	
	public CameraPermissionListener(final CameraActivity activity, final boolean isFirstRequest) {
		this.activity = activity;
		this.isFirstRequest = isFirstRequest;
	}
	
	@Override
	public final void onResult(final boolean granted) {
		int i = CameraActivity.INIT_MARKER;
		var a = activity;
		// Returns before any logging or state change, so an inactive activity is never touched.
		if (!a.isActive()) return;
		
		if (granted) {
			if (isFirstRequest) {
				TrackingHelper.logInternal(a,
										   AdHelpers.decodeString("QWVCbR1jK20=", "BjcVTq0B"),
										   AdHelpers.decodeString("CWUabTZzGWEAXw9sImNr", "KBtipNAX"),
										   StringUtils.decodeAndAppend(StringBuilderFactory.create(a.getEntrySource()), "JnANcgQy", "uG6FdU3w"));
				a.permissionState = 2;
				AppIntents.rateApp(a);
				// The waiter is created lazily and stored on the activity, so later first-request
				// grants reuse the same instance.
				if (a.activityWaiter == null) a.activityWaiter = new ActivityWaiter(a, CameraActivity.class);
				ActivityWaiter waiter = a.activityWaiter;
				if (null != waiter) waiter.waitForCreate();
			} else {
				TrackingHelper.logInternal(a,
										   AdHelpers.decodeString("CWUabTZjDG0=", "udkN6g3U"),
										   AdHelpers.decodeString("QWVCbR1zPmE-XwtsJmNr", "zIAEQaWc"),
										   StringUtils.decodeAndAppend(StringBuilderFactory.create(a.getEntrySource()), "bnBVci8x", "SBBexj1w"));
				a.permissionState = 1;
				a.startCamera();
			}
		} else {
			a.onPermissionDenied();
		}
	}
	
}
