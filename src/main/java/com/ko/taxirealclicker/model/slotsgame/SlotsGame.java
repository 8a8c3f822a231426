/*
 * Runs a 3x3 slot machine. spin fills every cell with one of seven letter symbols at random, then
 * scores three rows and two diagonals against a table of three-of-a-kind payouts. It returns a
 * copy of those five payouts, with rows at indexes 0 to 2 and diagonals at 3 and 4. The board and
 * current bet are static, so all instances share them, and each new instance re-rolls the board
 * and resets the bet to 1.
 */
package com.ko.taxirealclicker.model.slotsgame;

import java.util.HashMap;
import java.util.Random;

public class SlotsGame
{
    private Random mRand = new Random();
    private int mPayLines[];

    private static int CURRENT_BET;

    private static int ROWS = 3;
    private static int COLS = 3;
    private static int NUM_PAY_LINES = 5;
    private static int SYMBOL_SIZE = 7;

    private static char mBoard[][];
    private HashMap<String, Integer> mPayTable;

    public char getBoardOccupant(int rowIndex, int columnIndex)
    {
        return mBoard[rowIndex][columnIndex];
    }

    public int[] spin()
    {
        for (int i = 0; i < mPayLines.length; i++)
        {
            mPayLines[i] = 0;
        }

        for (int i = 0; i < mBoard.length; i++)
        {
            for (int j = 0; j < mBoard[i].length; j++)
            {
                // nextInt(SYMBOL_SIZE) yields 0 to 6, the exact range getSymbol maps to letters.
                setSymbol(mRand.nextInt(SYMBOL_SIZE), i, j);
            }
        }

        setPayLines();
        return getPayLines();
    }

    public int[] getPayLines()
    {
        return mPayLines.clone();
    }

    public void setPayLines()
    {
        String result = "";

        //CHECKS ALL HORIZONTAL PAY LINES
        for (int i = 0; i < mBoard.length; i++)
        {
            for (int j = 0; j < mBoard[i].length; j++)
            {
                result += mBoard[i][j];
            }

            checkPayLineResult(result, i);
            result = "";
        }

        //CHECKS TOP-LEFT TO BOTTOM-RIGHT DIAGONAL PAY LINE
        result = "" + mBoard[0][0] + mBoard[1][1] + mBoard[2][2];
        checkPayLineResult(result, 3);

        //CHECKS BOTTOM-LEFT TO TOP-RIGHT DIAGONAL PAY LINE
        result = "" + mBoard[2][0] + mBoard[1][1] + mBoard[0][2];
        checkPayLineResult(result, 4);
    }

    private void checkPayLineResult(String result, int rowIndex)
    {
        // Only the seven three-of-a-kind strings are keys, so any mixed line pays 0; for example,
        // "CCC" on row 0 stores 25 in mPayLines[0].
        if (!mPayTable.containsKey(result))
        {
            mPayLines[rowIndex] = 0;
        }
        else
        {
            mPayLines[rowIndex] = mPayTable.get(result);
        }
    }

    public void setSymbol(int nSymbol, int i, int j)
    {
        mBoard[i][j] = getSymbol(nSymbol);
    }

    private char getSymbol(int nSymbol)
    {
        // Any number outside 0 to 6 gives a space, which matches no pay-table key, so that cell
        // can never complete a winning line.
        return nSymbol == 0 ? 'C' : nSymbol == 1 ? 'S' : nSymbol == 2 ? 'O'
                : nSymbol == 3 ? 'Y' : nSymbol == 4 ? 'L'
                : nSymbol == 5 ? 'W' : nSymbol == 6 ? 'B' : ' ';
    }

    public void setCurrentBet(int nBet)
    {
        CURRENT_BET = nBet;
    }

    public int getCurrentBet()
    {
        return CURRENT_BET;
    }

    public char[][] getBoard()
    {
        return mBoard.clone();
    }

    private void generateTable()
    {
        mPayTable = new HashMap<String, Integer>();
        mPayTable.put("CCC", 25);
        mPayTable.put("YYY", 5);
        mPayTable.put("LLL", 4);
        mPayTable.put("WWW", 3);
        mPayTable.put("OOO", 2);
        mPayTable.put("BBB", 1);
        mPayTable.put("SSS", 10);
    }

    public SlotsGame()
    {
        mBoard = new char[ROWS][COLS];
        mPayLines = new int[NUM_PAY_LINES];
        generateTable();
        CURRENT_BET = 1;

        for (int i = 0; i < mBoard.length; i++)
        {
            for (int j = 0; j < mBoard[i].length; j++)
            {
                setSymbol(mRand.nextInt(SYMBOL_SIZE), i, j);
            }
        }
    }
}
