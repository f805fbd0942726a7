/*
 * Runs a keyword search over four result fragments, which a FragmentSwitcher shows one at a time
 * in a frame while a radio group picks the tab. Pressing the keyboard's search action posts the
 * keyword as a sticky String event on EventBus. The same String channel carries tab-switch
 * commands, which onEventMainThread turns into radio checks. Sticky Strings are removed when the
 * screen opens and when it is destroyed, so no word or command from another visit is delivered
 * here.
 */
package com.midezo.ft.activity.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.fragment.FragmentSearchCircle;
import com.midezo.ft.fragment.FragmentSearchDynamic;
import com.midezo.ft.fragment.FragmentSearchPerson;
import com.midezo.ft.fragment.FragmentSearchSynthesize;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.FragmentSwitcher;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search screen with four result tabs. It keeps the last non-empty keyword for getKeyword().
 */
public class ActivityHomePageSearch extends BaseActivity {

    @BindView(R.id.et_circle_search)
    EditText etCircleSearch;
    @BindView(R.id.iv_circle_search_clear)
    ImageView ivCircleSearchClear;
    @BindView(R.id.rb_circle_search_circle)
    RadioButton rbCircleSearchCircle;
    @BindView(R.id.rb_circle_search_dynamic)
    RadioButton rbCircleSearchDynamic;
    @BindView(R.id.rb_circle_search_person)
    RadioButton rbCircleSearchPerson;
    @BindView(R.id.rb_circle_search_synthesize)
    RadioButton rbCircleSearchSynthesize;
    @BindView(R.id.rg_circle_search_page)
    RadioGroup rgCircleSearchPage;
    @BindView(R.id.fl_circle_search_page)
    FrameLayout flCircleSearchPage;
    @BindView(R.id.tv_circle_search_close)
    TextView tvCircleSearchClose;
    private FragmentSwitcher pagerHelper;
    private FragmentSearchSynthesize synthesizeFragment = new FragmentSearchSynthesize();
    private FragmentSearchCircle circleFragment = new FragmentSearchCircle();
    private FragmentSearchDynamic dynamicFragment = new FragmentSearchDynamic();
    private FragmentSearchPerson personFragment = new FragmentSearchPerson();
    /**
     * The fragments are created with the activity and kept for its whole life. Their positions
     * here are the indices that showFragment takes: 0 synthesize, 1 clubs, 2 dynamic, 3 person.
     */
    private Fragment[] fragments = {synthesizeFragment, circleFragment, dynamicFragment, personFragment};
    /**
     * Stays 0 within this class, so the synthesize tab is the first one shown and checked.
     */
    private int currentIndex = 0;

    /**
     * Starts as the "key" extra, which is null when that extra is absent, and then follows the
     * field through the two listeners below.
     */
    private String keyword;

    @Override
    public void initData(Bundle savedInstanceState) {

        setContentView(R.layout.activity_circle_search);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));

    }

    @Override
    public void initView() {

        keyword = this.getIntent().getStringExtra("key");
        // The tabs take the keyword from getKeyword(); a String left sticky (another search's word, the
        // clubs tab's city id) would be searched by each of them as it registers.
        EventBus.getDefault().removeStickyEvent(String.class);

        tvCircleSearchClose.setOnClickListener(this);
        ivCircleSearchClear.setOnClickListener(this);

        if (!CommonUtils.isEmpty(keyword)) {
            // Only fills the field and posts no event, so this starting word reaches the tabs
            // through getKeyword rather than as a sticky event.
            etCircleSearch.setText(keyword);
        }

    }

    @Override
    protected void onDestroy() {
        // The words searched here stay out of the next search.
        EventBus.getDefault().removeStickyEvent(String.class);
        super.onDestroy();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        etCircleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search key is handled; returning false for any other action
                // lets the EditText apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // An empty submit still overwrites keyword with "", so getKeyword() then returns
                    // an empty string.
                    keyword = etCircleSearch.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        CommonUtils.showToast("请输入关键字");
                    } else {
                        // Posted as sticky, so subscribers that register later still receive it;
                        // each new post replaces the previous sticky String.
                        EventBus.getDefault().postSticky(keyword);
                        CommonUtils.hideKeyboard(ActivityHomePageSearch.this);
                    }
                    // Returning true consumes the search key in both branches, including when only
                    // the toast is shown.
                    return true;
                }

                return false;
            }
        });

        etCircleSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field does not reset keyword. getKeyword() keeps returning the last
                // non-empty text, for example "ab" after typing "ab" and deleting it.
                if (!etCircleSearch.getText().toString().equals("")) {
                    keyword = etCircleSearch.getText().toString();
                }
            }
        });
        initFragmentSwitcher();
    }


    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {

        switch (v.getId()) {
            case R.id.iv_circle_search_clear: //清除键盘内容
                // Clears only the field and posts no event.
                etCircleSearch.setText("");

                break;
            case R.id.tv_circle_search_close:
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the FragmentSwitcher, wires the
     * tabs and selects currentIndex.
     */
    private void initFragmentSwitcher() {
        pagerHelper = new FragmentSwitcher(fragments, getSupportFragmentManager(), R.id.fl_circle_search_page);
        rgCircleSearchPage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                rgCircleSearchPage.setSelected(false);

                // Each button id maps to its fragment's index in the fragments array; any other id
                // changes nothing.
                switch (checkedId) {
                    case R.id.rb_circle_search_synthesize: //综合搜索
                        pagerHelper.showFragment(0);
                        break;
                    case R.id.rb_circle_search_circle: //圈子
                        pagerHelper.showFragment(1);
                        break;
                    case R.id.rb_circle_search_dynamic: //动态
                        pagerHelper.showFragment(2);
                        break;
                    case R.id.rb_circle_search_person: //人
                        pagerHelper.showFragment(3);
                        break;
                }

            }
        });
        // Shows the start tab and then checks its button. If that button was not already checked,
        // setChecked fires the listener above, which calls showFragment again with the same index:
        // with currentIndex 0, showFragment(0) runs twice.
        pagerHelper.showFragment(currentIndex);
        switch (currentIndex) {
            case 0:
                rbCircleSearchSynthesize.setChecked(true);
                break;
            case 1:
                rbCircleSearchCircle.setChecked(true);
                break;
            case 2:
                rbCircleSearchDynamic.setChecked(true);
                break;
            case 3:
                rbCircleSearchPerson.setChecked(true);
                break;
        }
    }


    /**
     * With sticky = true, registering delivers the latest sticky String straight away, and every
     * delivery runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String keyword) {
        // The synthesize page's section headers ask for their tab.
        if (keyword.equals("切换到俱乐部")) {
            rbCircleSearchCircle.setChecked(true);
        } else if (keyword.equals("切换到动态")) {
            rbCircleSearchDynamic.setChecked(true);
        } else if (keyword.equals("切换到用户")) {
            rbCircleSearchPerson.setChecked(true);
        } else {
            // Any other String, including a search keyword, returns here and stays sticky for
            // other subscribers.
            return;
        }
        // The setChecked call above fires the group's listener: "切换到动态" checks the dynamic button,
        // which leads to showFragment(2). Removing the command afterwards stops it from being
        // delivered again when something registers later.
        EventBus.getDefault().removeStickyEvent(keyword);
    }

    /**
     * Returns null when no "key" extra was given and nothing has been typed or submitted since.
     */
    public String getKeyword() {
        return keyword;
    }
}
