package com.vellador.xxm.ui.me.user.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pelridor.erban.R;
import com.vellador.xxm.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A photo picked for a report opens full size at the tapped one; taps page on, the last closes. */
@RunWith(RobolectricTestRunner.class)
public class ShowPhotoActivityTest {

    @Test
    public void opensAtTheTappedPhotoAndClosesAfterTheLast() throws Exception {
        // as the report screen passes them: list indices behind the "add" tile, position without it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPhotoActivity.class)
                .putExtra("position", 0)
                .putExtra("photoJsonData", "{\"1\":\"{\\\"photoUrl\\\":\\\"file:///a.jpg\\\"}\","
                        + "\"2\":\"{\\\"photoUrl\\\":\\\"file:///b.jpg\\\"}\"}");
        Activity viewer = AppDriver.start(intent);
        android.widget.ImageView photo = viewer.findViewById(R.id.iv_photo);
        assertTrue(AppDriver.visibleTexts(viewer).contains("1 / 2"));
        // a photo that can't be had shows the placeholder
        AppDriver.await(() -> photo.getDrawable() != null);
        AppDriver.tap(photo);
        assertTrue(AppDriver.visibleTexts(viewer).contains("2 / 2"));
        assertFalse(viewer.isFinishing());
        AppDriver.await(() -> photo.getDrawable() != null);
        AppDriver.tap(photo);
        assertTrue(viewer.isFinishing());
    }
}
