package app.callbacks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import app.split2.ToolsFragment;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionResultHandlerTest {

    static ToolsFragment openTools(PdfReaderHomeActivity home) {
        home.tabLayout.getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ToolsFragment) home.pagerAdapter.pages.get(3);
    }

    /** The tools tab's storage request refused once the system no longer asks: the permission tip's OK opens the app's settings page and waits. */
    @Test
    public void refusedStoragePermissionShowsTheTipWhoseOkOpensSettings() {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        ToolsFragment tools = openTools(home);
        ShadowActivity shadowHome = shadowOf(home);
        shadowOf(home.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                home.getApplicationInfo().uid, home.getPackageName(), AppOpsManager.MODE_ERRORED); // no all-files access (Robolectric allows it)

        // The system no longer asks: OK opens the settings page for a result and waits for home's return.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        while (shadowHome.getNextStartedActivityForResult() != null) { } // the first step's request
        new MultiResultHandler(tools).onActivityResult(Collections.singletonMap(Manifest.permission.READ_EXTERNAL_STORAGE, false));
        tools.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tools.getPendingAction());
        java.util.List<Integer> codes = new java.util.ArrayList<>();
        for (ShadowActivity.IntentForResult started; (started = shadowHome.getNextStartedActivityForResult()) != null; ) {
            codes.add(started.requestCode);
        }
        assertTrue(codes.toString(), codes.contains(102));
        assertTrue(tools.getAdController() != null);
    }

    /** Android 14's "select photos" answer (the images permission refused, partial access granted): the chooser opens, no tip. */
    @Test
    public void partialMediaAccessOpensTheImageChooser() {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        ToolsFragment tools = openTools(home);
        shadowOf(home.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                home.getApplicationInfo().uid, home.getPackageName(), AppOpsManager.MODE_ERRORED); // no all-files access (Robolectric allows it)
        shadowOf(home.getApplication()).grantPermissions(""); // the partial access the code checks (its name hidden: "")
        java.util.Map<String, Boolean> answer = new java.util.HashMap<>();
        answer.put(Manifest.permission.READ_MEDIA_IMAGES, false);
        answer.put(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, true);
        new MultiResultHandler(tools).onActivityResult(answer); // the tools page's media request callback
        assertNull(tools.getDialog());
        assertEquals(Img2PDFChooseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
