/*
 * Robolectric tests of the screen where the player picks a game mode, and of the banner ad that
 * each screen hosts. The category is held in the shared static Constants.abstractMathsGame, so
 * each test sets it before building an activity. A click on a mode tile should start the matching
 * game with its extras and store the level in that shared object.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.norlera.tamilwordgamevaarthaivilaiyattu.R;
import com.norlera.tamilwordgamevaarthaivilaiyattu.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TypeActivityTest {

    @Test
    public void eachModeOpensItsGameWithItsExtras() {
        // category, choice, game, key_level, key_type_qa (also the record's level)
        Object[][] cases = {
                {"3", R.id.lay_hitanswer, ThreeFourActivity.class, "1", "1"},
                {"3", R.id.lay_hitquestion, ThreeFourActivity.class, "1", "2"},
                {"4", R.id.lay_hitanswer, ThreeFourActivity.class, "2", "1"},
                {"4", R.id.lay_hitquestion, ThreeFourActivity.class, "2", "2"},
                {"5", R.id.lay_hitanswer, FiveLetterActivity.class, "1", "1"},
                {"5", R.id.lay_hitquestion, FiveLetterActivity.class, "2", "2"}};
        // Each row builds a fresh activity and clicks one tile, then checks the class and the two
        // extras of the intent that was started.
        for (Object[] c : cases) {
            // The static game object outlives each activity and each test, so the category is set
            // again before every build.
            Constants.abstractMathsGame.setCategory((String) c[0]);
            TypeActivity activity = Robolectric.setupActivity(TypeActivity.class);
            activity.findViewById((Integer) c[1]).performClick();
            // This returns the intent the click started, or null if the click started nothing.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) c[2]).getName(), started.getComponent().getClassName());
            assertEquals(c[3], started.getStringExtra("key_level"));
            assertEquals(c[4], started.getStringExtra("key_type_qa"));
            // The click also writes the level into the shared object. For example, category "5"
            // with lay_hitquestion gives key_level "2" and level "2".
            assertEquals(c[4], Constants.abstractMathsGame.getLevel());
        }
    }

    @Test
    public void anOtherCategoryStartsNoGame() {
        // "6" is in no row of the table above, so a click must start nothing and the next started
        // intent stays null.
        Constants.abstractMathsGame.setCategory("6");
        TypeActivity activity = Robolectric.setupActivity(TypeActivity.class);
        activity.findViewById(R.id.lay_hitanswer).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerOfTheContainersWidthLivesWithEachScreen() {
        Constants.abstractMathsGame.setCategory("3");
        // The game screens get the extras a tile click would pass, here level "1" and type "1".
        Intent game = new Intent().putExtra("key_level", "1").putExtra("key_type_qa", "1");
        Object[][] screens = {
                {TypeActivity.class, new Intent()},
                {ThreeFourActivity.class, game},
                {FiveLetterActivity.class, game}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    (Class<? extends Activity>) screen[0], (Intent) screen[1]).setup();
            // Running the tasks queued on the main looper lets posted work, such as adding the
            // banner, finish before the container is checked.
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            FrameLayout container = activity.findViewById(R.id.ad_view_container);
            assertEquals(1, container.getChildCount());
            AdView adView = (AdView) container.getChildAt(0);
            assertEquals(activity.getString(R.string.banner_ads_id), adView.getAdUnitId());
            float density = activity.getResources().getDisplayMetrics().density;
            // The banner width is the container width converted to dp and truncated. For example,
            // 480 px at density 1.5 gives 320.
            assertEquals((int) (container.getWidth() / density), adView.getAdSize().getWidth());
            // Each banner must survive a full lifecycle, with one extra pause and resume, before
            // the next screen is built.
            controller.pause().resume().pause().stop().destroy();
        }
    }
}
