package com.selnevia.breast_workout02.bmi_chart;

/**
 * It is the class, which is define the color and length of seekbar
 * It is var for defining the length and of seekbar and color is used for the
 * showing the colors of seekbar according to the length
 */
public class ProgressItem {

    public int color;

    /**
     * Share of the bar relative to maxLength. It is 25 until adjustRanges overwrites it.
     */
    public float progressItemPercentage = 25;

}
