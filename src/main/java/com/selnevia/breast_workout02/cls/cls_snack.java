package com.selnevia.breast_workout02.cls;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class cls_snack {

    // shows the message at once; longTime keeps it on screen longer
    public cls_snack(Activity activity, View view, String text, boolean longTime) {
        Snackbar.make(view, text, longTime ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }
}
