package checker;

/**
 * Checks a contact name typed into the address forms. Names may hold Chinese, English, digits and
 * ordinary punctuation; emoji and other special symbols are refused
 * ("姓名仅支持中文、英文、数字及普通符号，不支持表情等特殊符号！").
 */
public class NameChecker {

    /**
     * True when the name holds an emoji or another special character: any character outside the
     * basic plane (most emoji), a symbol of the "other symbol" class (☺, ♥, ✈), a private-use,
     * unassigned or control character, or an emoji variation selector / joiner. A null name has
     * none.
     */
    public boolean hasInvalidChars(String name) {
        if (name == null) {
            return false;
        }
        int i = 0;
        while (i < name.length()) {
            int cp = name.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isSupplementaryCodePoint(cp)) {
                return true;
            }
            if (cp == 0x200D || (cp >= 0xFE00 && cp <= 0xFE0F)) {
                return true;
            }
            switch (Character.getType(cp)) {
                case Character.OTHER_SYMBOL:
                case Character.PRIVATE_USE:
                case Character.UNASSIGNED:
                case Character.SURROGATE:
                case Character.CONTROL:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
