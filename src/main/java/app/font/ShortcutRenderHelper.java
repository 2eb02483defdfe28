/*
 * Sets the people tied to a shortcut, and asks a frame request to sync the render tree and draw.
 */
package app.font;

import android.app.Person;
import android.content.pm.ShortcutInfo;
import android.graphics.HardwareRenderer;

public final class ShortcutRenderHelper {
    public static void addPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }

    public static void drawSynced(HardwareRenderer.FrameRenderRequest request) {
        request.syncAndDraw();
    }
}
