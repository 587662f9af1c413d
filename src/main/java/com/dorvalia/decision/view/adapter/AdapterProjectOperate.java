/*
 * RecyclerView adapter for editing a project's options, one EditText row per string. Edits are
 * written straight back into the adapter's list by a per-holder watcher, and a row's delete button
 * removes its entry, so getDataList always returns the current edited options. A binding flag on
 * each holder mutes the watcher while onBindViewHolder sets text, so filling a row does not write
 * into the list.
 */
package com.dorvalia.decision.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.decision.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One editable row per option. Typed text is written straight into the list getDataList returns.
 */
public class AdapterProjectOperate extends RecyclerView.Adapter<AdapterProjectOperate.ViewHolder> {

    private Context context;
    private List<String> dataList = new ArrayList<>();

    public AdapterProjectOperate(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, including blank entries from createEmpty.
     */
    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends one blank row.
     */
    public void createEmpty() {
        // setDataList may have stored null; a fresh list lets the blank row be added.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.add("");
        // The new row is empty, so the watcher does not run for it until typing starts.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_project_operate, parent, false));
        // One watcher per holder, writing to the holder's current position; binding sets the text
        // with the watcher muted, so a recycled row never writes into its old position.
        holder.edOption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int position = holder.getAdapterPosition();
                // The size check guards against a text change arriving for a row whose entry was
                // just removed.
                if (!holder.binding && position != RecyclerView.NO_POSITION && position < dataList.size()) {
                    dataList.set(position, s.toString());
                }
            }
        });
        holder.ivOptionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && position < dataList.size()) {
                    // Removing then notifying by position shifts later rows up; their holders
                    // report new adapter positions, so their watchers keep writing to the right
                    // entries.
                    dataList.remove(position);
                    notifyItemRemoved(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Trace: setText fires afterTextChanged while binding is true, so nothing is written;
        // typing afterwards sees false and writes.
        holder.binding = true;
        holder.edOption.setText(dataList.get(position));
        holder.binding = false;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        EditText edOption;
        ImageView ivOptionDelete;
        boolean binding;

        ViewHolder(View itemView) {
            super(itemView);
            edOption = itemView.findViewById(R.id.edOption);
            ivOptionDelete = itemView.findViewById(R.id.ivOptionDelete);
        }
    }
}
