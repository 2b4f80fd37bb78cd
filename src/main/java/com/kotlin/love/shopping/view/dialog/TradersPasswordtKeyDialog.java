/*
 * Shows a bottom dialog with a numeric keypad for entering a six-digit payment password, drawn as
 * six masked slots. The constructor shows the dialog at once, so onCreate builds the window,
 * keypad grid and slot grid before the caller gets the object back. Each key press fills or clears
 * a slot in showList, which the slot adapter holds by reference and redraws. When the sixth slot
 * is filled the digits are joined, passed to the listener and the dialog is dismissed. Every
 * dismiss, including the ones from onStop and from the close animation, clears the slots and the
 * password.
 */
package com.kotlin.love.shopping.view.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：6位数字密码输入键盘
 */
public class TradersPasswordtKeyDialog extends Dialog implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private String title;
    private View view;
    // 初始化键盘和显示grid
    private GridView mKeyInputGridGridView, mKeyShowGridGridView;
    // 初始化键盘
    private String[] keyList = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
    // 初始化每一行显示的数据集合
    private List<String> showList = new ArrayList<String>();
    private Display display;
    private TextView tvTitle;
    private ImageView ivClose;
    private TextView tvForgetPasword;
    private Animation animation;
    ShowGridAdapter adapter;
    KeyGridAdapter keyGridAdapter;
    /**
     * Built only when all six slots are full, and cleared again by cancelPass.
     */
    private String password = "";
    private OnCustomDialogListener listener;
    private Activity activity;
    private TextView count_money;
    private ImageView image;
    private String countMoney=null;



    public TradersPasswordtKeyDialog(Activity activity, String title, String countMoney, OnCustomDialogListener listener) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.listener = listener;
        this.countMoney = countMoney;
        // Showing from the constructor runs onCreate right away, so callers receive an already
        // visible dialog.
        if (!isShowing()) {
            show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = LayoutInflater.from(activity).inflate(R.layout.trader_password_key,
                null);
        setContentView(view);
        initDialog();
        initView();
        Event();
    }

    // 初始化Dialog
    private void initDialog() {
        // Not cancelable, so the dialog is left through the close icon or the back key, both of
        // which play the close animation first.
        setCancelable(false);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(activity, R.color.transparent)));
        WindowManager m = activity.getWindowManager();
        display = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
        animation = AnimationUtils
                .loadAnimation(activity, R.anim.dialog_close);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Dismiss is posted to the view instead of running inside the animation callback,
                // so it happens after the callback returns.
                view.post(new Runnable() {
                    public void run() {

                        dismiss();
                    }
                });
            }
        });
    }

    // 初始化布局
    private void initView() {
        tvTitle = findViewById(R.id.tv_trader_password);
        tvTitle.setText(title);
        mKeyShowGridGridView = findViewById(R.id.key_show_grid);
        mKeyInputGridGridView = findViewById(R.id.key_input_grid);
        tvForgetPasword = findViewById(R.id.tv_forget_pasword);
        ivClose = findViewById(R.id.iv_close);
        image = findViewById(R.id.image);
        count_money = (TextView)findViewById(R.id.count_money);
        keyGridAdapter = new KeyGridAdapter(keyList, activity);
        mKeyInputGridGridView.setAdapter(keyGridAdapter);
        mKeyInputGridGridView.setOnItemClickListener(this);

        // A null or empty amount hides both the amount text and its image.
        if (countMoney !=null&&!"".equals(countMoney)){
            count_money.setText(countMoney);
        }else {
            count_money.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
        }
        // Six empty slots; the other methods rely on this length through index 5.
        for (int i = 0; i < 6; i++) {
            showList.add("");
        }
        adapter = new ShowGridAdapter(activity);
        mKeyShowGridGridView.setAdapter(adapter);
        adapter.UpdateData(showList);
    }


    private void Event() {
        ivClose.setOnClickListener(this);
        tvForgetPasword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon acts here: it plays the close animation, whose end handler dismisses
        // the dialog.
        switch (v.getId()) {
            case R.id.iv_close:
                view.startAnimation(animation);

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back plays the close animation, whose end handler dismisses the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            view.startAnimation(animation);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 对6位密码赋值
        if (showList.get(5).equals("") && (position != 9 && position != 11)) {
            for (int i = 0; i < showList.size(); i++) {
                if (showList.get(i).equals("")) {
                    showList.set(i, keyList[position]);
                    break;
                }
            }
        }else{
            password = "";
        }
        // Delete clears the last filled slot; with the first three slots filled, the third becomes
        // empty and the next digit goes there.
        if (position == 11) {
            for (int i = showList.size() - 1; i >= 0; i--) {
                if (!showList.get(i).equals("")) {
                    showList.set(i, "");
                    break;
                }
            }
            password = "";
        }
        adapter.UpdateData(showList);
        // 判断是否输入六位密码，回调接口
        if (!showList.get(5).equals("")) {
            for (int i = 0; i < showList.size(); i++) {
                password = password + showList.get(i);
            }
            listener.getPayPassWord(TradersPasswordtKeyDialog.this, password);
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Every dismiss also wipes the entered digits, so a reopened dialog starts empty.
        super.dismiss();
        cancelPass();
    }

    public void cancelPass(){
        password = "";
        // Clears every filled slot; afterwards all six entries are empty strings.
        for (int i = showList.size() - 1; i >= 0; i--) {
            if (!showList.get(i).equals("")) {
                showList.set(i, "");
            }
        }
        adapter.UpdateData(showList);
    }

    class KeyGridAdapter extends BaseAdapter {

        /**
         * Replaced by the array passed to the constructor.
         */
        String[] keyList = new String[12];
        private LayoutInflater inflater;


        public KeyGridAdapter(String[] keyList, Context context) {
            super();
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

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            if (view == null) {
                view = inflater.inflate(R.layout.payment_key_itme, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Positions 2, 5, 8 and 11 are every third key and get no right divider.
            if (position == 2 || position == 5 || position == 8
                    || position == 11) {
                viewHolder.viewright.setVisibility(View.GONE);
            } else {
                viewHolder.viewright.setVisibility(View.VISIBLE);
            }
            // The delete and blank keys show drawables as their background; the blank key's view
            // is also marked not clickable.
            if (position == 11) {
                Drawable drawable = ContextCompat.getDrawable(activity,
                        R.drawable.key_del);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                viewHolder.itemtxt.setBackground(drawable);
            }
            if (position == 9) {
                Drawable drawable = ContextCompat.getDrawable(activity,
                        R.mipmap.keyboard_space);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                viewHolder.itemtxt.setBackground(drawable);
                view.setClickable(false);
            }
            viewHolder.itemtxt.setText(keyList[position]);

            return view;
        }
    }


    class ShowGridAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<String> showList = new ArrayList<String>();


        public ShowGridAdapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the list reference rather than a copy, so edits to the dialog's showList appear
         * after the next call; notifyDataSetInvalidated makes the grid rebuild its cells.
         */
        public void UpdateData(List<String> showList) {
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
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            if (view == null) {
                view = inflater.inflate(R.layout.payment_key_show_itme, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.viewright.setBackgroundResource(R.color.btn_uncheck);
            // The divider is set to 1 dp, converted to pixels, on each bind.
            viewHolder.viewright.getLayoutParams().width = DensityUtil.dip2px(activity, 1.0F);
            viewHolder.viewtop.setVisibility(View.GONE);

            // The last slot, index 5, has no right divider.
            if (position ==5) {
                viewHolder.viewright.setVisibility(View.GONE);

            } else {
                viewHolder.viewright.setVisibility(View.VISIBLE);
            }

            // Filled slots show a dot, never the digit itself.
            if (showList.get(position).equals("")) {
                viewHolder.itemtxt.setText("");
            } else {
                viewHolder.itemtxt.setText("●");
            }
            return view;
        }
    }


    public interface OnCustomDialogListener {
        public void getPayPassWord(TradersPasswordtKeyDialog dialogs, String passWord);
    }



    /**
     * Holds the cell views, looked up once per inflated view and stored as its tag; both adapters
     * use it, and the keypad leaves viewtop untouched.
     */
    public class ViewHolder {
        public final TextView itemtxt;
        public final View root, viewtop, viewright;

        public ViewHolder(View root) {
            viewtop = root.findViewById(R.id.view_top);
            itemtxt = root.findViewById(R.id.item_txt);
            viewright = root.findViewById(R.id.view_right);
            this.root = root;
        }
    }


    @Override
    protected void onStop() {
        // Stopping dismisses the dialog, which also clears any partly entered password.
        dismiss();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The opening animation plays on each start.
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_start));
    }

}
