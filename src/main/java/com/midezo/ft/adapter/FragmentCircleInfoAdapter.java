/*
 * Binds a list of feed posts (CommHomeModel.ResdataBean) into RecyclerView rows that all come from
 * one layout, choosing for each row between a text-with-image-grid form and a title-with-cover
 * form. The caller builds the adapter with a first list, grows it with appendItems and empties it
 * with clearItems. appendItems compares each batch with pageSize to set reachedEnd, and getPage
 * works out the next page from the item count. Full binds go through bindViewHolder, while partial
 * refreshes that carry an integer payload go through bindPayload, which redraws only the like or
 * favorite counters. Taps are passed to whichever listener interfaces the caller has registered;
 * with no listener set, a tap does nothing.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import com.midezo.ft.R;
import com.midezo.ft.bean.CommHomeModel;
import com.midezo.ft.utils.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so the framework hands over plain ViewHolders and each
 * bind method casts them to MyViewHolder; this works because createItemViewHolder is the only
 * place holders are made.
 */
public class FragmentCircleInfoAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * When the constructor gets a non-empty list it keeps that same list object, so appendItems
     * and clearItems change the caller's list as well.
     */
    private List<CommHomeModel.ResdataBean> items;
    private LayoutInflater inflater;
    /**
     * Becomes true when an appended batch is shorter than pageSize, and only clearItems sets it
     * back to false; callers read it through isReachedEnd to stop asking for more pages.
     */
    boolean reachedEnd;
    private ArticleClickListener articleClickListener = null;
    private FavoriteClickListener favoriteClickListener = null;
    private CoterieClickListener coterieClickListener = null;
    private LikeClickListener likeClickListener = null;
    private ImageClickListener imageClickListener = null;
    /**
     * Glide request manager made from the constructor's context, so image loads follow that
     * context's lifecycle; every image in the rows goes through it.
     */
    private RequestManager requestManager;
    /**
     * Used for the author avatar and the coterie image; the placeholder doubles as the error
     * image, so a failed or null URL still shows the default portrait.
     */
    private RequestOptions headRequestOptions;
    /**
     * Used for all post images and the article cover, center-cropped into whichever ImageView the
     * image-count branch picks.
     */
    private RequestOptions coverRequestOptions;
    private RequestOptions fallbackRequestOptions;
    private DataLoadListener dataLoadListener = null;
    private HeadClickListener headClickListener = null;
    private List<String> stringItems;

    /**
     * RecyclerView calls this overload when notifyItemChanged is given a payload, and with an
     * empty payload list otherwise; bindPayload handles both cases.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayload((MyViewHolder) holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FragmentCircleInfoAdapter(Context context, List<CommHomeModel.ResdataBean> items) {
        this.context = context;
        // 数据初始化
        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<CommHomeModel.ResdataBean>();
        }

        this.reachedEnd = false;
        // 初始化headRequestOptions
        headRequestOptions = new RequestOptions().placeholder(R.mipmap.head_portrait).error(R.mipmap.head_portrait).centerCrop();
        // 初始化coverRequestOptions
        coverRequestOptions = new RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        // 初始化fallbackRequestOptions
        fallbackRequestOptions = new RequestOptions().placeholder(R.mipmap.home_portrait).error(R.mipmap.home_portrait).centerCrop();
        // 初始化Glide
        requestManager = Glide.with(context);
        // 初始化LayoutInflater
        inflater = LayoutInflater.from(context);

    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item take layout params from the
        // RecyclerView without being added to it, which the RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_circle_dynamic_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Only the first payload is read, and it must be an Integer or the cast throws
     * ClassCastException. For example, notifyItemChanged(3, 0) redraws just the like count and
     * icon of row 3, and payload 1 redraws the favorite pair, without reloading any images. Any
     * other integer leaves the row untouched.
     */
    public void bindPayload(final MyViewHolder holder, final int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindViewHolder(holder, position);
        } else {
            switch ((int) payloads.get(0)) {
                case 0:
                    holder.likeCountText.setText(items.get(position).getUserLikeNum());//点赞数
                    // The flag is compared as a string: exactly "0" shows the not-liked icon and
                    // any other non-null value shows the liked icon. A null flag throws
                    // NullPointerException here and in bindViewHolder.
                    if (items.get(position).getIsUserLike().equals("0")) {
                        holder.likeImage.setImageResource(R.mipmap.circle_like_icon);//未点赞图标
                    } else {
                        holder.likeImage.setImageResource(R.mipmap.circle_un_like_icon);//已点赞图标
                    }
                    break;
                case 1:
                    holder.favoriteCountText.setText(items.get(position).getUserFavoriteNum());//收藏数
                    if (items.get(position).getIsUserFavorite().equals("0")) {
                        holder.favoriteImage.setImageResource(R.mipmap.circle_collicon_icon);//未收藏图标
                    } else {
                        holder.favoriteImage.setImageResource(R.mipmap.circle_un_collicon_icon);//已收藏图标
                    }
                    break;
            }
        }
    }

    /**
     * Sets every view a row can show, because RecyclerView reuses holders: each branch below sets
     * all five image layouts, so a holder that last showed a four-image post cannot keep that grid
     * when rebound to a one-image post.
     */
    public void bindViewHolder(final MyViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getNickname());//昵称
        holder.timeText.setText(items.get(position).getUpdateTime());//发帖时间
        // An empty address hides the location view entirely rather than showing blank text; the
        // text is only set when it will be visible.
        if (CommonUtils.isEmpty(items.get(position).getAddress())) {
            holder.locationText.setVisibility(View.GONE);//位置
        } else {
            holder.locationText.setVisibility(View.VISIBLE);//位置
            holder.locationText.setText(items.get(position).getAddress());//位置
        }
        if (items.get(position).getIsUserLike().equals("0")) {//点赞启用状态
            holder.likeImage.setImageResource(R.mipmap.circle_like_icon);//未点赞图标
        } else {
            holder.likeImage.setImageResource(R.mipmap.circle_un_like_icon);//已点赞图标
        }
        holder.likeCountText.setText(items.get(position).getUserLikeNum());//点赞数
        holder.favoriteCountText.setText(items.get(position).getUserFavoriteNum());//收藏数
        if (items.get(position).getIsUserFavorite().equals("0")) {//收藏启用状态
            holder.favoriteImage.setImageResource(R.mipmap.circle_collicon_icon);//未收藏图标
        } else {
            holder.favoriteImage.setImageResource(R.mipmap.circle_un_collicon_icon);//已收藏图标
        }
        holder.commentCountText.setText(items.get(position).getUserCommentNum());//评论数
        requestManager.load(items.get(position).getHeadimg()).apply(headRequestOptions).into(holder.headImage);//头像
        // Rows without a coterie id hide the whole coterie block. The image and texts are only
        // filled when there is an id, and the block is made visible only after they are set.
        if (CommonUtils.isEmpty(items.get(position).getCoterieId())) {//无圈子id
            holder.coterieLayout.setVisibility(View.GONE);//圈子
        } else {
            requestManager.load(items.get(position).getCoterieImage()).apply(headRequestOptions).into(holder.coterieImage);//圈子头像
            holder.coterieNameText.setText(items.get(position).getCoterieName());//圈子名字
            holder.coteriePeopleText.setText(items.get(position).getCoteriePeopleNum());//圈子人数
            holder.coterieLayout.setVisibility(View.VISIBLE);//圈子
        }
        // articleTypeId "1" shows the body text at 13sp, normal weight, plus an image grid chosen
        // by typeId. Any other value falls to the else branch, which shows the title at 26sp bold
        // over a single cover. The size and typeface are set in both branches because a recycled
        // holder keeps whichever style it had last.
        if (items.get(position).getArticleTypeId().equals("1")) {//图文文章
            holder.contentText.setText(items.get(position).getContent());//内容
            holder.contentText.setTextSize(13);//设置内容文字大小
            holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置内容文字不加粗
            // For typeId "1" the number of image URLs picks the layout: 1 uses singleImageLayout,
            // 2 and 3 use their own rows, and 4 or more use fourImageLayout. getImage() must not
            // be null on this path, since size() is called on it directly.
            if (items.get(position).getTypeId().equals("1")) {//图片
                if (items.get(position).getImage().size() == 1) {//一张图片
                    requestManager.load(items.get(position).getImage().get(0)).apply(coverRequestOptions).into(holder.coverImage);//一张图片
                    holder.singleImageLayout.setVisibility(View.VISIBLE);//单图片状态
                    holder.twoImageLayout.setVisibility(View.GONE);//二图片状态
                    holder.threeImageLayout.setVisibility(View.GONE);//三图片状态
                    holder.fourImageLayout.setVisibility(View.GONE);//四图片状态
                    holder.typeTwoLayout.setVisibility(View.GONE);//类型为2的外层的布局
                } else if (items.get(position).getImage().size() == 2) {//二张图片
                    requestManager.load(items.get(position).getImage().get(0)).apply(coverRequestOptions).into(holder.coverOneImage);//二张图片第一张
                    requestManager.load(items.get(position).getImage().get(1)).apply(coverRequestOptions).into(holder.coverTwoImage);//二张图片第二张
                    holder.singleImageLayout.setVisibility(View.GONE);//单图片状态
                    holder.twoImageLayout.setVisibility(View.VISIBLE);//二图片状态
                    holder.threeImageLayout.setVisibility(View.GONE);//三图片状态
                    holder.fourImageLayout.setVisibility(View.GONE);//四图片状态
                    holder.typeTwoLayout.setVisibility(View.GONE);//类型为2的外层的布局
                } else if (items.get(position).getImage().size() == 3) {//三张图片
                    requestManager.load(items.get(position).getImage().get(0)).apply(coverRequestOptions).into(holder.coverThreeImage);//三张图片第一张
                    requestManager.load(items.get(position).getImage().get(1)).apply(coverRequestOptions).into(holder.coverFourImage);//三张图片第二张
                    requestManager.load(items.get(position).getImage().get(2)).apply(coverRequestOptions).into(holder.coverFiveImage);//三张图片第三张
                    holder.singleImageLayout.setVisibility(View.GONE);//单图片状态
                    holder.twoImageLayout.setVisibility(View.GONE);//二图片状态
                    holder.threeImageLayout.setVisibility(View.VISIBLE);//三图片状态
                    holder.fourImageLayout.setVisibility(View.GONE);//四图片状态
                    holder.typeTwoLayout.setVisibility(View.GONE);//类型为2的外层的布局
                } else if (items.get(position).getImage().size() == 4) {//四张图片
                    requestManager.load(items.get(position).getImage().get(0)).apply(coverRequestOptions).into(holder.coverSexImage);//四张图片第一张
                    requestManager.load(items.get(position).getImage().get(1)).apply(coverRequestOptions).into(holder.coverSevenImage);//四张图片第二张
                    requestManager.load(items.get(position).getImage().get(2)).apply(coverRequestOptions).into(holder.coverEightImage);//四张图片第三张
                    requestManager.load(items.get(position).getImage().get(3)).apply(coverRequestOptions).into(holder.coverNightImage);//四张图片第四张
                    holder.singleImageLayout.setVisibility(View.GONE);//单图片状态
                    holder.twoImageLayout.setVisibility(View.GONE);//二图片状态
                    holder.threeImageLayout.setVisibility(View.GONE);//三图片状态
                    holder.fourImageLayout.setVisibility(View.VISIBLE);//四图片状态
                    holder.typeTwoLayout.setVisibility(View.GONE);//类型为2的外层的布局
                    // The four-image case clears and hides the overflow counter, because a
                    // recycled holder may still show a "+n" left from a post with more images.
                    holder.coverNumText.setText("");//图片数量
                    holder.coverNumText.setVisibility(View.GONE);//图片数量状态
                } else if (items.get(position).getImage().size() >= 5) {//多张图片
                    requestManager.load(items.get(position).getImage().get(0)).apply(coverRequestOptions).into(holder.coverSexImage);//四张图片第一张
                    requestManager.load(items.get(position).getImage().get(1)).apply(coverRequestOptions).into(holder.coverSevenImage);//四张图片第二张
                    requestManager.load(items.get(position).getImage().get(2)).apply(coverRequestOptions).into(holder.coverEightImage);//四张图片第三张
                    requestManager.load(items.get(position).getImage().get(3)).apply(coverRequestOptions).into(holder.coverNightImage);//四张图片第四张
                    holder.singleImageLayout.setVisibility(View.GONE);//单图片状态
                    holder.twoImageLayout.setVisibility(View.GONE);//二图片状态
                    holder.threeImageLayout.setVisibility(View.GONE);//三图片状态
                    holder.fourImageLayout.setVisibility(View.VISIBLE);//四图片状态
                    holder.typeTwoLayout.setVisibility(View.GONE);//类型为2的外层的布局
                    holder.coverNumText.setVisibility(View.VISIBLE);//图片数量状态
                    holder.coverNumText.setText("+" + String.valueOf(items.get(position).getImage().size() - 4));//图片数量
                } else {
                    holder.singleImageLayout.setVisibility(View.GONE);//单图片状态
                    holder.twoImageLayout.setVisibility(View.GONE);//二图片状态
                    holder.threeImageLayout.setVisibility(View.GONE);//三图片状态
                    holder.fourImageLayout.setVisibility(View.GONE);//四图片状态
                    holder.typeTwoLayout.setVisibility(View.GONE);//类型为2的外层的布局
                    holder.videoPlayImage.setVisibility(View.GONE);//播放视频按钮
                }
            } else if (items.get(position).getTypeId().equals("2")) {//类型为2
                holder.singleImageLayout.setVisibility(View.GONE);//单图片状态
                holder.twoImageLayout.setVisibility(View.GONE);//二图片状态
                holder.threeImageLayout.setVisibility(View.GONE);//三图片状态
                holder.fourImageLayout.setVisibility(View.GONE);//四图片状态
                holder.typeTwoLayout.setVisibility(View.VISIBLE);//类型为2的外层的布局
                holder.videoPlayImage.setVisibility(View.GONE);//播放视频按钮
            } else {
                holder.singleImageLayout.setVisibility(View.GONE);//单图片状态
                holder.twoImageLayout.setVisibility(View.GONE);//二图片状态
                holder.threeImageLayout.setVisibility(View.GONE);//三图片状态
                holder.fourImageLayout.setVisibility(View.GONE);//四图片状态
                holder.typeTwoLayout.setVisibility(View.GONE);//类型为2的外层的布局
                holder.videoPlayImage.setVisibility(View.GONE);//播放视频按钮
            }

        } else {
            holder.contentText.setText(items.get(position).getTitle());//标题
            holder.contentText.setTextSize(26);//设置内容文字大小
            holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置内容文字加粗
            // The title-with-cover form reuses singleImageLayout and coverImage, so this layout is
            // visible both for one-image posts and for every non-"1" article type.
            holder.singleImageLayout.setVisibility(View.VISIBLE);//单图片状态
            holder.twoImageLayout.setVisibility(View.GONE);//二图片状态
            holder.threeImageLayout.setVisibility(View.GONE);//三图片状态
            holder.fourImageLayout.setVisibility(View.GONE);//四图片状态
            holder.typeTwoLayout.setVisibility(View.GONE);//类型为2的外层的布局
            requestManager.load(items.get(position).getCover()).apply(coverRequestOptions).into(holder.coverImage);//单图片状态的图片
        }

        // Listeners are reattached on every bind and read the listener fields only when tapped, so
        // a setter called after the rows were bound still takes effect. The reported position is
        // the holder's current layout position, while the flag and article id come from the
        // position captured at bind time.
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {//点赞事件
            @Override
            public void onClick(View v) {
                if (likeClickListener != null) {
                    likeClickListener.onLikeClick(v, holder.getLayoutPosition(), items.get(position).getIsUserLike(), items.get(position).getArticleId());
                }
            }
        });
        holder.favoriteLayout.setOnClickListener(new View.OnClickListener() {//收藏事件
            @Override
            public void onClick(View v) {
                if (favoriteClickListener != null) {
                    favoriteClickListener.onFavoriteClick(v, holder.getLayoutPosition(), items.get(position).getIsUserFavorite(), items.get(position).getArticleId());
                }
            }
        });
        // Image taps are wired only for picture posts. They pass the full URL list, so the
        // receiver gets all images even when the grid shows just four.
        if (items.get(position).getArticleTypeId().equals("1") && items.get(position).getTypeId().equals("1")) {
            holder.singleImageLayout.setOnClickListener(new View.OnClickListener() {//图片点击事件
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                    }
                }
            });
            holder.twoImageLayout.setOnClickListener(new View.OnClickListener() {//图片点击事件
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                    }
                }
            });
            holder.threeImageLayout.setOnClickListener(new View.OnClickListener() {//图片点击事件
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                    }
                }
            });
            holder.fourImageLayout.setOnClickListener(new View.OnClickListener() {//图片点击事件
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(v, holder.getLayoutPosition(), items.get(position).getImage());
                    }
                }
            });
        } else {
            // In every case that lands here, singleImageLayout is the only image layout that can
            // be visible. setOnClickListener marks a view clickable even when given null, so
            // setClickable(false) has to come after it for the cover to stop taking taps.
            holder.singleImageLayout.setOnClickListener(null);
            holder.singleImageLayout.setClickable(false);
        }
        //跳转文章详情
        holder.homeSpaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleClickListener != null) {
                    articleClickListener.onArticleClick(v, holder.getLayoutPosition(), items.get(position).getArticleId(), items.get(position).getTypeId(), items.get(position).getArticleTypeId());
                }
            }
        });
        //跳转圈子
        holder.coterieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coterieClickListener != null) {
                    coterieClickListener.onCoterieClick(v, holder.getLayoutPosition(), items.get(position).getCoterieId(), items.get(position).getUserId());
                }
            }
        });
        //跳转个人主页
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (headClickListener != null) {
                    headClickListener.onHeadClick(v, items.get(position).getUserId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The null check is a guard only; after the constructor, items is always a list.
        return items != null ? items.size() : 0;
    }

    /**
     * A null or empty batch is ignored and leaves reachedEnd unchanged. Otherwise the batch is
     * appended and every row is rebound through notifyDataSetChanged. For example, with pageSize
     * 10 a batch of 7 sets reachedEnd, while a batch of 10 leaves it false.
     */
    public void appendItems(List<CommHomeModel.ResdataBean> newItems) {
        if (newItems != null && newItems.size() > 0) {
            items.addAll(newItems);
            notifyDataSetChanged();
            if (newItems.size() < pageSize) {
                reachedEnd = true;
            }
        }

    }

    public interface DataLoadListener {
        void onDataLoad(int page, String articleId, String typeId, String articleTypeId, String coterieId, String userId,
                        String nickname, String location, int likeCount);
    }

    public boolean isReachedEnd() {
        return reachedEnd;
    }

    /**
     * Page size used both by the end-of-data check in appendItems and by the division in getPage.
     * It must be positive, since getPage divides by it, and changing it after items are loaded
     * changes the page getPage reports.
     */
    int pageSize = 10;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Uses integer division by pageSize. For example, with pageSize 10, 25 items give page 2 and 10
     * items give page 1. The
     * value is also written to the log.
     */
    public int getPage() {
        Log.i("qaz", "getPage: " + items.size() / pageSize);
        return items.size() / pageSize;
    }

    /**
     * Empties the list (the caller's own list, when one was passed in), so getPage returns 0
     * afterwards. reachedEnd is reset so paging can start again from the first batch.
     */
    public void clearItems() {
        items.clear();
        this.reachedEnd = false;
        notifyDataSetChanged();
    }

    public void setArticleClickListener(ArticleClickListener articleClickListener) {
        this.articleClickListener = articleClickListener;
    }

    public void setFavoriteClickListener(FavoriteClickListener favoriteClickListener) {
        this.favoriteClickListener = favoriteClickListener;
    }

    public void setCoterieClickListener(CoterieClickListener coterieClickListener) {
        this.coterieClickListener = coterieClickListener;
    }

    public void setLikeClickListener(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    /**
     * The id is simply the row position, so an item's id changes whenever rows before it are added
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setDataLoadListener(DataLoadListener dataLoadListener) {
        this.dataLoadListener = dataLoadListener;
    }

    /**
     * Receives the tapped post's id together with its typeId and articleTypeId strings, as read in
     * the homeSpaceLayout handler.
     */
    public interface ArticleClickListener {
        void onArticleClick(View view, int position, String articleId, String typeId, String articleTypeId);
    }

    /**
     * isUserFavorite is the flag as it stood at bind time ("0" means not favorited). The receiver
     * is expected to update the model and refresh the row, for example with payload 1.
     */
    public interface FavoriteClickListener {
        void onFavoriteClick(View view, int position, String isUserFavorite, String articleId);
    }

    public interface CoterieClickListener {
        void onCoterieClick(View view, int position, String coterieId, String userId);
    }

    /**
     * isUserLike follows the same "0" rule as the like icon. After changing the model, a
     * notifyItemChanged with payload 0 redraws only the like counter and icon.
     */
    public interface LikeClickListener {
        void onLikeClick(View view, int position, String isUserLike, String articleId);
    }

    /**
     * imageList is the post's full URL list, which may be longer than the four images shown.
     */
    public interface ImageClickListener {
        void onImageClick(View view, int position, List<String> imageList);
    }

    public interface HeadClickListener {
        void onHeadClick(View view, String userId);
    }

    public void setHeadClickListener(HeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    /**
     * Looks up each child view once, when the holder is created, so every rebind reuses the stored
     * references. As an inner class, it can reach the adapter's fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout homeSpaceLayout;
        private RoundedImageView headImage;
        private TextView nameText;
        private TextView extraText;
        private TextView placeholderText;
        private TextView timeText;
        private TextView contentText;
        private TextView locationText;
        private ImageView coverImage;
        private ImageView coverOneImage;
        private ImageView coverTwoImage;
        private ImageView coverThreeImage;
        private ImageView coverFourImage;
        private ImageView coverFiveImage;
        private ImageView coverSexImage;
        private ImageView coverSevenImage;
        private ImageView coverEightImage;
        private ImageView coverNightImage;
        private TextView coverNumText;
        private StandardGSYVideoPlayer videoPlayer;//视频

        private RelativeLayout singleImageLayout;//单图片布局
        private LinearLayout twoImageLayout;//二图片布局
        private LinearLayout threeImageLayout;//三图片布局
        private RelativeLayout fourImageLayout;//四图片布局
        private RelativeLayout typeTwoLayout;//类型为2的外层的布局

        private RelativeLayout commentLayout;
        private RelativeLayout favoriteLayout;
        private ImageView commentImage;
        private TextView likeCountText;
        private TextView commentCountText;
        private TextView favoriteCountText;
        private RelativeLayout likeLayout;
        private ImageView favoriteImage;
        private ImageView likeImage;

        private ImageView coterieImage;
        private TextView coterieNameText;
        private TextView coteriePeopleText;
        private TextView moreText;
        private RelativeLayout coterieLayout;

        private ImageView videoPlayImage;
        private ImageView moreImage;

        /**
         * Each cast must match the view type declared in adapter_circle_dynamic_item, or
         * construction throws ClassCastException. The layout ids have suffixes one step behind the
         * field names: ll_circle_layout_one is stored as twoImageLayout, ll_circle_layout_four as
         * typeTwoLayout.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            this.homeSpaceLayout = (LinearLayout) itemView.findViewById(R.id.ll_home_space_layout);
            this.headImage = (RoundedImageView) itemView.findViewById(R.id.iv_circle_head);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_circle_name);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_circle_time);
            this.contentText = (TextView) itemView.findViewById(R.id.tv_circle_content);
            this.coverImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover);
            this.likeCountText = (TextView) itemView.findViewById(R.id.tv_circle_like);
            this.commentCountText = (TextView) itemView.findViewById(R.id.tv_circle_comment);
            this.favoriteCountText = (TextView) itemView.findViewById(R.id.tv_circle_collicon);
            this.coverNumText = (TextView) itemView.findViewById(R.id.tv_circle_cover_num);
            this.locationText = (TextView) itemView.findViewById(R.id.tv_circle_location);
            this.coverImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover);
            this.coverOneImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_one);
            this.coverTwoImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_two);
            this.coverThreeImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_three);
            this.coverFiveImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_five);
            this.coverFourImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_four);
            // These four views serve both the four-image case and the five-or-more case, in index
            // order 0 to 3.
            this.coverSexImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_sex);
            this.coverSevenImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_seven);
            this.coverEightImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_eight);
            this.coverNightImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_night);
            this.videoPlayer = (StandardGSYVideoPlayer) itemView.findViewById(R.id.iv_circle_cover_video);

            this.singleImageLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout);
            this.twoImageLayout = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_one);
            this.threeImageLayout = (LinearLayout) itemView.findViewById(R.id.ll_circle_layout_two);
            this.fourImageLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_three);
            this.typeTwoLayout = (RelativeLayout) itemView.findViewById(R.id.ll_circle_layout_four);

            this.commentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_comment_layout);
            this.favoriteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_collicon_layout);
            this.likeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_circle_like_layout);
            this.moreImage = (ImageView) itemView.findViewById(R.id.iv_circle_more);
            this.commentImage = (ImageView) itemView.findViewById(R.id.iv_circle_comment);
            this.favoriteImage = (ImageView) itemView.findViewById(R.id.iv_circle_collicon);
            this.likeImage = (ImageView) itemView.findViewById(R.id.iv_circle_like);

            this.coterieImage = (ImageView) itemView.findViewById(R.id.ri_circle_image);
            this.coterieNameText = (TextView) itemView.findViewById(R.id.tv_circle_details_name);
            this.coteriePeopleText = (TextView) itemView.findViewById(R.id.tv_circle_details_person_amount);
            this.moreText = (TextView) itemView.findViewById(R.id.tv_circle_more);
            this.coterieLayout = (RelativeLayout) itemView.findViewById(R.id.ri_circle_layout);

            this.videoPlayImage = (ImageView) itemView.findViewById(R.id.iv_circle_cover_video_play);

        }
    }
}
