/*
 * Parses the intent's JSON into a list of URLs ordered by index, clamps the start position, then
 * steps through the photos one tap at a time. Each step updates the counter and loads the image.
 */
package com.vellador.xxm.ui.me.user.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelridor.erban.R;
import com.vellador.xxm.utils.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Shows picked photos full size: "photoJsonData" maps each photo's list index to {"photoUrl": ...};
 * "position" is the one to show first. A tap on the photo shows the next one; the last one closes.
 */
public class ShowPhotoActivity extends AppCompatActivity {

    /**
     * Photo URLs in ascending numeric order of their JSON keys. The list is filled once in
     * onCreate and not changed afterwards.
     */
    private final List<String> photos = new ArrayList<>();
    private int position;
    private ImageView photoView;
    private TextView indexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        photoView = findViewById(R.id.iv_photo);
        indexView = findViewById(R.id.tv_photo_index);
        // A TreeMap sorts keys by integer value, so keys "2" and "10" give 2 then 10, where string
        // order would put "10" first.
        TreeMap<Integer, String> byIndex = new TreeMap<>();
        try {
            JSONObject map = new JSONObject(getIntent().getStringExtra("photoJsonData"));
            for (Iterator<String> keys = map.keys(); keys.hasNext(); ) {
                String key = keys.next();
                byIndex.put(Integer.parseInt(key), new JSONObject(map.getString(key)).optString("photoUrl"));
            }
        } catch (JSONException | NullPointerException | NumberFormatException e) {
            // Any of the caught failures (malformed JSON, a key that is not an integer, or a null
            // while reading) ends the page before anything is shown.
            finish();
            return;
        }
        photos.addAll(byIndex.values());
        // Clamped into 0..size-1. With 3 photos, a requested 5 becomes 2 and -1 becomes 0. With no
        // photos it is 0, and showPhoto closes the page.
        position = Math.min(Math.max(0, getIntent().getIntExtra("position", 0)), Math.max(0, photos.size() - 1));
        photoView.setOnClickListener(v -> {
            // At the last photo a tap closes the page instead of wrapping to the first.
            if (position + 1 < photos.size()) {
                position++;
                showPhoto();
            } else {
                finish();
            }
        });
        showPhoto();
    }

    private void showPhoto() {
        if (photos.isEmpty()) {
            finish();
            return;
        }
        // The counter is one-based: position 0 of 3 reads "1 / 3".
        indexView.setText((position + 1) + " / " + photos.size());
        ImageLoader.loadWithError(this, photos.get(position), photoView, R.drawable.ic_home_list_default);
    }
}
