/*
 * Converts heights and weights between metric and imperial units, formats them for display, and
 * computes BMI. Each call picks its units with a boolean flag: centimetres and kilograms when
 * true, inches and pounds when false. calBMI returns a scaled integer, (BMI - 14) * 20, which
 * bmiString turns back into text, while getBmiStyle and getDiff work with real BMI values.
 */
package com.selnevia.breast_workout02.bmi_chart;

import android.content.Context;

import com.selnevia.breast_workout02.R;

import java.util.Locale;

public class Utility {

    /**
     * Seven color resource ids, ordered from dark red through to dark blue.
     */
    public static final Integer[] COLOR_NAME = new Integer[]{R.color.darkred,
            R.color.place_red, R.color.travel_orange,
            R.color.fitness_yellow, R.color.walk_green, R.color.sleep_blue, R.color.darkblue};

    /**
     * Returns the height in the target unit, e.g. 170 cm converts to 66.93 inches, which rounds to
     * 67.
     */
    public static int heightInit(float height, boolean metric) {
        if (metric) {
            return Math.round(height);
        } else {
            return Math.round(height * 0.393701f);
        }
    }

    public static String height(int height, boolean metric) {
        String hei;
        if (metric) {
            hei = "<b>" + height + "</b><i> cm</i>";
        } else {
            hei = "<b> " + ftin(height) + "</b>";
        }
        return hei;
    }

    /**
     * Splits total inches into feet and a remainder, e.g. 67 gives 5' 7", while 11 gives just 11".
     */
    public static String ftin(int height) {
        int f = height / 12;
        int i = height % 12;
        if (f == 0) {
            return i + "\"";
        } else {
            return f + "' " + i + "\"";
        }
    }

    /**
     * Sorts a real BMI into bands: below 16.5, 16.5 to 18.5, 18.5 to 25, 25 to 30, 30 to 35, 35 to
     * 40 inclusive, and above 40. A NaN value matches none of them and yields an empty string.
     */
    public static String getBmiStyle(double bmi, Context ctx) {
        if (bmi < 16.5) {
            return ctx.getString(R.string.HRZ_Severely_tiny);
        } else if (bmi >= 16.5 && bmi < 18.5) {
            return ctx.getString(R.string.HRZ_Underweight);
        } else if (bmi >= 18.5 && bmi < 25) {
            return ctx.getString(R.string.HRZ_normalzone);
        } else if (bmi >= 25 && bmi < 30) {
            return ctx.getString(R.string.HRZ_Overweight);
        } else if (bmi >= 30 && bmi < 35) {
            return ctx.getString(R.string.HRZ_SeverelyOverweightclsI);
        } else if (bmi >= 35 && bmi <= 40) {
            return ctx.getString(R.string.HRZ_SeverelyOverweightclsII);
        } else if (bmi > 40) {
            return ctx.getString(R.string.HRZ_SeverelyOverweightclsIII);
        } else if (bmi == 0) {
            return ctx.getString(R.string.HRZ_SeverelyOverweightclsIII);
        }

        return "";
    }
    public static int calBMI(int heightCM, int weight, boolean metricH,
                             boolean metricW) {
        float heightInCm;
        if (metricH) {
            heightInCm = heightCM;
        } else {
            heightInCm = IN2CMFloat(heightCM);
        }

        float weightKg;
        if (metricW) {
            weightKg = weight;
        } else {
            weightKg = LBS2KGSFloat(weight);
        }

        // For 170 cm and 65 kg: 65 / 2.89 is 22.49, minus 14 is 8.49, times 20 is 169.9, which
        // rounds to 170.
        float bmi = ((weightKg / (heightInCm * heightInCm / 10000)) - 14) * 20;
        return Math.round(bmi);
    }

    public static int weightInit(float weight, boolean metric) {
        if (metric) {
            return Math.round(weight);
        } else {
            return Math.round(weight * 2.20462f);
        }
    }

    public static String bmiString(int i) {
        // Inverts calBMI's scale, e.g. 170 / 20 + 14 = 22.5. The English locale keeps the decimal
        // point a period.
        return String.format(new Locale("En"), "%.1f", i / 20d + 14);
    }

    /**
     * Returns how far the weight lies outside the BMI range of 18.5 to 25 for this height, in the
     * weight's own unit, or an empty string inside that range. For 170 cm the range is 53.5 to
     * 72.25 kg, so 50 kg returns "-3.5 kg".
     */
    public static String getDiff(int height, int weight, boolean heightMetric, boolean weightMetric) {
        float bmiLower = heightSave(height, heightMetric);
        float bmiUpper = bmiLower;
        bmiLower = bmiLower * bmiLower / 10000;
        bmiUpper = bmiUpper * bmiUpper / 10000;

        bmiLower = weightFloat(18.5f * bmiLower, weightMetric);
        bmiUpper = weightFloat(25 * bmiUpper, weightMetric);

        if (weight >= bmiLower && weight < bmiUpper) {
            return "";
        } else if (weight < bmiLower) {
            return "-" + String.format("%.1f", (bmiLower - weight)) + " " + weightUnit(weightMetric);
        } else {
            return "+" + String.format("%.1f", (weight - bmiUpper)) + " " + weightUnit(weightMetric);
        }
    }

    public static float IN2CMFloat(int height) {
        return height * 2.54f;
    }

    public static float LBS2KGSFloat(int weight) {
        return weight * 0.453592f;
    }

    public static float heightSave(int height, boolean Metric) {
        float heightSave;
        if (!Metric) {
            heightSave = height * 2.54f;// CM
        } else {
            heightSave = height;
        }
        return heightSave;
    }

    public static float weightFloat(float weight, boolean Metric) {
        float weightSave;
        if (!Metric) {
            weightSave = weight * 2.20462f;// LB
        } else {
            weightSave = weight;
        }
        return weightSave;
    }

    public static String weightUnit(boolean metric) {
        if (metric) {
            return "kg";
        } else {
            return "lb";
        }
    }

}
