// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper.Pinyin), a library no registry here serves.
// Written from the project's call sites; the pinyin readings come from pinyin4j (com.belerweb:pinyin4j:2.5.1,
// served), whose dictionary covers the CJK characters.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Chinese characters to pinyin: upper case, no tone marks, ü written V; the first (usual) reading of each. */
public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    /** The pinyin of a Chinese character (e.g. 京 gives "JING"), or the character itself for any other. */
    public static String toPinyin(char c) {
        if (isChinese(c)) {
            try {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                if (readings != null && readings.length > 0) {
                    return readings[0];
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
        }
        return String.valueOf(c);
    }

    /** Whether the character is a Chinese (CJK unified ideograph) character with a known reading. */
    public static boolean isChinese(char c) {
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return false;
        }
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return readings != null && readings.length > 0;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return false;
        }
    }
}
