/*
 * Holds the int counters credits, leftover and luckScore, named and typed as in LotteryBean but
 * without its messages or item; setters store values unchanged and unset fields read 0.
 */
package com.Dornemex.Express.pojo.resp.mall;

public class LotteryLeftBean {

    private int credits;
    private int leftover;
    private int luckScore;

    public int getCredits() {
        return credits;
    }

    public int getLeftover() {
        return leftover;
    }

    public int getLuckScore() {
        return luckScore;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setLeftover(int leftover) {
        this.leftover = leftover;
    }

    public void setLuckScore(int luckScore) {
        this.luckScore = luckScore;
    }
}
