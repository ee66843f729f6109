/*
 * A mutable holder that pairs an AnimationDrawable, read and replaced through its getter and
 * setter, with an int id assigned by setId.
 */
package com.selnevia.breast_workout02.modle;

import android.graphics.drawable.AnimationDrawable;

public class cls_var_animation {
    private int id;
    private AnimationDrawable animationDrawable;

    public AnimationDrawable getAnimationDrawable() {
        return animationDrawable;
    }

    public void setAnimationDrawable(AnimationDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
    }

    public void setId(int id) {
        this.id = id;
    }
}
