/*
 * Creates banner page holders for a ConvenientBanner. Each holder inflates a single image view and
 * loads an image into it through Glide, from an address built from a fixed host prefix, the
 * imgMark number given to the constructor and the item's path.
 */
package com.kotlin.love.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.entity.ImgListBean;

public class BannerAdapter implements CBViewHolderCreator<BannerAdapter.ImageGidviewView> {

    private int imgMark;

    public BannerAdapter(int imgMark) {
        this.imgMark = imgMark;
    }

    @Override
    public ImageGidviewView createHolder() {
        return new ImageGidviewView();
    }

    public class ImageGidviewView implements Holder<ImgListBean> {
        ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ImgListBean data) {
            // The address is the prefix, then imgMark, a slash and the path, so imgMark 5 with
            // path "a.jpg" gives the prefix followed by "5/a.jpg".
            Glide.with(context).load("http://img14.360buyimg.com/n" + imgMark + "/" + data.getPath()).into(imageView);
        }
    }
}
