/*
 * Shows a one-column list backed by cls_adapter_Yoga, which receives the screen height and width
 * and this fragment as its click listener. The list is built in onActivityCreated after the root
 * view is inflated. reffragment rebuilds the fragment's view so the list is created again.
 */
package com.selnevia.breast_workout02.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnevia.breast_workout02.Adapter_Program.cls_adapter_Yoga;
import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;
import com.selnevia.breast_workout02.modle.reffragments;

import java.util.Objects;

public class fragment_Two extends Fragment implements reffragments, cls_adapter_Yoga.RecyclerViewClickListener {

    private RecyclerView my_recycler_view;
    private cls_adapter_Yoga adapter;
    /**
     * Kept from onCreateView so initRecyclerView can find the list inside it later.
     */
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_page, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
    }

    public fragment_Two() {

    }

    /**
     * Posts to the UI thread and needs mRootView already inflated. It creates a new adapter on
     * every call, so a reattach gets fresh data.
     */
    public void initRecyclerView() {

        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                int sizeH = Const.getSizeScreenHeight(requireActivity());
                int sizeW = Const.getSizeScreenWidth(requireActivity());

                // A span count of 1 lays the grid out as a single column.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                my_recycler_view = mRootView.findViewById(R.id.my_recycler_view);
                my_recycler_view.setLayoutManager(gridLayoutManager);
                adapter = new cls_adapter_Yoga(getActivity(), fragment_Two.this);

                adapter.setSize(sizeH, sizeW);
                my_recycler_view.setAdapter(adapter);
            }
        });
    }

    /**
     * List clicks are received here but nothing is done with them.
     */
    @Override
    public void recyclerViewListClicked(View v, int position) {

    }

    public static Fragment newInstance() {
        return new fragment_Two();
    }

    /**
     * Example: viewId 5 and index 2 give "android:switcher:5:2".
     */
    public static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public void reffragment() {
        try {
            // Objects.requireNonNull throws when there is no manager, and that exception, like any
            // from the commit, is swallowed.
            Objects.requireNonNull(getFragmentManager()).beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }
}
