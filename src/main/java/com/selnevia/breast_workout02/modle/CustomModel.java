/*
 * Lazily creates one shared instance that passes state changes to a single listener; setting a
 * listener replaces the previous one.
 */
package com.selnevia.breast_workout02.modle;

public class CustomModel {

    public interface OnCustomStateListener {
        void stateChanged();
    }

    private static CustomModel mInstance;
    private OnCustomStateListener mListener;

    private CustomModel() {
    }

    public static CustomModel getInstance() {
        if (mInstance == null)
            mInstance = new CustomModel();
        return mInstance;
    }

    public void setListener(OnCustomStateListener listener) {
        mListener = listener;
    }

    /**
     * The boolean is not passed on, and with no listener set the call does nothing.
     */
    public void changeState(boolean state) {
        if (mListener != null)
            mListener.stateChanged();
    }
}
