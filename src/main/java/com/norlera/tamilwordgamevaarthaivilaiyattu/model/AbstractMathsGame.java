/*
 * Holds every value of the current round as a string, from the chosen game to the running totals,
 * for saving later as one database row. The four counters start at "0", so a round saved without
 * any answers writes zeros. Played date, category, level and type stay null until their setters
 * run.
 */
package com.norlera.tamilwordgamevaarthaivilaiyattu.model;

/**
 * The round being played: set by the launcher (category, type), TypeActivity (level) and the games
 * (totals), and saved when the round summary's OK is tapped.
 */
public class AbstractMathsGame {

    private String playedDate;
    private String category;
    private String level;
    private String type;
    /**
     * The counters are strings, so numbers must be formatted before they are set and parsed when
     * read; the tests, for example, compare failedScore with "2".
     */
    private String totalQuestions = "0";
    private String score = "0";
    private String timespent = "0";
    private String failedScore = "0";

    public String getPlayedDate() {
        return playedDate;
    }

    public void setPlayedDate(String playedDate) {
        this.playedDate = playedDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(String totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTimespent() {
        return timespent;
    }

    public void setTimespent(String timespent) {
        this.timespent = timespent;
    }

    public String getFailedScore() {
        return failedScore;
    }

    public void setFailedScore(String failedScore) {
        this.failedScore = failedScore;
    }
}
