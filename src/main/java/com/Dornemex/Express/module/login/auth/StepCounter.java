/*
 * Counts how many whole groups of the three summed widths fit in a width, returning 0 if even one
 * does not fit.
 */
package com.Dornemex.Express.module.login.auth;

public class StepCounter {
    public static int countSteps(int width,int stepA,int stepB,int stepC){
        int sum = 0;
        int step = 1;
        while (true){
            sum = sum + stepA + stepB + stepC;
            if (sum == width){
                break;
            }else if (sum > width){
                // The last group overshot the width, so it is dropped: with width 300 and groups
                // of 71, this returns 4.
                step = step - 1;
                break;
            }
            step++;
        }
        return step;
    }
}
