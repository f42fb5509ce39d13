/*
 * Mutable row with eight text properties and no logic: each getter returns what its setter last
 * stored, null until then, and nothing is parsed or checked.
 */
package com.priralia.medicine.moudle.home.bean;

/**
 * One row of the news list. Every value is display text.
 */
public class News {

    private String name;

    private String time;

    /**
     * score, pay, play, say and like are strings too, so anything that compares or adds them must
     * parse them first, and a non-number here is not rejected.
     */
    private String score;

    private String value;

    private String pay;

    private String play;

    private String say;

    private String like;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getSay() {
        return say;
    }

    public void setSay(String say) {
        this.say = say;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }
}
