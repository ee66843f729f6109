/*
 * Serves a fixed set of five fragments to a FragmentPagerAdapter, so the page count and page order
 * follow the array.
 */
package com.selnevia.breast_workout02.Adapter_Program;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selnevia.breast_workout02.fragment.fragment_Five;
import com.selnevia.breast_workout02.fragment.fragment_Four;
import com.selnevia.breast_workout02.fragment.fragment_Three;
import com.selnevia.breast_workout02.fragment.fragment_Two;
import com.selnevia.breast_workout02.fragment.fragment_one;

public class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * The five fragments are created once, when the adapter is built, and getItem hands back these
     * same instances instead of making new ones on each call.
     */
    private Fragment[] Allfragments = {
            fragment_one.newInstance(),
            fragment_Two.newInstance(),
            fragment_Three.newInstance(),
            fragment_Four.newInstance(),
            fragment_Five.newInstance()
    };

    public MyPagerAdapter(FragmentManager fm, Context c) {
        super(fm);
    }


    @Override
    public int getCount() {
        return Allfragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return Allfragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is just the zero-based index as text, so page 2 gets the title "2".
        return position + "";
    }
}
