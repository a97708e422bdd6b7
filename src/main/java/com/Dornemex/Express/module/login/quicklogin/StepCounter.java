/*
 * Counts how many whole rounds of size a+b+c fit into min.
 */
package com.Dornemex.Express.module.login.quicklogin;

/**
 * @description 如果抽屉总数是 12， 抽出数量不固定，1,2,3,则多少次可以抽完
 */
public class StepCounter {

    /**
     * @param min 抽屉总数
     */
    public static int countStepsToReach(int min, int a, int b, int c) {
        int count = 1;
        int sum = 0;
        while (true) {
            sum += (a + b + c);
            if (sum == min) {
                return count;
            } else if (sum > min) {
                // An overshoot means the last round no longer fits. Example: min=13 with 1,2,3
                // gives sums of 6, 12 and 18, so the result is 2.
                return count - 1;
            } else {
                count++;
            }
        }
    }

}
