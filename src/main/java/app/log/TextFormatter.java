/*
 * Two stateless string helpers for log output. unescapeUnicode turns backslash escapes into the
 * characters they name, and formatJson pretty-prints JSON by adding newlines and tab indents
 * around brackets and commas. formatJson tracks whether it is inside a quoted string, so string
 * content is copied untouched.
 */
package app.log;

/**
 * 输入格式化工具类
 */
public class TextFormatter {

    // 输出缩进
    private static void appendIndent(StringBuilder sb, int indent) {
        // Appends one tab per level; a zero or negative indent appends nothing, which is what
        // unbalanced closing brackets in formatJson lead to.
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    // 翻译带 unicode 的字符串
    public static String unescapeUnicode(String theString) {
        int i;
        char aChar;
        char outChar;
        int len = theString.length();
        // Sized to the input length because each escape consumes at least two characters and emits
        // one.
        StringBuffer outBuffer = new StringBuffer(len);

        for (i = 0; i < len; ) {
            aChar = theString.charAt(i++);
            if (aChar == '\\') {
                // A trailing backslash, or fewer than four digits after backslash-u, makes charAt
                // read past the end and throw StringIndexOutOfBoundsException.
                aChar = theString.charAt(i++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    // Each digit shifts the running value left four bits and adds the digit's
                    // value. For backslash-u followed by 0041 the value goes 0, 0, 4, 65, giving
                    // 'A'.
                    for (int j = 0; j < 4; j++) {
                        aChar = theString.charAt(i++);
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
                            // Any non-hex character among the four digits aborts with
                            // IllegalArgumentException.
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }

                    }
                    outChar = (char) value;
                    outBuffer.append(outChar);
                } else {
                    // Only t, r, n and f are translated; any other escaped character, such as a
                    // quote or a backslash, is emitted as itself without its leading backslash.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }

        return outBuffer.toString();
    }

    // 格式化 json 数据
    public static String formatJson(String input) {
        // Null and empty input both give an empty string.
        if (input == null || "".equals(input)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int indent = 0;
        char last = '\0';
        boolean inString = false;
        boolean escaped = false;
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            // escaped remembers a preceding backslash, so an escaped quote does not end the
            // string. The continue skips the update of last, so last only ever holds characters
            // seen outside strings.
            if (inString) {
                // Brackets and commas inside a string value stay as they are.
                sb.append(ch);
                if (escaped) {
                    escaped = false;
                } else if (ch == '\\') {
                    escaped = true;
                } else if (ch == '"') {
                    inString = false;
                }
                continue;
            }
            // Example: {"a":[1,2]} becomes { / tab "a":[ / two tabs 1, / two tabs 2 / tab ] / },
            // where each slash marks a newline.
            switch (ch) {
                case '{':
                case '[':
                    sb.append(ch);
                    sb.append('\n');
                    indent++;
                    appendIndent(sb, indent);
                    break;
                // A closing bracket goes on its own line one level shallower, so an empty {}
                // becomes {, a newline, a tab, a newline, and }.
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    appendIndent(sb, indent);
                    sb.append(ch);
                    break;
                case ',':
                    sb.append(ch);
                    // A comma is followed by a line break unless the previous character outside
                    // any string was a backslash.
                    if (last != '\\') {
                        sb.append('\n');
                        appendIndent(sb, indent);
                    }
                    break;
                case '"':
                    inString = true;
                    sb.append(ch);
                    break;
                // Spaces and newlines already in the input are copied as they are, so
                // pre-formatted JSON keeps its own whitespace on top of the added breaks.
                default:
                    sb.append(ch);
            }
            last = ch;
        }
        return sb.toString();
    }

}
