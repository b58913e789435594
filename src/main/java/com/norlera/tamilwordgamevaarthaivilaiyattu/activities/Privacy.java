/*
 * Shows a fixed privacy policy as HTML on a full-screen page whose toolbar back arrow closes it.
 * onCreate removes the window title and goes full screen before inflating the layout. It then
 * installs the layout's Toolbar as the action bar with a custom title view and back icon, builds
 * the policy markup as one string, and loads it into the WebView. onOptionsItemSelected ends the
 * activity when the back arrow is pressed and passes every other item to the superclass.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norlera.tamilwordgamevaarthaivilaiyattu.R;

public class Privacy extends AppCompatActivity {

    /**
     * The layout's Toolbar, installed as the support action bar so that AppCompat supplies the up
     * arrow and routes its clicks.
     */
    private Toolbar toolbar;
    private WebView mPrivacyInfo;
    /**
     * TextView inside the toolbar that carries the visible title, because the toolbar's own title
     * is set blank.
     */
    private TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; Android throws an
        // exception if this order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Blanking the built-in title keeps it from appearing beside the custom title TextView
        // that is set next.
        toolbar.setTitle("");
        mToolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mToolbarTitle.setText("Privacy");
        // The getSupportActionBar() calls that follow act on this toolbar, so it has to be
        // installed first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_24838, null));
        // Enabling home-as-up makes the icon clickable and delivers its presses to
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mPrivacyInfo = (WebView) findViewById(R.id.txtPrivacyInfo);

        // The policy's layout depends on the br and P tags, because HTML rendering collapses the
        // newline characters in the text into ordinary spaces.
        String data = "<html>"
                + "<body style=\"text-align:justify\">"
                + "<b>Privacy Policy\n</b><br>"
                + "<P align=justify>Your privacy is very important to us, and we take it seriously. "
                + "Please read our Privacy Policy below and let us know if you have any questions or "
                + "other feedback regarding it. "
                + "Our privacy policy is very simple. We DO NOT collect your name, location or phone number.\n\n</P>"
                + "<b>Changes to our Privacy Policy\n</b><br>"
                + "<P align=justify>If we decide to change our privacy policy, we "
                + "will update the Privacy Policy modification date below. We reserve the right to modify our Privacy Policy at any time simply by posting such modification on this site and without any other notification. Any such modification will be effective immediately upon posting on this site. It is your responsibility to review our Privacy Policy from time to time to ensure that you continue to agree with all of its terms. This policy was last modified on 01 July 2017\n\n"
                + "<br>"
                + "<b></P>Do we collect or store any personal informations?\n</b><br>"
                + "<P align=justify>We do not collect any personally identifiable information about the users of our apps.\n"
                + "We DO NOT collect your name, location or phone number.\n"
                + "We don’t use cookies in our apps.\n"
                + "Our apps do not contain any in-app purchases.\n"
                + "Our apps do not interact with any social media sites.\n"
                + "Our apps do not require camera permissions or use camera services.\n"
                + "Our apps do not require geolocation permissions or use geolocation services.\n"
                + "<br>"
                + "<b></P>Automatically Collected Information\n</b><br>"
                + "<P align=justify>Application may collect certain information automatically, "
                + "including, but not limited to, the type of device you use, your devices unique "
                + "device ID or a unique device identifier, your device operating system. This "
                + "information will be used to improve the user experience and development of the "
                + "application and to notify you of new app releases or updates.\n\n"
                + "<br>"
                + "<b></P>Do we disclose any information to outside parties?\n</b><br>"
                + "<P align=justify>We do not sell, trade, or otherwise transfer to outside parties "
                + "your personally identifiable information. However, non-personally identifiable "
                + "visitor information may be used for marketing, advertising, or other uses. "
                + "We therefore will not distribute your personal information to outside parties "
                + "without your consent.\n\n"
                + "<br>"
                + "<b></P>Age Limitations\n</b><br>"
                + "<P align=justify>We never collect or maintain personal information from anyone, "
                + "including those we actually know are under 13. We do not knowingly contact or "
                + "do business with children under 13 years of age. If a parent or guardian becomes "
                + "aware that a child under the age of 13 has attempted to contact and/or do "
                + "business with us, please contact us, so that we may rectify the situation..\n\n"
                + "<br>"
                + "<b></P>Internet Permission & Advertising?\n</b><br>"
                + "<P align=justify>Our apps do typically require internet permissions to get "
                + "data, play audio/video content on the app and to employ third party ad serving "
                + "technologies that use certain methods to collect information as a result of ad "
                + "serving through Services. These companies collect and use information under "
                + "their own privacy policies. These ad serving technologies are integrated into "
                + "Services; if you do not want to be subject to this technology, do not use or "
                + "access Services. Below is a full list of Third Parties, as well as links to "
                + "their privacy policies: \n"
                + "* Google Advertisement (Google Admob) "
                + "Admob's privacy policy.\n\n"
                + "<br>"
                + "<b></P>Your Consent\n</b><br>"
                + "<P align=justify>By using our app, you consent to our privacy policy.</P>"
                + "</body>"
                + "</Html>";

        // The markup is passed as an argument, not as the format pattern, so any percent sign
        // inside it is not interpreted. The result is the same text with one space added at each
        // end, e.g. "<html>…</Html>" becomes " <html>…</Html> ".
        data = String.format(" %s ", data);

        // The page is loaded from the string itself with an HTML MIME type, so nothing is fetched
        // over the network. Because the encoding argument is not "base64", the WebView treats the
        // data as plain text rather than base64.
        mPrivacyInfo.loadData(data, "text/html; charset=utf-8", "utf-8");

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Defers wholly to the superclass; this activity changes no menu items before the menu is
        // shown.
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in onCreate. Finishing removes this
            // activity so the previous one on the back stack shows again, and returning true marks
            // the press as handled.
            case android.R.id.home:
                finish();
                return true;

            default:
                // Any other item goes to the superclass, which reports whether it handled it.
                return super.onOptionsItemSelected(item);
        }
    }
}
