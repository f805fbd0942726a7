/*
 * Connects the views of a price-setting screen to the fields of an ActivitySpaceSetPrice instance,
 * then detaches them later. The constructor looks up each view by resource id inside source and
 * stores it in the matching target field. Every listed id must exist in the inflated layout with
 * the stated widget type, or construction fails. The target reference is kept so unbind can null
 * the same fields, and unbind may succeed only once per binding object. Any field added to or
 * removed from the constructor needs the same change in unbind.
 */
package com.midezo.ft.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

/**
 * Typed on T rather than on ActivitySpaceSetPrice itself, so a subclass of that activity can be
 * bound through this class and keep its own type in target.
 */
public class ActivitySpaceSetPrice_ViewBinding<T extends ActivitySpaceSetPrice> implements Unbinder {
	/**
	 * Holds the bound object from construction until unbind and is null afterwards, which is how a
	 * second unbind is detected.
	 */
	protected T target;

	/**
	 * source must already contain the inflated layout, because every lookup happens right here.
	 * The annotation marks this as a main-thread call since it reads views.
	 */
	@UiThread
	public ActivitySpaceSetPrice_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws IllegalStateException when the id is missing or the view is not of
		// the requested class, and the quoted description becomes part of that message, so it
		// should keep naming the target field. Fields are assigned directly, so they cannot be
		// private on the activity.
		target.ivBaseBackto = Utils
				.findRequiredViewAsType(source, R.id.iv_base_backto, "field 'ivBaseBackto'", ImageView.class);
		target.ivBaseBack = Utils
				.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
		target.tvBaseTitle = Utils
				.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
		target.ivBaseEdit = Utils
				.findRequiredViewAsType(source, R.id.iv_base_edit, "field 'ivBaseEdit'", ImageView.class);
		target.ivBaseMore = Utils
				.findRequiredViewAsType(source, R.id.iv_base_more, "field 'ivBaseMore'", ImageView.class);
		target.ivBasePlus = Utils
				.findRequiredViewAsType(source, R.id.iv_base_plus, "field 'ivBasePlus'", ImageView.class);
		target.tvBaseSave = Utils
				.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
		target.tvBaseSaveOne = Utils
				.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
		// The price field carries a tv prefix but is bound as EditText, so the activity must
		// declare it with EditText or a supertype; the same holds for the week and work price
		// fields further down.
		target.tvSpaceHousePrice = Utils
				.findRequiredViewAsType(source, R.id.tv_space_house_price, "field 'tvSpaceHousePrice'",
						EditText.class);
		target.rlSpaceHousePrice = Utils
				.findRequiredViewAsType(source, R.id.rl_space_house_price, "field 'rlSpaceHousePrice'",
						RelativeLayout.class);
		// The deposit yes/no checkboxes and the deposit amount EditText are bound as separate
		// views; nothing here links their checked or enabled states.
		target.cbAspaceHouseDepositYes = Utils
				.findRequiredViewAsType(source, R.id.cb_aspace_house_deposit_yes, "field 'cbAspaceHouseDepositYes'",
						CheckBox.class);
		target.cbAspaceHouseDepositNo = Utils
				.findRequiredViewAsType(source, R.id.cb_aspace_house_deposit_no, "field 'cbAspaceHouseDepositNo'",
						CheckBox.class);
		target.rlSpaceHouseDeposit = Utils
				.findRequiredViewAsType(source, R.id.rl_space_house_deposit, "field 'rlSpaceHouseDeposit'",
						RelativeLayout.class);
		target.etSpaceHouseDepositYes = Utils
				.findRequiredViewAsType(source, R.id.et_space_house_deposit_yes, "field 'etSpaceHouseDepositYes'",
						EditText.class);
		target.rlSpaceHouseDepositYes = Utils
				.findRequiredViewAsType(source, R.id.rl_space_house_deposit_yes, "field 'rlSpaceHouseDepositYes'",
						RelativeLayout.class);
		// The minus and plus controls are bound as ImageView despite their tv prefix; only the
		// amount between them is a TextView.
		target.tvNumberMinus = Utils
				.findRequiredViewAsType(source, R.id.tv_number_minus, "field 'tvNumberMinus'", ImageView.class);
		target.tvNumberAmount = Utils
				.findRequiredViewAsType(source, R.id.tv_number_amount, "field 'tvNumberAmount'", TextView.class);
		target.tvNumberPlus = Utils
				.findRequiredViewAsType(source, R.id.tv_number_plus, "field 'tvNumberPlus'", ImageView.class);
		target.tvSpaceHouseRefund = Utils
				.findRequiredViewAsType(source, R.id.tv_space_house_refund, "field 'tvSpaceHouseRefund'",
						TextView.class);
		target.rlSpaceHouseRefund = Utils
				.findRequiredViewAsType(source, R.id.rl_space_house_refund, "field 'rlSpaceHouseRefund'",
						RelativeLayout.class);
		target.cbAspaceHouseInvoiceYes = Utils
				.findRequiredViewAsType(source, R.id.cb_aspace_house_invoice_yes, "field 'cbAspaceHouseInvoiceYes'",
						CheckBox.class);
		target.cbAspaceHouseInvoiceNo = Utils
				.findRequiredViewAsType(source, R.id.cb_aspace_house_invoice_no, "field 'cbAspaceHouseInvoiceNo'",
						CheckBox.class);
		// Id spellings such as cnfrim must match the layout resource names exactly, so renaming
		// only one side breaks this lookup at runtime.
		target.txNewAddressCnfrim = Utils
				.findRequiredViewAsType(source, R.id.tx_new_address_cnfrim, "field 'txNewAddressCnfrim'",
						TextView.class);
		target.llNewAddressCnfrim = Utils
				.findRequiredViewAsType(source, R.id.ll_new_address_cnfrim, "field 'llNewAddressCnfrim'",
						LinearLayout.class);
		target.cbAspaceHouseDifferentYes = Utils
				.findRequiredViewAsType(source, R.id.cb_aspace_house_different_yes, "field 'cbAspaceHouseDifferentYes'",
						CheckBox.class);
		target.cbAspaceHouseDifferentNo = Utils
				.findRequiredViewAsType(source, R.id.cb_aspace_house_different_no, "field 'cbAspaceHouseDifferentNo'",
						CheckBox.class);
		target.rlSpaceHouseDifferent = Utils
				.findRequiredViewAsType(source, R.id.rl_space_house_different, "field 'rlSpaceHouseDifferent'",
						RelativeLayout.class);
		target.tvSpaceHousePriceWeek = Utils
				.findRequiredViewAsType(source, R.id.tv_space_house_price_week, "field 'tvSpaceHousePriceWeek'",
						EditText.class);
		target.rlSpaceHousePriceWeek = Utils
				.findRequiredViewAsType(source, R.id.rl_space_house_price_week, "field 'rlSpaceHousePriceWeek'",
						RelativeLayout.class);
		target.tvSpaceHousePriceWork = Utils
				.findRequiredViewAsType(source, R.id.tv_space_house_price_work, "field 'tvSpaceHousePriceWork'",
						EditText.class);
		target.rlSpaceHousePriceWork = Utils
				.findRequiredViewAsType(source, R.id.rl_space_house_price_work, "field 'rlSpaceHousePriceWork'",
						RelativeLayout.class);
		target.tetCommodityEvaluationText = Utils
				.findRequiredViewAsType(source, R.id.tet_commodity_evaluation_text, "field 'tetCommodityEvaluationText'",
						EditText.class);
	}

	/**
	 * Subclasses that override this must call super so these fields are still cleared.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// After the first unbind this.target is null, so a second call throws here instead of
		// silently doing nothing.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

		// Nulling each field drops the activity's references to its views once the screen is done
		// with them. Activity code that runs after unbind must expect these fields to be null.
		target.ivBaseBackto = null;
		target.ivBaseBack = null;
		target.tvBaseTitle = null;
		target.ivBaseEdit = null;
		target.ivBaseMore = null;
		target.ivBasePlus = null;
		target.tvBaseSave = null;
		target.tvBaseSaveOne = null;
		target.tvSpaceHousePrice = null;
		target.rlSpaceHousePrice = null;
		target.cbAspaceHouseDepositYes = null;
		target.cbAspaceHouseDepositNo = null;
		target.rlSpaceHouseDeposit = null;
		target.etSpaceHouseDepositYes = null;
		target.rlSpaceHouseDepositYes = null;
		target.tvNumberMinus = null;
		target.tvNumberAmount = null;
		target.tvNumberPlus = null;
		target.tvSpaceHouseRefund = null;
		target.rlSpaceHouseRefund = null;
		target.cbAspaceHouseInvoiceYes = null;
		target.cbAspaceHouseInvoiceNo = null;
		target.txNewAddressCnfrim = null;
		target.llNewAddressCnfrim = null;
		target.cbAspaceHouseDifferentYes = null;
		target.cbAspaceHouseDifferentNo = null;
		target.rlSpaceHouseDifferent = null;
		target.tvSpaceHousePriceWeek = null;
		target.rlSpaceHousePriceWeek = null;
		target.tvSpaceHousePriceWork = null;
		target.rlSpaceHousePriceWork = null;
		target.tetCommodityEvaluationText = null;

		// Cleared last so this object stops referencing the activity, which also arms the
		// double-unbind check above.
		this.target = null;
	}
}
