/*
 * Turns a search bar over the top of a scrolling page from a light style into a solid one as the
 * page scrolls. setControlView installs a scroll listener on the NestedScrollView. Over the first
 * scrollDistance pixels it fades in the white background view. Past that point it switches the
 * text colors, the search background and the top icons of tv_message and tv_saoyisao to a second
 * preloaded set. Clicks on the search field and on both icon texts go to one optional listener,
 * which receives the clicked view.
 */
package com.kotlin.love.shopping.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.ScreenTool;

/**
 * Description 首页搜索栏
 */

public class HomeSearchBar extends RelativeLayout implements View.OnClickListener {

    private NestedScrollView controlView;

    private View v_white_bg;
    private TextView edit_search,tv_message,tv_saoyisao;
    private OnViewClickListener clickListener;

    private float scrollDistance;
    private float alpha;
    private Drawable ivmessage, ivsaoyisao, ivmessageCheck, icsaoyisaoCheck;


    public HomeSearchBar(Context context) {
        this(context, null);
    }

    public HomeSearchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    int textColorGray;
    /**
     * Called from the constructor, so the views, the fade distance, the gray color and all four
     * drawables are ready before any scroll event; the drawables are loaded once and reused on
     * every scroll.
     */
    protected void init() {
        View view = inflate(getContext(), R.layout.view_home_search_bar, this);
        v_white_bg = view.findViewById(R.id.v_white_bg);
        edit_search = (TextView) view.findViewById(R.id.edit_search);
        tv_saoyisao = (TextView) view.findViewById(R.id.tv_saoyisao);
        tv_message = (TextView) view.findViewById(R.id.tv_message);

        // The fade range is one fifth of the screen width, e.g. 216 px on a 1080 px wide screen.
        scrollDistance= ScreenTool.getScreenWidth()/5;

        textColorGray= ContextCompat.getColor(getContext(), R.color.text_gray_uncheck);

        ivmessage=ContextCompat.getDrawable(getContext(), R.mipmap.ic_message);
        ivmessageCheck=ContextCompat.getDrawable(getContext(), R.mipmap.iv_message_check);
        ivsaoyisao=ContextCompat.getDrawable(getContext(),R.mipmap.ic_saoyisao);
        icsaoyisaoCheck =ContextCompat.getDrawable(getContext(), R.mipmap.iv_saoyisao_check);

        edit_search.setOnClickListener(this);
        tv_saoyisao.setOnClickListener(this);
        tv_message.setOnClickListener(this);

    }


    /**
     * Replaces any scroll-change listener already set on the given view; the bar reacts to
     * scrolling only after this is called.
     */
    public void setControlView(NestedScrollView mNestedScrollView) {
        controlView = mNestedScrollView;
        controlView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With scrollDistance 216, scrollY 108 gives alpha 0.5 and scrollY 216 gives 1.
                // The division is done in float because scrollDistance is a float. Past 216 the
                // else branch pins alpha at 1 and switches to the gray text and the checked icons.
                if (scrollY <= scrollDistance) {
                    alpha = scrollY / scrollDistance;
                    v_white_bg.setAlpha(alpha);
                    edit_search.setBackgroundResource(R.drawable.bg_withe_round_50dp);
                    edit_search.setHintTextColor(textColorGray);
                    tv_message.setTextColor(Color.WHITE);
                    tv_saoyisao.setTextColor(Color.WHITE);
                    tv_message.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ivmessage, null, null);
                    tv_saoyisao.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ivsaoyisao, null, null);
                } else {
                    v_white_bg.setAlpha(1);
                    edit_search.setBackgroundResource(R.drawable.bg_gray_round_50dp);
                    edit_search.setTextColor(Color.WHITE);
                    tv_message.setTextColor(textColorGray);
                    tv_saoyisao.setTextColor(textColorGray);
                    tv_message.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ivmessageCheck, null, null);
                    tv_saoyisao.setCompoundDrawablesRelativeWithIntrinsicBounds(null, icsaoyisaoCheck, null, null);
                }
            }
        });

    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void AddOnViewClickListener(OnViewClickListener viewClickListener) {
        this.clickListener = viewClickListener;
    }

    /**
     * The clicked view is passed on as it is, so the listener must use its id to tell the search
     * field from the two icon texts; nothing happens when no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null){
            clickListener.onViewClickListener(v);
        }
    }

    public interface OnViewClickListener {
        void onViewClickListener(View view);
    }
}
