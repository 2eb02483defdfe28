package app.errors;

import org.apache.poi.ss.usermodel.FormulaError;

/**
 * Wraps a spreadsheet error code.
 */
public final class ErrorCode {

    /**
     * The numeric values are the code numbers passed to POI's FormulaError; forCode maps each back to
     * its shared instance.
     */
    public static final ErrorCode NULL_INTERSECTION = new ErrorCode(0);
    public static final ErrorCode DIV_ZERO = new ErrorCode(7);
    public static final ErrorCode VALUE = new ErrorCode(15);
    public static final ErrorCode REF = new ErrorCode(23);
    public static final ErrorCode NAME = new ErrorCode(29);
    public static final ErrorCode NUM = new ErrorCode(36);
    public static final ErrorCode NA = new ErrorCode(42);

    public final int _errorCode;

    public ErrorCode(int errorCode) {
        _errorCode = errorCode;
    }

    public static ErrorCode forCode(int code) {
        switch (code) {
            case 42: return NA;
            case 7: return DIV_ZERO;
            case 15: return VALUE;
            case 23: return REF;
            case 29: return NAME;
            case 36: return NUM;
            case 0: return NULL_INTERSECTION;
            // Unknown codes still get a fresh instance, so callers may compare with == only for
            // the seven listed codes.
            default:
                System.err.println("Warning - unexpected error code (" + code + ")");
                return new ErrorCode(code);
        }
    }

    /**
     * @return the textual representation of this error
     */
    public final String describe() {
        int code = _errorCode;

        // Codes FormulaError does not recognise fall back to a message that carries the raw
        // number.
        if (FormulaError.isValidCode(code)) {
            return FormulaError.forInt(code).getString();
        }
        return "unknown error code (" + code + ")";
    }

    @Override
    public final String toString() {
        StringBuffer sb = new StringBuffer(64);
        sb.append(getClass().getName()).append(" [");

        sb.append(describe()).append("]");
        return sb.toString();
    }
}
