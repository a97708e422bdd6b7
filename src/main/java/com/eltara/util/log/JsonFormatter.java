package com.eltara.util.log;

public class JsonFormatter {

  // 在括号和逗号处换行并按层级缩进
  public static String formatJson(String json) {
    if (json == null || "".equals(json)) { return ""; }
    StringBuilder sb = new StringBuilder();
    char last = '\0';
    char current = '\0';
    int indent = 0;
    boolean inString = false;
    boolean escaped = false;
    for (int i = 0; i < json.length(); i++) {
      last = current;
      current = json.charAt(i);
      // Inside a string every character is copied verbatim; escaped marks a pending backslash so
      // that \" does not end the string.
      if (inString) {
        sb.append(current);
        if (escaped) {
          escaped = false;
        } else if (current == '\\') {
          escaped = true;
        } else if (current == '"') {
          inString = false;
        }
        continue;
      }
      switch (current) {
        case '{':
        case '[':
          sb.append(current);
          sb.append('\n');
          indent++;
          appendIndent(sb, indent);
          break;
        case '}':
        case ']':
          sb.append('\n');
          // Extra closing brackets drive indent below zero, and appendIndent then writes nothing.
          indent--;
          appendIndent(sb, indent);
          sb.append(current);
          break;
        case ',':
          sb.append(current);
          if (last != '\\') {
            sb.append('\n');
            appendIndent(sb, indent);
          }
          break;
        case '"':
          inString = true;
          sb.append(current);
          break;
        default:
          sb.append(current);
      }
    }

    return sb.toString();
  }

  private static void appendIndent(StringBuilder sb, int indent) {
    for (int i = 0; i < indent; i++) {
      sb.append('\t');
    }
  }


  public static String unescapeUnicode(String unicodeStr) {
    char aChar;
    int len = unicodeStr.length();
    StringBuffer outBuffer = new StringBuffer(len);
    for (int x = 0; x < len;) {
      aChar = unicodeStr.charAt(x++);
      //处理转义字符
      if (aChar == '\\') {
        aChar = unicodeStr.charAt(x++);
        if (aChar == 'u') {
          // Read the xxxx 即解码该Unicode字符
          int value = 0;
          for (int i = 0; i < 4; i++) {
            aChar = unicodeStr.charAt(x++);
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
              default:
                // Any non-hex character inside the four digits aborts the whole conversion.
                throw new IllegalArgumentException(
                    "Malformed   \\uxxxx   encoding.");
            }

          }
          outBuffer.append((char) value);
        } else {
          // Any other escaped character is kept as itself, so \\ yields a backslash and \" yields
          // a quote.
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
        //直接将普通字符输出
        outBuffer.append(aChar);
      }
    }
    return outBuffer.toString();
  }
}
