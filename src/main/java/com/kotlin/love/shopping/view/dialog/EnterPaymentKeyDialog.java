/*
 * A six-digit payment PIN pad built as a LinearLayout: a bottom grid of twelve keys feeds a row of
 * six masked cells above it. Each key tap goes to onItemClick, which edits the shared showList
 * slots, then redraws the masked row through ShowGridAdapter. When the sixth slot fills, the slots
 * are joined into password and handed to InputFinishListener; after that, only delete is accepted
 * until a slot frees up. The initView setup must run before cancelPass or onItemClick, because
 * both use the display adapter.
 */
package com.kotlin.love.shopping.view.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class EnterPaymentKeyDialog extends LinearLayout implements AdapterView.OnItemClickListener {

    private TextView tv_product_amount;

    private Display d;

    private Animation animation;
    private GridView mKeyInputGridGridView;
    private GridView mKeyShowGridGridView;
    private InputFinishListener inputFinishListener;
    private KeyGridAdapter keyGridAdapter;
    /**
     * Key labels in grid order: positions 0–8 are digits 1–9, 9 is an inert blank, 10 is "0" and
     * 11 is delete; onItemClick relies on these exact indices.
     */
    private String[] keyList = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    /**
     * Six slots, one per digit, shared by reference with ShowGridAdapter; an empty string marks an
     * unfilled slot, and slots fill left to right, so a non-empty slot 5 means all six are in.
     */
    private List<String> showList = new ArrayList<>();
    /**
     * Filled only when the sixth slot is set, by appending the slots in order; reset to empty by
     * the blank key, delete and cancelPass.
     */
    private String password = "";
    private ShowGridAdapter adapter;
    private String ClassStatus;
    private View view;
    private Class<?> activity;
    private int types;
    private Context context;
    private int mColor = Color.parseColor("#00000000");


    public EnterPaymentKeyDialog(Context context) {
        this(context, null);
    }

    public EnterPaymentKeyDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EnterPaymentKeyDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // 指定Panel的布局
        view = LayoutInflater.from(context).inflate(R.layout.payment_key, this, true);
        tv_product_amount = (TextView) view.findViewById(R.id.tv_product_amount);
        initView();
    }


    public void setInputFinishListener(InputFinishListener inputFinishListener) {
        this.inputFinishListener = inputFinishListener;
    }

    private void initView() {
        mKeyShowGridGridView = (GridView) view.findViewById(R.id.key_show_grid);
        mKeyInputGridGridView = (GridView) view.findViewById(R.id.key_input_grid);
        // The keypad plays its opening animation at once; the close animation is only loaded here
        // and played later by onKeyDown.
        mKeyInputGridGridView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pay_open));
        animation = AnimationUtils.loadAnimation(context, R.anim.dialog_close);
        keyGridAdapter = new KeyGridAdapter(keyList, context);
        mKeyInputGridGridView.setAdapter(keyGridAdapter);
        mKeyInputGridGridView.setOnItemClickListener(this);
        // The six empty slots must exist before the adapter is bound, since ShowGridAdapter takes
        // its cell count from the list size.
        for (int i = 0; i < 6; i++) {
            showList.add("");
        }

        adapter = new ShowGridAdapter(context);
        mKeyShowGridGridView.setAdapter(adapter);
        adapter.UpdateData(showList);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back plays the close animation on the whole panel but still passes the event to super,
        // so it is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && animation != null) {
            view.startAnimation(animation);
        }

        return super.onKeyDown(keyCode, event);
    }

    public void setKeyTitle(int keyTitle) {
        // The int is a string resource id resolved by TextView.setText(int), not an amount to
        // print.
        tv_product_amount.setText(keyTitle);
    }

    /**
     * Example: slots "1","2","3","4","5","" and a tap at position 10 puts "0" in slot 5, the row
     * shows six dots, password becomes "123450" and the listener gets it; a later digit tap
     * returns early, while delete clears slot 5 and empties password.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!showList.get(5).equals("") && position != 11) return;   //六位已输满，只有删除键有效，不再重复提交
        // Reached with a full row only via delete; delete and the blank key empty password and add
        // no digit, any other key goes into the first empty slot.
        if (!showList.get(5).equals("") || position == 9 || position == 11) {
            password = "";
        } else {
            for (int i = 0; i < showList.size(); i++) {
                if (showList.get(i).equals("")) {
                    showList.set(i, keyList[position]);
                    break;
                }
            }

        }
        if (position == 11) {
            // Scanning from the right clears the most recently entered digit; if every slot is
            // already empty, nothing changes.
            for (int i = showList.size() - 1; i >= 0; i--) {
                if (!showList.get(i).equals("")) {
                    showList.set(i, "");
                    break;
                }
            }
            password = "";
        }
        adapter.UpdateData(showList);

        if (!showList.get(5).equals("")) {
            for (int i = 0; i < showList.size(); i++) {
                password += showList.get(i);
            }
            if (inputFinishListener != null) {
                inputFinishListener.onInputFinish(password);
            }

        }
    }


    /**
     * Stores the given class and status string, then clears any digits already entered through
     * cancelPass.
     */
    public void juumActivity(Class<?> activity, String ClassStatus) {
        this.activity = activity;
        this.ClassStatus = ClassStatus;
        cancelPass();
    }


    /**
     * Supplies the twelve keypad cells from the label array, reusing each cell view through its
     * ViewHolder tag.
     */
    class KeyGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        String[] keyList = new String[12];

        public KeyGridAdapter(String[] keyList, Context context) {
            this.keyList = keyList;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return keyList.length;
        }

        @Override
        public Object getItem(int position) {
            return keyList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EnterPaymentKeyDialog.ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.payment_key_itme, null);
                viewHolder = new EnterPaymentKeyDialog.ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (EnterPaymentKeyDialog.ViewHolder) convertView.getTag();
            }

            // Positions 2, 5, 8 and 11 close each row of three, so their right divider is hidden.
            if (position == 2 || position == 5 || position == 8 || position == 11) {
                viewHolder.viewright.setVisibility(View.GONE);

            } else {
                viewHolder.viewright.setVisibility(View.VISIBLE);
            }


            // Delete and the blank key get an image background instead of a plain text cell; the
            // blank cell is also marked not clickable.
            if (position == 11) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.key_del);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.itemtxt.setBackground(drawable);
            }
            if (position == 9) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.keyboard_space);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.itemtxt.setBackground(drawable);
                convertView.setClickable(false);
            }
            viewHolder.itemtxt.setText(keyList[position]);
            return convertView;
        }
    }


    /**
     * Draws the six entry cells; a filled slot shows a dot, so the digits themselves never appear
     * on screen.
     */
    class ShowGridAdapter extends BaseAdapter {
        private List<String> showList = new ArrayList<>();
        private LayoutInflater inflater;

        public ShowGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void UpdateData(List<String> showList) {
            // Keeps the caller's list reference rather than a copy, so it sees later slot edits;
            // notifyDataSetInvalidated redraws every cell.
            this.showList = showList;
            this.notifyDataSetInvalidated();
        }


        @Override
        public int getCount() {
            return showList.size();
        }

        @Override
        public Object getItem(int position) {
            return showList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EnterPaymentKeyDialog.ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.payment_key_itme, null);
                viewHolder = new EnterPaymentKeyDialog.ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (EnterPaymentKeyDialog.ViewHolder) convertView.getTag();
            }
            viewHolder.viewright.setBackgroundResource(R.color.input_box);
            viewHolder.viewright.getLayoutParams().width = DensityUtil.dip2px(context, 1f);
            // Entry cells drop the top divider and use the input_box colour for a narrow right
            // divider, unlike the keypad cells that share this layout.
            viewHolder.viewtop.setVisibility(View.GONE);
            // The last of the six cells has no right divider.
            if (position == 5) {
                viewHolder.viewright.setVisibility(View.GONE);
            } else {
                viewHolder.viewright.setVisibility(View.VISIBLE);
            }
            if (showList.get(position).equals("")) {
                viewHolder.itemtxt.setText("");
            } else {
                viewHolder.itemtxt.setText("●");
            }
            return convertView;
        }
    }


    /**
     * Empties every slot and password, then redraws; it needs the adapter that initView creates,
     * which the constructor guarantees.
     */
    public void cancelPass() {
        password = "";
        for (int i = showList.size() - 1; i >= 0; i--) {
            if (!showList.get(i).equals("")) {
                showList.set(i, "");
            }
        }
        adapter.UpdateData(showList);
    }

    /**
     * Called with the six slot values joined in order, once the last slot is filled.
     */
    public interface InputFinishListener {
        void onInputFinish(String password);
    }

    /**
     * Caches the top divider, label and right divider of one payment_key_itme cell, so both
     * adapters can reuse a convertView without repeated findViewById calls.
     */
    public class ViewHolder {
        public final View viewtop;

        public final TextView itemtxt;
        public final View viewright;

        public final View root;

        public ViewHolder(View root) {
            viewtop = (View) root.findViewById(R.id.view_top);
            itemtxt = (TextView) root.findViewById(R.id.item_txt);
            viewright = (View) root.findViewById(R.id.view_right);
            this.root = root;
        }

    }


}
