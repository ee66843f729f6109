// Stand-in for ytplayer's PlaybackQuality (com.jaedongchicken:ytplayer): the player's "vq" values.
package com.jaedongchicken.ytplayer.model;

public enum PlaybackQuality {small, medium, large, hd720, hd1080, highres}
