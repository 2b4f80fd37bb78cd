/*
 * Provides the search entry screen: hot-search words are loaded into a single-choice tag layout,
 * past searches are listed below, and a typed query, a tapped tag or a tapped history row each
 * open SortActivity with the word in the "search_name" extra. History is a KeyWordBean saved
 * through SharedUtils under "keyword"; onResume reloads it every time the screen returns, and each
 * new search appends to the list and saves it again. When the hot-search request reports an
 * expired or wrong token, a new token is fetched and stored, and the request is retried.
 */
package com.kotlin.love.shopping.action.ProductClassify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kotlin.love.shopping.R;
import com.kotlin.love.shopping.Utils.DateUtils;
import com.kotlin.love.shopping.Utils.MD5Utils;
import com.kotlin.love.shopping.Utils.SharedUtils;
import com.kotlin.love.shopping.action.ProductDetail.SortActivity;
import com.kotlin.love.shopping.adapter.SearchReccordAdapter;
import com.kotlin.love.shopping.base.BaseActivity;
import com.kotlin.love.shopping.entity.KeyWordBean;
import com.kotlin.love.shopping.entity.Token;
import com.kotlin.love.shopping.net.ApiCallBack;
import com.kotlin.love.shopping.net.BaseEntity;
import com.kotlin.love.shopping.net.Retrofit;
import com.kotlin.love.shopping.view.flowlayout.FlowLayout;
import com.kotlin.love.shopping.view.flowlayout.TagAdapter;
import com.kotlin.love.shopping.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class KeyWordActivity extends BaseActivity {
    @Bind(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.listview)
    ListView listView;
    private SearchReccordAdapter searchReccordAdapter;

    /**
     * Hot-search words from the last successful response; tag selection indexes into this list.
     */
    private List<String> data;

    @Override
    protected void onResume() {
        super.onResume();
        // History is reloaded on every resume, so searches saved by other screens appear when the
        // user comes back.
        final KeyWordBean keywordlist = (KeyWordBean) SharedUtils.getMember(context, "keyword");
        if (keywordlist != null) {
            searchlist = keywordlist.getSearchlist();
            searchReccordAdapter.setData(searchlist);
        }else{
            // With nothing saved, an empty list lets later searches append without a null check.
            searchlist=new ArrayList<>();
        }
    }

    /**
     * In-memory history shared by the clear action, tag selection, typed search and row clicks.
     */
    private List<String> searchlist;
    String[] mVals = {"手机", "电脑", "U盘", "键盘", "鼠标", "摄像头"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_word);
        ButterKnife.bind(this);
        // The request is only enqueued here; initView runs right after and sets up the tag
        // layout's listener, while the words arrive in the callback.
        initData();
        initView();
    }

    private void initData() {
        showLodingDialog();
        Retrofit.getApi().GetHotSearch((String) SharedUtils.get(context, "token", "")).enqueue(new ApiCallBack<BaseEntity<List<String>>>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity<List<String>> baseEntity, String msg) {
                if (isDestroyed()) return;   //页面已关闭，视图已解绑
                // The dialog is closed for every outcome that reaches this point, success or
                // failure.
                closeLodingDialog();
                if (isSuccess) {
                    data = baseEntity.getData();
                    // Each tag is inflated from R.layout.tv into tagFlowLayout and shows one
                    // hot-search word.
                    tagFlowLayout.setAdapter(new TagAdapter<String>(data) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv, tagFlowLayout, false);
                            tv.setText(s);
                            return tv;
                        }
                    });
                } else if (msg.equals("token过期") || msg.equals("token错误")) {
                    getToken();
                }
            }
        });
    }


    /**
     * 获取token
     */
    private void getToken() {
        final String todayDate = DateUtils.getTodayDate();
        // The password is the MD5 of a fixed prefix joined with today's date, and the date itself
        // is sent too.
        Retrofit.getApi().GetToken("demo_user", MD5Utils.getPwd("YOUR_TOKEN_SECRET" + todayDate), todayDate)
                .enqueue(new ApiCallBack<BaseEntity<Token>>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity<Token> tokenBaseEntity, String msg) {
                        if (isDestroyed()) return;   //页面已关闭，视图已解绑
                        if (isSuccess) {
                            String token = tokenBaseEntity.getData().getToken();
                            SharedUtils.put(context, "token", token);
                            // Retrying initData reopens the loading dialog for the second attempt.
                            initData();
                        } else {
                            showShortToast("获取token失败");
                        }
                    }
                });
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_keyword_foot, null);
        // The footer is added as not selectable, so only history rows react to item clicks.
        listView.addFooterView(v, null, false);
        searchReccordAdapter = new SearchReccordAdapter(context);
        listView.setAdapter(searchReccordAdapter);

        final TextView tvfoot = (TextView) v.findViewById(R.id.tv_foot);
        tvfoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties both the in-memory list and the saved copy, and hides the clear
                // text.
                searchlist.clear();
                tvfoot.setVisibility(View.GONE);
                keyWordBean.setSearchlist(searchlist);
                SharedUtils.saveMember(context, keyWordBean, "keyword");
                searchReccordAdapter.notifyDataSetChanged();
            }
        });
        // With at most one selection, selectPosSet holds one index per tap, so the loop starts one
        // search.
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                for (int i :
                        selectPosSet) {
                    String mVal = data.get(i);

                    // The chosen word is added to history and saved before SortActivity opens.
                    searchlist.add(mVal);
                    keyWordBean.setSearchlist(searchlist);
                    SharedUtils.saveMember(context, keyWordBean, "keyword");
                    Intent intent = new Intent(context, SortActivity.class);
                    intent.putExtra("search_name", mVal);
                    context.startActivity(intent);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning false leaves the
                // event to the editor's default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search();
                        break;
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SortActivity.class);
                // The footer comes after all rows, so a row's position indexes searchlist
                // directly.
                intent.putExtra("search_name", searchlist.get(position));
                context.startActivity(intent);
            }
        });
    }

    /**
     * One bean is reused, and each save overwrites what is stored under "keyword".
     */
    KeyWordBean keyWordBean = new KeyWordBean();

    private void search() {
        // Input is trimmed, so text made only of spaces counts as empty and shows the toast.
        String searchContext = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchContext)) {
            showShortToast("输入框为空，请输入");
        } else {
            // Repeating a word appends it again, so history can hold duplicates.
            searchlist.add(searchContext);
            keyWordBean.setSearchlist(searchlist);
            SharedUtils.saveMember(context, keyWordBean, "keyword");
            Intent intent = new Intent(context, SortActivity.class);
            intent.putExtra("search_name", searchContext);
            context.startActivity(intent);
        }
    }

    @OnClick({ R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound after super.onDestroy; callbacks that arrive later stop at their
        // isDestroyed check.
        ButterKnife.unbind(this);
    }


}
