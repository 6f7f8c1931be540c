package com.dalsaria.zenith.library.ui.match.redpacket.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StreakScoreTest {

    @Test
    public void streakBonusGrowsThenHoldsAndAWrongAnswerResetsIt() {
        StreakScore score = new StreakScore();
        // base 200 - 10 per second taken, plus 0, 20, 50, 100, 200, then 200 again
        int[] expected = {200, 220, 250, 300, 400, 400};
        long total = 0;
        for (int i = 0; i < expected.length; i++) {
            total = score.onAnswered(true, 0);
            assertEquals(expected[i], score.getLastScore());
        }
        assertEquals(1770, total);
        assertEquals(6, score.getStreak());

        assertEquals(1770, score.onAnswered(false, 3));
        assertEquals(0, score.getLastScore());
        assertEquals(0, score.getStreak());
        score.onAnswered(true, 3);
        assertEquals(170, score.getLastScore());
    }
}
