package com.norlera.tamilwordgamevaarthaivilaiyattu.model;

/**
 * Score and total questions summed over the saved rounds of one game and mode; both stay null
 * where no round was saved.
 */
public class AbstractMathsStatistics {

    private String score;
    private String totalQuestions;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(String totalQuestions) {
        this.totalQuestions = totalQuestions;
    }
}
