/*
 * Renders NewsListData rows from item_news: a picture loaded with Glide, a title and a second text
 * line. It keeps the caller's list itself, so the caller changes it and then calls
 * notifyDataSetChanged. Every row tap is reported as ViewName.ITEM with the row's position at the
 * moment of the tap.
 */
package com.example.lc_shonghuo_qishou2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.ui.data.NewsListData;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum ViewName {
        ITEM
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    private final Context context;
    private final List<NewsListData> list;
    /**
     * Taps are dropped while no listener is set.
     */
    private OnItemClickLitener onItemClickLitener;

    public NewsListAdapter(Context context, List<NewsListData> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous ViewHolder carries no fields; child views are found by id on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        NewsListData data = list.get(position);
        Glide.with(context).load(data.list_img).into((ImageView) holder.itemView.findViewById(R.id.list_img));
        ((TextView) holder.itemView.findViewById(R.id.list_title)).setText(data.list_title);
        ((TextView) holder.itemView.findViewById(R.id.list_val)).setText(data.list_val);
        // Each bind sets a new listener, so a recycled row reports through the holder it is bound
        // to now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    // getAdapterPosition is read when tapped, so it matches the row's current
                    // place in the list; during a removal it may be NO_POSITION.
                    onItemClickLitener.onItemClick(v, ViewName.ITEM, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
