package lib.editor.pdfeditor;

/** What a click on a signature field finds (SignatureAction): no signing support, an empty field, a signed one. */
public enum SignatureState {
    NO_SUPPORT, UNSIGNED, SIGNED
}
