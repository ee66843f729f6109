/*
 * Shows the user's progress report: stored calorie and time totals, a coloured BMI seek bar whose
 * labels follow the thumb, and two combined charts (30 daily values as a line, the same month
 * summed into four bars). onCreateView inflates the scroll root and stores this instance in three
 * activities' static fields. onActivityCreated then posts to the UI thread, which inflates the
 * report layout, appends it to the root and calls cast. cast wires views, builds the seek bar,
 * calls weightChange and creates both charts, in that order. The stored prefs object, the seek bar
 * and the weight TextViews are static, so the static weightChange can refresh them from the BMI
 * dialog callback.
 */
package com.selnevia.breast_workout02.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.selnevia.breast_workout02.Activity_Program.Activity_Play_Motion;
import com.selnevia.breast_workout02.Activity_Program.Activity_end_exercise;
import com.selnevia.breast_workout02.Activity_Program.Activity_settings;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.bmi_chart.CustomSeekBar;
import com.selnevia.breast_workout02.bmi_chart.Utility;
import com.selnevia.breast_workout02.custom_dialog.cls_dialog_bmi;
import com.selnevia.breast_workout02.modle.App;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_Prefs;
import com.selnevia.breast_workout02.modle.reffragments;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class fragment_Four extends Fragment implements reffragments {

    /**
     * Number of daily points on the top line chart, read from stored days 1..30.
     */
    private final int countLine = 30;
    private NestedScrollView mRootView;
    public static CustomSeekBar seekbar;
    /**
     * Static body measures converted by Utility.weightInit and heightInit in weightChange, shared
     * by that static method and the seek bar listener.
     */
    private static int weight;
    private static int height;
    private static int bmi;
    /**
     * isCM and isKG are only ever set to true, in the static block below, so every conversion call
     * gets metric flags.
     */
    private static boolean isCM;
    private static boolean isKG;

    private CombinedChart chartTopCombined;
    private CombinedChart chartBottomCombined;

    /**
     * Field-level loop counter used by creatSeekBar's colour loop.
     */
    private int i;
    private Typeface tfLight;
    private TextView
            txt_countCalores,
            txt_Allcalores,
            bmi_edt_getHeightAndWeight;

    private TextView
            txt_height_lineChart,
            txt_weight_lineChart,
            txt_style_lineChart;
    private float AllCalores;


    /**
     * Static prefs store, created lazily by whichever of cast, generateLineData or generateBarData
     * runs first; weightChange assumes it is already set.
     */
    public static cls_Prefs pr;
    public static TextView
            txt_Weight,
            txt_changeWeight;

    private TextView txt_formoll;
    private TextView txt_time;

    private LinearLayout
            lin_bmi_three;

    static {
        bmi = 0;
        isCM = true;
        isKG = true;
    }

    private TextView bmiIcon;
    private TextView bmiText;

    public fragment_Four() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root must be a NestedScrollView because initRecyclerView appends the report layout
        // to it with addView.
        mRootView = (NestedScrollView) inflater.inflate(R.layout.fragment_page2, container, false);

        // Stores this instance in static fields of three activities, typed through the
        // reffragments interface.
        Activity_end_exercise.refFour = this;
        Activity_Play_Motion.refFour = this;
        Activity_settings.refFour = this;

        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists, because cast needs getResources, requireActivity and the
        // asset manager.
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Runs on the main thread, which view inflation and addView require; cast only runs once
        // the layout is attached.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                View v = View.inflate(getActivity(), R.layout.fragment_line_column_dependency, null);
                mRootView.addView(v);
                cast(v);
            }
        });
    }

    private void cast(View root) {

        // cast may run before the chart builders, so the prefs store is created here if no earlier
        // instance made it.
        if (pr == null) pr = new cls_Prefs(App.getAppContext());

        txt_countCalores = root.findViewById(R.id.txt_countCalores);
        txt_Allcalores = root.findViewById(R.id.txt_Allcalores);
        txt_time = root.findViewById(R.id.txt_time);

        bmi_edt_getHeightAndWeight = root.findViewById(R.id.bmi_edt_getHeightAndWeight);
        bmi_edt_getHeightAndWeight.setOnClickListener(new fragment_Four.onClick());

        txt_Weight = root.findViewById(R.id.txt_Weight);
        txt_Weight.setOnClickListener(new fragment_Four.onClick());

        txt_changeWeight = root.findViewById(R.id.txt_changeWeight);

        txt_formoll = root.findViewById(R.id.txt_formol);

        String myString = "BMI(kg/m<sup>2</sup>)";
        // Html.fromHtml renders the sup tag so the unit shows a superscript 2.
        txt_formoll.setText(Html.fromHtml(myString));

        // Empty-string concatenation converts the stored counter and the float total to text.
        txt_countCalores.setText(pr.Get_CounterMotion() + "");
        txt_Allcalores.setText(calculateAllCalores() + "");
        txt_time.setText(calculateAllTime());

        seekbar = root.findViewById(R.id.seekBarBmi);

        txt_height_lineChart = root.findViewById(R.id.txt_height_lineChart);
        txt_weight_lineChart = root.findViewById(R.id.txt_weight_lineChart);
        txt_style_lineChart = root.findViewById(R.id.txt_style_lineChart);

        bmiIcon = root.findViewById(R.id.imageView2);
        bmiText = root.findViewById(R.id.hr_value);

        // On ACTION_MOVE the parent is asked not to intercept touches, and on ACTION_UP it may
        // again. Returning false leaves the event unconsumed so the views underneath still get it.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);

                }
                return false;
            }
        });
        // The seek bar listener must exist before weightChange calls setProgress, so the first BMI
        // is drawn through it.
        creatSeekBar();
        weightChange();

        // Charts are built after the BMI section and need the prefs store set above.
        createChart(root);

        // When Const.RightApp is set, each height, weight and style row is rebuilt with its value
        // first and its title second. The three rows are then re-added to the right-aligned BMI
        // container in order.
        if (Const.RightApp) {
            TextView
                    txt_titleDaily_Calories = root.findViewById(R.id.txt_titleDaily_Calories),
                    txt_titleWeekly_Calories = root.findViewById(R.id.txt_titleWeekly_Calories),
                    txt_title_report = root.findViewById(R.id.txt_title_report);

            txt_titleDaily_Calories.setGravity(Gravity.RIGHT);
            txt_titleWeekly_Calories.setGravity(Gravity.RIGHT);
            txt_title_report.setGravity(Gravity.RIGHT);

            TextView
                    txtTitle_height_lineChart = root.findViewById(R.id.txtTitle_height_lineChart),
                    txtTitle_weight_lineChart = root.findViewById(R.id.txtTitle_weight_lineChart),
                    txtTitle_Style_lineChart = root.findViewById(R.id.txtTitle_Style_lineChart);


            LinearLayout
                    lin_height = root.findViewById(R.id.lin_height),
                    lin_weight = root.findViewById(R.id.lin_weight),
                    lin_style = root.findViewById(R.id.lin_style);

            // removeAllViews detaches these children first, because addView throws for a view that
            // still has a parent.
            lin_height.removeAllViews();
            lin_weight.removeAllViews();
            lin_style.removeAllViews();

            lin_height.addView(txt_height_lineChart, 0);
            lin_height.addView(txtTitle_height_lineChart, 1);
            lin_weight.addView(txt_weight_lineChart, 0);
            lin_weight.addView(txtTitle_weight_lineChart, 1);
            lin_style.addView(txt_style_lineChart, 0);
            lin_style.addView(txtTitle_Style_lineChart, 1);

            lin_bmi_three = root.findViewById(R.id.lin_bmi_three);
            lin_bmi_three.removeAllViews();
            lin_bmi_three.setGravity(Gravity.RIGHT);

            lin_bmi_three.addView(lin_height, 0);
            lin_bmi_three.addView(lin_weight, 1);
            lin_bmi_three.addView(lin_style, 2);

        }
    }


    private void creatSeekBar() {
        // seven colour sections, added in reverse order
        for (i = 0; i < 7; i++) {
            // Walks the colour table backwards: i = 0 adds COLOR_NAME[6] and i = 6 adds
            // COLOR_NAME[0].
            seekbar.add(getResources().getColor(Utility.COLOR_NAME[7 - i - 1]));
        }
        // Seven range widths, one per colour added above, summing to 62.
        seekbar.adjustRanges(new int[]{6, 3, 13, 10, 10, 10, 10});
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {

                int width = arg0.getWidth() - 2 * arg0.getThumbOffset();
                int thumbPos = progress * width / arg0.getMax();
                fragment_Four.bmi = progress;
                // The displayed BMI is recalculated from the stored height and weight, so the
                // value shown comes from the prefs, not from where the thumb was dragged.
                bmi = Utility.calBMI(height, weight, isCM, isKG);

                String StrBmi = Utility.bmiString(bmi);
                bmiText.setText("BMI : " + StrBmi);

                int left = arg0.getPaddingLeft();
                int right = arg0.getPaddingRight();
                int progressBarWidth = arg0.getWidth() - left - right;
                // Thumb x is the left padding plus the track's share for the current progress.
                // Example: width 1000, paddings 20 each, progress 31 of max 62 gives 960 * 31 / 62
                // = 480, so x = 500.
                int tempWidth = progressBarWidth * arg0.getProgress() / arg0.getMax();
                float xCoordinate = (float) left + tempWidth;

                // Centres the label on the thumb, then clamps it between its own left padding and
                // the bar width minus its width. Example: label width 200 at x = 500 gives 400.
                float bmiTextX = xCoordinate - bmiText.getWidth() / 2;
                bmiTextX = Math.max(bmiTextX, bmiText.getPaddingLeft());
                bmiTextX = Math.min(bmiTextX, arg0.getWidth() - bmiText.getWidth());
                bmiText.setX(bmiTextX);

                String diffString = pr.Get_WeightMiness() + "KG " + getString(R.string.Change_Weight);
                bmiIcon.setText(diffString);

                float bmiIconX = xCoordinate - bmiIcon.getWidth() / 2;
                bmiIconX = Math.max(bmiIconX, bmiIcon.getPaddingLeft());
                bmiIconX = Math.min(bmiIconX, arg0.getWidth() - bmiIcon.getWidth());
                bmiIcon.setX(bmiIconX);

                // Refreshes the static weight texts and the three summary rows from the current
                // prefs each time progress changes.
                weightChange();
                txt_weight_lineChart.setText(pr.Get_Weight() + " Kg");
                txt_height_lineChart.setText(pr.Get_Height() + " CM");
                txt_style_lineChart.setText(Utility.getBmiStyle(Double.parseDouble(StrBmi), getActivity()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {


            }

        });
        // Initial caption from Utility.getDiff. Later progress changes replace it with the stored
        // weight difference.
        bmiIcon.setText(Utility.getDiff(height, weight, isCM, isKG));
    }

    private void createChart(View view) {

        // Light font loaded from assets, applied to the chart value labels in optionChart.
        tfLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");

        LinearLayout lin_chart_top = view.findViewById(R.id.lin_chart_top);
        LinearLayout lin_chart_bottom = view.findViewById(R.id.lin_chart_bottom);

        // chartTopCombined must be assigned before optionChart runs, because generateLineData
        // zooms this field directly.
        chartTopCombined = new CombinedChart(getContext());

        optionChart(chartTopCombined, true);
        lin_chart_top.addView(chartTopCombined);


        chartBottomCombined = new CombinedChart(getContext());

        optionChart(chartBottomCombined, false);
        lin_chart_bottom.addView(chartBottomCombined);
    }

    /**
     * Static so the BMI dialog callback can call it without an instance. Every static view and the
     * prefs store must already be set by cast. It reloads weight and height, recomputes BMI and
     * moves the seek bar to it.
     */
    public static void weightChange() {
        txt_Weight.setText(pr.Get_Weight() + "Kg");
        txt_changeWeight.setText(pr.Get_WeightMiness() + "Kg");
        weight = Utility.weightInit(pr.Get_Weight(), isKG);
        height = Utility.heightInit((int) pr.Get_Height(), isCM);
        bmi = Utility.calBMI(height, weight, isCM, isKG);
        seekbar.setProgress(bmi);
    }

    /**
     * Adds the stored values for indexes 0..30 (31 entries) and rounds them to at most two
     * decimals with a US-locale format, so the dot separator parses back. Example: a sum of 7.126
     * becomes 7.13. Any parse failure makes the result 0.
     */
    private float calculateAllCalores() {

        float returnvalue = 0;
        try {

            AllCalores = 0;
            for (int i = 0; i < 31; i++) {
                AllCalores = AllCalores + Float.parseFloat(pr.Get_Cal(i, Const.typeSteps.toString() + ""));
            }

            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            df.applyPattern("#.##");
            returnvalue = Float.parseFloat(df.format(AllCalores));
        } catch (Exception e) {

        }
        return returnvalue;
    }

    /**
     * Splits the stored counter time into hour, minutes and seconds with Const.CalculateTimer,
     * then formats them with Const.timerModle.
     */
    private String calculateAllTime() {

        int second, minutes, hour;
        int time[] = Const.CalculateTimer(Long.parseLong(pr.Get_CounterTime()));
        hour = time[0];
        minutes = time[1];
        second = time[2];
        String returnvalue = Const.timerModle(hour, minutes, second);
        return returnvalue;
    }

    /**
     * Shared chart setup. The height is half the screen size plus 100 px, and bars are drawn
     * before lines so lines sit on top. Axes start at 0, and the x range is padded by -0.3 and
     * xMax + 0.4 so edge points and bars are not clipped.
     */
    private void optionChart(CombinedChart chart, boolean topChart) {

        chart.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Const.getSizeScreen(requireActivity()) / 2 + 100, 1f));

        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);

        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setAxisMinimum(-0.3f);
        xAxis.setGranularity(1f);

        chart.getLegend().setEnabled(false);

        chart.setScaleEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.invalidate();
        chart.fitScreen();

        CombinedData data = new CombinedData();

        // The top chart gets line data with "day N" labels. The bottom chart gets bar data with
        // "week N" labels and scaling off. Labels add one to the zero-based x index, so x = 0
        // reads day 1 or week 1.
        if (topChart) {
            data.setData(generateLineData());
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return getString(R.string.txt_chart_content_day) + " " + ((int) value + 1);
                }
            });
        } else {
            data.setData(generateBarData());
            chart.zoom(1.0f, 0f, 0, 0);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return getString(R.string.txt_chart_content_week) + " " + ((int) value + 1);
                }
            });
            chart.setScaleEnabled(false);
        }

        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        data.setValueTypeface(tfLight);
        // The maximum is set after data is built because it depends on data.getXMax.
        xAxis.setAxisMaximum(data.getXMax() + 0.4f);
        chart.setData(data);

    }

    /**
     * Builds 30 points at x = 0..29 from stored days 1..30, since x is index and the stored key is
     * index + 1. It also zooms the top chart horizontally six-fold, about five days per screen,
     * and then disables scaling.
     */
    private LineData generateLineData() {

        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();

        if (pr == null) pr = new cls_Prefs(App.getAppContext());

        for (int index = 0; index < countLine; index++) {
            float cal = Float.parseFloat(pr.Get_Cal(index + 1, Const.typeSteps.toString() + ""));
            entries.add(new Entry(index, cal));
        }

        // MPAndroidChart clamps a zero scale to the minimum, so the first call returns to the
        // unzoomed view before the sixfold zoom is applied.
        chartTopCombined.zoom(0f, 0f, 0, 0);
        chartTopCombined.zoom(6f, 0f, 0, 0);
        chartTopCombined.setScaleEnabled(false);

        LineDataSet set = new LineDataSet(entries, "Line DataSet");
        set.setColor(Color.BLUE);
        set.setLineWidth(2.5f);
        set.setCircleRadius(0f);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(true);
        set.setValueTextSize(12f);
        set.setCircleColor(Color.BLACK);
        set.setFillColor(Color.BLUE);
        set.setValueTextColor(Color.BLACK);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.addDataSet(set);

        return d;
    }


    /**
     * Disables the tapped view and flashes it, then opens the BMI dialog 700 ms later. The disable
     * blocks repeat taps, and the view is re-enabled only when the dialog is dismissed.
     */
    private void showDialog(View v) {

        v.setEnabled(false);
        YoYo.with(Techniques.Flash).playOn(v);

        final View view = v;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay can outlive the screen, so nothing is shown once the activity is gone
                // or finishing.
                if (getActivity() == null || getActivity().isFinishing()) return;
                view.setEnabled(false);
                cls_dialog_bmi dialog = new cls_dialog_bmi(getActivity(), new cls_dialog_bmi.ResultHandler() {
                    @Override
                    public void res(int what) {
                        // Whatever result code the dialog returns, the weight texts and seek bar
                        // are reloaded from prefs.
                        fragment_Four.weightChange();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        view.setEnabled(true);
                    }
                });
                dialog.show();
            }
        }, 700);
    }

    private class onClick implements View.OnClickListener { // handle the event of click to one of the Views listed in the switch statement
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.bmi_edt_getHeightAndWeight:
                    showDialog(v);
                    break;
                case R.id.txt_Weight:
                    showDialog(v);
                    break;
            }
        }
    }

    /**
     * Builds the tag format that FragmentPagerAdapter uses, e.g. viewId 5 and index 2 give
     * "android:switcher:5:2".
     */
    public static Fragment newInstance() {
        return new fragment_Four();
    }

    public static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    // sums the daily calories into weekly bars
    private BarData generateBarData() {

        if (pr == null) pr = new cls_Prefs(App.getAppContext());
        BarData d = new BarData();

        float barWidth = 0.5f;
        ArrayList<BarEntry> entries = new ArrayList<>();
        float value = 0;
        int day = 0;

        for (int i = 0; i < 31; i++) {
            value += Float.parseFloat(pr.Get_Cal(i, Const.typeSteps.toString() + ""));
            switch (i) {
                case 8:
                    entries.add(new BarEntry(day++, value));
                    value = 0;
                    break;
                case 15:
                    entries.add(new BarEntry(day++, value));
                    value = 0;
                    break;
                case 22:
                    entries.add(new BarEntry(day++, value));
                    value = 0;
                    break;
                case 30:
                    entries.add(new BarEntry(day++, value));
                    value = 0;
                    break;
            }
        }

        BarDataSet set = new BarDataSet(entries, "Bar 1");
        set.setColor(Color.rgb(90, 220, 78));
        set.setValueTextSize(12f);
        set.setValueTextColor(Color.rgb(60, 220, 78));
        set.setDrawValues(true);
        set.setValueTextColor(Color.BLACK);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        d.setBarWidth(barWidth);
        d.addDataSet(set);

        return d;
    }

    /**
     * Writes nothing into the bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * Detaching and re-attaching rebuilds the view, which re-runs onCreateView and
     * onActivityCreated and so reloads everything from prefs. commitAllowingStateLoss lets this
     * commit after state is saved, and any exception, including a missing manager, is swallowed.
     */
    @Override
    public void reffragment() {
        try {
            getFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }
}
