/*
 * Renders moment entries as rows with a two-part highlighted title and a head image. Row taps are
 * forwarded to an optional listener with the entry's position, user id and relation id. Data
 * arrives in pages through appendData, which sets lastPage when a page is shorter than pageSize.
 * reset empties the rows and clears that flag. isLastPage and getPageCount expose the paging state
 * to the caller.
 */
package com.midezo.ft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.midezo.ft.R;
import com.midezo.ft.bean.HomeModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TheTrendsAdapter extends RecyclerView.Adapter<TheTrendsAdapter.MyViewHolder> {
    private List<HomeModel.ResdataBean.MomentsBean> items;
    private final Context context;
    private OnMomentClickListener clickListener = null;
    /**
     * Set by appendData when a page comes back short, and cleared only by reset.
     */
    boolean lastPage;
    /**
     * Expected page length. A page with fewer entries counts as the last one. It is also the
     * divisor in getPageCount, so it must not be zero.
     */
    int pageSize = 15;

    public TheTrendsAdapter(Context context, List<HomeModel.ResdataBean.MomentsBean> items) {
        this.context = context;

        if (items != null && items.size() > 0) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }

        this.lastPage = false;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_the_trends_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Splitting on '<' or '>' turns a title such as A<b>B</b>C<i>D</i> into A, b, B, /b, C, i,
        // D, /i, so indexes 0, 2, 4 and 6 hold the text outside and inside the tags. The title
        // must split into at least seven pieces, or the lookup at index 6 throws.
        String[] eachString = items.get(position).getTitle().split("\\<|>");
        // The two tagged parts are re-wrapped in a fixed font colour and the whole string is
        // parsed as HTML, so the title's own tag names are dropped from the displayed text.
        holder.titleText.setText(Html.fromHtml(eachString[0] + "<font color='#2f2725'>" + eachString[2] + "</font>" + eachString[4] + "<font color='#2f2725'>" + eachString[6] + "</font>"));

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onMomentClick(position, items.get(position).getUserId(), items.get(position).getRelationId());
                }
            }
        });


        // New options are built on each bind. The head image shows head_portrait while loading and
        // on failure, and no crop is applied.
        RequestOptions headRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_portrait)
                .error(R.mipmap.head_portrait);
        Glide.with(context).load(items.get(position).getHeadImg()).apply(headRequestOptions).into(holder.headImage);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, subtitle, timeText;
        RelativeLayout itemLayout;
        RoundedImageView headImage;


        public MyViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_recommended_space_info);
            headImage = (RoundedImageView) itemView.findViewById(R.id.iv_home_space_head);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.lin_supermarket_choiceness);
        }
    }


    /**
     * Adds the rows of list after those already shown. Null or empty input is ignored, so an empty
     * page never sets lastPage; only reset() clears that flag.
     */
    public void appendData(List<HomeModel.ResdataBean.MomentsBean> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();

            //判断是否加载最后一页，size 小于pageSize,就标识最后一页
            if (list.size() < pageSize) {
                lastPage = true;
            }
        }
    }

    /**
     * Empties the rows and clears lastPage so appendData can start a fresh load from the first
     * page.
     */
    public void reset() {
        items.clear();
        lastPage = false;
        notifyDataSetChanged();
    }

    public interface OnMomentClickListener {
        void onMomentClick(int position, String userid, String articleid);
    }

    public void setOnMomentClickListener(OnMomentClickListener listener) {
        clickListener = listener;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Integer division plus one. With pageSize 15, 0 items give 1, 20 items give 2 and 30 items
     * give 3.
     */
    public int getPageCount() {
        return items.size() / pageSize + 1;
    }

}
