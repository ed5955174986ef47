/*
 * Binds a list of image address strings to grid cells. onCreateViewHolder inflates each cell from
 * the host activity, and onBindViewHolder has Glide load the string at that position with a
 * loading placeholder. A tap starts the pager activity with the whole list and the tapped index,
 * then asks the host to show its interstitial.
 */
package com.mivorio.dev375438.app369984;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid of wallpaper thumbnails. A tap opens WallpaerPagerActivity at the tapped image and counts
 * toward SecongPage's interstitial.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    /**
     * Host activity, used as the inflater and Glide context, to start the pager and to show the
     * interstitial.
     */
    SecongPage secongPage;
    ArrayList<String> imgArrylist;

    public RecyclerViewAdapter(SecongPage secongPage, ArrayList<String> imgArrylist) {
        this.secongPage = secongPage;
        this.imgArrylist = imgArrylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(secongPage).inflate(R.layout.recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(secongPage)
                .load(imgArrylist.get(position))
                .placeholder(R.drawable.loading)
                .into(holder.imageItem);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(secongPage, WallpaerPagerActivity.class);
                // getAdapterPosition is read at tap time rather than captured at bind time, so the
                // index stays right if items shift after binding; it is -1 while the holder has no
                // current position.
                intent.putExtra("pos", holder.getAdapterPosition());
                intent.putStringArrayListExtra("list", imgArrylist);
                secongPage.startActivity(intent);
                // Called after the pager launch is requested; whether an ad actually appears on
                // this tap is decided inside SecongPage.
                secongPage.showInterstitial();
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageItem;

        ViewHolder(View itemView) {
            super(itemView);
            imageItem = itemView.findViewById(R.id.imageItem);
        }
    }
}
