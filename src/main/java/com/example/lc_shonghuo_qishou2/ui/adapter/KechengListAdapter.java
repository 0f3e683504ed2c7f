/*
 * Renders KechengListData rows from item_kecheng, loading the picture with Glide and giving
 * list_jiage, list_kaike and list_kechang each a fixed prefix. It keeps the caller's list itself
 * rather than a copy, so callers change that list and then notify the adapter. One listener object
 * serves both the row and its booking button, and ViewName tells the caller which one was tapped.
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
import com.example.lc_shonghuo_qishou2.ui.data.KechengListData;

import java.util.List;

/** Course rows; a tap reports the tapped view: the row or its booking button list_yuyue. */
public class KechengListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum ViewName {
        ITEM, YUYUE
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    private final Context context;
    private final List<KechengListData> list;
    /**
     * Null until set; while it is null, taps are ignored.
     */
    private OnItemClickLitener onItemClickLitener;

    public KechengListAdapter(Context context, List<KechengListData> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous ViewHolder subclass is enough, because child views are looked up by
        // id at bind time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kecheng, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        KechengListData data = list.get(position);
        View item = holder.itemView;
        Glide.with(context).load(data.list_img).into((ImageView) item.findViewById(R.id.list_img));
        ((TextView) item.findViewById(R.id.list_title)).setText(data.list_title);
        ((TextView) item.findViewById(R.id.list_val)).setText(data.list_val);
        ((TextView) item.findViewById(R.id.list_jiage)).setText("￥" + data.list_jiage);
        ((TextView) item.findViewById(R.id.list_kaike)).setText("开课时间：" + data.list_kaike);
        ((TextView) item.findViewById(R.id.list_kechang)).setText("课时：" + data.list_kechang);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    // The position is read at tap time, so a row that has moved reports its
                    // current index. During a removal it can be RecyclerView.NO_POSITION, which is
                    // -1.
                    onItemClickLitener.onItemClick(v, v.getId() == R.id.list_yuyue ? ViewName.YUYUE : ViewName.ITEM, holder.getAdapterPosition());
                }
            }
        };
        item.setOnClickListener(click);
        // The button gets the same listener, so a tap on it reports YUYUE while a tap anywhere
        // else on the row reports ITEM.
        item.findViewById(R.id.list_yuyue).setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
