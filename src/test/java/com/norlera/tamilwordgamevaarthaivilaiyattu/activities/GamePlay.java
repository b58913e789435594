/*
 * Drives a real game activity under Robolectric. It reads the letters the buttons show, maps them
 * back to a question in the shipped word list, and taps buttons in the order that question's
 * letters require. Time moves only when idle advances the main looper, so each step that waits on
 * a delayed check or a dialog ends with a fixed idle. Dialogs are found through ShadowDialog,
 * which records every dialog shown, so callers that count summaries reset it beforehand.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlera.tamilwordgamevaarthaivilaiyattu.R;
import com.norlera.tamilwordgamevaarthaivilaiyattu.model.AbstractLevels;
import com.norlera.tamilwordgamevaarthaivilaiyattu.model.Questions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Plays a game screen as a user does: reads the letters shown, taps them and the dialogs. */
class GamePlay {

    /**
     * Kept so tests can drive the lifecycle themselves, for example pause, stop and destroy.
     */
    final ActivityController<? extends Activity> controller;
    final Activity activity;

    /**
     * Starts a game directly with level and mode extras, without going through TypeActivity.
     */
    GamePlay(Class<? extends Activity> game, String level, String typeQa) {
        this(new Intent().setClass(RuntimeEnvironment.getApplication(), game)
                .putExtra("key_level", level).putExtra("key_type_qa", typeQa));
    }

    /** Starts the game that an intent, such as TypeActivity's, names. */
    @SuppressWarnings("unchecked")
    GamePlay(Intent intent) {
        try {
            // The activity class is taken from the intent's component, so whichever game an intent
            // names can be built. A name that does not load fails the test as an assertion.
            Class<? extends Activity> game = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start and resume, so the views exist before the first idle.
            controller = Robolectric.buildActivity(game, intent).setup();
            activity = controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Advances the clock 600 ms, so work posted at start has run before any letters are read.
        idle(600);
    }

    /**
     * Runs every main-looper task due within the given time while moving the virtual clock; timers
     * in the game only tick through this.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The letter buttons are every child of arc_layout, in order; a child that is not a Button
     * fails the cast.
     */
    List<Button> buttons() {
        List<Button> buttons = new ArrayList<>();
        ViewGroup arc = activity.findViewById(R.id.arc_layout);
        for (int i = 0; i < arc.getChildCount(); i++) {
            buttons.add((Button) arc.getChildAt(i));
        }
        return buttons;
    }

    /** The shipped question whose letters are on the buttons. */
    Questions question() {
        // Tags are read rather than texts, because the texts change during play: a tapped button
        // shows "" and the fifty-fifty hint shows "*".
        Set<String> shown = new HashSet<>();
        for (Button button : buttons()) {
            shown.add((String) button.getTag());
        }
        AbstractLevels levels;
        // The asset is parsed again on every call; UTF-8 is needed for the Tamil letters.
        try (InputStreamReader reader = new InputStreamReader(
                activity.getAssets().open("word_games.json"), StandardCharsets.UTF_8)) {
            levels = new Gson().fromJson(reader, AbstractLevels.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // All three lists are searched, because the buttons alone do not tell which word length is
        // being played.
        List<Questions> all = new ArrayList<>(levels.getQuestions());
        all.addAll(levels.getQuestionsFour());
        all.addAll(levels.getQuestionsFive());
        for (Questions q : all) {
            // Matches on the set of options, so order and duplicates are ignored. The first
            // question whose option set equals the shown letters wins, so two questions with the
            // same letters cannot be told apart.
            if (new HashSet<>(q.getOption()).equals(shown)) {
                return q;
            }
        }
        throw new AssertionError("no question shows " + shown);
    }

    /**
     * realvalue holds the answer letters in order, comma-joined; for example, "a,b,c" gives [a, b,
     * c].
     */
    List<String> letters() {
        return Arrays.asList(question().getRealvalue().split(","));
    }

    /**
     * Taps the first button whose text equals the letter. A used button shows no text, so a
     * repeated letter goes to the next button still showing it.
     */
    void tap(String letter) {
        for (Button button : buttons()) {
            if (button.getText().toString().equals(letter)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button shows " + letter);
    }

    /** Taps the letters in order and waits for the check. */
    void enter(List<String> letters) {
        for (String letter : letters) {
            tap(letter);
        }
        // 1100 ms is the wait the check needs before its dialog can be read.
        idle(1100);
    }

    /**
     * Reversing gives a wrong entry only if the letter sequence is not the same both ways; [x, y,
     * x] reversed is the same word.
     */
    void enterWrong() {
        List<String> reversed = new ArrayList<>(letters());
        Collections.reverse(reversed);
        enter(reversed);
    }

    /**
     * The latest dialog shown, or null if none has been shown since the last reset.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Closes the answer dialog and waits for the next question's letters. */
    static void close() {
        dialog().findViewById(R.id.btn_close).performClick();
        idle(600);
    }

    long points() {
        // Reads the running points from preferences file "mypref", key "scoreKey", with 0 when
        // unset.
        return activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).getLong("scoreKey", 0);
    }

    /** Plays the whole list, right then wrong, and returns the summary dialogs shown. */
    List<Dialog> playToTheEnd(long waitWithDialogOpen) {
        // Stops once the activity finishes or any summary is found. Even turns enter the right
        // word and odd turns the reversed one, so three words give 2 right and 1 wrong.
        for (int i = 0; !activity.isFinishing() && summaries().isEmpty(); i++) {
            if (i % 2 == 0) {
                enter(letters());
            } else {
                enterWrong();
            }
            // Keeps each answer dialog open this long before closing it, so a test can check that
            // the game's timer does not run meanwhile.
            idle(waitWithDialogOpen);
            GamePlay.close();
        }
        return summaries();
    }

    /**
     * A summary is told apart by its dialogButtonOK view. Every dialog shown since the last reset
     * is scanned, so a summary shown twice counts twice.
     */
    static List<Dialog> summaries() {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.dialogButtonOK) != null) {
                found.add(d);
            }
        }
        return found;
    }
}
