/*
 * Binds the views of a photo-upload screen to fields of an ActivitySpaceUploadPhoto instance, then
 * releases them. The constructor finds each view by id in source and assigns it straight into the
 * target. This covers a header bar, several picture categories bound as RecyclerView lists (most
 * also with a label TextView and a LinearLayout container), and a confirm area. Lookups run
 * eagerly, so a layout that lacks a listed id, or holds it as another widget class, makes
 * construction throw. unbind nulls the same fields and the stored target, and a second call
 * throws.
 */
package com.midezo.ft.activity.myself.space;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midezo.ft.R;

/**
 * Typed on T rather than on ActivitySpaceUploadPhoto itself, so a subclass of that activity can be
 * bound through this class and keep its own type in target.
 */
public class ActivitySpaceUploadPhoto_ViewBinding<T extends ActivitySpaceUploadPhoto> implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; null here means the bindings were already
	 * cleared.
	 */
	protected T target;

	/**
	 * Must run on the main thread after the layout is inflated into source, since every lookup
	 * happens immediately.
	 */
	@UiThread
	public ActivitySpaceUploadPhoto_ViewBinding(T target, View source) {
		this.target = target;

		// A missing id or a view of another class throws IllegalStateException whose message
		// includes the quoted field description. Lookups stop at the first failure, so only that
		// field is reported. Fields are written directly and so cannot be private on the activity.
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
		target.tvBaseSave = Utils
				.findRequiredViewAsType(source, R.id.tv_base_save, "field 'tvBaseSave'", TextView.class);
		target.tvBaseSaveOne = Utils
				.findRequiredViewAsType(source, R.id.tv_base_save_one, "field 'tvBaseSaveOne'", TextView.class);
		target.tvEmbodyUsable = Utils
				.findRequiredViewAsType(source, R.id.tv_embody_usable, "field 'tvEmbodyUsable'", TextView.class);
		// Fields with the rl prefix are bound as RecyclerView here, not as RelativeLayout, so the
		// activity must declare them as RecyclerView or a supertype.
		target.rlSpacePicturesFacade = Utils
				.findRequiredViewAsType(source, R.id.rl_space_pictures_facade, "field 'rlSpacePicturesFacade'",
						RecyclerView.class);
		target.rlSpacePicturesRoom = Utils
				.findRequiredViewAsType(source, R.id.rl_space_pictures_room, "field 'rlSpacePicturesRoom'",
						RecyclerView.class);
		target.rlSpacePicturesLivingRoom = Utils
				.findRequiredViewAsType(source, R.id.rl_space_pictures_living_room, "field 'rlSpacePicturesLivingRoom'",
						RecyclerView.class);
		target.rlSpacePicturesKitchen = Utils
				.findRequiredViewAsType(source, R.id.rl_space_pictures_kitchen, "field 'rlSpacePicturesKitchen'",
						RecyclerView.class);
		target.rlSpacePicturesBalcony = Utils
				.findRequiredViewAsType(source, R.id.rl_space_pictures_balcony, "field 'rlSpacePicturesBalcony'",
						RecyclerView.class);
		target.rlSpacePicturesOther = Utils
				.findRequiredViewAsType(source, R.id.rl_space_pictures_other, "field 'rlSpacePicturesOther'",
						RecyclerView.class);
		target.tvSpaceDescriptionCnfrim = Utils
				.findRequiredViewAsType(source, R.id.tv_space_description_cnfrim, "field 'tvSpaceDescriptionCnfrim'",
						TextView.class);
		target.llSpaceDescriptionCnfrim = Utils
				.findRequiredViewAsType(source, R.id.ll_space_description_cnfrim, "field 'llSpaceDescriptionCnfrim'",
						LinearLayout.class);
		// The field name and resource id differ here: activityMain receives the view with id
		// rl_activity_main. The description names the field, so a failure message mentions
		// activityMain rather than the id.
		target.activityMain = Utils
				.findRequiredViewAsType(source, R.id.rl_activity_main, "field 'activityMain'", RelativeLayout.class);
		// The cover list is looked up after the room lists but does not depend on them; order
		// matters only for which missing id gets reported first.
		target.rlSpacePicturesCover = Utils
				.findRequiredViewAsType(source, R.id.rl_space_pictures_cover, "field 'rlSpacePicturesCover'",
						RecyclerView.class);
		// Room, living room, kitchen, balcony and other each get a label TextView and a
		// LinearLayout bound apart from their RecyclerView above; facade and cover get no such
		// pair.
		target.tvSpacePicturesRoom = Utils
				.findRequiredViewAsType(source, R.id.tv_space_pictures_room, "field 'tvSpacePicturesRoom'",
						TextView.class);
		target.llSpacePicturesRoom = Utils
				.findRequiredViewAsType(source, R.id.ll_space_pictures_room, "field 'llSpacePicturesRoom'",
						LinearLayout.class);
		target.tvSpacePicturesLivingRoom = Utils
				.findRequiredViewAsType(source, R.id.tv_space_pictures_living_room, "field 'tvSpacePicturesLivingRoom'",
						TextView.class);
		target.llSpacePicturesLivingRoom = Utils
				.findRequiredViewAsType(source, R.id.ll_space_pictures_living_room, "field 'llSpacePicturesLivingRoom'",
						LinearLayout.class);
		target.tvSpacePicturesKitchen = Utils
				.findRequiredViewAsType(source, R.id.tv_space_pictures_kitchen, "field 'tvSpacePicturesKitchen'",
						TextView.class);
		target.llSpacePicturesKitchen = Utils
				.findRequiredViewAsType(source, R.id.ll_space_pictures_kitchen, "field 'llSpacePicturesKitchen'",
						LinearLayout.class);
		target.tvSpacePicturesBalcony = Utils
				.findRequiredViewAsType(source, R.id.tv_space_pictures_balcony, "field 'tvSpacePicturesBalcony'",
						TextView.class);
		target.llSpacePicturesBalcony = Utils
				.findRequiredViewAsType(source, R.id.ll_space_pictures_balcony, "field 'llSpacePicturesBalcony'",
						LinearLayout.class);
		target.tvSpacePicturesOther = Utils
				.findRequiredViewAsType(source, R.id.tv_space_pictures_other, "field 'tvSpacePicturesOther'",
						TextView.class);
		target.llSpacePicturesOther = Utils
				.findRequiredViewAsType(source, R.id.ll_space_pictures_other, "field 'llSpacePicturesOther'",
						LinearLayout.class);
		// Bath room and study have their label, list and container bound together here, rather
		// than split between two groups as the other categories are.
		target.tvSpacePicturesBathRoom = Utils
				.findRequiredViewAsType(source, R.id.tv_space_pictures_bath_room, "field 'tvSpacePicturesBathRoom'",
						TextView.class);
		target.rlSpacePicturesBathRoom = Utils
				.findRequiredViewAsType(source, R.id.rl_space_pictures_bath_room, "field 'rlSpacePicturesBathRoom'",
						RecyclerView.class);
		target.llSpacePicturesBathRoom = Utils
				.findRequiredViewAsType(source, R.id.ll_space_pictures_bath_room, "field 'llSpacePicturesBathRoom'",
						LinearLayout.class);
		target.tvSpacePicturesStudy = Utils
				.findRequiredViewAsType(source, R.id.tv_space_pictures_study, "field 'tvSpacePicturesStudy'",
						TextView.class);
		target.rlSpacePicturesStudy = Utils
				.findRequiredViewAsType(source, R.id.rl_space_pictures_study, "field 'rlSpacePicturesStudy'",
						RecyclerView.class);
		target.llSpacePicturesStudy = Utils
				.findRequiredViewAsType(source, R.id.ll_space_pictures_study, "field 'llSpacePicturesStudy'",
						LinearLayout.class);
	}

	/**
	 * Subclasses that override this must call super so these fields are still cleared.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// After a successful unbind this.target is null, so calling again throws rather than
		// passing unnoticed.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

		// Every field set in the constructor is nulled here. A field added above but not here
		// would keep its view referenced after unbind.
		target.ivBaseBackto = null;
		target.ivBaseBack = null;
		target.tvBaseTitle = null;
		target.ivBaseEdit = null;
		target.ivBaseMore = null;
		target.tvBaseSave = null;
		target.tvBaseSaveOne = null;
		target.tvEmbodyUsable = null;
		target.rlSpacePicturesFacade = null;
		target.rlSpacePicturesRoom = null;
		target.rlSpacePicturesLivingRoom = null;
		target.rlSpacePicturesKitchen = null;
		target.rlSpacePicturesBalcony = null;
		target.rlSpacePicturesOther = null;
		target.tvSpaceDescriptionCnfrim = null;
		target.llSpaceDescriptionCnfrim = null;
		// Cleared by field name like the rest; its differing id plays no part in unbinding.
		target.activityMain = null;
		target.rlSpacePicturesCover = null;
		target.tvSpacePicturesRoom = null;
		target.llSpacePicturesRoom = null;
		target.tvSpacePicturesLivingRoom = null;
		target.llSpacePicturesLivingRoom = null;
		target.tvSpacePicturesKitchen = null;
		target.llSpacePicturesKitchen = null;
		target.tvSpacePicturesBalcony = null;
		target.llSpacePicturesBalcony = null;
		target.tvSpacePicturesOther = null;
		target.llSpacePicturesOther = null;
		target.tvSpacePicturesBathRoom = null;
		target.rlSpacePicturesBathRoom = null;
		target.llSpacePicturesBathRoom = null;
		target.tvSpacePicturesStudy = null;
		target.rlSpacePicturesStudy = null;
		target.llSpacePicturesStudy = null;

		// Cleared last so this object no longer references the activity and later unbind calls hit
		// the guard above.
		this.target = null;
	}
}
