/*
 * Turns the launcher's five buttons into navigation. Each game button writes its category and type
 * into the shared round object in Constants and then opens TypeActivity. The results and privacy
 * buttons open their screens directly. The activity is its own click listener, so onCreate must
 * register every button before onClick can route it by view id.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norlera.tamilwordgamevaarthaivilaiyattu.R;
import com.norlera.tamilwordgamevaarthaivilaiyattu.utils.Constants;

/**
 * The launcher: picks the three-, four- or five-letter game (category "3", "4" or "5", type "1",
 * "2" or "3") for TypeActivity, or opens the results or the privacy screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_three_letters).setOnClickListener(this);
        findViewById(R.id.btn_four_letters).setOnClickListener(this);
        findViewById(R.id.btn_five_letters).setOnClickListener(this);
        findViewById(R.id.btn_results).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through and do nothing. The three game cases differ only in the
        // strings passed on; for example, the four-letter button stores category "4" and type "2".
        switch (v.getId()) {
            case R.id.btn_three_letters:
                startGame("3", "1");
                break;
            case R.id.btn_four_letters:
                startGame("4", "2");
                break;
            case R.id.btn_five_letters:
                startGame("5", "3");
                break;
            case R.id.btn_results:
                startActivity(new Intent(this, ResultActivity.class));
                break;
            case R.id.btn_privacy:
                startActivity(new Intent(this, Privacy.class));
                break;
        }
    }

    /**
     * Nothing is put on the intent, so the choice travels only through the static round object,
     * and a later game pick overwrites the earlier category and type.
     */
    private void startGame(String category, String type) {
        Constants.abstractMathsGame.setCategory(category);
        Constants.abstractMathsGame.setType(type);
        startActivity(new Intent(this, TypeActivity.class));
    }
}
