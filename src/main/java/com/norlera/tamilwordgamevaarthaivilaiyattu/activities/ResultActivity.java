/*
 * Shows six saved results, each as "score / total", one for each pairing of a letter-count group
 * with one of two game types. onCreate inflates the layout full screen, asks DBAccess for each
 * pair's statistics by a group code and a type code, and writes the formatted text into the
 * matching TextView. Values are read only once, when the activity is created, so they are not
 * refreshed while the screen stays open.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlera.tamilwordgamevaarthaivilaiyattu.R;
import com.norlera.tamilwordgamevaarthaivilaiyattu.database.DBAccess;
import com.norlera.tamilwordgamevaarthaivilaiyattu.model.AbstractMathsStatistics;

public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_result);

        // The six result TextViews, two per letter-count row, are filled in the same order as the
        // lookups below.
        TextView tv_threeletters_findword = (TextView) findViewById(R.id.img_threeletters_findword);
        TextView tv_threeletters_findanswer = (TextView) findViewById(R.id.img_threeletters_findanswer);

        TextView tv_fourletters_findword = (TextView) findViewById(R.id.img_fourletters_findword);
        TextView tv_fourletters_findanswer = (TextView) findViewById(R.id.img_fourletters_findanswer);

        TextView tv_fiveletters_findword = (TextView) findViewById(R.id.img_fiveletters_findword);
        TextView tv_fiveletters_findanswer = (TextView) findViewById(R.id.img_fiveletters_findanswer);

        // The first argument picks the group ("1", "2", "3" for the three-, four- and five-letter
        // variables) and the second picks the type ("1" find-word, "2" find-answer). The results
        // are used below without a null check, so each lookup is expected to return an object even
        // when nothing is stored yet.
        AbstractMathsStatistics threeLettersFindWord = DBAccess.with(ResultActivity.this).getMathGameStatistics().getGameStatistics("1", "1");
        AbstractMathsStatistics threeLettersFindAnswer = DBAccess.with(ResultActivity.this).getMathGameStatistics().getGameStatistics("1", "2");
        AbstractMathsStatistics fourLettersFindWord = DBAccess.with(ResultActivity.this).getMathGameStatistics().getGameStatistics("2", "1");
        AbstractMathsStatistics fourLettersFindAnswer = DBAccess.with(ResultActivity.this).getMathGameStatistics().getGameStatistics("2", "2");
        AbstractMathsStatistics fiveLettersFindWord = DBAccess.with(ResultActivity.this).getMathGameStatistics().getGameStatistics("3", "1");
        AbstractMathsStatistics fiveLettersFindAnswer = DBAccess.with(ResultActivity.this).getMathGameStatistics().getGameStatistics("3", "2");


        // TextUtils.isEmpty is true for null or "". "0 / 0" appears only when both score and total
        // are empty; otherwise the stored values are joined, e.g. score "7" and total "10" give "7
        // / 10".
        if(TextUtils.isEmpty(threeLettersFindWord.getScore())&&TextUtils.isEmpty(threeLettersFindWord.getTotalQuestions())){
            tv_threeletters_findword.setText("0"+" / "+"0");
        }else {
        tv_threeletters_findword.setText(threeLettersFindWord.getScore()+" / "+threeLettersFindWord.getTotalQuestions());}
        if(TextUtils.isEmpty(threeLettersFindAnswer.getScore())&&TextUtils.isEmpty(threeLettersFindAnswer.getTotalQuestions())){
            tv_threeletters_findanswer.setText("0"+" / "+"0");
        }else {
            tv_threeletters_findanswer.setText(threeLettersFindAnswer.getScore()+" / "+threeLettersFindAnswer.getTotalQuestions());}
        if(TextUtils.isEmpty(fourLettersFindWord.getScore())&&TextUtils.isEmpty(fourLettersFindWord.getTotalQuestions())){
            tv_fourletters_findword.setText("0"+" / "+"0");
        }else {
            tv_fourletters_findword.setText(fourLettersFindWord.getScore() + " / " + fourLettersFindWord.getTotalQuestions());
        }
        if(TextUtils.isEmpty(fourLettersFindAnswer.getScore())&&TextUtils.isEmpty(fourLettersFindAnswer.getTotalQuestions())){
            tv_fourletters_findanswer.setText("0"+" / "+"0");
        }else {
            tv_fourletters_findanswer.setText(fourLettersFindAnswer.getScore() + " / " + fourLettersFindAnswer.getTotalQuestions());
        }
        if(TextUtils.isEmpty(fiveLettersFindWord.getScore())&&TextUtils.isEmpty(fiveLettersFindWord.getTotalQuestions())){
            tv_fiveletters_findword.setText("0"+" / "+"0");
        }else {
            tv_fiveletters_findword.setText(fiveLettersFindWord.getScore()+" / "+fiveLettersFindWord.getTotalQuestions());
        }
        // The same both-empty rule applies to each remaining pair, ending with group "3", type
        // "2".
        if(TextUtils.isEmpty(fiveLettersFindAnswer.getScore())&&TextUtils.isEmpty(fiveLettersFindAnswer.getTotalQuestions())){
            tv_fiveletters_findanswer.setText("0"+" / "+"0");
        }else {
            tv_fiveletters_findanswer.setText(fiveLettersFindAnswer.getScore() + " / " + fiveLettersFindAnswer.getTotalQuestions());
        }

    }
}
