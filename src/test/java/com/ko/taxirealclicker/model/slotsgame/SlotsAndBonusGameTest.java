/*
 * Tests of the slots model. Hand-set 3x3 boards are scored against the pay table. spin() is shown
 * to fill the board with known symbols and to return the same payouts that rescoring gives. A new
 * BonusGame is checked for its prizes, picks and score.
 */
package com.ko.taxirealclicker.model.slotsgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SlotsAndBonusGameTest {
    // Symbol numbers as setSymbol takes them: 0 'C', 1 'S', 2 'O', 3 'Y', 4 'L', 5 'W', 6 'B'.
    private static final int C = 0, S = 1, O = 2, Y = 3, L = 4, W = 5, B = 6;

    /**
     * setPayLines is called only after all nine cells are set, because it scores the board as it
     * stands at that moment.
     */
    private static SlotsGame board(int[][] symbols) {
        SlotsGame game = new SlotsGame();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                game.setSymbol(symbols[i][j], i, j);
            }
        }
        game.setPayLines();
        return game;
    }

    @Test
    public void eachRowAndDiagonalPaysThreeOfAKindByThePayTable() {
        // Entries 0 to 2 are the rows from top to bottom, and 3 and 4 are the diagonals. This
        // board and the next give C 25, S 10, O 2, Y 5, L 4 and W 3; the third board gives B 1.
        assertArrayEquals(new int[]{25, 10, 2, 0, 0},
                board(new int[][]{{C, C, C}, {S, S, S}, {O, O, O}}).getPayLines());
        assertArrayEquals(new int[]{5, 4, 3, 0, 0},
                board(new int[][]{{Y, Y, Y}, {L, L, L}, {W, W, W}}).getPayLines());
        // B on both diagonals, and a row of B: rows 0 and 2 are mixed.
        assertArrayEquals(new int[]{0, 1, 0, 1, 1},
                board(new int[][]{{B, C, B}, {B, B, B}, {B, S, B}}).getPayLines());
    }

    @Test
    public void spinFillsTheBoardWithSymbolsAndPaysThatBoard() {
        SlotsGame game = new SlotsGame();
        int[] paid = game.spin();

        for (char[] row : game.getBoard()) {
            // Deleting every allowed letter must leave an empty string, so any other character on
            // the board fails the test.
            assertEquals("", new String(row).replaceAll("[CSOYLWB]", ""));
        }
        game.setPayLines();
        // Rescoring the same board after spin must give the array spin returned, so spin leaves
        // the board as it scored it.
        assertArrayEquals(game.getPayLines(), paid);
    }

    @Test
    public void aBonusBoardHoldsTheNinePrizesOnceEach() {
        BonusGame bonus = new BonusGame();
        int[] prizes = new int[9];
        int k = 0;
        for (int[] row : bonus.getBoard()) {
            for (int prize : row) {
                prizes[k++] = prize;
            }
        }
        Arrays.sort(prizes);
        // Sorting makes the check independent of where the prizes lie: nine cells with one, two
        // and four copies of the low prizes.
        assertArrayEquals(new int[]{1, 1, 2, 2, 2, 2, 3, 4, 5}, prizes);
        assertEquals(3, bonus.getPicks());
        assertEquals(0, bonus.getScore());
    }
}
