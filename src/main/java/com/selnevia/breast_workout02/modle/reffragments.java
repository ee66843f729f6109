/*
 * A callback interface with one method that takes no arguments and returns nothing.
 */
package com.selnevia.breast_workout02.modle;

public interface reffragments {
    void reffragment();
}
