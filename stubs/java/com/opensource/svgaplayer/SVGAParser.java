/*
 * Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer): turns an asset, a URL or a
 * stream into an SVGAVideoEntity. The stand-in reads no file and fetches nothing: every decode
 * completes, on the main thread, with an entity for the source.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Hands back an SVGAVideoEntity built from a source label for every decode, posted to the main
 * looper.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface ParseCallback extends ParseCompletion {
    }

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public static final Companion Companion = new Companion();

    private static final SVGAParser SHARED = new SVGAParser(null);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        complete("asset:" + name, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(url.toString(), callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        if (closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        complete("cache:" + cacheKey, callback);
    }

    /**
     * Reads no data and never calls onError, unlike SVGAPlayer's parser, which decodes the source
     * and reports failures through onError.
     */
    private void complete(String source, ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        SVGAVideoEntity entity = new SVGAVideoEntity(source);
        MAIN.post(() -> callback.onComplete(entity));
    }
}
