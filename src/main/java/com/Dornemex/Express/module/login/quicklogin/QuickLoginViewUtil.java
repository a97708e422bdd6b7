package com.Dornemex.Express.module.login.quicklogin;

public class QuickLoginViewUtil {
    /**
     * 计算总长度内能完整放下的页数，每页长度为后三个参数之和
     *
     * @param chooseNumberY  总长度
     * @param maskWaveY      每页长度的一部分
     * @param startChoose    每页长度的一部分
     * @param successChoose  每页长度的一部分
     * @return int
     */
    public static int getPageCount(int chooseNumberY, int maskWaveY, int startChoose, int successChoose) {
        // Pages are added one by one until they reach or pass the total. An exact fit counts the
        // last page, and an overshoot drops it. Example: total 100 with parts 10+10+10 gives 3,
        // and total 90 also gives 3.
        int count = 0;
        int i = 1;
        // The per-page sum must be positive. Otherwise, with a positive total, the count never
        // grows past it and the loop does not end.
        while (true) {
            count += maskWaveY + startChoose + successChoose;
            if (count == chooseNumberY) {
                break;
            } else if (count > chooseNumberY) {
                i--;
                break;
            }
            i++;
        }
        return i;
    }
}
