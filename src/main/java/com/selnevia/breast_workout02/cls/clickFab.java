/*
 * Two callbacks: one receives an activityListDayMyProgram, the other a Boolean.
 */
package com.selnevia.breast_workout02.cls;

import com.selnevia.breast_workout02.Activity_Program.activityListDayMyProgram;

public interface clickFab {
    void clickMyFab(activityListDayMyProgram activity);
    void click_main(Boolean click);
}
