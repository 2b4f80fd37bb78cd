/*
 * Connects an AccountSettingActivity to its inflated layout: bind looks up each view id in the
 * source, casts it into one of the activity's seven view fields, and attaches a debouncing click
 * listener to twelve ids. All twelve forward to the single target.click(View) handler, which tells
 * them apart by id. Binding must run after the layout is set, since every lookup is required.
 * unbind clears the same seven fields so the activity stops holding the views, while the listeners
 * stay on the views themselves.
 */
package com.kotlin.love.shopping.action.Mine.Setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kotlin.love.shopping.R;

/**
 * Bind activity with views
 */

public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted description when the id is absent from
     * source, so a missing view stops binding instead of leaving a null field; castView then
     * converts the View to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // The avatar id is both a bound field and a click target, so the same view object is used
        // for the cast and for the listener.
        view = finder.findRequiredView(source, R.id.img_userPic, "field 'mine_avatar' and method 'click'");
        target.mine_avatar = finder.castView(view, R.id.img_userPic, "field 'mine_avatar'");
        // DebouncingOnClickListener drops a click that arrives before its pending re-enable has
        // run on the main thread, so a quick double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // The sex label is stored in tvSex although its layout id is tv_userSex; the description
        // string names the field, not the id.
        view = finder.findRequiredView(source, R.id.tv_userName, "field 'tv_userName'");
        target.tv_userName = finder.castView(view, R.id.tv_userName, "field 'tv_userName'");
        view = finder.findRequiredView(source, R.id.tv_userSex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_userSex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_realname, "field 'tv_realname'");
        target.tv_realname = finder.castView(view, R.id.tv_realname, "field 'tv_realname'");
        view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
        target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
        // From here on the ids only receive click listeners; none of these views is stored in a
        // field.
        view = finder.findRequiredView(source, R.id.imag_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.re_name, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.re_sex, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.re_phone, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.re_account, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.re_addrass, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_card, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.re_realname, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_commit, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.re_cache, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = finder.findRequiredView(source, R.id.re_us, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    /**
     * Nulls exactly the fields assigned in bind; the click listeners already set on the views are
     * not removed here.
     */
    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.mine_avatar = null;
        target.tv_userName = null;
        target.tvSex = null;
        target.tv_phone = null;
        target.tv_realname = null;
        target.tvCache = null;
    }
}
