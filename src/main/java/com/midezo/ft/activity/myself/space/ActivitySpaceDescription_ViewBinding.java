/*
 * Binds the views of ActivitySpaceDescription's layout to that activity's fields through
 * ButterKnife, and releases them again. The constructor looks up each view by resource id inside
 * the given root view and stores it in the matching field of the target. unbind later sets every
 * one of those fields to null and drops the target. The constructor must run before any activity
 * code touches these fields. unbind may run only once per binding, because a second call finds
 * target already null and throws.
 */
package com.midezo.ft.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;
import com.midezo.ft.utils.ScrollInterceptScrollView;

public class ActivitySpaceDescription_ViewBinding<T extends ActivitySpaceDescription> implements Unbinder {
    /**
     * Holds the activity whose fields are filled. It is set in the constructor and cleared to null
     * by unbind, which is also how unbind detects a repeated call.
     */
    protected T target;

    /**
     * Each lookup uses Utils.findRequiredViewAsType, which finds the view by id under source and
     * casts it to the given class. If the id is absent from the layout or the view has another
     * type, it throws and puts the quoted field name in the error message. So a layout change that
     * drops or retypes one of these ids makes the screen fail here rather than later.
     */
    @UiThread
    public ActivitySpaceDescription_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBaseBackto = Utils.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.ivBaseEdit = Utils.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
        target.ivBaseMore = Utils.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
        target.tvBaseSave = Utils.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
        target.tvBaseSaveOne = Utils.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
        target.tvEmbodyUsable = Utils.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
        target.tetCommodityEvaluationText = Utils.findRequiredViewAsType(source, R.id.tet_commodity_evaluation_text, "field 'tetCommodityEvaluationText'", EditText.class);
        target.tvSpaceCharacteristics = Utils.findRequiredViewAsType(source, R.id.tv_space_characteristics, "field 'tvSpaceCharacteristics'", TextView.class);
        target.tvSpaceCharacteristicsAmount = Utils.findRequiredViewAsType(source, R.id.tv_space_characteristics_amount, "field 'tvSpaceCharacteristicsAmount'", TextView.class);
        target.tvSpaceLable = Utils.findRequiredViewAsType(source, R.id.tv_space_lable, "field 'tvSpaceLable'", TextView.class);
        target.llSpaceCharacteristics = Utils.findRequiredViewAsType(source, R.id.ll_space_characteristics, "field 'llSpaceCharacteristics'", LinearLayout.class);
        target.tvSpaceButton = Utils.findRequiredViewAsType(source, R.id.tv_space_button, "field 'tvSpaceButton'", TextView.class);
        target.rlSpaceRequire = Utils.findRequiredViewAsType(source, R.id.rl_space_require, "field 'rlSpaceRequire'", RecyclerView.class);
        target.tvSpaceRemark = Utils.findRequiredViewAsType(source, R.id.tv_space_remark, "field 'tvSpaceRemark'", TextView.class);
        target.etSpaceRemark = Utils.findRequiredViewAsType(source, R.id.et_space_remark, "field 'etSpaceRemark'", EditText.class);
        target.myselfInfoPhone = Utils.findRequiredViewAsType(source, R.id.myself_info_phone, "field 'myselfInfoPhone'", EditText.class);
        target.tvSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'", TextView.class);
        target.llSpaceDescriptionCnfrim = Utils.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'", LinearLayout.class);
        // The scroll container is bound as the app's own ScrollInterceptScrollView, so the layout
        // element with this id must be that class or a subclass of it.
        target.SlspaceDescription = Utils.findRequiredViewAsType(source, R.id.sl_space_description, "field 'SlspaceDescription'", ScrollInterceptScrollView.class);
        target.Layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'Layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: the first call ends by nulling target, so a repeat call
        // fails here instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing each field stops the activity from keeping references to views after unbinding.
        // Any activity code that runs afterwards sees null in these fields.
        target.ivBaseBackto = null;
        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.ivBaseEdit = null;
        target.ivBaseMore = null;
        target.tvBaseSave = null;
        target.tvBaseSaveOne = null;
        target.tvEmbodyUsable = null;
        target.tetCommodityEvaluationText = null;
        target.tvSpaceCharacteristics = null;
        target.tvSpaceCharacteristicsAmount = null;
        target.tvSpaceLable = null;
        target.llSpaceCharacteristics = null;
        target.tvSpaceButton = null;
        target.rlSpaceRequire = null;
        target.tvSpaceRemark = null;
        target.etSpaceRemark = null;
        target.myselfInfoPhone = null;
        target.tvSpaceDescriptionCnfrim = null;
        target.llSpaceDescriptionCnfrim = null;
        target.SlspaceDescription = null;
        target.Layout = null;

        // Cleared last, so the null check above only triggers once all fields have been released.
        this.target = null;
    }
}
