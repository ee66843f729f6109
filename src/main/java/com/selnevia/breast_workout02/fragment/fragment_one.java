/*
 * Shows a single-column list of workout progress entries for the level held in Const.typeSteps,
 * and reloads it whenever that level may have changed. onCreateView binds the views, and
 * onActivityCreated builds the adapter from the first progress entry. initRecyclerView reloads the
 * data in a background task, then refreshes the adapter and an optional partner fragment after
 * short delays, while a banner with the level name bounces in and later slides out. onResume
 * either refreshes the existing adapter directly or falls back to initRecyclerView. The list field
 * is shared by these paths, and each reload overwrites it.
 */
package com.selnevia.breast_workout02.fragment;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.selnevia.breast_workout02.Activity_Program.Activity_Main;
import com.selnevia.breast_workout02.Adapter_Program.cls_adapter_Main;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.cls_var_progress;

import java.util.List;

public class fragment_one extends Fragment {

    /**
     * Created in onActivityCreated; onResume checks whether it is null to choose between a direct
     * refresh and initRecyclerView.
     */
    private cls_adapter_Main adapter;
    private RecyclerView recycleview;
    private TextView txt_typeSport;
    /**
     * Replaced on every reload; only the nested list of its first element is handed to the
     * adapter.
     */
    private List<cls_var_progress> list ;
    /**
     * Banner holding the level name; it animates in before a reload and out one second after the
     * reload finishes.
     */
    private LinearLayout lin_wait_type;

    @Override
    public @Nullable View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View result =
                inflater.inflate(R.layout.fragment_page, container, false);
        recycleview = result.findViewById(R.id.my_recycler_view);
        lin_wait_type = result.findViewById(R.id.lin_wait_type);
        txt_typeSport = result.findViewById(R.id.txt_typeSport);
        txt_typeSport.setTypeface(Typeface.DEFAULT_BOLD);
        // A span count of 1 makes the grid act as a vertical list with one item per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recycleview.setLayoutManager(manager);
        return result;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lifecycle callbacks run on the main thread, where runOnUiThread executes the block at
        // once, so the adapter exists by the time onResume runs.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                list = Const.get_ListProgress(getContext(),Const.typeSteps.toString());
                adapter = new cls_adapter_Main(getActivity());
                // 380 dp converted to pixels for the screen density, e.g. 760 px at a density of
                // 2.0; the same value is passed as both the width and the height of the adapter's
                // items.
                int size = Const.ConvertDpToPixle(requireActivity(), 380);
                adapter.setSize(size, size);
                adapter.setList_progress(list.get(0).getList(), Const.typeSteps);
                recycleview.setAdapter(adapter);
            }
        });
    }

    public void initRecyclerView(final fragment_Four fragment){

        // My Programs mode hides the list without loading anything; INVISIBLE keeps the list's
        // layout space, and onPreExecute makes it visible again on the next reload for another
        // level.
        if (Const.typeSteps == Const.type_step.MyPrograms){
            recycleview.setVisibility(View.INVISIBLE);
            return;
        }
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                String type = "";
                recycleview.setVisibility(View.VISIBLE);
                lin_wait_type.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.BounceIn)
                        .duration(400).playOn(lin_wait_type);

                // Picks the banner label for the current level; any value not listed falls back to
                // the beginner label.
                switch (Const.typeSteps){
                    case BEGINNER: type =getString(R.string.string_beginner); break;
                    case INTERMEDIATE: type =getString(R.string.string_inter); break;
                    case ADVANCED: type =getString(R.string.string_advanced); break;
                    case MyPrograms: type =getString(R.string.string_myprograms); break;
                    default: type =getString(R.string.string_beginner); break;
                }
                txt_typeSport.setText(type);
            }
            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the main thread; the result is read only in onPostExecute, which
                // Android runs on the main thread after this returns.
                list = Const.get_ListProgress(getContext(),Const.typeSteps.toString());
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The adapter refresh waits 300 ms. An empty result keeps the adapter's previous
                // data but still notifies the adapter. When a partner fragment was given, it
                // refreshes after the adapter.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if(list.size()>0){
                            adapter.setList_progress(list.get(0).getList(),Const.typeSteps);
                        }
                        adapter.notifyDataSetChanged();
                        if(fragment!=null){
                            fragment.reffragment();
                        }
                    }
                }, 300);
                // The banner leaves at 1000 ms, which is 700 ms after the adapter refresh.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        YoYo.with(Techniques.SlideOutLeft)
                                .duration(300).playOn(lin_wait_type);
                    }
                }, 1000);
            }
        };
        task.execute();
    }

    public static Fragment newInstance() {
        return new fragment_one();
    }
    /**
     * Builds the tag format that FragmentPagerAdapter gives its pages, so a page can be found with
     * findFragmentByTag; a viewId of 7 and an index of 0 give "android:switcher:7:0".
     */
    public static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Clears the flag once this page is shown again.
        if(Const.coming_fromPlayMotion0){
            Const.coming_fromPlayMotion0 = false;
        }


        if (adapter!=null){
            // Reloads synchronously on the main thread, unlike the background reload in
            // initRecyclerView.
            list = Const.get_ListProgress(getContext(),Const.typeSteps.toString());
            adapter.setList_progress(list.get(0).getList(),Const.typeSteps);
            adapter.notifyDataSetChanged();
        }else{
            // Passing null skips the partner fragment refresh.
            initRecyclerView(null);
        }

        // getContext returns null when the fragment is detached, so the cast yields null and the
        // top progress update is skipped.
        Activity_Main activity_main = (Activity_Main) getContext();
        if(activity_main!=null){
            ((Activity_Main) getContext()).progress_top();
        }

    }
}
