/*
 * Opens the privacy screen and checks its title, that its WebView was loaded with text containing
 * the policy heading, and that the toolbar's up arrow finishes the activity.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norlera.tamilwordgamevaarthaivilaiyattu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @Test
    public void showsThePolicyAndTheUpArrowClosesIt() {
        Privacy activity = Robolectric.setupActivity(Privacy.class);
        assertEquals("Privacy", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        WebView web = activity.findViewById(R.id.txtPrivacyInfo);
        // getLastLoadData only records content passed through loadData, not a URL load.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Privacy Policy"));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The up arrow has no id here, so it is found as an ImageButton child; any other
            // ImageButton in the toolbar would be clicked too.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
