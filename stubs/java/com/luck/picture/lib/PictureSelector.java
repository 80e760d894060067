// Stand-in for PictureSelector 2.x (com.luck.picture.lib; the served build is AndroidX and does not fit the
// support-library app), written from the app's calls: reads the picked files out of the result intent of
// PictureSelectorActivity (PictureConfig.EXTRA_RESULT_SELECTION); a plain system-picker result that carries
// file:// URIs is read as those files.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private PictureSelector() {
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Serializable result = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (result instanceof List) {
                return (List<LocalMedia>) result;
            }
        }
        List<LocalMedia> files = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    addFile(clip.getItemAt(i).getUri(), data.getType(), files);
                }
            } else {
                addFile(data.getData(), data.getType(), files);
            }
        }
        return files;
    }

    private static void addFile(Uri uri, String type, List<LocalMedia> files) {
        if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            files.add(new LocalMedia(uri.getPath(), type));
        }
    }
}
