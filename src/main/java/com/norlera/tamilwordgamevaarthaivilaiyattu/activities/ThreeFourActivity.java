/*
 * Runs a timed letter-building quiz: questions are read from a JSON asset, filtered by the level
 * and type extras, shuffled, and shown one at a time as six letter buttons on an arc. Picking a
 * letter moves it into the first empty answer box. Filling the last box (three for level "1", four
 * for level "2") schedules a check one second later. The check updates the scores, the points
 * total kept in the "mypref" preferences, and the shared stats in Constants, then shows a
 * RatingDialog whose dismissal loads the next question. Each question also runs its own
 * CountDownTimer, and a timeout counts as a miss. After the last question a summary dialog stores
 * the stats in the database and closes the screen.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The activity is the click listener for every arc child, but onClick acts only when the clicked
 * view is a Button.
 */
public class ThreeFourActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private TextView txtTimer;
    private Button btnAns1, btnAns2, btnAns3, btnAns4, btnAns5, btnAns6;
    private ArcLayout arcLayout;
    private View menuLayout;
    private String[] mLabels;
    private String keyValue;
    private String keyType;
    private TextView txtLetterBox1, txtLetterBox2, txtLetterBox3, txtLetterBox4;
    private TextView txtScore, txtTypeQA;
    private TextView txtfiftyfifty;
    private List arrRealValue;
    private String realValue;
    /**
     * Index of the question now on screen. It is set only when a question is shown, so the
     * fifty-fifty hint keeps reading the answered question until the next one appears.
     */
    private int CurrentIndexVal = 0;

    /**
     * Filtered and shuffled questions for this round. An index equal to its size ends the round.
     */
    private ArrayList<Questions> questionsList = new ArrayList<>();
    /**
     * Advanced by a timeout or by a delayed check, always before setQuestionOneByOne is called
     * with it.
     */
    private int QuestionIndex = 0;
    private ImageView imgSuccess, imgFailed;
    private int getClickCount = 0;
    /**
     * Default per-question time. onCreate replaces it with the "Time" preference in whole seconds
     * times 1000, so "30" gives 30000.
     */
    private int gameTimeInMillis = 20000;
    private static final long COUNTER_TIME = 10;

    private CountDownTimer timerCount;
    private StepsView mStepsView;
    private static final int GAME_OVER_REWARD = 1;
    /**
     * Holds only the last change to the points. addCoins and subtractCoins reset it to 0 before
     * applying their value.
     */
    private long mCoinCount;
    private static final String COIN_COUNT_KEY = "COIN_COUNT";
    private static final String TIME_REMAINING_KEY = "TIME_REMAINING";
    private static final String GAME_OVER_KEY = "IS_GAME_OVER";
    private static final String GAME_PAUSE_KEY = "IS_GAME_PAUSED";
    private Button mCoinCountText;
    /**
     * Shuffled options of the current question, replaced by the reduced list when the hint is
     * used.
     */
    private List optionList;
    private String result;
    String gameTime = "";
    SharedPreferences sp;
    /**
     * Incremented once per timer tick across questions. It is reset by a timeout and by the
     * summary dialog, and it is copied into the shared stats on every checked answer.
     */
    private Integer timeSpent = 0;
    /**
     * Correct answers since the last reset at ten, shown as "n/10" and copied into the shared
     * stats as the score.
     */
    private int successScore = 0;
    private int failedScore = 0;
    boolean allowSound = false;
    /**
     * Name of the private preferences file that holds the points total and the dialog fields
     * written by setdialougValue.
     */
    public static final String mypreference = "mypref";
    public static final String Score = "scoreKey";
    public static final String smle = "smle";
    public static final String header1 = "header1";
    public static final String header2 = "header2";
    public static final String star = "star";
    public static final String message = "message";
    SharedPreferences sharedpreferences;
    /**
     * Last points total read from the preferences, refreshed by getScoreValue and in onCreate.
     */
    public static long ScoreValue;

    /**
     * Editor for the mypref file. It is created in onCreate and replaced on each getScoreValue
     * call, and it must exist before putScoreValue or setdialougValue runs.
     */
    SharedPreferences.Editor editor;

    private FrameLayout adContainerView;

    /**
     * Stores the five dialog fields in the mypref file under their keys, committing after each put
     * so each write is finished synchronously.
     */
    public void setdialougValue(String smileVal,String headerVal1,String headerVal2,String starVal,String messageVal ){
        editor.putString(smle,smileVal);
        editor.commit();
        editor.putString(header1,headerVal1);
        editor.commit();
        editor.putString(header2,headerVal2);
        editor.commit();
        editor.putString(star,starVal);
        editor.commit();
        editor.putString(message,messageVal);
        editor.commit();


    }
    private int[] convert(String[] strings) {
        int[] values = new int[strings.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = Integer.parseInt(strings[i]);
        }
        return values;
    }

    /**
     * The new total is the stored total minus val. For example, a stored 40 and val 5 show and
     * store 35. Both getScoreValue calls read the same stored value, because nothing is written
     * between them.
     */
    private void subtractCoins(int val) {
         mCoinCount =0;
        mCoinCount -= val;
        mCoinCountText.setText((getScoreValue()+mCoinCount) + " \nபுள்ளிகள்");
        putScoreValue((getScoreValue()+mCoinCount));
    }

    /**
     * Same as subtractCoins but adding. A stored 40 plus 10 for a correct answer shows and stores
     * 50.
     */
    private void addCoins(int val) {
        mCoinCount =0;
        mCoinCount += val;
        mCoinCountText.setText((getScoreValue()+mCoinCount) + " \nபுள்ளிகள்");
        putScoreValue((getScoreValue()+mCoinCount));
    }
    /**
     * commit writes synchronously, so the next getScoreValue already sees this value.
     */
    public void putScoreValue (long getScorevalue) {
        editor.putLong(Score, getScorevalue);
        editor.commit();
    }



    /**
     * Reads the stored total, 0 if none is stored yet, and also refreshes editor and the static
     * ScoreValue as side effects.
     */
    public long getScoreValue() {
        SharedPreferences sharedPreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ScoreValue = sharedPreferences.getLong(Score, 0);
        return ScoreValue;
    }

    /**
     * Reads word_games.json into a buffer sized by available() and decodes it as UTF-8. On an
     * IOException it prints the stack trace and returns null.
     */
    public String loadJSONFromAsset() {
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
     * Entry point for each question. It clears the hint flag, handles the ten-correct level
     * dialog, then either ends the round or shows the question at index.
     */
    private void setQuestionOneByOne(final int index) {
        fiftyFiftyUsed=0;
        // Reaching ten correct answers resets the tally and shows a level dialog. The method still
        // goes on below, so the current question and its timer also start. Dismissing the dialog
        // cancels that timer and schedules the same index again, unless the round has ended and
        // its summary is already shown.
        if (successScore == 10){
            successScore = 0;
            txtScore.setText(Integer.toString(successScore)+ "/10");
            setdialougValue("0","வாழ்த்துக்கள்","அடுத்த நிலைக்கு செல்கிறீர்கள்","2","அடுத்த நிலைக்கு செல்கிறீர்கள்");
            RatingDialog ratingDialog = new RatingDialog(context);
            ratingDialog.setNotificationDialogListener(new RatingDialog.NotificationDialogInterFace() {
                @Override
                public void onDismiss() {
                    timerCount.cancel();
                    if (QuestionIndex < questionsList.size())
                        setQuestionOneByOne(QuestionIndex);
                }
            });
            ratingDialog.setSmyle("0");
            ratingDialog.setHeaderVal1("வாழ்த்துக்கள்");
            ratingDialog.setHeaderVal2("அடுத்த நிலைக்கு செல்கிறீர்கள்");
            ratingDialog.setStars("5");
            ratingDialog.setMessage("அடுத்த நிலைக்கு செல்கிறீர்கள்");
            ratingDialog.showDialog();
        }

        // index equals the list size once every question has been answered or timed out. With an
        // empty list this is already true on the first call from onCreate.
        if (index == questionsList.size()) {
            Log.d("print_qus", "completed");
            hideMenu();
            CreateCustomDialog();
        } else {
            Log.d("print_qus", " >>> >>>> " + questionsList.get(index).getAskQus());
            // optionList is shuffled in place, so the buttons get a new order each time a question
            // is shown.
            optionList = questionsList.get(index).getOption();
            Collections.shuffle(optionList);
            CurrentIndexVal = index;

            // The default of 20000 ms is 20 seconds, and onTick
            // fires every second.
            timerCount = new CountDownTimer(gameTimeInMillis, 1000) {

                public void onTick(long millisUntilFinished) {
                    timeSpent++;
                    // Shows only the seconds within the current minute. For example, 75000 ms left
                    // gives 75 − 60 = 15, and 20000 ms left gives 20.
                    txtTimer.setText("" + String.format("%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }
                // A timeout counts as a wrong answer and moves straight to the next question, with
                // no dialog. timeSpent restarts from 0 here, and letters already placed are dropped.
                public void onFinish() {
                    timeSpent=0;
                        QuestionIndex++;
                        failedScore++;
                        // Publishes the running miss count to the shared stats that the summary
                        // dialog reads.
                        Constants.abstractMathsGame.setFailedScore("" + failedScore);
                        getClickCount = 0;
                        txtLetterBox1.setText("");
                        txtLetterBox2.setText("");
                        txtLetterBox3.setText("");
                        txtLetterBox4.setText("");
                        setQuestionOneByOne(QuestionIndex);
                }
            }.start();

            // After 500 ms the arc menu animates in and the buttons are filled. Because index is
            // captured, the text belongs to the question started here even if QuestionIndex has
            // moved on. With keyType "1", txtTypeQA keeps whatever text it already had.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMenu();
                    if (keyType.equalsIgnoreCase("2"))
                        txtTypeQA.setText(questionsList.get(index).getAskQus());
                    setButtonText(optionList);
                }
            }, 500);
        }
    }

    /**
     * Needs at least six entries, or get throws. The tag keeps each letter after the button text
     * is cleared by a pick, so an answer box can return the letter to its button. Hint
     * placeholders get the tag "*".
     */
    private void setButtonText(List arrMathLevel) {
        btnAns1.setTag(arrMathLevel.get(0).toString());
        btnAns1.setText(arrMathLevel.get(0).toString());

        btnAns2.setTag(arrMathLevel.get(1).toString());
        btnAns2.setText(arrMathLevel.get(1).toString());

        btnAns3.setTag(arrMathLevel.get(2).toString());
        btnAns3.setText(arrMathLevel.get(2).toString());

        btnAns4.setTag(arrMathLevel.get(3).toString());
        btnAns4.setText(arrMathLevel.get(3).toString());

        btnAns5.setTag(arrMathLevel.get(4).toString());
        btnAns5.setText(arrMathLevel.get(4).toString());

        btnAns6.setTag(arrMathLevel.get(5).toString());
        btnAns6.setText(arrMathLevel.get(5).toString());
    }


    /**
     * Setup order matters: preferences and extras first, then views and listeners, then loading
     * and starting the first question, then the points label and the ad banner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_three_four_letter);
        sp= PreferenceManager.getDefaultSharedPreferences(this);

        // A non-empty "Time" value that is not an integer makes parseInt throw a
        // NumberFormatException here.
        gameTime = sp.getString("Time", "").toString();
        if (!gameTime.isEmpty()) {
            gameTimeInMillis = (Integer.parseInt(gameTime)) * 1000;
        }
        allowSound = sp.getBoolean("sound", false);
        // editor must be created before anything below calls putScoreValue.
        SharedPreferences sharedPreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ScoreValue = sharedPreferences.getLong(Score, 0);

        txtTypeQA = (TextView) findViewById(R.id.txt_qa);
        Bundle bundle = getIntent().getExtras();

        // keyValue selects the level (three or four boxes) and keyType selects the question type.
        // Both types make txtTypeQA visible.
        if (bundle != null) {
            keyValue = bundle.getString("key_level");
            keyType = bundle.getString("key_type_qa");
            if (keyType.equalsIgnoreCase("1"))
                txtTypeQA.setVisibility(View.VISIBLE);
            else if (keyType.equalsIgnoreCase("2"))
                txtTypeQA.setVisibility(View.VISIBLE);
        }

        menuLayout = findViewById(R.id.menu_layout);
        arcLayout = (ArcLayout) findViewById(R.id.arc_layout);
        // Every arc child gets this activity as its listener, and onClick then passes buttons to
        // pickLetter.
        for (int i = 0, size = arcLayout.getChildCount(); i < size; i++) {
            arcLayout.getChildAt(i).setOnClickListener(this);
        }

        txtTimer = (TextView) findViewById(R.id.txt_timer);
        mCoinCountText = (Button) findViewById(R.id.btnRewards );

        btnAns1 = (Button) findViewById(R.id.btn_ans1);
        btnAns2 = (Button) findViewById(R.id.btn_ans2);
        btnAns3 = (Button) findViewById(R.id.btn_ans3);
        btnAns4 = (Button) findViewById(R.id.btn_ans4);
        btnAns5 = (Button) findViewById(R.id.btn_ans5);
        btnAns6 = (Button) findViewById(R.id.btn_ans6);

        txtLetterBox1 = (TextView) findViewById(R.id.txt_box_letter1);
        txtLetterBox2 = (TextView) findViewById(R.id.txt_box_letter2);
        txtLetterBox3 = (TextView) findViewById(R.id.txt_box_letter3);
        txtLetterBox4 = (TextView) findViewById(R.id.txt_box_letter4);

        txtScore = (TextView) findViewById(R.id.txt_score);

        txtfiftyfifty = findViewById(R.id.txt_fiftyfifty);
        txtfiftyfifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fiftyFiftyUsed limits the hint to one use per question. setQuestionOneByOne puts it
                // back to 0.
                if ( fiftyFiftyUsed==0)
                {

                    fiftyFiftyUsed=1;
                    // CurrentIndexVal rather than QuestionIndex is used, so the hint follows the
                    // question on screen.
                    result = questionsList.get(CurrentIndexVal).getAnswer();
                    optionList = questionsList.get(CurrentIndexVal).getOption();
                    // realValue is the comma-separated list of answer letters.
                    realValue = questionsList.get(CurrentIndexVal).getRealvalue();

                    // The hint swaps out the options that are not part of the answer. Example:
                    // options [a,b,c,d,e,f] and realValue "a,c,e" give items [a,c,e]. Each option
                    // that matches a letter of items not yet matched goes to answerOptions, so
                    // answerOptions is [a,c,e] in option order and distractors = [b,d,f], even
                    // where an option repeats an answer letter. The buttons then read a,c,e,*,*,*.
                    List items = Arrays.asList(realValue.split(","));

                    List<Object> hintOptions = new ArrayList();
                    List<Object> unmatchedLetters = new ArrayList<>(items);
                    List<Object> answerOptions = new ArrayList();
                    List<Object> distractors = new ArrayList();
                    for (Object option : optionList) {
                        if (unmatchedLetters.remove(option)) answerOptions.add(option); else distractors.add(option);
                    }
                    int starCount = distractors.size();

                    // The hint costs 5 points from the stored total. For example, 40 becomes 35,
                    // and the new total is written at once.
                    subtractCoins(5);


                    // This reads answerOptions by the size of items, so every realValue entry must
                    // also be among the options. Otherwise get(i) throws. The total of items plus
                    // distractors must come to six to fill the buttons.
                    for (int i = 0; i < items.size(); i++) {
                        hintOptions.add(answerOptions.get(i));
                    }

                    for (int i = 0; i < starCount; i++) {
                        hintOptions.add("*");
                    }

                    optionList.clear();
                    optionList = hintOptions;

                    // Every letter is back on a button, so the boxes are emptied.
                    getClickCount = 0;
                    txtLetterBox1.setText("");
                    txtLetterBox2.setText("");
                    txtLetterBox3.setText("");
                    txtLetterBox4.setText("");
                    setButtonText(optionList);
                }

            }
        });

        txtLetterBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The letter goes back to the first empty button whose tag matches, so with
                // duplicate letters a button that still shows it is passed over.
                if (!txtLetterBox1.getText().equals("")) {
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
                    }
                    txtLetterBox1.setText("");
                    // The next pick fills the first empty box, so it goes back into box 1.
                    getClickCount -= 1;
                }
            }
        });

        // Same return rule as box 1. Emptying a middle box leaves a gap, and the next pick fills
        // that gap first.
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
                    }
                    txtLetterBox2.setText("");
                    getClickCount -= 1;
                }
            }
        });

        // Same return rule for box 3. If no button has a matching tag and empty text, the box is
        // still cleared and the letter is not put back anywhere.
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
                    }
                    txtLetterBox3.setText("");
                    getClickCount -= 1;
                }
            }
        });

        // Same return rule for box 4, which is hidden in level "1".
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
                    }
                    txtLetterBox4.setText("");
                    getClickCount -= 1;
                }
            }
        });
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        // Parses the asset into AbstractLevels, whose two lists hold the three-letter and
        // four-letter questions.
        AbstractLevels mathsGame = gson.fromJson(loadJSONFromAsset(), AbstractLevels.class);

        // Level "1" uses getQuestions with box 4 hidden, and level "2" uses getQuestionsFour with
        // four boxes. keyType "1" keeps typeId "1" and any other keyType keeps typeId "2". Both
        // also require classification "1" and level "1". Any other keyValue leaves the list empty,
        // so the round ends at once.
        if (keyValue.equalsIgnoreCase("1")) {
            txtLetterBox4.setVisibility(View.GONE);
            ArrayList<Questions> qa = mathsGame.getQuestions();
            for (int i = 0; i < qa.size(); i++) {
                if (keyType.equalsIgnoreCase("1")) {
                    if (qa.get(i).getClassificationId().equals("1") && qa.get(i).getLevelId().equals("1") && qa.get(i).getTypeId().equals("1")) {
                        questionsList.add(qa.get(i));
                    }
                } else {
                    if (qa.get(i).getClassificationId().equals("1") && qa.get(i).getLevelId().equals("1") && qa.get(i).getTypeId().equals("2")) {
                        questionsList.add(qa.get(i));
                    }
                }

            }
        } else if (keyValue.equalsIgnoreCase("2")) {
            txtLetterBox4.setVisibility(View.VISIBLE);
            ArrayList<Questions> qa = mathsGame.getQuestionsFour();
            for (int i = 0; i < qa.size(); i++) {
                if (keyType.equalsIgnoreCase("1")) {
                    if (qa.get(i).getClassificationId().equals("1") && qa.get(i).getLevelId().equals("1") && qa.get(i).getTypeId().equals("1")) {
                        questionsList.add(qa.get(i));
                    }
                } else {
                    if (qa.get(i).getClassificationId().equals("1") && qa.get(i).getLevelId().equals("1") && qa.get(i).getTypeId().equals("2")) {
                        questionsList.add(qa.get(i));
                    }
                }
            }
        }
        // The total is stored before the shuffle. The shuffle only reorders, so the count is the
        // same.
        Constants.abstractMathsGame.setTotalQuestions(Integer.toString(questionsList.size()));

        mLabels = new String[questionsList.size()];
        Collections.shuffle(questionsList);
        // Starts the first question and its timer before the score label is reset to "0/10".
        setQuestionOneByOne(QuestionIndex);

        txtScore.setText("0/10");

        // On a fresh start the delta is 0, so this only shows the stored total and writes it back
        // unchanged.
        if (savedInstanceState == null) {
            mCoinCount = 0L;
            mCoinCountText.setText((getScoreValue()+mCoinCount) + " \nபுள்ளிகள்");
            putScoreValue((getScoreValue()+mCoinCount));

        }

            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // Posting to the container runs loadBanner after the layout pass, when the container
            // has a width.
            adContainerView = findViewById(R.id.ad_view_container);

// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
            adContainerView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadBanner();
                        }
                    });

    }

    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // The countdown would otherwise go on moving through the questions of a closed screen.
        if (timerCount != null) {
            timerCount.cancel();
        }
        super.onDestroy();
    }
    private AdView adView;

    /** Loads an adaptive banner ad into the container. */
    private void loadBanner() {


        // Creates a new AdView each time, replacing any views in the container, and sizes it by
        // getAdSize before the request is built.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ads_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // The builder marks the listed devices as test devices, so those devices receive test ads.
        AdRequest adRequest = new AdRequest
                .Builder()
                .addTestDevice("265EF38FD52A6165D84D205F91097D4B")
                .addTestDevice("23620A01C947DE3D27ED34AEE95E3485")
                .addTestDevice("5153149D5B6089A77FDA81CFAE64BC59")
                .addTestDevice("2D92EA6F11BFC7BBF53828303AE72A95")
                .build();

       adView.loadAd(adRequest);
    }

    /**
     * Worked example: a container of 1080 px at density 3.0 gives 360 dp as the banner width.
     */
    private AdSize getAdSize() {
        // Use the container width, or the screen width if the container is not laid out yet.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * 0 means the hint is available for the current question, and 1 means it has been used.
     */
    public int fiftyFiftyUsed=0;
    @Override
    public void onClick(View view) {
        if (view instanceof Button) {
            context = view.getContext();
            pickLetter((Button) view);
        }
    }

    private void pickLetter(Button word) {
        // The count goes up with each pick and down with each letter given back; setWord fills
        // the first empty box.
        getClickCount+=1;
        Log.d("print_data", word.getText().toString().trim());
        // The button's letter is trimmed, and its text is cleared while the tag keeps the letter.
        // Tapping an already emptied button passes an empty string, which leaves the first empty
        // box still empty.
        String wordd = word.getText().toString().trim();
        word.setText("");
        setWord(wordd);
    }

    /**
     * Each pick fills the first empty box. Filling box 3 in level "1" or box 4 in level "2"
     * triggers a check. With all four boxes filled, a pick places nothing.
     */
    private void setWord(final String wordd) {
        // The question index at pick time, compared again when the delayed check runs.
        final int checkedIndex = QuestionIndex;
        if (txtLetterBox1.getText().equals("")) {
            txtLetterBox1.setText(wordd);
        } else if (txtLetterBox2.getText().equals("")) {
            txtLetterBox2.setText(wordd);
        } else if (txtLetterBox3.getText().equals("")) {
            txtLetterBox3.setText(wordd);
            if (keyValue.equalsIgnoreCase("1")){
                menuLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runs one second later and reads the boxes at that moment. It is
                        // dropped if the question has moved on meanwhile, by a timeout or an
                        // earlier check, or if the screen has closed. The comparison joins the box
                        // letters and ignores case.
                        if (checkedIndex != QuestionIndex || isDestroyed()) return;
                        if (questionsList.get(QuestionIndex).getAnswer().equalsIgnoreCase(("" + txtLetterBox1.getText()) + txtLetterBox2.getText() + txtLetterBox3.getText())) {
                            // This runs before the increment, so it reads the answered question
                            // directly. The dialog message further down uses QuestionIndex − 1
                            // because the index has advanced by then.
                            setdialougValue("0","வாழ்த்துக்கள்","10 புள்ளிகள் பெற்றுளீர்கள்","2",questionsList.get(QuestionIndex).getAnswer().toString()+" என்பது சரியான பதில்");
                            getClickCount = 0;
                            txtLetterBox1.setText("");
                            txtLetterBox2.setText("");
                            txtLetterBox3.setText("");
                            // The timer is cancelled before the index moves, so its onFinish
                            // cannot count the same question again as a miss.
                            timerCount.cancel();
                            QuestionIndex++;
                            successScore++;
                            Constants.abstractMathsGame.setTimespent("" + String.valueOf(timeSpent));
                            Constants.abstractMathsGame.setScore("" + successScore);
                            txtScore.setText(Integer.toString(successScore) + "/10");

                            // A correct answer adds 10 points to the stored total, for example 35
                            // becomes 45.
                            addCoins(10);
                            RatingDialog ratingDialog = new RatingDialog(context);
                            ratingDialog.setNotificationDialogListener(new RatingDialog.NotificationDialogInterFace() {
                                @Override
                                public void onDismiss() {
                                    // On dismiss the next question starts. When QuestionIndex has
                                    // reached the list size, setQuestionOneByOne shows the summary
                                    // instead.
                                    timerCount.cancel();
                                    setQuestionOneByOne(QuestionIndex);
                                }
                            });
                            ratingDialog.setSmyle("0");
                            ratingDialog.setHeaderVal1("வாழ்த்துக்கள்");
                            ratingDialog.setHeaderVal2("10 புள்ளிகள் பெற்றுளீர்கள்");
                            ratingDialog.setStars("5");
                            ratingDialog.setMessage(questionsList.get(QuestionIndex - 1).getAnswer().toString()+" என்பது சரியான பதில்");
                            ratingDialog.showDialog();
                        } else {
                            // A wrong answer changes only the miss count and the time. Neither the
                            // points nor the "n/10" label change.
                            setdialougValue("1","தவறான பதில்","0 புள்ளிகள் பெற்றுளீர்கள்","2",questionsList.get(QuestionIndex).getAnswer().toString()+" என்பது சரியான பதில்");
                            getClickCount = 0;
                            txtLetterBox1.setText("");
                            txtLetterBox2.setText("");
                            txtLetterBox3.setText("");
                            timerCount.cancel();
                            QuestionIndex++;
                            failedScore++;
                            Constants.abstractMathsGame.setFailedScore("" + failedScore);
                            Constants.abstractMathsGame.setTimespent("" + String.valueOf(timeSpent));
                            RatingDialog ratingDialog = new RatingDialog(context);
                            ratingDialog.setNotificationDialogListener(new RatingDialog.NotificationDialogInterFace() {
                                @Override
                                public void onDismiss() {
                                    timerCount.cancel();
                                    setQuestionOneByOne(QuestionIndex);
                                }
                            });
                            ratingDialog.setSmyle("1");
                            ratingDialog.setHeaderVal1("தவறான பதில்");
                            ratingDialog.setHeaderVal2("0 புள்ளிகள் பெற்றுளீர்கள்");
                            ratingDialog.setStars("5");
                            ratingDialog.setMessage(questionsList.get(QuestionIndex - 1).getAnswer().toString()+" என்பது சரியான பதில்");
                            ratingDialog.showDialog();
                        }
                    }
                }, 1000); // delay by one sec
            }
        } else if (txtLetterBox4.getText().equals("")) {
            txtLetterBox4.setText(wordd);
            // Only level "2" checks at box 4, because level "1" already scheduled its check when
            // box 3 was filled.
            if (keyValue.equalsIgnoreCase("2")) {
                menuLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (checkedIndex != QuestionIndex || isDestroyed()) return;
                        // For level "2", the check joins all four boxes in order and compares the
                        // result with the answer.
                        if (questionsList.get(QuestionIndex).getAnswer().equalsIgnoreCase(("" + txtLetterBox1.getText()) + txtLetterBox2.getText() + txtLetterBox3.getText() + txtLetterBox4.getText())) {
                            setdialougValue("0","வாழ்த்துக்கள்","10 புள்ளிகள் பெற்றுளீர்கள்","2",questionsList.get(QuestionIndex).getAnswer().toString()+" என்பது சரியான பதில்");
                            getClickCount = 0;
                            txtLetterBox1.setText("");
                            txtLetterBox2.setText("");
                            txtLetterBox3.setText("");
                            txtLetterBox4.setText("");
                            timerCount.cancel();
                            QuestionIndex++;
                            successScore++;
                            Constants.abstractMathsGame.setTimespent("" + String.valueOf(timeSpent));
                            Constants.abstractMathsGame.setScore("" + successScore);
                            txtScore.setText(Integer.toString(successScore) + "/10");
                            addCoins(10);
                            RatingDialog ratingDialog = new RatingDialog(context);
                            ratingDialog.setNotificationDialogListener(new RatingDialog.NotificationDialogInterFace() {
                                @Override
                                public void onDismiss() {
                                    timerCount.cancel();
                                    setQuestionOneByOne(QuestionIndex);
                                }
                            });
                            ratingDialog.setSmyle("0");
                            ratingDialog.setHeaderVal1("வாழ்த்துக்கள்");
                            ratingDialog.setHeaderVal2("10 புள்ளிகள் பெற்றுளீர்கள்");
                            ratingDialog.setStars("5");
                            ratingDialog.setMessage(questionsList.get(QuestionIndex - 1).getAnswer().toString()+" என்பது சரியான பதில்");
                            ratingDialog.showDialog();
                        } else {
                            setdialougValue("1","தவறான பதில்","0 புள்ளிகள் பெற்றுளீர்கள்","2",questionsList.get(QuestionIndex).getAnswer().toString()+" என்பது சரியான பதில்");
                            getClickCount = 0;
                            txtLetterBox1.setText("");
                            txtLetterBox2.setText("");
                            txtLetterBox3.setText("");
                            txtLetterBox4.setText("");
                            timerCount.cancel();
                            // Here the miss is counted before QuestionIndex advances, which gives
                            // the same result as the three-box branch because nothing between them
                            // reads the index.
                            failedScore++;
                            Constants.abstractMathsGame.setFailedScore("" + failedScore);
                            Constants.abstractMathsGame.setTimespent("" + String.valueOf(timeSpent));
                            QuestionIndex++;
                            RatingDialog ratingDialog = new RatingDialog(context);
                            ratingDialog.setNotificationDialogListener(new RatingDialog.NotificationDialogInterFace() {
                                @Override
                                public void onDismiss() {
                                    timerCount.cancel();
                                    setQuestionOneByOne(QuestionIndex);
                                }
                            });
                            ratingDialog.setSmyle("1");
                            ratingDialog.setHeaderVal1("தவறான பதில்");
                            ratingDialog.setHeaderVal2("0 புள்ளிகள் பெற்றுளீர்கள்");
                            ratingDialog.setStars("5");
                            ratingDialog.setMessage(questionsList.get(QuestionIndex - 1).getAnswer().toString()+" என்பது சரியான பதில்");
                            ratingDialog.showDialog();
                        }
                    }
                }, 1000); // delay by one sec
            }
        }
    }

    /**
     * Makes the menu visible, then animates all arc children together over 2000 ms: each one turns
     * twice (720°) and slides from its offset back to its place, with an overshoot.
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
     * Animates the children in reverse order over 1000 ms with an anticipate curve. The listener
     * hides the menu only when the whole set has ended.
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

    /**
     * The starting translation equals the item's current position, so an item laid out at x = 150
     * starts drawn at 300 and slides back to 150.
     */
    private Animator createShowItemAnimator(View item) {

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

    /**
     * Slides each item out by its own position while turning, then resets the translation at the
     * end. By then the menu is invisible, so the reset is not seen.
     */
    private Animator createHideItemAnimator(final View item) {
        final float dx = item.getX();
        final float dy = item.getY();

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
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        return anim;
    }


    /**
     * Ends the round. When no button was ever clicked and context is null, it resets the shared
     * stats and finishes without a dialog. Otherwise it resets the local counters and shows the
     * totals from Constants, and the OK button stores them.
     */
    public void CreateCustomDialog() {

        if (context!=null) {
            successScore=0;
            failedScore=0;
            timeSpent=0;

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.custom_dialog);

            TextView tq = dialog.findViewById(R.id.txt_totalquestions);
            TextView ts = dialog.findViewById(R.id.txt_totalscore);
            TextView ti = dialog.findViewById(R.id.txt_timespent);
            TextView wa = dialog.findViewById(R.id.txt_Wronganswer);

            tq.setText(Constants.abstractMathsGame.getTotalQuestions());
            ts.setText(Constants.abstractMathsGame.getScore());
            ti.setText(Constants.abstractMathsGame.getTimespent() + " Seconds");
            wa.setText(Constants.abstractMathsGame.getFailedScore());

            Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("print_insert", Constants.abstractMathsGame.getPlayedDate() + "\n"
                            + Constants.abstractMathsGame.getCategory() + "\n" + Constants.abstractMathsGame.getLevel() + "\n" +
                            Constants.abstractMathsGame.getType() + "\n" +
                            Constants.abstractMathsGame.getTotalQuestions() + "\n" +
                            Constants.abstractMathsGame.getScore() + "\n" +
                            Constants.abstractMathsGame.getTimespent());

                    // The played date is the default Date.toString text, set just before the stats
                    // row is inserted.
                    Constants.abstractMathsGame.setPlayedDate(String.valueOf(new java.util.Date()));
                    DBAccess.with(context).getMathGameStatistics().insertMathGame(Constants.abstractMathsGame);
                    // The shared stats are reset after the insert, so the next round starts from
                    // zero.
                    Constants.abstractMathsGame.setFailedScore("0");
                    Constants.abstractMathsGame.setTimespent("0");
                    Constants.abstractMathsGame.setScore("0");

                    finish();
                    dialog.dismiss();

                }
            });
            dialog.show();
        }else{
            Constants.abstractMathsGame.setFailedScore("0");
            Constants.abstractMathsGame.setTimespent("0");
            Constants.abstractMathsGame.setScore("0");
            finish();
        }
    }

    /**
     * Bundle.getLong returns 0 when the key is absent, which leaves the stored total unchanged.
     * Otherwise the saved delta is added to the stored total and written back.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mCoinCount = savedInstanceState.getLong(COIN_COUNT_KEY);
        mCoinCountText.setText((getScoreValue()+mCoinCount) + " \nபுள்ளிகள்");
        putScoreValue((getScoreValue()+mCoinCount));
    }
    
}
