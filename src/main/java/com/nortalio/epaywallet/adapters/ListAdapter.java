/*
 * Shows a list of strings as clickable rows, and a tap opens ShayriActivity with that row's text
 * in the "sha" extra. Every item must be a String, because binding and clicks both cast it.
 */
package com.nortalio.epaywallet.adapters;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortalio.epaywallet.R;
import com.nortalio.epaywallet.ShayriActivity;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> downDatas = new ArrayList<>();

    public ListAdapter(@NonNull List<?> objectsList) {
        // Keeps the caller's list itself, not a copy, so addAll also grows that list.
        this.downDatas = (List<Object>) objectsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType is not overridden and returns 0 for every row, so each row uses this
        // layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
            viewHolder = new ProgressHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgressHolder progressHolder = (ProgressHolder) holder;
        progressHolder.progress.setText((String) downDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return downDatas.size();
    }

    public void addAll(List<?> data) {
        downDatas.addAll(data);
        // The start is the index of the first new row. With 2 rows before and 3 added, the size is
        // 5, so rows 2 to 4 are announced.
        notifyItemRangeInserted(downDatas.size() - data.size(), data.size());
    }

    private class ProgressHolder extends RecyclerView.ViewHolder {
        TextView progress;

        public ProgressHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.shayri);
            progress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(itemView.getContext(), ShayriActivity.class);
                    // Reads the row's adapter position at click time, so the text still matches
                    // the row after inserts have moved it.
                    i.putExtra("sha",(String)downDatas.get(getAdapterPosition()));
                    itemView.getContext().startActivity(i);
                }
            });

        }
    }
}
