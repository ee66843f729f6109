/*
 * A plain mutable holder with a private field plus a getter and setter for each of ten values, and
 * no validation or other logic. Each field stays null or 0 until its setter is called.
 */
package com.selnevia.breast_workout02.modle;

public class cls_varMyProgram {
    private String nameDay;
    private String nameMotion;
    private String infoMotion;
    private String clipMotion;
    /**
     * countMotion and dayNumbre are long, unlike the int ids and numberRepeadMotion, so their
     * getters and setters use long.
     */
    private  long countMotion;
    private  int idMotion;
    private long dayNumbre;
    /**
     * restDay is held as a String, not as a number or a flag.
     */
    private String restDay;
    private int id;
    private int numberRepeadMotion;

    public String getNameDay() {
        return nameDay;
    }

    public void setNameDay(String nameDay) {
        this.nameDay = nameDay;
    }

    public String getNameMotion() {
        return nameMotion;
    }

    public void setNameMotion(String nameMotion) {
        this.nameMotion = nameMotion;
    }

    public String getInfoMotion() {
        return infoMotion;
    }

    public void setInfoMotion(String infoMotion) {
        this.infoMotion = infoMotion;
    }

    public String getClipMotion() {
        return clipMotion;
    }

    public void setClipMotion(String clipMotion) {
        this.clipMotion = clipMotion;
    }

    public long getCountMotion() {
        return countMotion;
    }

    public void setCountMotion(long countMotion) {
        this.countMotion = countMotion;
    }

    public int getIdMotion() {
        return idMotion;
    }

    public void setIdMotion(int idMotion) {
        this.idMotion = idMotion;
    }

    public long getDayNumbre() {
        return dayNumbre;
    }

    public void setDayNumbre(long dayNumbre) {
        this.dayNumbre = dayNumbre;
    }

    public String getRestDay() {
        return restDay;
    }

    public void setRestDay(String restDay) {
        this.restDay = restDay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumberRepeadMotion() {
        return numberRepeadMotion;
    }

    public void setNumberRepeadMotion(int numberRepeadMotion) {
        this.numberRepeadMotion = numberRepeadMotion;
    }
}
