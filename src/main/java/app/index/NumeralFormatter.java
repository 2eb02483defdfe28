/*
 * Turns a positive list number into label text for a named numbering style: repeated footnote
 * symbols, single enclosed characters, repeated letters or Roman numerals. formatNumber dispatches
 * on the style string. It falls back to plain decimal for a null or unknown style, for numbers of
 * zero or less, and for values past a style's range.
 */
package app.index;

public final class NumeralFormatter {
    /**
     * Parallel to both numeral tables: each value pairs with the string at the same index, ordered
     * largest first for greedy subtraction.
     */
    public static final int[] arabicValues = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    public static final String[] romanUpper = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
    public static final String[] romanLower = {"m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i"};
    public static final char[] symbols = {'*', '†', '‡', '§'};

    public static String formatNumber(int number, String style) {
        int count;
        if (style == null || number <= 0) {
            return String.valueOf(number);
        }
        switch (style) {
            case "chicago":
                // Symbols cycle; each full cycle repeats the symbol once more.
                int index = number - 1;
                // Example: number 6 gives index 5, so the symbol is '†' (5 % 4 = 1), repeated 5 /
                // 4 + 1 = 2 times, giving "††".
                int symbolIndex = index % 4;
                count = (index / 4) + 1;
                char c = symbols[symbolIndex];
                StringBuilder sb = new StringBuilder(count);
                for (int n = 0; n < count; n++) {
                    sb.append(c);
                }
                return sb.toString();
            case "decimalEnclosedCircle":
            case "decimalEnclosedCircleChinese":
                // Three ranges, 1–20, 21–35 and 36–50, each add their own offset to the number and
                // return that single char. Anything above 50 stays decimal.
                if (number <= 20) {
                    return String.valueOf((char) (number + 9311));
                }
                if (number <= 35) {
                    return String.valueOf((char) (number + 12860));
                }
                return number <= 50 ? String.valueOf((char) (number + 12941)) : String.valueOf(number);
            case "lowerLetter":
                return toLetters(number, false);
            case "lowerRoman":
                return toRoman(number, false);
            case "upperLetter":
                return toLetters(number, true);
            case "upperRoman":
                return toRoman(number, true);
            default:
                return String.valueOf(number);
        }
    }

    public static String toLetters(int number, boolean upperCase) {
        int index = number - 1;
        int letterIndex = index % 26;
        // Letters cycle like the symbols: 28 gives index 27, so the letter is 'b' (27 % 26 = 1),
        // repeated 2 times, giving "bb". Callers must pass 1 or more, which formatNumber ensures.
        int count = (index / 26) + 1;
        char c = (char) ((upperCase ? 65 : 97) + letterIndex);
        StringBuilder sb = new StringBuilder(count);
        for (int n = 0; n < count; n++) {
            sb.append(c);
        }
        return sb.toString();
    }

    public static String toRoman(int i, boolean upperCase) {
        if (i > 3999) {
            return String.valueOf(i);
        }
        String[] numerals = upperCase ? romanUpper : romanLower;
        StringBuilder sb = new StringBuilder();
        int index = 0;
        // Greedy walk over the 13 table entries, appending each value as often as it still fits.
        // For example, 1994 becomes M, CM, XC, IV, giving "MCMXCIV".
        while (index < 13) {
            while (true) {
                int[] values = arabicValues;
                if (i < values[index]) {
                    break;
                }
                sb.append(numerals[index]);
                i -= values[index];
            }
            index++;
        }
        return sb.toString();
    }
}
