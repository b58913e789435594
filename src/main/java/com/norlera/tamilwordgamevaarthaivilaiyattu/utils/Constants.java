/*
 * Holds a single process-wide round object that every screen reads and overwrites.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.utils;

import com.norlera.tamilwordgamevaarthaivilaiyattu.model.AbstractMathsGame;

/**
 * State shared by the screens.
 */
public class Constants {

    public static AbstractMathsGame abstractMathsGame = new AbstractMathsGame();
}
