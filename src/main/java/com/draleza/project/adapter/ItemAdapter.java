package com.draleza.project.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.x_2;

import java.util.List;

/**
 * The holder type is fixed to the nested ItemViewHolder, so the adapter's holder methods must
 * create and bind that class.
 */
public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    public static final Activity getActivity(ItemAdapter itemAdapter) {
        throw null;
    }

    public static final List getItems(ItemAdapter itemAdapter) {
        throw null;
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder implements x_2 {
        protected ItemViewHolder() {
            super(null);
        }
    }
}
