/*
 * Checks both game screens, ThreeFourActivity and FiveLetterActivity, end to end through GamePlay.
 * The tests cover judging right and wrong words, giving letters back, the fifty-fifty hint, the
 * timer for each word, levelling up and the summary at the end of the list. Each test starts a
 * fresh activity with level and mode extras and advances virtual time itself, so points, failed
 * counts and dialogs follow directly from the taps made. ShadowDialog is reset wherever a test
 * counts summaries, because it keeps every dialog shown in the test.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import static com.norlera.tamilwordgamevaarthaivilaiyattu.activities.GamePlay.dialog;
import static com.norlera.tamilwordgamevaarthaivilaiyattu.activities.GamePlay.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.norlera.tamilwordgamevaarthaivilaiyattu.R;
import com.norlera.tamilwordgamevaarthaivilaiyattu.utils.Constants;
import com.norlera.tamilwordgamevaarthaivilaiyattu.utils.RatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Both game screens run through the same checks wherever their behaviour has to match.
     */
    private static final List<Class<? extends Activity>> GAMES =
            Arrays.asList(ThreeFourActivity.class, FiveLetterActivity.class);

    /** A right word gives 10 points and cheers; a wrong word names the right answer. */
    private void rightThenWrong(GamePlay play) {
        // The first word is entered right and the second wrong; the points stay at 10 afterwards,
        // so a wrong word takes none away.
        play.enter(play.letters());
        Dialog cheer = dialog();
        assertTrue(cheer instanceof RatingDialog);
        assertEquals("வாழ்த்துக்கள்", text(cheer, R.id.txt_header1));
        assertEquals(10, play.points());
        GamePlay.close();

        // Read while the buttons still show this question, because the expected message is built
        // from its answer.
        String answer = play.question().getAnswer();
        play.enterWrong();
        Dialog wrong = dialog();
        // A fresh dialog instance shows the wrong word raised its own dialog rather than leaving
        // the cheer on screen.
        assertNotEquals(cheer, wrong);
        assertEquals("தவறான பதில்", text(wrong, R.id.txt_header1));
        assertEquals(answer + " என்பது சரியான பதில்", text(wrong, R.id.txt_message));
        assertEquals(10, play.points());
    }

    @Test
    public void threeLetterRoundJudgesWords() {
        GamePlay play = new GamePlay(ThreeFourActivity.class, "1", "1");
        // A filled box gives its letter back when tapped.
        Button first = play.buttons().get(0);
        String letter = first.getText().toString();
        first.performClick();
        // A tapped letter button goes blank; tapping the first box then restores that same
        // button's letter.
        assertEquals("", first.getText().toString());
        play.activity.findViewById(R.id.txt_box_letter1).performClick();
        assertEquals(letter, first.getText().toString());
        rightThenWrong(play);
    }

    @Test
    public void fourLetterRoundJudgesWords() {
        GamePlay play = new GamePlay(ThreeFourActivity.class, "2", "2");
        // The clue in txt_qa must be the askQus of the question matched from the buttons.
        assertEquals(play.question().getAskQus(),
                ((TextView) play.activity.findViewById(R.id.txt_qa)).getText().toString());
        rightThenWrong(play);
    }

    @Test
    public void fiveLetterRoundJudgesWords() {
        rightThenWrong(new GamePlay(FiveLetterActivity.class, "1", "1"));
    }

    @Test
    public void timeoutMovesOnCountsWrongAndEmptiesTheBoxes() {
        for (Class<? extends Activity> game : GAMES) {
            GamePlay play = new GamePlay(game, "1", "1");
            // One wrong word comes first, so after the timeout the failed count is 2: one for the
            // wrong entry and one for the lapsed word.
            play.enterWrong();
            GamePlay.close();
            String before = play.question().getAnswer();
            // One letter is placed so the timeout also has to clear the boxes; otherwise the later
            // full entry would not spell the word.
            play.tap(play.letters().get(0));
            // 20600 ms lets the word's time run out and the next question's letters appear.
            GamePlay.idle(20600);
            // A different answer proves the game moved on to another question.
            assertNotEquals(before, play.question().getAnswer());
            assertEquals("2", Constants.abstractMathsGame.getFailedScore());
            // A right full entry now succeeds only if the placed letter was cleared.
            play.enter(play.letters());
            assertEquals("வாழ்த்துக்கள்", text(dialog(), R.id.txt_header1));
        }
    }

    @Test
    public void lastWordPlacedAsTheTimeRunsOutEndsTheRoundOnce() {
        for (Class<? extends Activity> game : GAMES) {
            // Reset for each game, so the summary count covers this game alone.
            ShadowDialog.reset();
            // Level "2" with mode "2" gives a three-word list, so two right words leave only the
            // last.
            GamePlay play = new GamePlay(game, "2", "2");
            for (int i = 0; i < 2; i++) {
                play.enter(play.letters());
                GamePlay.close();
            }
            // the last word is placed less than a second before the time runs out
            TextView timer = play.activity.findViewById(R.id.txt_timer);
            // Steps in 100 ms until the timer shows "1", then waits 1500 ms more, which places the
            // last word at the point where the word and the timeout compete to end the round.
            while (!timer.getText().toString().equals("1")) {
                GamePlay.idle(100);
            }
            GamePlay.idle(1500);
            play.enter(play.letters());
            // Exactly one summary may appear, whichever ends the round first, and it counts one
            // word wrong.
            assertEquals(1, GamePlay.summaries().size());
            assertEquals("1", text(GamePlay.summaries().get(0), R.id.txt_Wronganswer));
        }
    }

    @Test
    public void leavingTheGameStopsItsTimerAndItsCheck() {
        for (Class<? extends Activity> game : GAMES) {
            GamePlay play = new GamePlay(game, "1", "1");
            for (String letter : play.letters()) {
                play.tap(letter);
            }
            // Destroying the activity must cancel pending work: the timer text stays frozen and
            // the check queued by the full entry never raises a dialog.
            play.controller.pause().stop().destroy();
            TextView timer = play.activity.findViewById(R.id.txt_timer);
            String shown = timer.getText().toString();
            GamePlay.idle(3000);
            assertEquals(shown, timer.getText().toString());
            // The word was tapped without enter's idle, and no dialog has been shown in this test
            // yet, so any dialog now would come from the check.
            assertNull(dialog());
        }
    }

    @Test
    public void fiftyFiftyCostsFiveOnceAndStarsTheOtherLetters() {
        GamePlay[] games = {new GamePlay(ThreeFourActivity.class, "1", "1"),
                new GamePlay(FiveLetterActivity.class, "1", "1")};
        for (GamePlay play : games) {
            List<String> answer = play.letters();
            TextView hint = play.activity.findViewById(R.id.txt_fiftyfifty);
            long points = play.points();
            // Two taps must cost only one charge of 5 points; in a fresh test, 0 becomes -5 for
            // the first game.
            hint.performClick();
            hint.performClick();
            assertEquals(points - 5, play.points());
            List<String> shown = new ArrayList<>();
            for (Button button : play.buttons()) {
                shown.add(button.getText().toString());
            }
            // The answer's letters fill the first buttons in any order, and every remaining button
            // shows a star.
            assertEquals(new HashSet<>(answer), new HashSet<>(shown.subList(0, answer.size())));
            assertEquals(Collections.nCopies(shown.size() - answer.size(), "*"),
                    shown.subList(answer.size(), shown.size()));
            // a star given back goes to the button it was taken from
            Button last = play.buttons().get(shown.size() - 1);
            // Tapping the last, starred button and then the first box must return the star to that
            // same button.
            last.performClick();
            play.activity.findViewById(R.id.txt_box_letter1).performClick();
            assertEquals("*", last.getText().toString());
        }
    }

    @Test
    public void tenthRightAnswerOnTheLastWordBringsTheNextLevelAndOneSummary() {
        // Reset so that the single summary counted below belongs to this run.
        ShadowDialog.reset();
        GamePlay play = new GamePlay(ThreeFourActivity.class, "1", "1");
        // Two wrong words and then ten right ones, so the tenth right answer falls on the twelfth
        // word.
        for (int i = 0; i < 12; i++) {
            if (i < 2) {
                play.enterWrong();
            } else {
                play.enter(play.letters());
            }
            GamePlay.close();
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog levelUp = shown.get(shown.size() - 2);
        assertEquals("அடுத்த நிலைக்கு செல்கிறீர்கள்", text(levelUp, R.id.txt_message));
        // The score label has restarted at 0/10 for the new level.
        assertEquals("0/10", ((TextView) play.activity.findViewById(R.id.txt_score)).getText().toString());
        // Closing the level-up dialog is what brings the summary, and it must appear exactly once.
        levelUp.findViewById(R.id.btn_close).performClick();
        GamePlay.idle(600);
        assertEquals(1, GamePlay.summaries().size());
    }

    @Test
    public void endOfTheListBringsTheSummaryAndOkClosesTheGame() {
        // Each row holds the game, the level and the expected word count; mode "2" is passed for
        // both games.
        Object[][] games = {{ThreeFourActivity.class, "2", "3"}, {FiveLetterActivity.class, "2", "3"}};
        for (Object[] game : games) {
            ShadowDialog.reset();
            @SuppressWarnings("unchecked")
            GamePlay play = new GamePlay((Class<? extends Activity>) game[0], (String) game[1], "2");
            // With no extra wait, the three words go right, wrong, right, giving a score of 2 and
            // one wrong.
            Dialog summary = play.playToTheEnd(0).get(0);
            assertEquals(game[2], text(summary, R.id.txt_totalquestions));
            assertEquals("2", text(summary, R.id.txt_totalscore));
            assertEquals("1", text(summary, R.id.txt_Wronganswer));
            // Only the unit suffix is checked, because the seconds depend on the virtual time
            // spent.
            assertTrue(text(summary, R.id.txt_timespent).endsWith(" Seconds"));
            summary.findViewById(R.id.dialogButtonOK).performClick();
            assertTrue(play.activity.isFinishing());
        }
    }

    @Test
    public void aLetterGivenBackIsPlacedAgainInItsOwnBox() {
        for (Class<? extends Activity> game : GAMES) {
            GamePlay play = new GamePlay(game, "2", "1");
            // Places the first three letters, gives box one back, then resumes with the first
            // letter again. The word must still be accepted, so the returned letter has to go back
            // into box one.
            List<String> answer = play.letters();
            play.enter(answer.subList(0, 3));
            play.activity.findViewById(R.id.txt_box_letter1).performClick();
            List<String> rest = new ArrayList<>(answer.subList(3, answer.size()));
            rest.add(0, answer.get(0));
            play.enter(rest);
            assertEquals("வாழ்த்துக்கள்", text(dialog(), R.id.txt_header1));
        }
    }

    @Test
    public void fiveLetterTimerWaitsForTheAnswerDialog() {
        ShadowDialog.reset();
        GamePlay play = new GamePlay(FiveLetterActivity.class, "2", "2");
        // A 25000 ms wait with each answer dialog open is longer than the 20600 ms that makes a
        // word time out above. If the timer ran under the dialog, the counts would differ from 2
        // right and 1 wrong.
        List<Dialog> summaries = play.playToTheEnd(25000);
        assertEquals(1, summaries.size());
        assertEquals("1", text(summaries.get(0), R.id.txt_Wronganswer));
        assertEquals("2", text(summaries.get(0), R.id.txt_totalscore));
    }
}
