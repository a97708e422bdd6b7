/*
 * Static string helpers for reverse character search, same-length fill, position-wise character
 * translation, joining, bounds-checked indexing, splitting by index or by character, and array
 * concatenation. The multi-index splitters cut once with splitAt, shift the remaining indices by
 * that first cut and recurse on the tail. They then rebuild the result with prependToArray, which
 * goes through concatArrays. Several helpers turn null or out-of-range input into empty strings or
 * arrays instead of throwing.
 */
package util.string;

public class StringUtils {
    /**
     * 返回给定字符串中某一字符倒数第 nth 的下标
     */
    public static int lastIndexOfNth(String str, char chr, int nth) {
        // Scans from the end, counting nth down at each match and stopping when it reaches zero.
        // For "a,b,c" with ',' and nth 2, the matches at 3 and then 1 leave 1. With fewer than nth
        // matches the loop runs out and returns -1, and an nth of 1 or less gives the last match.
        int result = str.length() - 1;
        while (result >= 0) {
            if (str.charAt(result) != chr) {
                --result;
                continue;
            }
            if (--nth <= 0)
                break;
            // Steps past the match just counted so it is not counted again.
            result--;
        }
        return result;
    }

    /**
     * 返回与给定字符串等长、由指定字符重复组成的字符串
     */
    public static String repeat(String str, char chr) {
        if (str == null || str.length() <= 0) {
            return "";
        }

        int len = str.length();
        // Only the length of str is used; its characters are ignored.
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = chr;
        }
        return new String(result);
    }

    /**
     * 对字符串中指定的字符，按一一对应的顺序进行转换
     * <p>
     * translateChars( "abcdedcba", "abcde", "12345") => "123454321"
     *
     * @param src 原字符串
     * @param old 旧字符集
     * @param _new  新字符集
     * @return 替换后的新字符串
     */
    public static String translateChars(String src, String old, String _new) {
        if (src == null || src.length() <= 0) {
            return src;
        }
        if (old.length() <= 0 || _new.length() <= 0) {
            return src;
        }
        char[] cs = src.toCharArray();
        char[] rs = new char[src.length()];
        // Characters whose position in old lies past the end of _new all map to this last
        // character, so translating "abc" with old "abc" and new "12" gives "122".
        char lastChar = _new.charAt(_new.length() - 1);
        for (int i = 0; i < cs.length; i++) {
            char c = cs[i];
            // Because lastIndexOf is used, when old repeats a character its last position picks
            // the replacement.
            int j = old.lastIndexOf(c);
            if (j < 0) {
                rs[i] = c;
                continue;
            }
            rs[i] = (j >= _new.length()) ? lastChar : _new.charAt(j);
        }
        return new String(rs);
    }

    /**
     * 将多个字符串按 seperator 合并
     */
    public static String join(String seperator, String... strs) {

        if (strs == null || strs.length <= 0)
            return "";
        StringBuilder builder = new StringBuilder(strs[0]);
        for (int i = 1; i < strs.length; i++) {
            // Null entries after the first are skipped together with their separator, so join("-",
            // "a", null, "b") gives "a-b".
            if (strs[i] != null) {
                builder.append(seperator).append(strs[i]);
            }
        }
        return builder.toString();
    }

    /**
     * 返回字符串数组中指定下标的字符串
     */
    public static String elementAt(String[] strs, int idx) {
        if (strs == null || strs.length <= 0 || idx < 0 || idx >= strs.length)
            return "";
        return strs[idx];
    }

    /**
     * 根据下标，将字符串拆分为两段，相当于返回两个子字符串
     */
    public static String[] splitAt(String input, int idx) {
        if (input == null)
            return new String[]{"", ""};
        // An index past the end returns the whole input with an empty tail. An idx equal to the
        // length is allowed and gives the same pair through substring, and an idx of 0 gives an
        // empty head.
        if (idx < 0 || idx > input.length())
            return new String[]{input, ""};
        return new String[]{input.substring(0, idx), input.substring(idx)};
    }

    /**
     * 根据两个下标，将字符串拆分为三段，相当于返回三个子字符串
     */
    public static String[] splitIntoThree(String input, int idx, int idx2) {
        //先根据 idx 拆分为两段
        String[] arr = splitAt(input, idx);
        //前一段作为第一个子字符串，后一段再次拆分（只有两个下标时才有三段）
        return prependToArray(elementAt(arr, 0), splitAt(elementAt(arr, 1), idx2 - idx));
    }

    /**
     * 根据三个下标，将字符串拆分为四段，相当于返回四个子字符串
     */
    public static String[] splitIntoFour(String input, int idx, int idx2, int idx3) {
        //先根据 idx 拆分为两段
        String[] arr = splitAt(input, idx);
        //后一段再根据另两个下标拆分为三段（只有三个下标时才有四段）
        return prependToArray(elementAt(arr, 0), splitIntoThree(elementAt(arr, 1), idx2 - idx, idx3 - idx));
    }

    /**
     * 根据N个下标，返回N+1个子字符串
     * 字符串拆分后的下标从0开始，其中第一段为 0-[0] 的段，接下来为 [0]-[1]的段，...，[N-1]-[N]的段，[N]-MaxLength的段
     */
    public static String[] splitAtAll(String input, int... indices) {
        if (input == null)
            return new String[]{""};
        // Strings of length 0 or 1 come back whole, whatever the indices.
        if (input.length() <= 1)
            return new String[]{input};
        if (indices.length <= 0)
            return new String[]{input};
        if (indices.length <= 1)
            return splitAt(input, indices[0]);

        // 获取第一个下标
        int first = indices[0];
        // 将第一个下标后面的下标记录到新的数组中；
        int[] offsets = new int[indices.length - 1];
        // Offsets are relative to the first cut because the recursion works on the tail, which
        // starts at that cut. For "abcdef" with indices 1 and 3, the tail "bcdef" is split at 2,
        // giving "a", "bc", "def".
        for (int i = 0; i < offsets.length; ++i) {
            // 新的数组中记录 第 i+2 个下标与第一个下标的差
            offsets[i] = indices[i + 1] - first;
        }
        //根据第一个下标拆分为两段
        String[] arr = splitAt(input, first);
        //第二段再循环拆分
        return prependToArray(elementAt(arr, 0), splitAtAll(elementAt(arr, 1), offsets));
    }

    /**
     * 将一个字符串添加到字符串数组之后
     */
    public static String[] appendToArray(String[] arr, String item) {
        return concatArrays(arr, new String[]{item});
    }

    /**
     * 拼接两个字符串数组
     */
    public static String[] concatArrays(String[] arr, String[] arr2) {
        // When one side is empty, the other array itself is returned rather than a copy, so the
        // result can share storage with an argument.
        if (arr.length <= 0)
            return arr2.length <= 0 ? new String[]{} : arr2;
        if (arr2.length <= 0)
            return arr;
        String[] results = new String[arr.length + arr2.length];
        System.arraycopy(arr, 0, results, 0, arr.length);
        System.arraycopy(arr2, 0, results, arr.length, arr2.length);
        return results;
    }

    /**
     * 根据指定的字符，拆分字符串
     */
    public static String[] splitByChar(String input, char chr) {
        if (input == null) {
            return new String[]{};
        }
        if (input.length() <= 0) {
            return new String[]{input};
        }
        // count starts at 1 because n separators give n+1 pieces. Adjacent or edge separators
        // yield empty pieces, so "a,,b" splits into "a", "", "b".
        int count = 1;
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == chr)
                count++;
        }
        if (count <= 1)
            return new String[]{input};
        String[] results = new String[count];

        StringBuilder builder = new StringBuilder(input.length());
        int j = 0;
        for (int i = 0; i < input.length() && j < count; i++) {
            char c = input.charAt(i);
            if (c == chr) {
                results[j] = builder.toString();
                builder.setLength(0);
                j++;
            } else {
                builder.append(c);
            }
        }
        // Stores the text after the last separator, since the loop only stores a piece when it
        // meets a separator.
        results[j] = builder.toString();
        return results;
    }

    /**
     * 将子字符串前置添加到数组之前
     */
    public static String[] prependToArray(String val, String[] arr) {
        // Wraps val in a one-element array so that concatArrays puts it first.
        return concatArrays(new String[]{val}, arr);
    }

}
