/*
 * A timed five-letter word puzzle screen. It loads questions from a JSON asset, keeps those of one
 * type, shuffles them and shows them one at a time, each with its own countdown. Tapping one of
 * seven letter buttons fills the next empty letter box, and tapping a box hands its letter back.
 * Filling the fifth box schedules a check against the answer, which updates the shared
 * `Constants.abstractMathsGame` record and the coin total kept in preferences, then opens a dialog
 * whose dismissal shows the next question. A timeout counts as a wrong answer and moves on. After
 * the last question a summary dialog stores the record through `DBAccess` and closes the screen.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlera.tamilwordgamevaarthaivilaiyattu.R;
import com.norlera.tamilwordgamevaarthaivilaiyattu.database.DBAccess;
import com.norlera.tamilwordgamevaarthaivilaiyattu.model.AbstractLevels;
import com.norlera.tamilwordgamevaarthaivilaiyattu.model.Questions;
import com.norlera.tamilwordgamevaarthaivilaiyattu.utils.Constants;
import com.norlera.tamilwordgamevaarthaivilaiyattu.utils.RatingDialog;
import com.norlera.tamilwordgamevaarthaivilaiyattu.view.AnimatorUtils;
import com.norlera.tamilwordgamevaarthaivilaiyattu.view.StepsView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ogaclejapan.arclayout.ArcLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click listener for every child of the arc layout, and `onClick` handles only the
 * children that are Buttons.
 */
