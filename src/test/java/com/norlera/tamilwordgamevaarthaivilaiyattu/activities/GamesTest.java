package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import static com.norlera.tamilwordgamevaarthaivilaiyattu.activities.GamePlay.dialog;
import static com.norlera.tamilwordgamevaarthaivilaiyattu.activities.GamePlay.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /** A right word gives 10 points and cheers; a wrong word names the right answer. */
    private void rightThenWrong(GamePlay play) {
        play.enter(play.letters());
        Dialog cheer = dialog();
        assertTrue(cheer instanceof RatingDialog);
        assertEquals("வாழ்த்துக்கள்", text(cheer, R.id.txt_header1));
        assertEquals(10, play.points());
        GamePlay.close();

        String answer = play.question().getAnswer();
        play.enterWrong();
        Dialog wrong = dialog();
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
        assertEquals("", first.getText().toString());
        play.activity.findViewById(R.id.txt_box_letter1).performClick();
        assertEquals(letter, first.getText().toString());
        rightThenWrong(play);
    }

    @Test
    public void fourLetterRoundJudgesWords() {
        GamePlay play = new GamePlay(ThreeFourActivity.class, "2", "2");
        assertEquals(play.question().getAskQus(),
                ((TextView) play.activity.findViewById(R.id.txt_qa)).getText().toString());
        rightThenWrong(play);
    }

    @Test
    public void fiveLetterRoundJudgesWords() {
        rightThenWrong(new GamePlay(FiveLetterActivity.class, "1", "1"));
    }

    @Test
    public void timeoutMovesOnAndCountsWrong() {
        GamePlay play = new GamePlay(ThreeFourActivity.class, "1", "1");
        String before = play.question().getAnswer();
        GamePlay.idle(20600);
        assertNotEquals(before, play.question().getAnswer());
        play.enterWrong();
        assertEquals("2", Constants.abstractMathsGame.getFailedScore());
    }

    @Test
    public void fiftyFiftyCostsFiveOnceAndStarsTheOtherLetters() {
        GamePlay[] games = {new GamePlay(ThreeFourActivity.class, "1", "1"),
                new GamePlay(FiveLetterActivity.class, "1", "1")};
        for (GamePlay play : games) {
            List<String> answer = play.letters();
            TextView hint = play.activity.findViewById(R.id.txt_fiftyfifty);
            long points = play.points();
            hint.performClick();
            hint.performClick();
            assertEquals(points - 5, play.points());
            List<String> shown = new ArrayList<>();
            for (Button button : play.buttons()) {
                shown.add(button.getText().toString());
            }
            assertEquals(new HashSet<>(answer), new HashSet<>(shown.subList(0, answer.size())));
            assertEquals(Collections.nCopies(shown.size() - answer.size(), "*"),
                    shown.subList(answer.size(), shown.size()));
        }
    }

    @Test
    public void tenthRightAnswerBringsTheNextLevel() {
        GamePlay play = new GamePlay(ThreeFourActivity.class, "1", "1");
        for (int i = 0; i < 10; i++) {
            play.enter(play.letters());
            GamePlay.close();
        }
        assertEquals("அடுத்த நிலைக்கு செல்கிறீர்கள்", text(dialog(), R.id.txt_message));
        assertEquals("0/10", ((TextView) play.activity.findViewById(R.id.txt_score)).getText().toString());
    }

    @Test
    public void endOfTheListBringsTheSummaryAndOkClosesTheGame() {
        Object[][] games = {{ThreeFourActivity.class, "2", "3"}, {FiveLetterActivity.class, "2", "3"}};
        for (Object[] game : games) {
            ShadowDialog.reset();
            @SuppressWarnings("unchecked")
            GamePlay play = new GamePlay((Class<? extends Activity>) game[0], (String) game[1], "2");
            Dialog summary = play.playToTheEnd(0).get(0);
            assertEquals(game[2], text(summary, R.id.txt_totalquestions));
            assertEquals("2", text(summary, R.id.txt_totalscore));
            assertEquals("1", text(summary, R.id.txt_Wronganswer));
            assertTrue(text(summary, R.id.txt_timespent).endsWith(" Seconds"));
            summary.findViewById(R.id.dialogButtonOK).performClick();
            assertTrue(play.activity.isFinishing());
        }
    }

    @Test
    public void fiveLetterCheckReadsTheBoxesAfterALetterIsGivenBack() {
        GamePlay play = new GamePlay(FiveLetterActivity.class, "1", "1");
        List<String> answer = play.letters();
        for (Button button : play.buttons()) {
            if (!answer.contains(button.getText().toString())) {
                button.performClick();
                break;
            }
        }
        play.activity.findViewById(R.id.txt_box_letter1).performClick();
        play.enter(answer);
        assertEquals("வாழ்த்துக்கள்", text(dialog(), R.id.txt_header1));
    }

    @Test
    public void fiveLetterTimerWaitsForTheAnswerDialog() {
        ShadowDialog.reset();
        GamePlay play = new GamePlay(FiveLetterActivity.class, "2", "2");
        List<Dialog> summaries = play.playToTheEnd(25000);
        assertEquals(1, summaries.size());
        assertEquals("1", text(summaries.get(0), R.id.txt_Wronganswer));
        assertEquals("2", text(summaries.get(0), R.id.txt_totalscore));
    }
}
