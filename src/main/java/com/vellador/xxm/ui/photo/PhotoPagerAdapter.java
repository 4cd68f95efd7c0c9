/*
 * Supplies one full image page per photo to a ViewPager. instantiateItem builds a fresh ImageView
 * for each page, adds it to the container and returns it as the page key, which isViewFromObject
 * matches by identity and destroyItem removes again. A tap on any page calls the single registered
 * listener without a position.
 */
package com.vellador.xxm.ui.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.vellador.xxm.utils.ImageLoader;
import com.zalbevia.user.bean.UserPhoto;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    private ArrayList<UserPhoto> photos;
    private Context context;
    private OnPhotoClickListener listener;

    public PhotoPagerAdapter(Context context, ArrayList<UserPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are never reused; each call creates a new view.
        ImageView imageView = new ImageView(context);
        UserPhoto userPhoto = photos.get(position);
        ImageLoader.loadUrl(context, userPhoto.getPhotoUrl(), imageView);
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener directly, so setOnPhotoClickListener is required before any
                // page is tapped.
                listener.onClick();
            }
        });
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnPhotoClickListener {
        public void onClick();
    }
}
