/*
 * Hosts the app's main tabs in one fragment container and switches between them whenever the radio
 * group's selection changes. On creation it binds the views, registers the tab listener, requests
 * a token into shared preferences, and shows the home tab. It then compares the installed version
 * name with the server's and offers to start a download service if they differ. Tab fragments live
 * in static fields and are created the first time their tab is picked. Pressing back twice within
 * two seconds kills the process.
 */
package com.kotlin.love.shopping.action;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.Home.HomeFragment;
import com.kotlin.love.shopping.action.LoginRegister.LoginActivity;
import com.kotlin.love.shopping.action.Mine.MineFragment;
import com.kotlin.love.shopping.action.ProductClassify.ClassifyFragment;
import com.kotlin.love.shopping.action.ShoppingCar.ShoppingCarFragment;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.entity.UseBean;
import com.kotlin.love.shopping.entity.VersionBean;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.services.UpdateService;
import com.kotlin.love.shopping.view.dialog.TwokeyHintDialog;

import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rg_bar)
    RadioGroup rgBar;
    @Bind(R.id.cb_account)
    RadioButton cbAccount;
    @Bind(R.id.cb_shopping)
    RadioButton cbShopping;
    /**
     * These fields are static, so a fragment created once is reused by later selections and by any
     * later instance of this activity.
     */
    private static HomeFragment homefrag;
    private static ClassifyFragment classfrag;
    private static MineFragment minefrag;
    private static ShoppingCarFragment shoppingCarFrag;
    /**
     * Holds the time of the last back press in milliseconds. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    UseBean useBean;
    /**
     * Filled by getVersionCode. It stays null if the package lookup fails.
     */
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound first because initView registers the listener on rgBar.
        ButterKnife.bind(this);
        initView();
        initData();
        initVersion();
    }

    private void initVersion() {
        // The "3" argument is passed as given.
        Retrofit.getApi().VersionUpdate("3").enqueue(new ApiCallBack<BaseEntity<VersionBean>>() {
            @Override
            public void onResult(boolean success, BaseEntity<VersionBean> baseEntity, String msg) {
                if (success){
                    VersionBean bean=baseEntity.getData();
                    final String model = bean.getModel();
                    final String url = bean.getUrl();
                    String code = getVersionCode();
                    // This is a plain string inequality, not an ordering. For example, "1.0.2"
                    // against "1.0.1" prompts, and so does "1.0.1" against "1.0.2".
                    if (!code.equals(model)) {
                        final TwokeyHintDialog twokeyHintDialog = new TwokeyHintDialog(context, "检查到新版本,是否更新？");
                        twokeyHintDialog.show();
                        twokeyHintDialog.setOnDialogButtonClick(new TwokeyHintDialog.OnDialogButtonClick() {
                            @Override
                            public void onRightClickListener() {
                                Intent intent=new Intent(MainActivity.this, UpdateService.class);
                                intent.putExtra("url",url);
                                intent.putExtra("fileName","爱悦购");
                                intent.setAction("update");
                                startService(intent);

                            }

                            @Override
                            public void onLeftClickListener() {
                                twokeyHintDialog.dismiss();
                            }
                        });
                    }
                }
            }
        });



    }

    /**
     * Returns the versionName of the package looked up by its fixed name, not a version code.
     */
    private String getVersionCode(){
        try {
            versionName=getPackageManager().getPackageInfo("com.kotlin.love.shopping",0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;


    }

    private void initData() {
        // The token request is only enqueued, so the home tab is shown without waiting for its
        // response.
        getToken();
        // A new HomeFragment is created here even if the static field already holds one. The tab
        // listener reuses it afterwards.
        homefrag = new HomeFragment();

        switchFragment(homefrag);

    }
    //获取token
    private void getToken() {
        String date= DateUtils.getTodayDate();
        Retrofit.getApi().GetToken("demo_user",MD5Utils.getPwd("YOUR_TOKEN_SALT"+date),date)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean success, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (success){
                            String token=tokenBaseEntity.getData().getToken();
                            // The token is stored under the "token" key, the same key
                            // CommendFragment reads before fetching.
                            SharedUtils.put(context,"token",token);
                        }else {
                            showShortToast("获取token失败");
                        }

                    }
                });
    }

    private void initView() {
        rgBar.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any id not listed here leaves the current fragment in place.
        switch (checkedId){
            case R.id.cb_home:
                if (homefrag==null){
                    homefrag=new HomeFragment();
                }
                switchFragment(homefrag);
                break;
            case R.id.cb_menu:
                if (classfrag==null){
                    classfrag=new ClassifyFragment();
                }
                switchFragment(classfrag);
                break;
            case R.id.cb_shopping:

                  // With no saved user the login screen is launched, but execution continues, so
                  // the cart fragment is still switched in behind it.
                  useBean = (UseBean) SharedUtils.getMember(context, "user_info");

                  if (useBean==null){
                    startActivity(new Intent(context, LoginActivity.class));

                     }
                if (shoppingCarFrag==null){
                    shoppingCarFrag=new ShoppingCarFragment();
                }
                switchFragment(shoppingCarFrag);
                break;
            case R.id.cb_account:
                // Same rule as the cart tab: login opens when no user is saved, and the account
                // fragment is shown anyway.
                useBean = (UseBean) SharedUtils.getMember(context, "user_info");
                if (useBean==null){
                    startActivity(new Intent(context, LoginActivity.class));
                }
                if (minefrag==null){
                    minefrag=new MineFragment();
                }
                switchFragment(minefrag);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checking this radio button fires the group's listener, which switches to the cart tab
        // with its login check. Nothing fires if the button was already checked.
        cbShopping.setChecked(true);
    }

    protected void switchFragment(Fragment target) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // getFragments is checked for null before looping, so an empty manager just skips the
        // hiding step.
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Every attached fragment is hidden, including the target if it is already added.
                // The show call below reveals it again.
                ft.hide(fragment);
            }
        }
        // Fragments are found by their class's simple name as the tag, so there is at most one
        // fragment per class. For example, a new HomeFragment passed here is ignored if one tagged
        // "HomeFragment" is already attached, and the attached one is shown instead.
        if (fm.findFragmentByTag(target.getClass().getSimpleName()) != null) {
            ft.show(fm.findFragmentByTag(target.getClass().getSimpleName()));
        } else {
            // Only the first add of each fragment class is recorded on the back stack.
            ft.addToBackStack(target.getClass().getSimpleName());
            ft.add(R.id.fragment_container, target, target.getClass().getSimpleName());
        }
        ft.commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean bResult = false;
        // Only the first down event of the back key is handled here. Repeats, up events and every
        // other key go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            //home界面按两次退出
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                //弹出提示
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // This starts a new two-second window. For example, a press at 10000 ms shows the
                // hint, and a press at 11500 ms (1500 ms later, within 2000) exits. A press at
                // 12500 ms instead (2500 ms later) would show the hint again.
                mExitTime = System.currentTimeMillis();
            } else {

                int myPid = android.os.Process.myPid();
                if (myPid != 0) {
                    android.os.Process.killProcess(myPid);
                }
                finish();
            }
            // Returning true consumes the event, so the default back handling, such as popping the
            // fragment back stack or finishing, never runs.
            bResult = true;
        } else {
            bResult = super.dispatchKeyEvent(event);
        }
        return bResult;
    }
}
