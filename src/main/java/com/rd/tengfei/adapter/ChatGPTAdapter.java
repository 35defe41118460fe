package com.rd.tengfei.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b8.ImageUtils;

import c9.ChatActionHandler;

import com.kwad.sdk.R;
import com.rd.rdbluetooth.bean.ChatBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.notification.ChatTodoBean;
import com.rd.tengfei.bdnotification.databinding.ItemChatGptBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatMyBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatPlayBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatgptImgBinding;
import com.rd.tengfei.ui.chatgpt.ChatEnum;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;
import com.rd.tengfei.view.item.LayoutMusicPlayController;

import e5.AppDataManager;

import i9.MusicPlayerManager;

import java.util.ArrayList;
import java.util.List;

import p8.ToastUtils;

/**
 * Row types are the ordinals of ChatEnum, so ChatBean.getType() must return a value from 0 to the
 * enum's length minus one.
 */
public class ChatGPTAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ChatActionHandler listener;
    /**
     * All holders read this list directly; setItems stores the caller's list object itself, so
     * later changes to it show up here.
     */
    public List<ChatBean> items = new ArrayList<>();
    /**
     * Filled once in the constructor with four types in enum order; view creation goes through
     * chatEnums instead.
     */
    public List<ChatEnum> itemTypes = new ArrayList<>();

    /**
     * onCreateViewHolder indexes this array with the raw view type, so a type outside the ordinal
     * range throws ArrayIndexOutOfBoundsException.
     */
    public final ChatEnum[] chatEnums = ChatEnum.values();
    public boolean isMale = true;

    public ChatGPTAdapter(Context context, ChatActionHandler listener) {
        this.context = context;
        this.listener = listener;
        initItemTypes();
        UserBean userBean = AppDataManager.getInstance().getUserBean();
        // Sex values 1 and -1 both give true; any other value, such as 0 or 2, gives false. The
        // user bean must not be null here.
        isMale = userBean.getSex() == 1 || userBean.getSex() == -1;
    }

    private void initItemTypes() {
        itemTypes.add(ChatEnum.MY);
        itemTypes.add(ChatEnum.CHATGPT);
        itemTypes.add(ChatEnum.CHATGPT_PLAY);
        itemTypes.add(ChatEnum.CHATGPT_IMAGE);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * Gives the record id of the newest (last) item, or 0 for a null or empty list.
     */
    public long getLastRecordId() {
        if (items == null || items.isEmpty()) {
            return 0;
        } else {
            return items.get(items.size() - 1).getRecordId();
        }
    }

    public List<ChatBean> getItems() {
        return items;
    }

    /**
     * Clears the playing flags without notifying the adapter and returns the same live list, not a
     * copy.
     */
    public List<ChatBean> stopAllPlayingAndGetItems() {
        for (ChatBean item : items) {
            if (item.isPlaying()) {
                item.setPlaying(false);
            }
        }
        return items;
    }

    public void setItems(List<ChatBean> messages) {
        // An empty list is ignored, so the current rows stay; a null argument throws
        // NullPointerException here.
        if (messages.isEmpty()) return;
        items = messages;
        notifyDataSetChanged();
    }

    public void addItem(ChatBean item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        // Appending rebinds every row, not only the new one.
        notifyDataSetChanged();
    }

    public void updateLastMessage(String text, boolean isRecording) {
        if (items == null || items.isEmpty()) return; // 检查列表是否为空
        // Only the last item changes, and only that row is rebound.
        items.get(items.size() - 1).setContent(text); // 更新消息内容
        items.get(items.size() - 1).setRecording(isRecording); // 更新消息录制状态
        notifyItemChanged(items.size() - 1); // 通知适配器最后一个项目已更改
    }

    public void stopAllPlaying() {
        for (ChatBean item : items) {
            if (item.isPlaying()) {
                item.setPlaying(false);
            }
        }
    }

    /**
     * Only the first playing item is cleared and rebound; the loop stops there, so any later
     * flagged items keep their flag.
     */
    public void stopPlaying() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isPlaying()) {
                items.get(i).setPlaying(false);
                notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder reads its data from items by position.
        if (holder instanceof MyChatHolder) {
            ((MyChatHolder) holder).bind(position);
        } else if (holder instanceof TextChatHolder) {
            ((TextChatHolder) holder).bind(position);
        } else if (holder instanceof PlayChatHolder) {
            ((PlayChatHolder) holder).bind(position);
        } else if (holder instanceof ImageChatHolder) {
            ((ImageChatHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // MY, CHATGPT_PLAY and CHATGPT_IMAGE get their own layouts; CHATGPT and every other listed
        // value fall through to the plain text layout.
        switch (chatEnums[viewType]) {
            case MY:
                return new MyChatHolder(ItemChatMyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());

            case CHATGPT_PLAY:
                return new PlayChatHolder(ItemChatPlayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());

            case CHATGPT_IMAGE:
                return new ImageChatHolder(ItemChatgptImgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());

            default:
                return new TextChatHolder(ItemChatGptBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());

        }

    }


    public class MyChatHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatMyBinding binding;

        public MyChatHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatMyBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        public int position;

        /**
         * The stored position is what every click handler on this holder reports.
         */
        public void bind(int position) {
            this.position = position;
            binding.textContent.setText(items.get(position).getContent());
            UserAccountUnity.setAvatar(context, binding.avatar, 2131689639, 2131689641);
            binding.todo.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(position);
        }
    }

    public class TextChatHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatGptBinding binding;

        public TextChatHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatGptBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            binding.todo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ChatTodoBean> todoList = AppDataManager.getInstance().getTodoList();
                    // With a null list or fewer than five entries the add goes through; at five or
                    // more a message is shown and the listener is not called.
                    int count = 5;
                    if (todoList != null && todoList.size() >= count) {
                        ToastUtils.show(context.getResources().getString(2131821926));
                        return;
                    }
                    // The listener is optional, so a tap before setOnTodoShareListener does
                    // nothing.
                    if (todoShareListener != null) {
                        todoShareListener.onTodoAdd(position);
                    }
                }
            });
            binding.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (todoShareListener != null) {
                        // Reports the row this holder was last bound to.
                        todoShareListener.onTodoCancel(position);
                    }
                }
            });
        }

        public int position;

        public void bind(int position) {
            this.position = position;
            binding.text.setText(items.get(position).getContent());
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(position);
        }
    }

    public class PlayChatHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatPlayBinding binding;
        public int position;

        public PlayChatHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatPlayBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            // Audio rows only play or pause, so the previous and next controls are hidden and
            // their callbacks are left empty.
            binding.musicController.setPlayLastVisible(false);
            binding.musicController.setPlayNextVisible(false);
            binding.musicController.setPlayBackground(R.color.white);
            binding.musicController.setOnPlayListener(new LayoutMusicPlayController.MusicPlayListener() {
                @Override
                public void onPrevious() {

                }

                @Override
                public void onNext() {

                }

                @Override
                public void onPause() {
                    // Clears only this row's flag and stops the single shared player instance.
                    items.get(position).setPlaying(false);
                    MusicPlayerManager.getInstance(context).stop();
                }

                @Override
                public void onPlay() {
                    // The flag is set before the sweep, and stopOtherPlaying skips this position.
                    // This way the other row clears its flag and rebinds to a paused controller.
                    MusicPlayerManager.getInstance(context).play(items.get(position).getUrl());

                    items.get(position).setPlaying(true);
                    stopOtherPlaying(position);
                }
            });

            binding.todo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ChatTodoBean> todoList = AppDataManager.getInstance().getTodoList();
                    int count = 5;
                    if (todoList != null && todoList.size() >= count) {
                        ToastUtils.show(context.getResources().getString(2131821926));
                        return;
                    }
                    if (todoShareListener != null) {
                        todoShareListener.onTodoAdd(position);
                    }
                }
            });

            binding.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (todoShareListener != null) {
                        todoShareListener.onTodoCancel(position);
                    }
                }
            });
        }

        /**
         * Returns the lowest index with a set playing flag, or -1 when none is set.
         */
        public final int findPlayingPosition() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isPlaying()) {
                    return i;
                }
            }
            return -1;
        }

        public void bind(int position) {
            this.position = position;
            binding.title.setText(items.get(position).getTitle()); // 设置标题
            binding.subText1.setText(items.get(position).getSubText1()); // 设置二级文本1
            binding.subText2.setText(items.get(position).getSubText2()); // 设置二级文本2
            // Only the first playing row is prepared and shown as playing; any other flagged row
            // is cleared when bound. Example: rows 2 and 5 both flagged, so row 2 shows playing,
            // while row 5 shows paused and loses its flag.
            if (position == findPlayingPosition()) {
                MusicPlayerManager.getInstance(context).prepare(items.get(position).getUrl());
                binding.musicController.showPlaying();
                items.get(position).setPlaying(true);
            } else {
                binding.musicController.showPaused();
                items.get(position).setPlaying(false);
            }
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(position);
        }
    }

    /**
     * Clears and rebinds only the first other playing row found, then stops.
     */
    private void stopOtherPlaying(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isPlaying() && i != position) {
                items.get(i).setPlaying(false);
                notifyItemChanged(i);
                break;
            }
        }


    }

    public class ImageChatHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatgptImgBinding binding;

        public ImageChatHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatgptImgBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            binding.todo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ChatTodoBean> todoList = AppDataManager.getInstance().getTodoList();
                    int count = 5;
                    if (todoList != null && todoList.size() >= count) {
                        ToastUtils.show(context.getResources().getString(2131821926));
                        return;
                    }
                    if (todoShareListener != null) {
                        todoShareListener.onTodoAdd(position);
                    }
                }
            });
            binding.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (todoShareListener != null) {
                        todoShareListener.onTodoCancel(position);
                    }
                }
            });
        }

        public int position;

        public void bind(int position) {
            this.position = position;
            // With an empty image path the image view is cleared.
            if (!TextUtils.isEmpty(items.get(position).getImagePath())) {
                // The bitmap is decoded again on every bind of this row.
                Bitmap bitmap = ImageUtils.decodeBitmap(items.get(position).getImagePath(), 1);
                binding.image.setImageBitmap(bitmap);
            } else {
                binding.image.setImageDrawable(null);
            }
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(position);
        }
    }

    public TodoShareListener todoShareListener;

    public void setOnTodoShareListener(TodoShareListener todoShareListener) {
        this.todoShareListener = todoShareListener;
    }

    /**
     * Both callbacks get the adapter position that the tapped row was last bound to.
     */
    public interface TodoShareListener {
        void onTodoCancel(int position);

        void onTodoAdd(int position);
    }
}
