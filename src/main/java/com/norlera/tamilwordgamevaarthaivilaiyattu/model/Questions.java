package com.norlera.tamilwordgamevaarthaivilaiyattu.model;

import java.util.ArrayList;

/**
 * One word of the word data: its clue, the letters on the buttons, the word, and its letters in
 * order, comma-joined.
 */
public class Questions {

    private String askQus;
    private ArrayList<String> option;
    private String answer;
    private String realvalue;
    private String classificationId;
    private String levelId;
    private String typeId;

    public String getAskQus() {
        return askQus;
    }

    public ArrayList<String> getOption() {
        return option;
    }

    public String getAnswer() {
        return answer;
    }

    public String getRealvalue() {
        return realvalue;
    }

    public String getClassificationId() {
        return classificationId;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getTypeId() {
        return typeId;
    }
}
