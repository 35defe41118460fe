/*
 * Shows NFC card images as a selectable list, turning each NfcCardImage into an ImageListBean with
 * preview, image path and a selected flag. Selection is keyed by the preview string.
 * setSelectedPreview remembers one, so update, which rebuilds the bean list, marks the matching
 * image again. A tap marks only the tapped row, redraws and reports the position, and getImages
 * exposes the beans so callers can find the chosen one. Each row loads its preview through
 * GlideTool into its background view.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdhttp.bean.other.NfcCardImage;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.gilde.GlideTool;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemColorBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ImageListBean> images;

    ItemColorBinding binding;

    private OnItemClickListener listener;
    /**
     * An empty value means no remembered selection. setSelectedPreview never stores an empty or
     * null value.
     */
    private String selectedPreview = "";
    private Context context;

    public SelectedImageAdapter(Context context, List<NfcCardImage> images, OnItemClickListener listener) {
        this.context = context;
        // At construction selectedPreview is still empty, so every bean starts unselected.
        this.images = toImageBeans(images);
        this.listener = listener;
    }

    public void clearSelection() {
        if (!images.isEmpty()){
            for (int i = 0; i < images.size(); i++) {
                if (ImageListBean.isSelected(images.get(i))) {
                    images.get(i).setSelected(false);
                    notifyItemChanged(i);
                }
            }
        }

    }



    @Override
    public int getItemCount() {
        return images.size();
    }

    public List<ImageListBean> getImages() {
        return images;
    }

    /**
     * Builds a fresh bean list. A bean is marked selected only when a non-empty selectedPreview
     * equals its preview. With selectedPreview "a" and previews "a", "b", "a", the first and third
     * are marked. An empty input gives an empty list.
     */
    public final List<ImageListBean>  toImageBeans(List<NfcCardImage> images) {
        List<ImageListBean> imageListBeans = new ArrayList<>();
        if (!images.isEmpty()) {
            for (int i = 0; i < images.size(); i++) {
                ImageListBean imageListBean = new ImageListBean();
                imageListBean.setSelected(false);
                if (!StringUtils.isEmptyOrNull(selectedPreview) && images.get(i).getPreview().equals(selectedPreview)) {
                    imageListBean.setSelected(true);
                }
                imageListBean.setPreview(images.get(i).getPreview());
                imageListBean.setImagePath(images.get(i).getImagePath());
                imageListBeans.add(imageListBean);
        }
        }
        return imageListBeans;
    }


    public void setSelectedPreview(String preview) {
        // An empty or null preview is ignored and keeps the current selection and remembered
        // value.
        if (StringUtils.isEmptyOrNull(preview)) return;
        // Stored before marking, so a later update marks the same preview again.
        this.selectedPreview = preview;
        if (!images.isEmpty()){
            for (int i = 0; i < images.size(); i++) {
                // Selection is by preview equality, so several beans sharing that preview are all
                // marked.
                images.get(i).setSelected(images.get(i).getPreview().equals(preview));
            }
            notifyDataSetChanged();
        }
    }
    public static class ImageListBean{
        private String imagePath = "";
        private String preview = "";
        private boolean selected;

        public static boolean isSelected(ImageListBean colorBean) {
            return colorBean.selected;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getPreview() {
            return preview;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private int position;
        ImageView ivSelected;
        ImageView bg;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemColorBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            ivSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
            bg = (ImageView) itemView.findViewById(R.id.bg);
        }

        public void bind(int position) {
            this.position = position;
            ImageListBean colorBean = images.get(position);
            ivSelected.setVisibility(colorBean.isSelected() ? View.VISIBLE : View.GONE);
            // The preview string is passed as the URL to load into the row's background image.
            GlideTool.loadUrlIntoImage(context, colorBean.getPreview(), bg);
        }

        @Override
        public void onClick(View view) {
            // A tap does not change selectedPreview, so a later update restores the selection from
            // the last setSelectedPreview, not from this tap.
            for (int i = 0; i < images.size(); i++) {
                images.get(i).setSelected(i == position);
            }
            notifyDataSetChanged();
            // Reports the tapped position after the flags are updated, so getImages already shows
            // the new choice.
            listener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemColorBinding colorBinding = ItemColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(colorBinding.getRoot());
    }

    /**
     * Replaces the bean list wholesale and marks selection again from the remembered preview.
     */
    public void update(List<NfcCardImage> nfcCardImages) {
        this.images = toImageBeans(nfcCardImages);
        notifyDataSetChanged();
    }
}
