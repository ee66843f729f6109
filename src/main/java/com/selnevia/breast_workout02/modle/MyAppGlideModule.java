package com.selnevia.breast_workout02.modle;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Application Glide module without custom options.
 */
public final class MyAppGlideModule extends AppGlideModule {}
