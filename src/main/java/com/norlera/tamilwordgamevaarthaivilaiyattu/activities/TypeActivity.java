/*
 * Lets the player choose between two play modes for an already chosen letter count, then opens the
 * matching game screen, with an adaptive banner ad shown alongside. Clicks on the two layouts
 * reach onClick, which reads the category in the shared Constants.abstractMathsGame and writes a
 * level back into that same object. It then starts ThreeFourActivity or FiveLetterActivity with
 * key_level and key_type_qa extras. That object and its category must be set before a click,
 * because onClick calls equalsIgnoreCase on the category directly. The banner is built only after
 * its container is laid out, and the lifecycle callbacks pass pause, resume and destroy on to it
 * once it exists.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norlera.tamilwordgamevaarthaivilaiyattu.R;
import com.norlera.tamilwordgamevaarthaivilaiyattu.utils.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class TypeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the banner; its laid-out width decides the ad width.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why each lifecycle callback checks it.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_type);

        RelativeLayout lay_hitquestion = (RelativeLayout) findViewById(R.id.lay_hitquestion);
        RelativeLayout lay_hitanswer = (RelativeLayout) findViewById(R.id.lay_hitanswer);

        lay_hitquestion.setOnClickListener(this);
        lay_hitanswer.setOnClickListener(this);

        // Starts the Mobile Ads SDK; the empty listener means the banner load does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
    }
    /**
     * Creates a new AdView on each call and makes it the container's only child, then requests an
     * ad sized to the container.
     */
    private void loadBanner() {
        // Create an ad request.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ads_id));

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Devices with these registered IDs are served test ads. The second statement adds to the
        // same builder, so all four IDs are in the request built below.
        AdRequest.Builder adRequest =
                new AdRequest.Builder().addTestDevice("265EF38FD52A6165D84D205F91097D4B")
                        .addTestDevice("23620A01C947DE3D27ED34AEE95E3485");
        adRequest.addTestDevice("5153149D5B6089A77FDA81CFAE64BC59")
                .addTestDevice("2D92EA6F11BFC7BBF53828303AE72A95");
        // Start loading the ad.
        adView.loadAd(adRequest.build());
    }
    /**
     * Converts the container's pixel width to density-independent pixels and asks the SDK for the
     * adaptive banner size for that width in the current orientation. For example, a 1080 px
     * container at density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // Zero width means the container has not been measured yet, so the full display width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Sets level "2" and key_type_qa "2". For ThreeFourActivity, key_level tells three
            // letters ("1") from four ("2"); FiveLetterActivity gets key_level "2" here. A
            // category other than "3", "4" or "5" starts nothing.
            case R.id.lay_hitquestion:
                if (Constants.abstractMathsGame.getCategory().equalsIgnoreCase("3")) {
                    Constants.abstractMathsGame.setLevel("2");
                    startActivity(new Intent(TypeActivity.this, ThreeFourActivity.class).putExtra("key_level", "1").putExtra("key_type_qa", "2"));
                }else if (Constants.abstractMathsGame.getCategory().equalsIgnoreCase("4")) {
                    Constants.abstractMathsGame.setLevel("2");
                    startActivity(new Intent(TypeActivity.this, ThreeFourActivity.class).putExtra("key_level", "2").putExtra("key_type_qa", "2"));
                }else if (Constants.abstractMathsGame.getCategory().equalsIgnoreCase("5")) {
                    Constants.abstractMathsGame.setLevel("2");
                    startActivity(new Intent(TypeActivity.this, FiveLetterActivity.class).putExtra("key_level", "2").putExtra("key_type_qa", "2"));
                }
                break;
            // Mirrors the branch above with level and key_type_qa set to "1"; here
            // FiveLetterActivity gets key_level "1". In the category "3" case setLevel follows
            // startActivity, which only queues the launch, so the level is written before the new
            // screen is created.
            case R.id.lay_hitanswer:
                if (Constants.abstractMathsGame.getCategory().equalsIgnoreCase("3")) {
                    startActivity(new Intent(TypeActivity.this, ThreeFourActivity.class).putExtra("key_level", "1").putExtra("key_type_qa", "1"));
                    Constants.abstractMathsGame.setLevel("1");
                }else if (Constants.abstractMathsGame.getCategory().equalsIgnoreCase("4")) {
                    Constants.abstractMathsGame.setLevel("1");
                    startActivity(new Intent(TypeActivity.this, ThreeFourActivity.class).putExtra("key_level", "2").putExtra("key_type_qa", "1"));
                }else if (Constants.abstractMathsGame.getCategory().equalsIgnoreCase("5")) {
                    Constants.abstractMathsGame.setLevel("1");
                    startActivity(new Intent(TypeActivity.this, FiveLetterActivity.class).putExtra("key_level", "1").putExtra("key_type_qa", "1"));
                }
                break;
        }
    }
}
