/*
 * A loading overlay that cannot be cancelled. The constructor builds everything at once: it
 * applies the loading_dialog style and the dialog_waiting layout and sets the looding GIF on a
 * GifImageView, so no onCreate override is needed.
 */
package com.eltara.mvp.muhedakit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.eltara.R;

import pl.droidsonroids.gif.GifImageView;

public class WaitLoadingDialog extends Dialog {


    GifImageView tv_git_photo;

    public WaitLoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setCancelable(false);//表示用户无法通过取消。
        setContentView(R.layout.dialog_waiting);
        tv_git_photo=(GifImageView) findViewById(R.id.tv_git_photo);
        tv_git_photo.setImageResource(R.mipmap.looding);
        tv_git_photo.setVisibility(View.VISIBLE);

    }

}
