/*
 * A callback interface with three methods, each taking one boolean.
 */
package com.selnevia.breast_workout02.modle;

public interface resultAds {
    void ShowBanner(boolean show);

    void ShowInter(boolean show);

    void closeInter(boolean Close);
}
