/*
 * Backs a grid of user photos, optionally led by an add tile. getCount and getView both read
 * showAdd to decide whether position 0 is the add tile and every photo index is shifted by one,
 * while editMode decides whether photo tiles show their delete icon. Taps on either image go to
 * PhotoGridListener with the raw grid position, so when the add tile is shown, position 0 is that
 * tile and photo i arrives as i+1.
 */
package com.vellador.xxm.ui.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.zalbevia.user.bean.UserPhoto;

import io.realm.RealmList;

public class PhotoGridAdapter extends BaseAdapter {
    private Context context;
    private RealmList<UserPhoto> photos;
    /**
     * When true, position 0 is the add tile and photo i sits at position i+1.
     */
    private boolean showAdd = false;
    private boolean editMode;
    private PhotoGridListener listener;

    public PhotoGridAdapter(Context context, RealmList<UserPhoto> photos, PhotoGridListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    private void onPhotoClicked(int position, View view) {
        if (listener != null) {
            listener.onPreview(position);
        }
    }

    private void onDeleteClicked(int position, View view) {
        if (listener != null) {
            listener.onDelete(position);
        }
    }

    /**
     * Only stores the flag, as setShowAdd does; the grid shows the change after the caller calls
     * notifyDataSetChanged or the widget rebinds.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setShowAdd(boolean isAdd) {
        this.showAdd = isAdd;
    }

    @Override
    public int getCount() {
        // Example: 3 photos with showAdd gives 4 tiles; with no photo list at all it still gives
        // the single add tile.
        if (showAdd) {
            if (photos == null) {
                return 1;
            } else {
                return photos.size() + 1;
            }
        }
        return photos == null ? 0 : photos.size();
    }

    /**
     * Items and ids are not used; getView reads photos directly by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        private ImageView photoView;
        private ImageView deleteView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates a new tile only when there is no recycled view; the ViewHolder kept in the tag
        // saves repeated findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_user_photos_modify, null);
            viewHolder.photoView = (ImageView) convertView.findViewById(R.id.iv_user_photo);
            viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.iv_photo_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are rebound on every call because a recycled tile may last have been bound to
        // a different position.
        viewHolder.photoView.setOnClickListener(v -> onPhotoClicked(position, v));
        viewHolder.deleteView.setOnClickListener(v -> onDeleteClicked(position, v));
        if (showAdd) {
            if (position == 0) {// 第一个
                viewHolder.photoView.setImageResource(R.drawable.ic_data_photo_add);
                viewHolder.deleteView.setVisibility(View.GONE);
            } else {
                UserPhoto userPhoto = photos.get(position - 1);
                ImageLoader.loadRoundCover(context, userPhoto.getPhotoUrl(), viewHolder.photoView);
                if (editMode) {
                    viewHolder.deleteView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.deleteView.setVisibility(View.GONE);
                }
            }
        } else {
            UserPhoto userPhoto = photos.get(position);
            ImageLoader.loadRoundCover(context, userPhoto.getPhotoUrl(), viewHolder.photoView);
            if (editMode) {
                viewHolder.deleteView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public interface PhotoGridListener {
        void onPreview(int position);

        void onDelete(int position);
    }
}
