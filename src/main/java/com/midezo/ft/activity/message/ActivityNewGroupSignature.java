/*
 * Lets the user edit a group's description and save it through the Hyphenate group manager.
 * initData inflates the layout and binds the views, and initView reads the "group_id" extra and
 * shows the save button. loadData attaches a watcher that caps the text at 200 characters and
 * shows how many are left. Tapping save runs the update on a pooled thread, then returns to the UI
 * thread to finish with the new text as the result, or to show the error in a toast.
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

/**
 * 修改群公告
 */

public class ActivityNewGroupSignature extends BaseActivity{
    /**
     * Result code set only after a successful save; the caller gets the saved text under the
     * "signature" extra.
     */
    public static final int RESULT_SIGNATURE = 2;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.iv_base_backto)
    ImageView ivBaseBackto;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_save_one)
    TextView tvBaseSaveOne;
    @BindView(R.id.et_new_signature)
    EditText etNewSignature;
    @BindView(R.id.tv_new_signature_num)
    TextView tvNewSignatureNum;
    /**
     * Target group, read from the "group_id" intent extra in initView and passed unchanged to the
     * group update call.
     */
    private String groupId;

    @Override
    public void initData(Bundle bundle) {
        setContentView(R.layout.activity_new_group_signature);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
        setStatusBarStyle(true, getResources().getColor(R.color.titleBar));
    }


    @Override
    public void initView() {
        ivBaseBack.setOnClickListener(this);
        tvBaseSaveOne.setOnClickListener(this);
        groupId = getIntent().getStringExtra("group_id");
        tvBaseTitle.setText("群公告");
        tvBaseSaveOne.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        etNewSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts off anything past 200 characters, such as a long paste; deleting inside
                // afterTextChanged fires the watcher again, and that second pass finds 200
                // characters and changes nothing.
                if (s.length() > 200) {
                    s.delete(200, s.length());
                }
                // Remaining count: 150 typed characters show 50, and because the text was trimmed
                // first the value never drops below 0.
                int num = 200 - s.length();
                tvNewSignatureNum.setText(num+"");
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
                // Hides the soft keyboard before closing so it does not stay over the previous
                // screen.
                CommonUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_base_save_one:
                // The group update is a blocking call that can throw HyphenateException, so it
                // runs off the UI thread; only the toast, the result and finish are posted back
                // with runOnUiThread.
                ThreadPools.getPrimaryInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EMClient   .getInstance().groupManager().changeGroupDescription(groupId,etNewSignature.getText().toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ActivityNewGroupSignature.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    intent.putExtra("signature",etNewSignature.getText().toString());
                                    // setResult comes before finish so the caller receives
                                    // RESULT_SIGNATURE with the text; on failure no result is set
                                    // and the screen stays open.
                                    setResult(RESULT_SIGNATURE,intent);
                                    finish();
                                }
                            });
                        } catch (final HyphenateException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ActivityNewGroupSignature.this, "修改失败" +e.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
