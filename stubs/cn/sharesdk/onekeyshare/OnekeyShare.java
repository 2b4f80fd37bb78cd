/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (the sharing service can't be had here), written from
 * the app's calls: it keeps what is set and show() only tells what would be shared (a toast and a log line);
 * nothing is sent anywhere.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class OnekeyShare {
    private String title, titleUrl, text, imageUrl, url, site, siteUrl;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void show(Context context) {
        String shared = "分享：" + title + "\n" + text + "\n" + url;
        Log.i("OnekeyShare", shared + " (title " + titleUrl + ", image " + imageUrl + ", site " + site + " " + siteUrl + ")");
        Toast.makeText(context, shared, Toast.LENGTH_LONG).show();
    }
}
