/*
 * A dialog that cannot be cancelled and shows an animated GIF loaded with Glide. The one-argument
 * constructor applies a fixed loading style, and the content is built in onCreate.
 */
package com.kotlin.love.shopping.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kotlin.love.shopping.R;

public class LodingDialog extends Dialog {
    public LodingDialog(Context context) {
        this(context, R.style.LodingDialog);
    }

    public LodingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loding_layout);
        // Back presses and outside taps cannot close it, so the caller must call dismiss.
        setCancelable(false);
        ImageView view = (ImageView) findViewById(R.id.loding_img);
        // DiskCacheStrategy.SOURCE caches the original GIF data, so later showings avoid reading
        // it from resources again.
        Glide.with(getContext()).load(R.drawable.loading).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }
}
