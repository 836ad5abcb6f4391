/*
 * Empty @GlideModule, so Glide's annotation processor generates the app's Glide API.
 */
package com.telnobex.sq.sh;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
