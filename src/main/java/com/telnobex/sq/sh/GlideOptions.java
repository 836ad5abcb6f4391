package com.telnobex.sq.sh;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's own options type, which GlideRequests stores as the default options of its requests.
 */
public final class GlideOptions extends RequestOptions {
}
