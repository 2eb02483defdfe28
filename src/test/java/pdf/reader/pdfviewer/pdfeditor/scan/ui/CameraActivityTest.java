/*
 * Robolectric tests for the camera screen and its hand-off to image adjust. They cover capture,
 * flash kept across a pause, preview size and turn chosen from surface changes, tap to focus, the
 * camera permission prompt, the back confirmation and a capture saved through image adjust. The
 * PictureCamera shadow stands in for the device camera for the whole class. shoot() is the shared
 * path: it grants the permission, registers camera 0 with the chosen facing, builds the screen,
 * presses the shutter and then pumps the main looper. Tests that need a lost shot set the static
 * PictureCamera.dropNext before calling shoot.
 */
package pdf.reader.pdfviewer.pdfeditor.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.camera.widget.CameraView;
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity;

/** A picture taken on the camera screen is written to a file and handed to image adjust. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraActivityTest.PictureCamera.class)
public class CameraActivityTest {

    /** The device: Robolectric's camera, whose shutter here delivers a 64x48 JPEG. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /** The next picture never comes (the camera is released before it does). */
        static boolean dropNext;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // dropNext is cleared by the call it affects, so only one shot is lost and later shots
            // deliver again; the jpeg callback is never called for the lost one.
            if (dropNext) {
                dropNext = false;
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The picture is a blank 64x48 bitmap compressed as JPEG at quality 90. The tests
            // check only its decoded size, never its pixels.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the jpeg callback fires; shutter and raw are ignored, and the Camera argument
            // passed back is null.
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    private static CameraActivity shoot(boolean backCamera) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the build, so setup opens the camera instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = backCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 gets the chosen facing; with only a front camera registered, the screen has
        // no back camera to use.
        ShadowCamera.addCameraInfo(0, info);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app, CameraActivity.class).putExtra(CameraActivity.EXTRA_FROM_TYPE, "scan")).setup().get();
        activity.findViewById(R.id.shot_iv).performClick();
        // Fifty rounds of an idle plus a 20 ms sleep give about a second of real time. Any work
        // finishing off the main thread can post its result back in that time, and each idle runs
        // what was posted.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void captureReachesImageAdjustWithThePicture() throws Exception {
        CameraActivity activity = shoot(true);
        // getNextStartedActivity removes the intent from the queue it reads.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageAdjustActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("scan", next.getStringExtra(ImageAdjustActivity.EXTRA_FROM_TYPE));
        // The adjust screen receives file paths; one shot gives exactly one.
        ArrayList<String> images = next.getStringArrayListExtra(ImageAdjustActivity.EXTRA_IMAGES);
        assertEquals(1, images.size());
        // Decoding the written file gives back the shadow's 64x48 size, so the JPEG bytes reached
        // the file whole.
        try (FileInputStream in = new FileInputStream(images.get(0))) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            assertEquals(64, picture.getWidth());
            assertEquals(48, picture.getHeight());
        }
        // The camera screen finishes once it has handed the picture on.
        assertTrue(activity.isFinishing());
    }

    /** The screen left while a picture was on its way, which the camera's release drops: back on it the shutter shoots (it stayed dead). */
    @Test
    public void backFromLeavingMidShotTheShutterShootsAgain() throws Exception {
        // Set before shoot, so the shutter press inside shoot gets no picture and starts nothing.
        PictureCamera.dropNext = true;
        CameraActivity activity = shoot(true);
        // Pause then resume through the instrumentation, as when the screen is left and reopened.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        activity.findViewById(R.id.shot_iv).performClick();
        // peekNextStartedActivity leaves the intent queued; the wait ends once the second shutter
        // press has started an activity.
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** The flash left on, the settings opened over the camera and closed: the camera, opened again, has its torch on. */
    @Test
    public void flashLeftOnIsOnAgainAfterTheSettings() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A default CameraInfo describes a back camera at orientation 0.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        // The test later changes this object directly and expects the camera to see the change, so
        // it relies on the shadow handing out its own parameters.
        Camera.Parameters parameters = controller.get().getCamera().getParameters();
        // With only off and torch supported, the flash button's tap must pick torch.
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        controller.get().findViewById(R.id.more_flashlight_iv).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, controller.get().getCamera().getParameters().getFlashMode());
        // The settings button opens the settings screen over the camera; the pause below is the
        // camera screen going behind it.
        controller.get().findViewById(R.id.iv_setting).performClick();
        controller.pause();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF); // the released camera's torch goes out
        // After the resume, torch must come from the screen's own state, since the camera's
        // parameters now say off.
        controller.resume();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, controller.get().getCamera().getParameters().getFlashMode());
        // a second tap turns it off
        controller.get().findViewById(R.id.more_flashlight_iv).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, controller.get().getCamera().getParameters().getFlashMode());
    }

    /** The preview's surface sized 1080x1920: the camera previews at its supported size of that shape. */
    @Test
    public void sizedSurfaceSetsThePreviewSize() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Camera.Parameters parameters = activity.getCamera().getParameters();
        // Starts the supported list empty, so only the two sizes added below are offered.
        shadowOf(parameters).initSupportedPreviewSizes();
        shadowOf(parameters).addSupportedPreviewSize(640, 480);
        shadowOf(parameters).addSupportedPreviewSize(1920, 1080);
        activity.getCamera().setParameters(parameters);

        SurfaceView preview = activity.findViewById(R.id.camera_preview);
        ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder().emitSurfaceChanged(0, 1080, 1920);
        Camera.Size size = activity.getCamera().getParameters().getPreviewSize();
        assertEquals(1920, size.width);
        assertEquals(1080, size.height);
    }

    /** Of two supported sizes that fit the surface, with no large picture size of either shape, the preview takes the one of the surface's shape. */
    @Test
    public void sizedSurfacePrefersTheSizeOfItsShape() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Camera.Parameters parameters = activity.getCamera().getParameters();
        shadowOf(parameters).initSupportedPreviewSizes();
        shadowOf(parameters).addSupportedPreviewSize(1440, 1080);
        shadowOf(parameters).addSupportedPreviewSize(1920, 1080);
        // The raw key behind the supported picture sizes, left with only one small 4:3 size.
        parameters.set("picture-size-values", "640x480");
        activity.getCamera().setParameters(parameters);

        SurfaceView preview = activity.findViewById(R.id.camera_preview);
        ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder().emitSurfaceChanged(0, 1080, 1920);
        // Both sizes are 1080 high. 1440x1080 is 4:3 while 1920x1080 is 16:9, the surface's
        // 1920x1080 shape turned, so the wider one wins.
        assertEquals(1920, activity.getCamera().getParameters().getPreviewSize().width);
    }

    /** The phone turned on the camera screen, which takes a turn itself (configChanges): the preview turns with it (it stayed sideways). */
    @Test
    public void aTurnTurnsThePreview() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        // A sensor mounted at 90 degrees gives a back-camera display orientation of (90 − 0 + 360)
        // % 360 = 90 at rotation 0.
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertEquals(90, shadowOf(activity.getCamera()).getDisplayOrientation());
        // After the display turns to 90 and the surface turns landscape, the same formula gives
        // (90 − 90 + 360) % 360 = 0.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        ((ShadowSurfaceView) Shadow.extract(activity.findViewById(R.id.camera_preview))).getFakeSurfaceHolder().emitSurfaceChanged(0, 1920, 1080);
        assertEquals(0, shadowOf(activity.getCamera()).getDisplayOrientation());
    }

    @Test
    public void withoutABackCameraTheShutterTakesNothing() throws Exception {
        CameraActivity activity = shoot(false);
        // With no back camera, none is opened and the shutter starts no activity.
        assertNull(activity.getCamera());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The camera asked for and refused (the system would ask again): the screen's camera prompt. */
    private static CameraActivity refuse() {
        // No permission is granted here, so setup asks for the camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Set before the denial is delivered, so the handling of that result sees it.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // The denial is handed to the activity directly, with request code 1.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        return activity;
    }

    @Test
    public void refusedCameraPromptAsksAgainAndTheGrantOpensTheCamera() {
        CameraActivity activity = refuse();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.camera_permission_desc),
                ((TextView) prompt.findViewById(R.id.tv_desc)).getText().toString());
        // The prompt shows the camera description and hides the extra tips line.
        assertEquals(View.GONE, prompt.findViewById(R.id.tv_desc_tips).getVisibility());
        // Kept so a new request can be told apart by identity after OK.
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        prompt.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // permissionState reads 1 after OK has asked again.
        assertEquals(1, activity.permissionState);
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
        // The grant must be in place before the granted result arrives, or opening the camera
        // would still lack permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(activity.getCamera());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closingTheCameraPromptLeavesTheScreen() {
        CameraActivity activity = refuse();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the prompt sets permissionState to 0 and finishes the screen.
        assertEquals(0, activity.permissionState);
        assertTrue(activity.isFinishing());
    }

    /** A tap on the preview (CameraView, the screen its listener): the camera focuses, the indicator shows there until it has. */
    @Test
    public void aTapOnThePreviewFocusesThere() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        CameraView view = activity.findViewById(R.id.camera_view);
        // Laid out at 1080x1920 so the tap at 540,960 is the view's centre.
        view.layout(0, 0, 1080, 1920);
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540, 960, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 540, 960, 0));
        assertTrue(shadowOf(activity.getCamera()).hasRequestedAutoFocus());
        assertEquals(View.VISIBLE, view.getIndicator().getVisibility());
        // Reports a successful focus; the indicator must hide once it arrives.
        shadowOf(activity.getCamera()).invokeAutoFocusCallback(true, activity.getCamera());
        assertEquals(View.INVISIBLE, view.getIndicator().getVisibility());
    }

    /** Back asks first (CameraOptionsDialog): its Leave button (ResultCallback) drops the pictures taken and closes the screen. */
    @Test
    public void backAsksFirstAndLeavingDropsThePicturesTaken() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // A file in the cache's camera folder counts as a picture already taken, which leaving
        // must delete.
        java.io.File taken = new java.io.File(new java.io.File(activity.getCacheDir(), "camera"), "IMG_1.jpg");
        // mkdirs returns false when the folder already exists, so this needs a cache without a
        // camera folder.
        assertTrue(taken.getParentFile().mkdirs() && taken.createNewFile());
        activity.findViewById(R.id.back_iv).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Back shows the options dialog instead of finishing at once.
        assertTrue(prompt instanceof app.dialog2.CameraOptionsDialog && prompt.isShowing());
        assertEquals(activity.getString(R.string.camera_leave_title), ((TextView) prompt.findViewById(R.id.title_tv)).getText().toString());
        assertFalse(activity.isFinishing());
        prompt.findViewById(R.id.positive_tv).performClick();
        // The deletion is awaited by polling rather than checked at once.
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> !taken.exists());
        assertTrue(activity.isFinishing());
    }

    /**
     * A capture adjusted: the screen's views are the app's binding (DeferredTask2 kind 1), its page loads through
     * bitmapFromFilePathCoroutine, the Filter button (PdfActionClickListener kind 0) opens the bar by its height
     * (AdjustAnimationListener), and Save writes the page as before.
     */
    @Test
    @Config(shadows = pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ShadowFileBitmapFactory.class) // the picture's size is read from its file
    public void aCaptureIsAdjustedThroughTheFirstCommitsBindingAndSaved() throws Exception {
        // The intent from a real shot builds the adjust screen, and visible() gives its views a
        // layout.
        Intent next = shadowOf(shoot(true)).getNextStartedActivity();
        ImageAdjustActivity adjust = Robolectric.buildActivity(ImageAdjustActivity.class, next).setup().visible().get();
        // The page bitmap arrives later, so the test polls until the crop view holds one.
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> {
            pdf.reader.pdfviewer.pdfeditor.pic.widget.CropImageView page = adjust.findViewById(R.id.preview_iv);
            return page != null && page.getBitmap() != null;
        });
        Bitmap page = ((pdf.reader.pdfviewer.pdfeditor.pic.widget.CropImageView) adjust.findViewById(R.id.preview_iv)).getBitmap();
        assertEquals(64, page.getWidth());
        assertEquals(48, page.getHeight());
        adjust.findViewById(R.id.filters_layout).performClick();
        View bar = adjust.filterBinding.getRoot();
        assertEquals(0, bar.getLayoutParams().height); // it opens from none
        // 400 ms of looper time lets the bar's height run up to panelHeight.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(adjust.panelHeight, bar.getLayoutParams().height);
        assertTrue(adjust.panelHeight > 0);
        // The first child of the content frame is the adjust binding's root, so the screen's views
        // come from that binding.
        assertSame(adjust.getAdjustImageBinding().getRoot(), ((android.view.ViewGroup) adjust.findViewById(android.R.id.content)).getChildAt(0));
        adjust.findViewById(R.id.save_iv).performClick();
        // Saving also finishes later; the first saved path must decode to the 64 px width of the
        // shot.
        pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivityTest.await(() -> !adjust.getSavedPaths().isEmpty());
        try (FileInputStream in = new FileInputStream(adjust.getSavedPaths().get(0))) {
            assertEquals(64, BitmapFactory.decodeStream(in).getWidth());
        }
    }
}
