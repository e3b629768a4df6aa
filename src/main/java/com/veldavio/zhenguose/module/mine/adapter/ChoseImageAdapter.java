/*
 * Shows picked local images in a RecyclerView, followed by one extra "add" tile. Positions 0 to
 * size-1 are images and position size is the add tile. Tapping an image opens PictureSelector's
 * external preview at that index. Tapping the add tile goes to the registered OnItemClickListener.
 * The delete icon removes the entry from the list this adapter was given. That list is the
 * caller's own object, so the caller sees the removals.
 */
package com.veldavio.zhenguose.module.mine.adapter;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldavio.zhenguose.R;
import com.veldavio.zhenguose.data.adapter.GlideEngine;

import java.io.File;
import java.util.List;

public class ChoseImageAdapter extends RecyclerView.Adapter<ChoseImageAdapter.ViewHolder> {
    private List<LocalMedia> list;
    public OnItemClickListener onItemClickListener;
    /**
     * Once the list size equals this value, the add tile is hidden. With limit 9 and 9 images,
     * getItemCount is 10 and the tile at index 9 is set to GONE.
     */
    private int limit = 0;
    private Activity activity;

    public ChoseImageAdapter(List<LocalMedia> list, int paramLimit, Activity activity) {
        this.list = list;
        this.limit = paramLimit;
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_image_add_padding, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A layout position equal to the list size marks the trailing add tile, which has no
        // LocalMedia behind it.
        if (holder.getLayoutPosition() == list.size()) {
            holder.ivImage.setImageResource(R.mipmap.add_photos);
        }else {
            //将选取的图片赋值给mIv足局部变量
            String imgPath="";
            // From Android Q on, getAndroidQToPath is used. Below Q, the real path is used when
            // present, otherwise getPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imgPath = list.get(position).getAndroidQToPath();
            } else {
                if (list.get(position).getRealPath() == null) {
                    imgPath = list.get(position).getPath();
                } else {
                    imgPath = list.get(position).getRealPath();
                }
            }
            // Only paths that do not match the web URL pattern are loaded, and they are loaded as
            // file Uris.
            if(!Patterns.WEB_URL.matcher(imgPath).matches()){
                Glide.with(activity).load(Uri.fromFile(new File(imgPath))).into(holder.ivImage);
            }
        }
        holder.itemView.setOnClickListener(view -> {
            // The layout position is read again when the click happens, so a tile that has moved
            // since binding is still classed correctly.
            if (holder.getLayoutPosition() == list.size()) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getLayoutPosition());
                }
            } else {
                PictureSelector.create(activity)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(new GlideEngine())
                        .openExternalPreview(position, list);
            }
        });

        //如果是最后一个，则显示加号图片，同时隐藏删除图片按钮
        if (position == list.size()) {
            holder.ivDel.setVisibility(View.GONE);
            holder.ivImage.setImageResource(R.mipmap.add_photos);
            // The add tile is hidden at the limit and shown again below it. This matters because
            // recycled holders keep their last visibility.
            if (list.size() == limit) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        } else {
            // Image rows reset both views to visible, since a recycled holder may have been a
            // hidden add tile.
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.itemView.setVisibility(View.VISIBLE);
        }
        holder.ivDel.setOnClickListener(view -> {
            // This removes the entry at the bound position from the shared list. It then refreshes
            // everything so that all positions and the add tile's visibility are bound again.
            list.remove(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile. An empty list still gives one item, which is only the
        // add tile.
        return list.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private ImageView ivDel;

        public ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.mIv);
            ivDel = view.findViewById(R.id.ivDelete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
