/*
 * RecyclerView adapter for the project list. Each row shows a stored project's title, its options
 * joined from the JSON string list in detailInfo, and a background in the project's colour. Row,
 * edit and delete taps are forwarded to the IProject listener with the row's current adapter
 * position, which the caller uses to index the list it passed to setDataList.
 */
package com.dorvalia.decision.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvalia.decision.R;
import com.dorvalia.decision.db.bean.StorageBean;
import com.dorvalia.decision.widget.ViewCornerSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Project list rows: title and options on the project's colour, with edit and delete actions.
 */
public class AdapterProject extends RecyclerView.Adapter<AdapterProject.ViewHolder> {

    private Context context;
    private List<StorageBean> dataList = new ArrayList<>();
    /**
     * Optional; taps are dropped while it is null.
     */
    private IProject iProject;

    public AdapterProject(Context context) {
        this.context = context;
    }

    /**
     * The caller passes the same list again after changing it in place, so this always refreshes.
     */
    public void setDataList(List<StorageBean> dataList) {
        // Keeps the caller's list itself, so later changes to it show after the next notify.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setIProject(IProject iProject) {
        this.iProject = iProject;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are set once here, not in onBindViewHolder, so a recycled row keeps one
        // listener each.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_project, parent, false));
        // Listeners read the holder's current position, so recycled rows report the right one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION occurs while a row is being removed or not yet laid out; such taps
                // are ignored.
                if (iProject != null && position != RecyclerView.NO_POSITION) {
                    iProject.clickItem(position);
                }
            }
        });
        holder.tvProjectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (iProject != null && position != RecyclerView.NO_POSITION) {
                    iProject.clickEdit(position);
                }
            }
        });
        holder.tvProjectDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (iProject != null && position != RecyclerView.NO_POSITION) {
                    iProject.clickDelete(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StorageBean storageBean = dataList.get(position);
        holder.tvProjectTitle.setText(storageBean.getTitle());
        // detailInfo is a JSON string list, shown joined, e.g. ["A","B"] as "A、B".
        String options = "";
        try {
            List<String> stringList = new Gson().fromJson(storageBean.getDetailInfo(), new TypeToken<List<String>>() {
            }.getType());
            if (stringList != null) {
                options = TextUtils.join("、", stringList);
            }
        } catch (Exception e) {

        }
        holder.tvProjectOptions.setText(options);
        // Sets the colour and then builds the corner background from it.
        holder.vProjectBg.setBgColor(storageBean.getColor()).build();
    }

    @Override
    public int getItemCount() {
        // A null list, which setDataList allows, shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewCornerSpan vProjectBg;
        TextView tvProjectTitle;
        TextView tvProjectOptions;
        TextView tvProjectEdit;
        TextView tvProjectDelete;

        ViewHolder(View itemView) {
            super(itemView);
            vProjectBg = itemView.findViewById(R.id.vProjectBg);
            tvProjectTitle = itemView.findViewById(R.id.tvProjectTitle);
            tvProjectOptions = itemView.findViewById(R.id.tvProjectOptions);
            tvProjectEdit = itemView.findViewById(R.id.tvProjectEdit);
            tvProjectDelete = itemView.findViewById(R.id.tvProjectDelete);
        }
    }

    /**
     * Each position is the row's adapter position at tap time, an index into the adapter's list.
     */
    public interface IProject {
        void clickEdit(int position);

        void clickDelete(int position);

        void clickItem(int position);
    }
}
