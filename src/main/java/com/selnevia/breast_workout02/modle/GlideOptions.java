/*
 * An empty subclass that adds nothing to Glide's RequestOptions.
 */
package com.selnevia.breast_workout02.modle;

import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
}
