/*
 * Plays complete find-word rounds through the real launcher, mode screen and game, then opens the
 * results screen and checks its lines, each read as score / total questions. Each test depends on
 * starting with no saved rounds, so lines not played show 0 / 0.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.norlera.tamilwordgamevaarthaivilaiyattu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /** Picks a game on the launcher and the find-word mode, plays it to its summary and taps OK. */
    private void playFindWordRound(int gameChoice) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(gameChoice).performClick();
        // TypeActivity is built after the click, so it starts with the chosen game already
        // recorded.
        TypeActivity type = Robolectric.setupActivity(TypeActivity.class);
        type.findViewById(R.id.lay_hitanswer).performClick();
        // Reset after the mode screen, so only this game's summary is found.
        ShadowDialog.reset();
        // The intent TypeActivity started is handed to GamePlay, so the game and extras are
        // exactly those it chose.
        GamePlay play = new GamePlay(shadowOf(type).getNextStartedActivity());
        // Tapping OK on the summary is what saves the round that the results screen reads.
        play.playToTheEnd(0).get(0).findViewById(R.id.dialogButtonOK).performClick();
    }

    private static String line(Activity results, int id) {
        return ((TextView) results.findViewById(id)).getText().toString();
    }

    @Test
    public void aFinishedRoundShowsOnItsOwnLine() {
        playFindWordRound(R.id.btn_three_letters);
        ResultActivity results = Robolectric.setupActivity(ResultActivity.class);
        // twelve words, right and wrong in turn
        assertEquals("6 / 12", line(results, R.id.img_threeletters_findword));
        int[] others = {R.id.img_threeletters_findanswer, R.id.img_fourletters_findword,
                R.id.img_fourletters_findanswer, R.id.img_fiveletters_findword, R.id.img_fiveletters_findanswer};
        for (int id : others) {
            // Game and mode pairs without rounds must show 0 / 0.
            assertEquals("0 / 0", line(results, id));
        }
    }

    @Test
    public void roundsOfTheSameGameAndModeAddUp() {
        playFindWordRound(R.id.btn_five_letters);
        playFindWordRound(R.id.btn_five_letters);
        ResultActivity results = Robolectric.setupActivity(ResultActivity.class);
        // Two five-letter rounds of 2 right out of 3 add up to 4 / 6.
        assertEquals("4 / 6", line(results, R.id.img_fiveletters_findword));
    }
}
