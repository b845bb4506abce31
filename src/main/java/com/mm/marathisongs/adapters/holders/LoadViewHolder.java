/*
 * Wraps a given view as a RecyclerView row with no fields, binding or click handling.
 */
package com.mm.marathisongs.adapters.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadViewHolder extends RecyclerView.ViewHolder {

    public LoadViewHolder(View view) {
        super(view);
    }
}
