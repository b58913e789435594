package com.norlera.tamilwordgamevaarthaivilaiyattu.model;

import java.util.ArrayList;

/**
 * The word data of assets/word_games.json, read through Gson: three-, four- and five-letter
 * questions.
 */
public class AbstractLevels {

    private ArrayList<Questions> questions;
    private ArrayList<Questions> questionsFour;
    private ArrayList<Questions> questionsFive;

    public ArrayList<Questions> getQuestions() {
        return questions;
    }

    public ArrayList<Questions> getQuestionsFour() {
        return questionsFour;
    }

    public ArrayList<Questions> getQuestionsFive() {
        return questionsFive;
    }
}
