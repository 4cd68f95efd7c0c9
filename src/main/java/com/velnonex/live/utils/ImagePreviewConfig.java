package com.velnonex.live.utils;

/**
 * Options of the image preview ({@code preview.image.ImageViewer}); the callers use the defaults.
 */
public class ImagePreviewConfig {
}
