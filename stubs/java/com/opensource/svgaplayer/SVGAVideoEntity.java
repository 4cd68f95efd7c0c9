/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer): a parsed animation.
 * The stand-in does not decode the file; it keeps the source and a fixed length per loop.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final String source;
    private final int fps;
    private final int frames;

    SVGAVideoEntity(String source) {
        this.source = source;
        this.fps = 20;
        this.frames = 20;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    String getSource() {
        return source;
    }
}
