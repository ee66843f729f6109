// Stand-in for ytplayer's YTParams (com.jaedongchicken:ytplayer): the embed page's query parameters.
package com.jaedongchicken.ytplayer.model;

public class YTParams {

    private int controls = 1;
    private PlaybackQuality playbackQuality;

    public YTParams setControls(int controls) {
        this.controls = controls;
        return this;
    }

    public YTParams setPlaybackQuality(PlaybackQuality playbackQuality) {
        this.playbackQuality = playbackQuality;
        return this;
    }

    @Override
    public String toString() {
        return "autoplay=1&playsinline=1&enablejsapi=1&controls=" + controls
                + (playbackQuality != null ? "&vq=" + playbackQuality : "");
    }
}
