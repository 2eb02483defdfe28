package app.listener2;

/** Where the reader's bottom bar leaves room: what a scroll to the editor's caret keeps free. */
public interface RelocationOffsetConfig {
}
