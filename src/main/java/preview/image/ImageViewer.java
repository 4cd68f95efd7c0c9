package preview.image;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velnonex.live.utils.ImagePreviewConfig;

import java.util.List;

/**
 * Full-screen preview of images. {@link #show} opens at the image whose view was tapped; a tap on
 * the preview closes it.
 */
public class ImageViewer {

    private final Context context;
    private final ImagePreviewConfig config;

    private ImageViewer(Context context, ImagePreviewConfig config) {
        this.context = context;
        this.config = config;
    }

    public static ImageViewer create(Context context, ImagePreviewConfig config) {
        return new ImageViewer(context, config);
    }

    /**
     * @param clicked the view that was tapped
     * @param views   the views the images are shown in, by position
     * @param urls    the images, in the same positions
     */
    public Dialog show(ImageView clicked, SparseArray<ImageView> views, List<Uri> urls) {
        int index = views.indexOfValue(clicked);
        int position = index >= 0 ? views.keyAt(index) : 0;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        if (urls != null && position < urls.size()) {
            Glide.with(context).load(urls.get(position)).into(image);
        }
        dialog.show();
        return dialog;
    }
}
