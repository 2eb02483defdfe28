/*
 * Records one text edit for undo and is Serializable. It holds the operation type, selection
 * offsets, a list type and a lazily created queue of pending texts. It also holds maps keyed by
 * ViewContext for byte attributes, font sizes, colors, flags, start and end marks, indents, list
 * numbers and list levels. Callers fill it through the put and save methods and read it back
 * through the getters and public fields.
 */
package app.save;

import app.style.ViewContext;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Queue;

public final class WordSaveBean implements Serializable {
    /**
     * Tested against 16384 and 16385 by isOverflowType.
     */
    public short operationType;
    /**
     * -1 until setListType is called.
     */
    public int listType = -1;
    /**
     * Null until getPendingTexts first runs.
     */
    public ArrayDeque pendingTexts;
    /**
     * Each map is a LinkedHashMap, so iteration follows the order in which keys were first
     * inserted. Putting an existing key again replaces its value but keeps its position.
     */
    public final LinkedHashMap<ViewContext, Byte> byteAttributes = new LinkedHashMap<>();
    public final LinkedHashMap<ViewContext, Integer> fontSizes = new LinkedHashMap<>();
    public final LinkedHashMap<ViewContext, Integer> colors = new LinkedHashMap<>();
    public final LinkedHashMap<ViewContext, Boolean> booleanFlags = new LinkedHashMap<>();
    public final LinkedHashMap<ViewContext, Integer> startMarks = new LinkedHashMap<>();
    public final LinkedHashMap<ViewContext, Integer> endMarks = new LinkedHashMap<>();
    /**
     * Stored as given; nothing here checks that the start is not after the end.
     */
    public long selectStartOffset;
    public long selectEndOffset;

    public String getSelectText(){
        return null;
    }
    public short getOperationType(){
        return operationType;
    }
    /**
     * True only for the two codes 16384 and 16385; for example, 16384 gives true and 16386 gives
     * false.
     */
    public boolean isOverflowType() {
        return this.operationType == 16384 || this.operationType == 16385;
    }

    public WordSaveBean(){
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new ArrayList<>();
        new ArrayList<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * Creates the deque on the first call, so the result is not null and later calls return the
     * same instance. A deque assigned directly to the public field is returned as it is.
     */
    public Queue<String> getPendingTexts() {
        if (this.pendingTexts == null) {
            this.pendingTexts = new ArrayDeque();
        }
        return this.pendingTexts;
    }

    public void onAlignChanged(int value){}

    public void onStyleChanged(int value){}

    public void onWidthChanged(int value){}

    public void onHeightChanged(int value){}

    public long getSelectEndOffset() {
        return this.selectEndOffset;
    }

    public long getSelectStartOffset() {
        return this.selectStartOffset;
    }


    public void resetState(){

    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setOperationType(short operationType) {
        this.operationType = operationType;
    }

    /**
     * Keeps the first value seen for a key: putting (k, true) and then (k, false) leaves true. The
     * other put methods overwrite instead.
     */
    public void putBooleanIfAbsent(ViewContext key, boolean value) {
        if (!this.booleanFlags.containsKey(key)) {
            this.booleanFlags.put(key, value);
        }
    }

    /**
     * Overwrites any earlier mark for the same key, so the last call wins; putEndMark does the
     * same.
     */
    public void putStartMark(ViewContext key, Integer value) {
        this.startMarks.put(key, value);
    }

    public void putEndMark(ViewContext key, Integer value) {
        this.endMarks.put(key, value);
    }

    public void putByteAttribute(ViewContext key, Byte value) {
        this.byteAttributes.put(key, value);
    }

    public void putFontSize(ViewContext key, Integer value) {
        this.fontSizes.put(key, value);
    }

    public void putColor(ViewContext key, Integer value) {
        this.colors.put(key, value);
    }

    public void setSelectEndOffset(long selectEndOffset) {
        this.selectEndOffset = selectEndOffset;
    }

    public void setSelectStartOffset(long selectStartOffset) {
        this.selectStartOffset = selectStartOffset;
    }

    @Override
    public String toString() {
        // Only selectStartOffset, selectEndOffset, operationType and listType come from this bean;
        // every other entry prints a constant.
        StringBuilder b = new StringBuilder();
        b.append("WordSaveBean{");
        b.append("selectStartOffset=").append(selectStartOffset);
        b.append(", selectEndOffset=").append(selectEndOffset);
        b.append(", selectText='").append("null").append('\'');
        b.append(", isAddAttr=").append(false);
        b.append(", operationType=").append(operationType);
        b.append(", underlineColor='").append("null").append('\'');
        b.append(", editTextColor=").append(0);
        b.append(", editTextSize='").append("null").append('\'');
        b.append(", editTextFont='").append("null").append('\'');
        b.append(", highlightColor=").append(0);
        b.append(", originFontSize=").append((double) -1.0F);
        b.append(", insertText='").append("null").append('\'');
        b.append(", isAddNextData=").append(true);
        b.append(", deletedText='").append((String) null).append('\'');
        b.append(", timestamp=").append(0L);
        b.append(", listType=").append(listType);
        b.append('}');
        return b.toString();
    }

    // What an indent, alignment or list edit of the page view records for undo.
    public int value;
    /**
     * Stored by setIndentDelta. markIndentChange records separately that an indent changed.
     */
    public int indentDelta;
    /**
     * Once set by markIndentChange it stays true; nothing in this class sets it back to false.
     */
    public boolean indentChanged;
    /**
     * -1 until setParagraphIndex is called.
     */
    public int paragraphIndex = -1;
    /**
     * -1 until setListId is called.
     */
    public int listId = -1;
    /**
     * indents and altIndents are written with put, so each keeps the last indent saved for a key.
     */
    public final LinkedHashMap<ViewContext, Integer> indents = new LinkedHashMap<>();
    public final LinkedHashMap<ViewContext, Integer> altIndents = new LinkedHashMap<>();
    public final LinkedHashMap<ViewContext, Integer> listNumbers = new LinkedHashMap<>();
    public final LinkedHashMap<ViewContext, Integer> listLevels = new LinkedHashMap<>();

    public void setValue(int value) {
        this.value = value;
    }

    /** Keeps a paragraph's value before the edit. */
    public void addOriginal(ViewContext key, byte value) {
        // Writes to byteAttributes, the same map putByteAttribute fills, so the later call for a
        // key wins.
        putByteAttribute(key, value);
    }

    public void setIndentDelta(int delta) {
        this.indentDelta = delta;
    }

    public void markIndentChange() {
        this.indentChanged = true;
    }

    public void setParagraphIndex(int index) {
        this.paragraphIndex = index;
    }

    public void saveIndent(ViewContext key, int indent) {
        indents.put(key, indent);
    }

    public void saveAltIndent(ViewContext key, int indent) {
        altIndents.put(key, indent);
    }

    public void saveIndentFlag(ViewContext key, boolean flag) {
        // Delegates to putBooleanIfAbsent, so the first flag saved for a key is kept and later
        // calls are ignored.
        putBooleanIfAbsent(key, flag);
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    /**
     * listNumbers and listLevels both overwrite on each save for a key.
     */
    public void saveListNumber(ViewContext key, int number) {
        listNumbers.put(key, number);
    }

    public void saveListLevel(ViewContext key, int level) {
        listLevels.put(key, level);
    }
}
