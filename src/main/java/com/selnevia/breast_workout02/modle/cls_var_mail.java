/*
 * A mutable holder for one string, dinner, which stays null until setDinner is called.
 */
package com.selnevia.breast_workout02.modle;

public class cls_var_mail {
    private String dinner;

    public String getDinner() {
        return dinner;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }
}
