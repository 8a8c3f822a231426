/*
 * Holds one shared bonus round: a 3x3 board of prize values, a score and a pick count, all static
 * so every instance sees the same state. Each construction deals a new board from a fixed
 * nine-prize pool and resets picks to 3 and score to 0.
 */
package com.ko.taxirealclicker.model.slotsgame;

import java.util.Random;

public class BonusGame
{
    private static int ROWS = 3;
    private static int COLS = 3;
    private static int SCORE;
    private static int[][] mBoard;
    private static int PICKS;

    public int[][] getBoard() {
        return mBoard.clone();
    }

    public void setBoard(int[][] board)
    {
        mBoard = board.clone();
    }

    public void setScore(int nScore)
    {
        SCORE = nScore;
    }

    public int getScore()
    {
        return SCORE;
    }

    public void setPicks(int nPicks)
    {
        PICKS = nPicks;
    }

    public int getPicks()
    {
        return PICKS;
    }

    private static int[][] generateBoard()
    {
        int[][] board = new int[ROWS][COLS];
        Random rand = new Random();
        int[] prizeArray = {1, 1, 2, 2, 2, 2, 3, 4, 5};
        int lastIndex = prizeArray.length - 1;

        int tempIndex;
        int tempValue;

        // Draws each prize once, in random order, by shuffling the pool from its end
        for (int i = 0; i < board.length; i++)
        {
            for (int j = 0; j < board[i].length; j++)
            {
                // Picks from the not-yet-used front of the pool and swaps the choice to the end.
                // For example, a first draw of 6 puts 3 in board[0][0], moves 5 to index 6, and
                // lastIndex drops to 7.
                tempIndex = rand.nextInt(lastIndex + 1);
                tempValue = prizeArray[tempIndex];
                prizeArray[tempIndex] = prizeArray[lastIndex];
                prizeArray[lastIndex] = tempValue;
                board[i][j] = tempValue;
                lastIndex -= 1;
            }
        }

        return board;
    }

    public BonusGame()
    {
        mBoard = generateBoard();
        PICKS = 3;
        SCORE = 0;
    }
}
