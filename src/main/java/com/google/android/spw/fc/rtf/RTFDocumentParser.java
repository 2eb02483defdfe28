package com.google.android.spw.fc.rtf;

import app.index.TileIndex;
import app.style.AttributeMap;
import app.style.ContainerNode;
import app.style.Segment;
import app.style.StyleDecoder;
import app.style.TextBox;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the text of an RTF file: groups, control words and symbols, hex and Unicode escapes in
 * the document's code page, and the page size and margins. Each paragraph becomes a paragraph of
 * the model; destinations that hold no body text (font and colour tables, styles, pictures,
 * headers, fields' instructions...) are skipped.
 */
final class RTFDocumentParser {
    /**
     * Meeting one of these words sets skip on the current group's State, so its text is dropped
     * until the group's closing brace restores the outer state.
     */
    private static final Set<String> SKIPPED = new HashSet<>(Arrays.asList(
            "fonttbl", "colortbl", "stylesheet", "info", "pict", "header", "headerl", "headerr",
            "headerf", "footer", "footerl", "footerr", "footerf", "listtable", "listoverridetable",
            "rsidtbl", "generator", "themedata", "colorschememapping", "latentstyles", "datastore",
            "xmlnstbl", "object", "fldinst", "bkmkstart", "bkmkend", "footnote", "annotation"));
    /** The symbol words that stand for a character, and their characters in the same order. */
    private static final List<String> SYMBOL_WORDS = Arrays.asList(
            "lquote", "rquote", "ldblquote", "rdblquote", "endash", "emdash", "bullet");
    private static final String SYMBOLS = "\u2018\u2019\u201C\u201D\u2013\u2014\u2022";

    private final TileIndex doc;
    private final boolean plainTextOnly;
    private final StringBuilder plain = new StringBuilder();
    private final StringBuilder paragraph = new StringBuilder();
    private final ByteArrayOutputStream pendingBytes = new ByteArrayOutputStream();
    private final Segment section = new Segment();
    private Charset charset = RTFCharsetTable.forCodepage(1252);
    /**
     * The count of characters already handed to the model; each paragraph starts here and moves it
     * on by its length.
     */
    private long offset;

    /** What a group passes on to the groups it holds. */
    private static final class State {
        boolean skip;
        int unicodeSkip = 1;

        State copy() {
            State s = new State();
            s.skip = skip;
            s.unicodeSkip = unicodeSkip;
            return s;
        }
    }

    RTFDocumentParser(TileIndex doc, RTFReader reader) {
        this(doc, reader, false);
    }

    /**
     * With plainTextOnly the model is left alone and only getPlainText's buffer fills.
     */
    RTFDocumentParser(TileIndex doc, RTFReader reader, boolean plainTextOnly) {
        this.doc = doc;
        this.plainTextOnly = plainTextOnly;
        AttributeMap map = section.attributes;
        // A4 with Word's default margins, unless the document says otherwise.
        StyleDecoder.setCanvasHeight(map, 11906);
        StyleDecoder.setCanvasWidth(map, 16838);
        StyleDecoder.setHeightA(map, 1800);
        StyleDecoder.setHeightB(map, 1800);
        StyleDecoder.setPaddingLeft(map, 1440);
        StyleDecoder.setPaddingRight(map, 1440);
    }

    String getPlainText() {
        return plain.toString();
    }

    void parse(byte[] data) {
        Deque<State> stack = new ArrayDeque<>();
        State state = new State();
        int skipChars = 0;
        int i = 0;
        int n = data.length;
        while (i < n) {
            // Masking keeps bytes 0x80 and above positive, so they compare against the ASCII marks
            // and pass to pendingBytes unchanged.
            int c = data[i] & 0xFF;
            if (c == '{') {
                flushBytes();
                stack.push(state);
                state = state.copy();
                i++;
            } else if (c == '}') {
                flushBytes();
                // A closing brace with nothing pushed gets a fresh State instead of failing.
                state = stack.isEmpty() ? new State() : stack.pop();
                i++;
            } else if (c == '\\' && i + 1 < n) {
                int next = data[i + 1] & 0xFF;
                if (isLetter(next)) {
                    int j = i + 1;
                    while (j < n && isLetter(data[j] & 0xFF)) {
                        j++;
                    }
                    String word = new String(data, i + 1, j - i - 1, StandardCharsets.US_ASCII);
                    boolean hasParam = false;
                    int param = 0;
                    boolean negative = false;
                    if (j < n && data[j] == '-') {
                        negative = true;
                        j++;
                    }
                    while (j < n && data[j] >= '0' && data[j] <= '9') {
                        hasParam = true;
                        param = param * 10 + (data[j] - '0');
                        j++;
                    }
                    if (negative) {
                        param = -param;
                    }
                    // One space after a word only ends the word and is not text.
                    if (j < n && data[j] == ' ') {
                        j++;
                    }
                    i = j;
                    if (skipChars > 0) {
                        skipChars--;
                        continue;
                    }
                    skipChars = controlWord(word, hasParam, param, state);
                } else {
                    i += 2;
                    if (next == '\'' && i + 1 < n) {
                        // Character.digit gives -1 for a non-hex digit, so an invalid first digit
                        // makes value negative and nothing is written.
                        int value = Character.digit(data[i], 16) * 16 + Character.digit(data[i + 1], 16);
                        i += 2;
                        if (skipChars > 0) {
                            skipChars--;
                        } else if (!state.skip && value >= 0) {
                            // Hex bytes join pendingBytes so that the bytes of one multi-byte
                            // character decode together.
                            pendingBytes.write(value);
                        }
                    } else if (next == '*') {
                        // \* marks only the current group's copy as skipped, so that optional
                        // destination is dropped.
                        state.skip = true;
                    } else if (next == '\\' || next == '{' || next == '}') {
                        if (skipChars > 0) {
                            skipChars--;
                        } else if (!state.skip) {
                            pendingBytes.write(next);
                        }
                    } else if (next == '~') {
                        text(state, "\u00A0");
                    } else if (next == '_') {
                        text(state, "-");
                    } else if (next == '\n' || next == '\r') {
                        if (!state.skip) {
                            endParagraph();
                        }
                    }
                }
            } else if (c == '\r' || c == '\n') {
                i++;
            } else {
                if (skipChars > 0) {
                    skipChars--;
                } else if (!state.skip) {
                    pendingBytes.write(c);
                }
                i++;
            }
        }
        // Text after the last paragraph mark still becomes a paragraph.
        flushBytes();
        if (paragraph.length() > 0) {
            endParagraph();
        }
        if (!plainTextOnly) {
            // A document with no text still gets one empty paragraph, so the section spans at
            // least its newline.
            if (offset == 0) {
                addParagraph("\n");
            }
            section.start = 0;
            section.end = offset;
            doc.addSegment(section);
        }
    }

    /** Handles one control word; returns how many characters after it to skip. */
    private int controlWord(String word, boolean hasParam, int param, State state) {
        if (SKIPPED.contains(word)) {
            state.skip = true;
            return 0;
        }
        switch (word) {
            case "ansicpg":
                // Bytes flushed from here on decode with the code page that \ansicpg names.
                charset = RTFCharsetTable.forCodepage(param);
                return 0;
            case "page":
                text(state, "\f"); // a page break: the layout starts a new page
                // fall through
            case "par":
            case "sect":
                if (!state.skip) {
                    endParagraph();
                }
                return 0;
            case "line":
            case "tab":
            // Line breaks, tabs and table cells become spaces, and \row ends the paragraph, so a
            // table row reads as one line of cells.
            case "cell":
                text(state, " ");
                return 0;
            case "row":
                if (!state.skip) {
                    endParagraph();
                }
                return 0;
            case "uc":
                state.unicodeSkip = param;
                return 0;
            case "u":
                text(state, String.valueOf((char) (param < 0 ? param + 65536 : param)));
                // The caller skips this many following characters, which are the fallback written
                // for readers without Unicode.
                return state.unicodeSkip;
            case "paperw":
                StyleDecoder.setCanvasHeight(section.attributes, param);
                return 0;
            case "paperh":
                StyleDecoder.setCanvasWidth(section.attributes, param);
                return 0;
            case "margl":
                StyleDecoder.setHeightA(section.attributes, param);
                return 0;
            case "margr":
                StyleDecoder.setHeightB(section.attributes, param);
                return 0;
            case "margt":
                StyleDecoder.setPaddingLeft(section.attributes, param);
                return 0;
            case "margb":
                StyleDecoder.setPaddingRight(section.attributes, param);
                return 0;
            default:
                // Any other word still goes through text, which flushes pending bytes even when it
                // adds nothing; emdash sits at index 5 and gives SYMBOLS' sixth character, U+2014.
                int symbol = SYMBOL_WORDS.indexOf(word);
                text(state, symbol < 0 ? "" : SYMBOLS.substring(symbol, symbol + 1));
                return 0;
        }
    }

    private void text(State state, String s) {
        flushBytes();
        if (!state.skip) {
            paragraph.append(s);
        }
    }

    private void flushBytes() {
        if (pendingBytes.size() > 0) {
            paragraph.append(new String(pendingBytes.toByteArray(), charset));
            pendingBytes.reset();
        }
    }

    private void endParagraph() {
        flushBytes();
        // Every paragraph, including an empty one, ends with exactly one newline, in both the
        // plain text and the model.
        String text = paragraph.append('\n').toString();
        paragraph.setLength(0);
        plain.append(text);
        if (!plainTextOnly) {
            addParagraph(text);
        }
    }

    private void addParagraph(String text) {
        ContainerNode node = new ContainerNode();
        // The node and its single run share one range: "Hi\n" added at offset 0 spans 0 to 3, and
        // the next paragraph starts at 3.
        node.start = offset;
        TextBox run = new TextBox(text);
        run.start = offset;
        offset += text.length();
        run.end = offset;
        node.add(run);
        node.end = offset;
        doc.addElement(node, 0);
    }

    /**
     * Only ASCII letters form a control word's name; a digit or hyphen after them starts its
     * parameter.
     */
    private static boolean isLetter(int c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
    }
}
