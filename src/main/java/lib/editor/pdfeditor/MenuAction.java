/*
 * Base for page menu actions: an enabled flag and a perform() that does nothing unless overridden.
 */
package lib.editor.pdfeditor;

public class MenuAction {
    public final boolean enabled;
    public MenuAction(boolean enabled){
        this.enabled = enabled;
    }
    public void perform(PDFPageView.ClickRunnable.ClickTask.ResultHandler handler){

    }
}
