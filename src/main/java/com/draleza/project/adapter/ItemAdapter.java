/*
 * Shows items as RecyclerView rows with a name and an image, and opens a detail screen on tap.
 * Each holder gets its tap handler once, when it is created. Binding sets the name, resolves the
 * item's storage path to a download URL and has Picasso load that URL into the holder, which is
 * its own load target.
 */
package com.draleza.project.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draleza.project.activity.ItemActivity;
import com.draleza.project.activity.SkinItemActivity;
import com.draleza.project.builder.activity.BuilderItemActivity;
import com.draleza.project.core.models.ItemModel;
import com.draleza.skinsforminecraft.R;
import com.google.firebase.storage.FirebaseStorage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    private final Activity activity;
    private final List<ItemModel> items;

    public ItemAdapter(Activity activity, List<ItemModel> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
        // A tap opens the tapped item on the screen for its category.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not when the handler is attached, because one
            // holder is reused for different rows.
            ItemModel item = items.get(holder.getAdapterPosition());
            // Example: an id of "Skins" opens SkinItemActivity, "Buildings" opens
            // BuilderItemActivity, and any other id opens ItemActivity; the item itself travels as
            // the "data" extra.
            Class<?> screen = item.getId().equals("Skins") ? SkinItemActivity.class
                    : item.getId().equals("Buildings") ? BuilderItemActivity.class : ItemActivity.class;
            activity.startActivity(new Intent(activity, screen).putExtra("data", item));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ItemModel item = items.get(position);
        holder.name.setText(item.getName());
        // Cleared first because a recycled holder would otherwise keep showing the previous row's
        // bitmap until the new download finishes.
        holder.image.setImageDrawable(null);
        FirebaseStorage.getInstance("gs://bucket.example").getReference(item.getImage_link()).getDownloadUrl()
                .addOnSuccessListener(uri -> Picasso.get().load(uri).into(holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder implements Target {
        final ImageView image;
        final TextView name;

        protected ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            image.setImageBitmap(bitmap);
        }

        /**
         * A failed load does nothing, so the image stays empty after the clearing in
         * onBindViewHolder.
         */
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
