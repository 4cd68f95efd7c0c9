/*
 * Opens a content picker for images. When the pick returns, it copies the chosen content into a
 * new file in the cache directory and sends that file as an image message through the session
 * screen's proxy. The request code is built by makeRequestCode, so the screen can route the result
 * back to this action by its list index.
 */
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the gallery and sends it in the session.
 */
public class ImageAction extends BaseAction {

    private static final int PICK_IMAGE = 1;

    public ImageAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        getActivity().startActivityForResult(intent, makeRequestCode(PICK_IMAGE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the low byte is compared, because the high byte holds the action's index; a
        // cancelled pick or a result with no uri ends quietly.
        if ((requestCode & 0xff) != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The name comes from the current millisecond time, so each pick gets its own file unless
        // two come in the same millisecond.
        File file = new File(getActivity().getCacheDir(), "nim_image_" + System.currentTimeMillis());
        try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | NullPointerException e) {
            Toast.makeText(getActivity(), R.string.nim_message_send_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        getContainer().proxy.sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file));
    }
}
