package tools;

/** What app.listener2.ViewerCallback.onItemAdded is handed; its callers use no member of it. */
public final class ToolItem {
}
