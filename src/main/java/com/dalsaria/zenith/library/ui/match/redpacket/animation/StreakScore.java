package com.dalsaria.zenith.library.ui.match.redpacket.animation;

public class StreakScore {

    /**
     * Entry n-1 is the bonus for the n-th right answer in a row; the last entry holds beyond it.
     */
    private static final int[] bonusTable = {0, 20, 50, 100, 200};
    private static final int BASE_SCORE = 200;

    private long totalScore = 0;
    private int lastScore;

    private int streak = 0;

    public int getStreak() {
        return streak;
    }

    /**
     * For example, index 3 on the third right answer in a row scores 200 - 30 + 50 = 220. A wrong
     * answer clears the streak and the last score, but the total is kept.
     */
    public long onAnswered(boolean right, int index) {
        if (right) {
            streak++;
            lastScore = BASE_SCORE - index * 10 + bonusTable[Math.min(streak, bonusTable.length) - 1];
            totalScore += lastScore;
        } else {
            lastScore = 0;
            streak = 0;
        }
        return totalScore;
    }

    public int getLastScore() {
        return lastScore;
    }

    public long getTotalScore() {
        return totalScore;
    }
}
