package pdf.reader.pdfviewer.pdfeditor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start, with Robolectric as its host: finds the LAUNCHER activity, starts it,
 * prints its view tree and writes target/start-screenshot.png. Run by `mvn -q test-compile exec:exec@start`.
 * As an IDE's launch of a given activity does, {@code -Dstart.activity=NAME} starts that declared screen instead
 * (a class name, or one starting with '.' under the app's package), and {@code -Dstart.click=ID[,ID...]} clicks the views
 * with those id names, in order, once it is up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String named = System.getProperty("start.activity", "");
        if (!named.isEmpty()) {
            ComponentName component = new ComponentName(context.getPackageName(),
                    named.startsWith(".") ? context.getPackageName() + named : named);
            context.getPackageManager().getActivityInfo(component, 0); // throws unless the manifest declares it
            launch = new Intent().setComponent(component);
        }
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup();
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        String click = System.getProperty("start.click", "");
        for (String id : click.isEmpty() ? new String[0] : click.split(",")) {
            root.findViewById(activity.getResources().getIdentifier(id, "id", context.getPackageName())).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        System.out.println("Application: " + context.getClass().getName());
        System.out.println((named.isEmpty() ? "Launcher: " : "Screen: ") + type.getName());
        print(root, "");
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screenshot.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
            }
        }
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
