package toolbar;

/** Told the steps of the add-text tools (the text's colour and size as it is placed, its tool actions). */
public interface EditToolbarListener {
    void previewTextPosition(int left, int top);

    void commitTextPosition(int left, int top);

    void refreshSheet();

    void onToolAction(TextToolAction action);

    void onLeftChanged(int left);

    void onTopChanged(int top);

    void resetAddTextMode();
}
