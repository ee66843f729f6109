package com.selnevia.breast_workout02.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnevia.breast_workout02.Activity_Program.ActivityMailFood;
import com.selnevia.breast_workout02.Activity_Program.Activity_bestDiet;
import com.selnevia.breast_workout02.R;

public class fragment_Three extends Fragment implements View.OnClickListener {

    public fragment_Three() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_two, container, false);
        TextView txt_meal = view.findViewById(R.id.txt_meal);
        TextView txt_meal2 = view.findViewById(R.id.txt_meal2);

        RelativeLayout rel_meal = view.findViewById(R.id.rel_meal);
        RelativeLayout rel_meal2 = view.findViewById(R.id.rel_meal2);

        txt_meal.setOnClickListener(this);
        txt_meal2.setOnClickListener(this);

        rel_meal.setOnClickListener(this);
        rel_meal2.setOnClickListener(this);

        return view;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rel_meal:
            case R.id.txt_meal:
                startActivity(new Intent(getContext(), ActivityMailFood.class));
                break;
            case R.id.rel_meal2:
            case R.id.txt_meal2:
                startActivity(new Intent(getContext(), Activity_bestDiet.class));
                break;
        }
    }

    public static Fragment newInstance() {
        return new fragment_Three();
    }
}
