// Stand-in for PageIndicatorView's AnimationType (com.romandanylyk:pageindicatorview).
package com.rd.animation.type;

public enum AnimationType {NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN}
