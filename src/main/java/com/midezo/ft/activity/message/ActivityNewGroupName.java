/*
 * Lets the user type a new group name of at most 10 characters, with a live count of the
 * characters left. Saving calls the Hyphenate group manager's changeGroupName on a thread from
 * ThreadPools, because that call blocks and may throw HyphenateException. On success, the UI
 * thread returns the typed text under the nickname extra with result code RESULT_NICK_NAME and
 * finishes. On failure it shows a toast with the exception text and stays open. The group id comes
 * from the launching intent's group_id extra.
 */
package com.midezo.ft.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.ft.R;
import com.midezo.ft.base.BaseActivity;
import com.midezo.ft.utils.CommonUtils;
import com.midezo.ft.utils.ThreadPools;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.text.ParseException;

public class ActivityNewGroupName extends BaseActivity {
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.et_new_nick_name)
    EditText etNewNickName;
    @BindView(R.id.tv_new_nick_name_num)
    TextView tvNewNickNameNum;
    /**
     * This is the result code passed to setResult when the rename succeeds. The caller reads the
     * new name from the nickname extra.
     */
    public static final int RESULT_NICK_NAME = 1;
    /**
     * The group id is read in initView, and it is null if the launching intent has no group_id
     * extra.
     */
    private String groupId;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_nick_name);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
        // Both the back arrow and the save text are wired here, and onClickEvent tells them apart
        // by id.
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
        tvBaseSaveOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        groupId = getIntent().getStringExtra("group_id");
        tvBaseTitle.setText("");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        // The text watcher is attached in loadData, so the counter only changes once the user
        // starts typing.
        etNewNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than 10 characters is cut back to 10. For example, pasting 14
                // characters deletes positions 10 through 13. The delete fires this callback
                // again, and that second pass sees length 10 and sets the counter.
                if (s.length() > 10) {
                    s.delete(10, s.length());
                }
                // The counter shows how many characters are still free. For example, 3 typed
                // characters show 7, and a full 10 shows 0.
                int num = 10 - s.length();
                tvNewNickNameNum.setText(String.valueOf(num));
            }
        });
    }

    @Override
    public void onNetworkRestored() {

    }

    @Override
    public void onClickEvent(View v) throws ParseException {
        switch (v.getId()){
            case R.id.iv_base_back:
                // The keyboard is hidden before the screen closes.
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_base_save_one:
                // The blocking group rename runs on a thread from ThreadPools rather than on the
                // main thread.
                ThreadPools.getPrimaryInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EMClient.getInstance().groupManager().changeGroupName(groupId, etNewNickName.getText().toString());
                            // The toast, the result and finish must run on the UI thread, so this
                            // step is posted back there from the worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ActivityNewGroupName.this, "", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    intent.putExtra("nickname", etNewNickName.getText().toString());
                                    // The result intent carries the name as it reads in the field
                                    // at this moment.
                                    setResult(RESULT_NICK_NAME, intent);
                                    finish();
                                }
                            });
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                            // On failure the screen stays open, so the user can edit the name and
                            // try again.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ActivityNewGroupName.this, "" + e.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                break;
        }
    }
}
