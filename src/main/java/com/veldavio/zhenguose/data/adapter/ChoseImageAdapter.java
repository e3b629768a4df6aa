/*
 * Shows the chosen images in a RecyclerView, followed by one extra add cell at index list.size().
 * Tapping the add cell calls the registered listener with its position. Tapping an image opens
 * PictureSelector's preview over the whole list. The delete icon removes the entry from the
 * caller's list in place and rebinds every cell. Once the list size equals limit, the add cell is
 * hidden.
 */
package com.veldavio.zhenguose.data.adapter;

import android.app.Activity;
import android.net.Uri;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.veldavio.zhenguose.R;

import java.io.File;
import java.util.List;

public class ChoseImageAdapter extends RecyclerView.Adapter<ChoseImageAdapter.ViewHolder> {

    private List<LocalMedia> list;
    private Activity activity;
    /**
     * Maximum number of images. When the list size reaches it, the add cell is hidden; with a
     * limit of 0 that happens as soon as the list is empty.
     */
    private int limit =0 ;



    public ChoseImageAdapter(List<LocalMedia> list, int limit, Activity activity) {
        this.list = list;
        this.limit = limit;
        this.activity = activity;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null until setOnItemClickListener is called, and taps on the add cell do nothing while it is
     * null.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int pisition);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_chose_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChoseImageAdapter.ViewHolder viewHolder, final int position) {

        // Paths that match the web URL pattern get no image load in this branch. Only local file
        // paths go through Glide as file Uris.
        if (viewHolder.getLayoutPosition() == list.size()){
            //添加图片
            viewHolder.ivImage.setImageResource(R.mipmap.pic_add);
        } else if (!Patterns.WEB_URL.matcher(list.get(position).getPath()).matches()) {
            //本地图片
            Glide.with(activity).load(Uri.fromFile(new File(list.get(position).getPath()))).into(viewHolder.ivImage);
        }

        viewHolder.itemView.setOnClickListener(view -> {
            if (viewHolder.getLayoutPosition() == list.size()){
                //添加图片
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(viewHolder.getLayoutPosition());
                }
            }else {
                // The preview opens at the tapped index within the full list and draws images
                // through a new GlideEngine rather than the shared instance.
                PictureSelector.create(activity)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(new GlideEngine())
                        .openExternalPreview(position, list);
            }
        });

        // Reset to visible first, because a recycled view may have been hidden earlier while it
        // served as the add cell.
        viewHolder.itemView.setVisibility(View.VISIBLE);
        if (position == list.size()){
            viewHolder.ivDel.setVisibility(View.GONE);//加号的时候不显示“X”
            viewHolder.ivImage.setImageResource(R.mipmap.pic_add);
            // For example, with limit 9 and nine images, index 9 is the add cell and is hidden, so
            // no tenth image can be added.
            if (list.size() == limit){
                viewHolder.itemView.setVisibility(View.GONE);
            }
        } else{
            viewHolder.ivDel.setVisibility(View.VISIBLE);
        }

        // Removes by the position captured at bind time. notifyDataSetChanged then rebinds every
        // cell, which refreshes the captured positions and the add cell's visibility.
        viewHolder.ivDel.setOnClickListener(view -> {
            list.remove(position);
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        // The extra item is the add cell, so an empty list still shows one item.
        return list.size()+1;
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivImage,ivDel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.mIv);
            ivDel = itemView.findViewById(R.id.ivDelete);
        }
    }


}
