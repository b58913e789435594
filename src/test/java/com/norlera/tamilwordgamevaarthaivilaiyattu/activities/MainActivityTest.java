/*
 * Checks the launcher end to end. The package's launch intent must resolve to MainActivity, and
 * each menu button must start the expected screen. For the three game buttons, it also checks the
 * category and type written into the shared round object, since their intents carry no extras.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norlera.tamilwordgamevaarthaivilaiyattu.R;
import com.norlera.tamilwordgamevaarthaivilaiyattu.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does, through its MAIN/LAUNCHER intent. */
    private MainActivity launch() {
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest, so a
        // manifest pointing elsewhere fails the next assertion.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norlera.tamilwordgamevaarthaivilaiyattu");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherShowsTheMenuAndOpensEachScreen() {
        MainActivity activity = launch();
        // The menu is taken as the parent of the three-letter button, and every child is cast to
        // Button, so a view of another kind in that layout breaks this loop.
        LinearLayout menu = (LinearLayout) ((Button) activity.findViewById(R.id.btn_three_letters)).getParent();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Printed only for reading in the test output; nothing is asserted on the labels.
            System.out.println("menu: " + ((Button) menu.getChildAt(i)).getText());
        }
        Object[][] games = {
                {R.id.btn_three_letters, "3", "1"},
                {R.id.btn_four_letters, "4", "2"},
                {R.id.btn_five_letters, "5", "3"}};
        for (Object[] game : games) {
            // getNextStartedActivity removes the intent it returns, so each click's intent is
            // checked on its own before the next click.
            activity.findViewById((Integer) game[0]).performClick();
            assertEquals(TypeActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Constants is static, so these values persist, and the next iteration overwrites
            // them.
            assertEquals(game[1], Constants.abstractMathsGame.getCategory());
            assertEquals(game[2], Constants.abstractMathsGame.getType());
        }
        activity.findViewById(R.id.btn_results).performClick();
        assertEquals(ResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_privacy).performClick();
        assertEquals(Privacy.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
