/*
 * Registers an empty app module so Glide's annotation processor generates the GlideApp API.
 */
package com.mm.marathisongs.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class CustomAppGlideModule extends AppGlideModule {
}