public class FiveLetterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Container that `showMenu` and `hideMenu` reveal and hide; it is also the view the delayed
     * answer check is posted on.
     */
    private View menuLayout;

    private ArcLayout arcLayout;

    /**
     * `txtLetterBox1` to `txtLetterBox5` hold the picked letters in order, and the answer check
     * joins their texts; `txtTimer` shows the seconds left.
     */
    private TextView txtTimer, txtScore, txtLetterBox1, txtLetterBox2, txtLetterBox3, txtLetterBox4, txtLetterBox5, txtTypeQA, txtfiftyfifty;
    /**
     * Each button's text is the letter it can still give, empty once picked, while its tag keeps
     * the letter `setButtonText` assigned.
     */
    private Button btnAns1, btnAns2, btnAns3, btnAns4, btnAns5, btnAns6, btnAns7;
    private ImageView imgSuccess, imgFailed;
    /**
     * Questions of the chosen type for this session, filtered and shuffled in `onCreate`.
     */
    private ArrayList<Questions> questionsList = new ArrayList<>();
    /**
     * `QuestionIndex` is the question being played and moves forward on each answer check and each
     * timeout; `getClickCount` counts letters placed and drops when a box gives one back.
     */
    private int QuestionIndex = 0, getClickCount = 0;
    private String[] mLabels;
    /**
     * Per-question countdown length: 20000 ms by default, replaced by the "Time" preference in
     * seconds times 1000.
     */
    private int gameTimeInMillis = 20000;
    String gameTime="";
    /**
     * Seconds counted by the countdown ticks; reset only on a timeout and when the summary opens,
     * so it can span several answered questions.
     */
    private Integer timeSpent = 0;
    /**
     * `successScore` counts correct answers since the last reset at 10; `failedScore` counts wrong
     * answers plus timeouts.
     */
    private int successScore = 0, failedScore = 0;
    boolean allowSound = false;
    /**
     * Index of the question last set up, which the fifty-fifty hint reads.
     */
    private int CurrentIndexVal = 0;
    private StepsView mStepsView;
    /**
     * `optionList` holds the current question's letters, shuffled, or the hint's replacement list
     * after the hint is used.
     */
    private List optionList, arrRealValue;
    private String keyValue, keyType, result, realValue;
    /**
     * Countdown for the current question; a new one replaces it each time a question is set up.
     */
    private CountDownTimer timerCount;
    SharedPreferences sharedpreferences;
    /**
     * Null until the first letter tap sets it from the tapped button; dialogs are built with it,
     * and `CreateCustomDialog` skips the summary while it is null.
     */
    private Context context;

    /**
     * Preference file and key under which the coin total is stored as a long.
     */
    public static final String mypreference = "mypref";
    public static final String Score = "scoreKey";
    SharedPreferences.Editor editor;
    /**
     * Keys under which `setdialougValue` stores the texts of the last result dialog.
     */
    public static final String smle = "smle";
    public static final String header1 = "header1";
    public static final String header2 = "header2";
    public static final String star = "star";
    public static final String message = "message";
    /**
     * Static copy of the coin total last read by `getScoreValue`, shared by every instance of this
     * screen.
     */
    public static long ScoreValue;
    private AdView adView;
    private FrameLayout adContainerView;
    SharedPreferences sp;
    private static final String GAME_PAUSE_KEY = "IS_GAME_PAUSED";
    private static final String GAME_OVER_KEY = "IS_GAME_OVER";
    /**
     * Key that `onRestoreInstanceState` reads the coin delta from.
     */
    private static final String COIN_COUNT_KEY = "COIN_COUNT";
    private static final String TIME_REMAINING_KEY = "TIME_REMAINING";
    /**
     * Button that displays the current coin total.
     */
    private Button mCoinCountText;
    private static final long COUNTER_TIME = 10;
    /**
     * Signed change applied by the last add or subtract call; it is reset to 0 before each one, so
     * changes never build up here.
     */
    private long mCoinCount;
    private static final int GAME_OVER_REWARD = 1;
    public int fiftyFiftyUsed = 0;

    /**
     * Reads settings and the coin total, binds views and their tap handlers, loads and filters the
     * questions, starts the first one, and defers the banner until its container has been laid
     * out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before `setContentView`, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_five_letter);

        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty value keeps the 20 s default; for example "30" gives 30000 ms, and text that is
        // not a number makes `parseInt` throw.
        gameTime = sp.getString("Time","").toString();
        if (!gameTime.isEmpty()) {
            gameTimeInMillis = Integer.parseInt(gameTime) * 1000;
        }
        allowSound = sp.getBoolean ( "sound", false);
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        ScoreValue = sharedpreferences.getLong(Score, 0);
        txtTypeQA = findViewById(R.id.txt_qa);
        // The question filter below calls `equalsIgnoreCase` on `keyType`, so the launching intent
        // must supply key_type_qa.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            keyValue = extras.getString("key_level");
            keyType = extras.getString("key_type_qa");
            if (keyType.equalsIgnoreCase("1")) {
                txtTypeQA.setVisibility(View.VISIBLE);
            } else if (keyType.equalsIgnoreCase("2")) {
                txtTypeQA.setVisibility(View.VISIBLE);
            }
        }

        menuLayout = findViewById(R.id.menu_layout);
        arcLayout = findViewById(R.id.arc_layout);
        // Every arc child sends its taps to this activity's `onClick`, which turns a button tap
        // into a picked letter.
        for (int i = 0, size = arcLayout.getChildCount(); i < size; i++) {
            arcLayout.getChildAt(i).setOnClickListener(this);
        }

        txtTimer = findViewById(R.id.txt_timer);
        mCoinCountText = (Button) findViewById(R.id.btnRewards);

        btnAns1 = findViewById(R.id.btn_ans1);
        btnAns2 = findViewById(R.id.btn_ans2);
        btnAns3 = findViewById(R.id.btn_ans3);
        btnAns4 = findViewById(R.id.btn_ans4);
        btnAns5 = findViewById(R.id.btn_ans5);
        btnAns6 = findViewById(R.id.btn_ans6);
        btnAns7 = findViewById(R.id.btn_ans7);

        txtLetterBox1 = findViewById(R.id.txt_box_letter1);
        txtLetterBox2 = findViewById(R.id.txt_box_letter2);
        txtLetterBox3 = findViewById(R.id.txt_box_letter3);
        txtLetterBox4 = findViewById(R.id.txt_box_letter4);
        txtLetterBox5 = findViewById(R.id.txt_box_letter5);

        txtScore = findViewById(R.id.txt_score);
        imgSuccess = findViewById(R.id.img_success);
        imgFailed = findViewById(R.id.img_failed);

        txtfiftyfifty = findViewById(R.id.txt_fiftyfifty);


        // Fifty-fifty hint: it keeps the answer letters, turns every other option into "*", and
        // costs 5 coins.
        txtfiftyfifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // fiftyFiftyUsed lets the hint run once per question; setQuestionOneByOne resets it to 0,
                // so a second tap on the same question does nothing and costs nothing.
                if (fiftyFiftyUsed == 0) {
                    fiftyFiftyUsed = 1;
                    result = questionsList.get(CurrentIndexVal).getAnswer();
                    optionList = questionsList.get(CurrentIndexVal).getOption();
                    realValue = questionsList.get(CurrentIndexVal).getRealvalue();
                    // `realValue` is split on commas into the answer's letters. For example,
                    // options [a,b,x,c,d,y,e] with real value "a,b,c,d,e" give intersection
                    // [a,b,c,d,e] and difference [x,y].
                    List realValueList = Arrays.asList(realValue.split(","));
                    List finalArr = new ArrayList();

                    List subject = new ArrayList(optionList);
                    List target = new ArrayList(realValueList);
                    // Each option that matches an answer letter not yet matched in target goes to
                    // intersection, and every other option to difference, so an option that
                    // repeats an answer letter is counted as a distractor.
                    List intersection = new ArrayList();
                    List difference = new ArrayList();
                    for (Object option : subject) {
                        if (target.remove(option)) intersection.add(option); else difference.add(option);
                    }

                    // The number of distractors, each of which becomes a "*" button below.
                    int sizes = difference.size();
                    // The coin total is not checked first, so the stored total can drop below
                    // zero.
                    subtractCoins(5);
                    // Answer letters are placed in the order of `realValueList`, so the example
                    // becomes [a,b,c,d,e,*,*]. An answer letter missing from the options leaves
                    // `intersection` short, and `get` then throws.
                    for (int j = 0; j < realValueList.size(); j++) {
                        finalArr.add(intersection.get(j));
                    }
                    // Padding with "*" keeps the list at the seven entries that `setButtonText`
                    // reads.
                    for (int i = 0; i < sizes; i++) {
                        finalArr.add("*");
                    }
                    optionList.clear();
                    optionList = finalArr;
                    // Every letter is back on a button, so the boxes are emptied.
                    getClickCount = 0;
                    txtLetterBox1.setText("");
                    txtLetterBox2.setText("");
                    txtLetterBox3.setText("");
                    txtLetterBox4.setText("");
                    txtLetterBox5.setText("");
                    // Resetting the tags here too means a box tapped later returns its letter to
                    // the button now holding it.
                    setButtonText(optionList);
                }
            }
        });

        // A tap on a filled box hands its letter back to a button; a tap on an empty box does
        // nothing.
        txtLetterBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!txtLetterBox1.getText().equals("")) {
                    // The first empty button in order 1 to 7 whose tag matches gets the letter
                    // back, so with duplicate letters a button still showing it is passed over.
                    if (btnAns1.getTag().equals(txtLetterBox1.getText()) && btnAns1.getText().equals("")) {
                        btnAns1.setText(txtLetterBox1.getText());
                    } else if (btnAns2.getTag().equals(txtLetterBox1.getText()) && btnAns2.getText().equals("")) {
                        btnAns2.setText(txtLetterBox1.getText());
                    } else if (btnAns3.getTag().equals(txtLetterBox1.getText()) && btnAns3.getText().equals("")) {
                        btnAns3.setText(txtLetterBox1.getText());
                    } else if (btnAns4.getTag().equals(txtLetterBox1.getText()) && btnAns4.getText().equals("")) {
                        btnAns4.setText(txtLetterBox1.getText());
                    } else if (btnAns5.getTag().equals(txtLetterBox1.getText()) && btnAns5.getText().equals("")) {
                        btnAns5.setText(txtLetterBox1.getText());
                    } else if (btnAns6.getTag().equals(txtLetterBox1.getText()) && btnAns6.getText().equals("")) {
                        btnAns6.setText(txtLetterBox1.getText());
                    } else if (btnAns7.getTag().equals(txtLetterBox1.getText()) && btnAns7.getText().equals("")) {
                        btnAns7.setText(txtLetterBox1.getText());
                    }

                    // If no empty button has a matching tag, for example after the hint turned
                    // that letter into "*", the letter is dropped, but the box is still cleared.
                    txtLetterBox1.setText("");
                    // The next letter tap fills the first empty box, so it goes back into box 1.
                    getClickCount--;

                }
            }
        });
        // Same hand-back logic as box 1, for box 2.
        txtLetterBox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!txtLetterBox2.getText().equals("")) {
                    if (btnAns1.getTag().equals(txtLetterBox2.getText()) && btnAns1.getText().equals("")) {
                        btnAns1.setText(txtLetterBox2.getText());
                    } else if (btnAns2.getTag().equals(txtLetterBox2.getText()) && btnAns2.getText().equals("")) {
                        btnAns2.setText(txtLetterBox2.getText());
                    } else if (btnAns3.getTag().equals(txtLetterBox2.getText()) && btnAns3.getText().equals("")) {
                        btnAns3.setText(txtLetterBox2.getText());
                    } else if (btnAns4.getTag().equals(txtLetterBox2.getText()) && btnAns4.getText().equals("")) {
                        btnAns4.setText(txtLetterBox2.getText());
                    } else if (btnAns5.getTag().equals(txtLetterBox2.getText()) && btnAns5.getText().equals("")) {
                        btnAns5.setText(txtLetterBox2.getText());
                    } else if (btnAns6.getTag().equals(txtLetterBox2.getText()) && btnAns6.getText().equals("")) {
                        btnAns6.setText(txtLetterBox2.getText());
                    } else if (btnAns7.getTag().equals(txtLetterBox2.getText()) && btnAns7.getText().equals("")) {
                        btnAns7.setText(txtLetterBox2.getText());
                    }
                    txtLetterBox2.setText("");
                    getClickCount--;

                }
            }
        });
        // Same hand-back logic as box 1, for box 3.
        txtLetterBox3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!txtLetterBox3.getText().equals("")) {
                    if (btnAns1.getTag().equals(txtLetterBox3.getText()) && btnAns1.getText().equals("")) {
                        btnAns1.setText(txtLetterBox3.getText());
                    } else if (btnAns2.getTag().equals(txtLetterBox3.getText()) && btnAns2.getText().equals("")) {
                        btnAns2.setText(txtLetterBox3.getText());
                    } else if (btnAns3.getTag().equals(txtLetterBox3.getText()) && btnAns3.getText().equals("")) {
                        btnAns3.setText(txtLetterBox3.getText());
                    } else if (btnAns4.getTag().equals(txtLetterBox3.getText()) && btnAns4.getText().equals("")) {
                        btnAns4.setText(txtLetterBox3.getText());
                    } else if (btnAns5.getTag().equals(txtLetterBox3.getText()) && btnAns5.getText().equals("")) {
                        btnAns5.setText(txtLetterBox3.getText());
                    } else if (btnAns6.getTag().equals(txtLetterBox3.getText()) && btnAns6.getText().equals("")) {
                        btnAns6.setText(txtLetterBox3.getText());
                    } else if (btnAns7.getTag().equals(txtLetterBox3.getText()) && btnAns7.getText().equals("")) {
                        btnAns7.setText(txtLetterBox3.getText());
                    }
                    txtLetterBox3.setText("");
                    getClickCount--;
                }
            }
        });
        // Same hand-back logic as box 1, for box 4.
        txtLetterBox4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!txtLetterBox4.getText().equals("")) {
                    if (btnAns1.getTag().equals(txtLetterBox4.getText()) && btnAns1.getText().equals("")) {
                        btnAns1.setText(txtLetterBox4.getText());
                    } else if (btnAns2.getTag().equals(txtLetterBox4.getText()) && btnAns2.getText().equals("")) {
                        btnAns2.setText(txtLetterBox4.getText());
                    } else if (btnAns3.getTag().equals(txtLetterBox4.getText()) && btnAns3.getText().equals("")) {
                        btnAns3.setText(txtLetterBox4.getText());
                    } else if (btnAns4.getTag().equals(txtLetterBox4.getText()) && btnAns4.getText().equals("")) {
                        btnAns4.setText(txtLetterBox4.getText());
                    } else if (btnAns5.getTag().equals(txtLetterBox4.getText()) && btnAns5.getText().equals("")) {
                        btnAns5.setText(txtLetterBox4.getText());
                    } else if (btnAns6.getTag().equals(txtLetterBox4.getText()) && btnAns6.getText().equals("")) {
                        btnAns6.setText(txtLetterBox4.getText());
                    } else if (btnAns7.getTag().equals(txtLetterBox4.getText()) && btnAns7.getText().equals("")) {
                        btnAns7.setText(txtLetterBox4.getText());
                    }
                    txtLetterBox4.setText("");
                    getClickCount--;
                }
            }
        });
        // Same hand-back logic as box 1, for box 5.
        txtLetterBox5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!txtLetterBox5.getText().equals("")) {
                    if (btnAns1.getTag().equals(txtLetterBox5.getText()) && btnAns1.getText().equals("")) {
                        btnAns1.setText(txtLetterBox5.getText());
                    } else if (btnAns2.getTag().equals(txtLetterBox5.getText()) && btnAns2.getText().equals("")) {
                        btnAns2.setText(txtLetterBox5.getText());
                    } else if (btnAns3.getTag().equals(txtLetterBox5.getText()) && btnAns3.getText().equals("")) {
                        btnAns3.setText(txtLetterBox5.getText());
                    } else if (btnAns4.getTag().equals(txtLetterBox5.getText()) && btnAns4.getText().equals("")) {
                        btnAns4.setText(txtLetterBox5.getText());
                    } else if (btnAns5.getTag().equals(txtLetterBox5.getText()) && btnAns5.getText().equals("")) {
                        btnAns5.setText(txtLetterBox5.getText());
                    } else if (btnAns6.getTag().equals(txtLetterBox5.getText()) && btnAns6.getText().equals("")) {
                        btnAns6.setText(txtLetterBox5.getText());
                    } else if (btnAns7.getTag().equals(txtLetterBox5.getText()) && btnAns7.getText().equals("")) {
                        btnAns7.setText(txtLetterBox5.getText());
                    }
                    txtLetterBox5.setText("");
                    getClickCount--;

                }
            }
        });
        txtScore = findViewById(R.id.txt_score);

        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        Gson gson = builder.create();
        // Parses the whole asset into `AbstractLevels`. `loadJSONFromAsset` returns null on a read
        // error, and this line needs the asset to have loaded.
        AbstractLevels abstractLevels = gson.fromJson(loadJSONFromAsset(), AbstractLevels.class);

        ArrayList<Questions> questions = abstractLevels.getQuestionsFive();
        // Keeps questions with classification "1" and level "1", plus type "1" when `keyType` is
        // "1" or type "2` for any other `keyType`.
        for (int j = 0; j < questions.size(); j++) {
            if (keyType.equalsIgnoreCase("1")) {
                if (questions.get(j).getClassificationId().equals("1")
                        && questions.get(j).getLevelId().equals("1")
                        && questions.get(j).getTypeId().equals("1")) {
                    questionsList.add(questions.get(j));
                }
            } else {
                if (questions.get(j).getClassificationId().equals("1")
                        && questions.get(j).getLevelId().equals("1")
                        && questions.get(j).getTypeId().equals("2")) {
                    questionsList.add(questions.get(j));
                }
            }
        }

        // The question count is stored as text in the shared record, which the summary dialog
        // shows later.
        Constants.abstractMathsGame.setTotalQuestions(Integer.toString(questionsList.size()));
        mLabels = new String[questionsList.size()];
        // Shuffling gives a different question order each session, and the first question set up
        // is index 0 of the shuffled list.
        Collections.shuffle(questionsList);
        setQuestionOneByOne(QuestionIndex);
        // The score display counts up to ten before `setQuestionOneByOne` resets it.
        txtScore.setText("0" + "/" + "10");
        // The initialization callback is empty; the banner is requested separately once the
        // container has been laid out.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        adContainerView = findViewById(R.id.ad_view_container);
// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        mCoinCountText = findViewById(R.id.btnRewards);
        // On a fresh start the delta is 0, so the stored total is shown and written back
        // unchanged, for example 40 stays 40; a restored instance updates the total in
        // `onRestoreInstanceState` instead.
        if (savedInstanceState == null) {

            mCoinCount = 0;
            mCoinCountText.setText("" + (getScoreValue() + mCoinCount));
            putScoreValue(getScoreValue() + mCoinCount);
        }
    }
    /**
     * Builds a new AdView each call, swaps it into the emptied container, sizes it to the
     * container width, and loads an ad; the devices listed in the request receive test ads.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ads_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("265EF38FD52A6165D84D205F91097D4B")
                .addTestDevice("23620A01C947DE3D27ED34AEE95E3485")
                .addTestDevice("5153149D5B6089A77FDA81CFAE64BC59")
                .addTestDevice("2D92EA6F11BFC7BBF53828303AE72A95")
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Forwards the resume to the banner, if one has been created yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The countdown would otherwise go on moving through the questions of a closed screen.
        if (timerCount != null) {
            timerCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * Pauses the banner before the activity itself pauses.
     */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /**
     * Returns an adaptive banner size in dp for the container width. For example, 1080 px at
     * density 2.75 gives 392 dp after the cast truncates 392.7.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }


    /**
     * Stores the five dialog strings under their keys. Each `commit` writes synchronously, so one
     * call makes five writes, and the `start` argument goes under the "star" key.
     */
    public void setdialougValue(String smyle, String headerVal1, String headerVal2, String start, String messageVal) {

        editor.putString(smle, smyle);
        editor.commit();

        editor.putString(header1, headerVal1);
        editor.commit();

        editor.putString(header2, headerVal2);
        editor.commit();

        editor.putString(star, start);
        editor.commit();

        editor.putString(message, messageVal);
        editor.commit();

    }

    /**
     * Parses each string to an int in order; an empty array gives an empty result, and a
     * non-numeric entry throws `NumberFormatException`.
     */
    private int[] convert(String[] values) {
        int[] result1 = new int[values.length];

        for (int i = 0; i < values.length; i++) {
            result1[i] = Integer.parseInt(values[i]);
        }
        return result1;
    }

    /**
     * Reads the Score key of "mypref" as a String, returning null when the key is absent.
     */
    public String getScoreValue(Context context) {
        String score;
        SharedPreferences prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        score = prefs.getString(Score, null);
        return score;
    }

    /**
     * Subtract coins from the total coins and update the UI.
     *
     * @param coins The number of coins to subtract.
     */
    private void subtractCoins(int coins) {
        // The delta becomes minus the cost, and the new total is the freshly read stored total
        // plus it. For example, a stored 40 with a cost of 5 shows and stores 35.
        mCoinCount = 0;
        mCoinCount -= coins;

        mCoinCountText.setText("" + (getScoreValue() + mCoinCount));
        putScoreValue(getScoreValue() + mCoinCount);
    }
    private void addCoins(int coins) {
        // Same pattern as `subtractCoins` with a positive delta; for example 35 plus 10 shows and
        // stores 45.
        mCoinCount = 0;
        mCoinCount +=coins;

        mCoinCountText.setText("" + (getScoreValue() + mCoinCount));
        putScoreValue(getScoreValue() + mCoinCount);
    }

    /**
     * Writes synchronously through `editor`, which `getScoreValue` replaces each time it runs.
     */
    public void putScoreValue(long scoreValue) {
        editor.putLong(Score, scoreValue);
        editor.commit();
    }

    /**
     * Reloads the preferences and a fresh editor on each call, and caches the total, 0 when
     * absent, in the static `ScoreValue`.
     */
    public long getScoreValue() {
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        ScoreValue = sharedpreferences.getLong(Score, 0);

        return ScoreValue;
    }

     /*
     * This sets the questions one by one
     */

    private void setQuestionOneByOne(int questionIndex) {
        // Callers pass `QuestionIndex` after each answer check and each timeout; an index equal to
        // the list size ends the session instead of showing a question.
        fiftyFiftyUsed = 0;
        // Every tenth correct answer resets the shown score to 0/10 and opens the level-up dialog;
        // the question for the current index is still set up below. At the end of the list the
        // summary is already shown, so dismissing the dialog sets nothing up again.
        if (successScore == 10) {
            successScore = 0;
            txtScore.setText(Integer.toString(successScore) + "/10");
            setdialougValue("0", "வாழ்த்துக்கள்", "அடுத்த நிலைக்கு செல்கிறீர்கள்", "2", "அடுத்த நிலைக்கு செல்கிறீர்கள்");
            RatingDialog notificationDialog = new RatingDialog(context);
            notificationDialog.setNotificationDialogListener(new RatingDialog.NotificationDialogInterFace() {
                @Override
                public void onDismiss() {
                    // Stops the countdown that was started below for this same index, then sets
                    // the question up again, so it restarts with a full timer after the dialog.
                    timerCount.cancel();
                    if (QuestionIndex < questionsList.size()) {
                        setQuestionOneByOne(QuestionIndex);
                    }
                }
            });

            notificationDialog.setSmyle("0");
            notificationDialog.setHeaderVal1("வாழ்த்துக்கள்");
            notificationDialog.setHeaderVal2("அடுத்த நிலைக்கு செல்கிறீர்கள்");
            notificationDialog.setStars("5");
            notificationDialog.setMessage("அடுத்த நிலைக்கு செல்கிறீர்கள்");
            notificationDialog.showDialog();
        }

        // Boxes are emptied without returning letters, because `setButtonText` rewrites all seven
        // buttons for the new question.
        txtLetterBox1.setText("");
        txtLetterBox2.setText("");
        txtLetterBox3.setText("");
        txtLetterBox4.setText("");
        txtLetterBox5.setText("");

        getClickCount = 0;
        // Reached once every question has been answered or has timed out: the letters animate away
        // and the summary opens.
        if (questionIndex == questionsList.size()) {
            Log.d("print_qus", "completed");
            hideMenu();
            CreateCustomDialog();

        } else {
            Log.d("print_qus", " >>> >>>> " + questionsList.get(questionIndex).getAskQus());
            // The question's letters are shuffled in place, so the button order varies;
            // `setButtonText` needs at least seven of them.
            optionList = questionsList.get(questionIndex).getOption();
            Collections.shuffle(optionList);
            // Lets the hint find this question while `QuestionIndex` may already have moved on.
            CurrentIndexVal = questionIndex;

            // The timer ticks once per 1000 ms, and a new one is
            // started for every question shown.
            timerCount = new CountDownTimer(gameTimeInMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Counts one second per tick, adding to the total from earlier questions until
                    // a timeout resets it.
                    timeSpent += 1;

                    // Shows only the seconds within the current minute; for example 75000 ms left
                    // gives 75 - 60 = 15.
                    String hms = String.format("%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    txtTimer.setText("" + hms);

                }

                @Override
                public void onFinish() {
                    // A timeout counts as a failure, records it in the shared record, and moves to
                    // the next question or to the summary at the end.
                    timeSpent = 0;
                    QuestionIndex++;
                    failedScore++;
                    Constants.abstractMathsGame.setFailedScore("" + failedScore);
                    setQuestionOneByOne(QuestionIndex);
                }
            }.start();

            // After 500 ms the letters animate in and the buttons get the new letters; until then
            // the buttons still show the previous question's letters.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    showMenu();
                    // Only type "2" shows the question text.
                    if (keyType.equalsIgnoreCase("2")) {
                        txtTypeQA.setText(questionsList.get(questionIndex).getAskQus());
                    }
                    setButtonText(optionList);
                }
            }, 500);


        }

    }

    /**
     * Fills the seven buttons from the first seven list entries in order; a shorter list makes
     * `get` throw `IndexOutOfBoundsException`.
     */
    private void setButtonText(List getList) {

        // The tag keeps the button's own letter after pickLetter clears its text, so a letter box
        // can find the button to refill.
        btnAns1.setTag(getList.get(0).toString());
        btnAns1.setText(getList.get(0).toString());

        btnAns2.setTag(getList.get(1).toString());
        btnAns2.setText(getList.get(1).toString());

        btnAns3.setTag(getList.get(2).toString());
        btnAns3.setText(getList.get(2).toString());

        btnAns4.setTag(getList.get(3).toString());
        btnAns4.setText(getList.get(3).toString());

        btnAns5.setTag(getList.get(4).toString());
        btnAns5.setText(getList.get(4).toString());

        btnAns6.setTag(getList.get(5).toString());
        btnAns6.setText(getList.get(5).toString());

        btnAns7.setTag(getList.get(6).toString());
        btnAns7.setText(getList.get(6).toString());

    }


    @Override
    public void onClick(View view) {
        if (view instanceof Button) {
            // The first letter tap sets `context`, which the result dialogs and the summary depend
            // on.
            context = view.getContext();

            Button b = (Button) view;
            pickLetter(b);
        }
    }

    /**
     * Collects the letters placed and is cleared after each check; the check itself reads the
     * boxes, not this builder.
     */
    final StringBuilder sb = new StringBuilder();

    /**
     * Takes the button's letter, empties the button, and places the letter. Tapping an already
     * empty button places "", which leaves the box empty while the count still rises.
     */
    private void pickLetter(Button b) {
        getClickCount++;
        Log.d("print_data", "" + (b.getText().toString().trim()));
        String setname = b.getText().toString().trim();
        b.setText("");

        setWord(setname);


    }

    /**
     * Each tap fills the first empty box; filling box 5 starts the answer check, and with every
     * box filled a tap fills nothing.
     */
    private void setWord(String getdata) {
        // The question being answered is captured now so the delayed check can tell whether it is
        // stale.
        final int checkedIndex = QuestionIndex;
        if (txtLetterBox1.getText().equals("")) {
            txtLetterBox1.setText(getdata);
            // Each branch also appends the placed letter to `sb`.
            sb.append(txtLetterBox1.getText().toString().trim());

        } else if (txtLetterBox2.getText().equals("")) {
            txtLetterBox2.setText(getdata);
            sb.append(txtLetterBox2.getText().toString().trim());

        } else if (txtLetterBox3.getText().equals("")) {
            txtLetterBox3.setText(getdata);
            sb.append(txtLetterBox3.getText().toString().trim());

        } else if (txtLetterBox4.getText().equals("")) {
            txtLetterBox4.setText(getdata);
            sb.append(txtLetterBox4.getText().toString().trim());

        } else if (txtLetterBox5.getText().equals("")) {
            txtLetterBox5.setText(getdata);
            sb.append(txtLetterBox5.getText().toString().trim());


            // The check waits 1000 ms so the fifth letter is visible first; posting on a view runs
            // it on the UI thread.
            menuLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Dropped if a timeout or an earlier check has already moved on from this
                    // question, or if the screen has closed
                    if (checkedIndex != QuestionIndex || isDestroyed()) return;
                    // The answer of the question just played, read before the index moves on
                    String answer = questionsList.get(QuestionIndex).getAnswer();

                    // The boxes are joined in order, so a letter given back is no longer counted;
                    // the match ignores case.
                    if ((questionsList.get(QuestionIndex).getAnswer()).equalsIgnoreCase("" + txtLetterBox1.getText() + txtLetterBox2.getText() + txtLetterBox3.getText() + txtLetterBox4.getText() + txtLetterBox5.getText())) {
                        // Correct answer: boxes are cleared, the countdown stops, the index and
                        // score advance, the time and score are recorded, 10 coins are added, and
                        // a result dialog opens.
                        getClickCount = 0;
                        setdialougValue("0", "வாழ்த்துக்கள்", "10 புள்ளிகள் பெற்றுளீர்கள்", "2", (questionsList.get(QuestionIndex).getAnswer()).toString() + " " + "என்பது சரியான பதில்");

                        txtLetterBox1.setText("");
                        txtLetterBox2.setText("");
                        txtLetterBox3.setText("");
                        txtLetterBox4.setText("");
                        txtLetterBox5.setText("");
                        sb.setLength(0);
                        // Cancelling before the index moves keeps `onFinish` from advancing a
                        // second time.
                        timerCount.cancel();
                        QuestionIndex++;
                        successScore++;


                        // Records the tick count reached by this moment as the time spent.
                        Constants.abstractMathsGame.setTimespent("" + String.valueOf(timeSpent));
                        Constants.abstractMathsGame.setScore("" + successScore);


                        // For example, the third correct answer shows "3/10".
                        txtScore.setText(Integer.toString(successScore) + "/10");

                        // For example, a stored 45 becomes 55.
                        addCoins(10);
                        RatingDialog    notificationDialog = new RatingDialog(context);
                        notificationDialog.setNotificationDialogListener(new RatingDialog.NotificationDialogInterFace() {
                            @Override
                            public void onDismiss() {
                                // Dismissing the dialog shows the next question, at QuestionIndex,
                                // with a new countdown.
                                timerCount.cancel();
                                setQuestionOneByOne(QuestionIndex);
                            }
                        });
                        notificationDialog.setSmyle("0");
                        notificationDialog.setHeaderVal1("வாழ்த்துக்கள்");
                        notificationDialog.setHeaderVal2("10 புள்ளிகள் பெற்றுளீர்கள்");
                        notificationDialog.setStars("5");
                        notificationDialog.setMessage(answer + " " + "என்பது சரியான பதில்");
                        notificationDialog.showDialog();

                    } else {
                        // Wrong answer: the same cleanup happens and a failure is counted and
                        // recorded, but no coins change; the index still moves on.
                        getClickCount = 0;

                        setdialougValue("1", "தவறான பதில்", "0 புள்ளிகள் பெற்றுளீர்கள்", "2", (questionsList.get(QuestionIndex).getAnswer()).toString() + " " + "என்பது சரியான பதில்");
                        txtLetterBox1.setText("");
                        txtLetterBox2.setText("");
                        txtLetterBox3.setText("");
                        txtLetterBox4.setText("");
                        txtLetterBox5.setText("");
                        sb.setLength(0);
                        timerCount.cancel();
                        failedScore++;


                        Constants.abstractMathsGame.setFailedScore("" + failedScore);
                        Constants.abstractMathsGame.setTimespent("" + String.valueOf(timeSpent));


                        QuestionIndex++;

                        RatingDialog notificationDialog = new RatingDialog(context);
                        notificationDialog.setNotificationDialogListener(new RatingDialog.NotificationDialogInterFace() {
                            @Override
                            public void onDismiss() {
                                // Dismissing shows the next question, or the summary if that was
                                // the last one.
                                timerCount.cancel();
                                setQuestionOneByOne(QuestionIndex);
                            }
                        });
                        notificationDialog.setSmyle("1");
                        notificationDialog.setHeaderVal1("தவறான பதில்");
                        notificationDialog.setHeaderVal2("0 புள்ளிகள் பெற்றுளீர்கள்");
                        notificationDialog.setStars("5");
                        notificationDialog.setMessage(answer + " " + "என்பது சரியான பதில்");
                        notificationDialog.showDialog();

                    }

                }
            }, 1000);
        }
    }

    /*
     * This reads data from Assets file.
     * */
    public String loadJSONFromAsset() {
        // Reads the whole asset into a buffer sized from `available()` with a single `read` call,
        // decodes it as UTF-8, and returns null on an `IOException`.
        String json = null;
        try {

            InputStream is = getAssets().open("word_games.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }


    /**
     * Makes the menu visible and spins each arc child two full turns while it slides from an
     * offset back to its place, all together over 2000 ms with an overshoot.
     */
    private void showMenu() {
        menuLayout.setVisibility(View.VISIBLE);
        List<Animator> animList = new ArrayList<>();

        for (int i = 0, len = arcLayout.getChildCount(); i < len; i++) {
            animList.add(createShowItemAnimator(arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(2000);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

    /**
     * Animates the children in reverse order over 1000 ms, then hides the menu once the whole set
     * ends.
     */
    private void hideMenu() {
        List<Animator> animList = new ArrayList<>();

        for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(arcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(1000);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                menuLayout.setVisibility(View.INVISIBLE);
            }
        });
        animSet.start();
    }

    private Animator createShowItemAnimator(View item) {

        // `getX` and `getY` include any current translation; setting the translation to them
        // starts the item offset by that amount before it slides back to 0.
        float dx = item.getX();
        float dy = item.getY();

        item.setRotation(0f);
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.rotation(0f, 720f),
                AnimatorUtils.translationX(dx, 0f),
                AnimatorUtils.translationY(dy, 0f)
        );

        return anim;
    }

    private Animator createHideItemAnimator(final View item) {
        // The item slides out from translation 0 to its own x and y while unspinning two turns.
        float dx = item.getX();
        float dy = item.getY();

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.rotation(720f, 0f),
                AnimatorUtils.translationX(0f, dx),
                AnimatorUtils.translationY(0f, dy)
        );


        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Resetting the translation after the hide leaves each item at its laid-out place
                // for the next `showMenu`.
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        return anim;
    }


    /**
     * With `context` still null, meaning no letter was ever tapped, the summary is skipped, the
     * record's score, time and failures are reset, and the screen closes.
     */
    public void CreateCustomDialog() {
        if (context != null) {
            // Local counters are reset before the dialog opens, while the shared record keeps the
            // values it shows.
            successScore = 0;
            failedScore = 0;
            timeSpent = 0;
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.custom_dialog);

            TextView txtTotalQuestions = (TextView) dialog.findViewById(R.id.txt_totalquestions);
            TextView txtTotalScore = (TextView) dialog.findViewById(R.id.txt_totalscore);
            TextView txtTimeSpend = (TextView) dialog.findViewById(R.id.txt_timespent);
            TextView txtWrongAnswer = (TextView) dialog.findViewById(R.id.txt_Wronganswer);

            txtTotalQuestions.setText(Constants.abstractMathsGame.getTotalQuestions());
            txtTotalScore.setText(Constants.abstractMathsGame.getScore());
            txtTimeSpend.setText(Constants.abstractMathsGame.getTimespent() + " Seconds");
            txtWrongAnswer.setText(Constants.abstractMathsGame.getFailedScore());

            Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("print_insert", Constants.abstractMathsGame.getPlayedDate()+"\n"+Constants.abstractMathsGame.getCategory()+"\n"+Constants.abstractMathsGame.getLevel()+"\n"+Constants.abstractMathsGame.getType()+"\n"+Constants.abstractMathsGame.getTotalQuestions()+"\n"+Constants.abstractMathsGame.getScore()+"\n"+Constants.abstractMathsGame.getTimespent());
                    // The date is set just before insertion, so the log line above shows the
                    // previous value.
                    Constants.abstractMathsGame.setPlayedDate(String.valueOf(new Date()));
                    DBAccess.with(context).getMathGameStatistics().insertMathGame(Constants.abstractMathsGame);
                    Constants.abstractMathsGame.setFailedScore("0");
                    Constants.abstractMathsGame.setTimespent("0");
                    Constants.abstractMathsGame.setScore("0");
                    // Finishing comes before dismissing, and both happen in the same tap.
                    finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {

            Constants.abstractMathsGame.setFailedScore("0");
            Constants.abstractMathsGame.setTimespent("0");
            Constants.abstractMathsGame.setScore("0");
            finish();
        }
    }

    /**
     * Reads the saved coin delta, 0 if absent, adds it to the static `ScoreValue`, then shows and
     * stores the sum; for example 55 with delta 0 stays 55.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mCoinCount = savedInstanceState.getLong(COIN_COUNT_KEY);
        mCoinCountText.setText("" + (ScoreValue + mCoinCount));
        putScoreValue(ScoreValue + mCoinCount);
    }
}
