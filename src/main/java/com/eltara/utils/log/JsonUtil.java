/*
 * Two character-by-character string helpers. formatJson pretty-prints JSON text by inserting line
 * breaks and tab indents around brackets and commas. decodeUnicode turns backslash escape
 * sequences back into characters. Neither one parses JSON.
 */
package com.eltara.utils.log;

public class JsonUtil {
    /**
     * Quotes are not tracked, so brackets and commas inside string values are laid out too; null
     * or empty input yields an empty string.
     */
    public static String formatJson(String s) {
        if (s == null || "".equals(s)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char last = 0;
        char current = 0;
        int indent = 0;
        for (int i = 0; i < s.length(); i++) {
            last = current;
            current = s.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // Indent drops before the closing bracket is written, so the bracket lines up
                    // with its opener; a negative indent makes addIndentBlank write no tabs.
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma right after a backslash gets no line break. Example: {"a":1,"b":2}
                    // becomes { on the first line, then tab "a":1, on the next, then tab "b":2,
                    // and } alone on the last.
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }

    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * A backslash followed by u reads exactly four hex digits into one char, and t, r, n and f
     * become control characters. Any other escaped character is copied without its backslash. A
     * non-hex digit throws IllegalArgumentException, and input that ends mid-escape throws
     * StringIndexOutOfBoundsException from charAt.
     */
    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each digit shifts the running value left four bits and adds
                                // itself: digits 0, 0, 4, 1 give 0x41, the char A.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }
}
