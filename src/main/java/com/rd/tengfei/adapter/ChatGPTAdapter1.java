package com.rd.tengfei.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import image.ImageUtils;

import com.kwad.sdk.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.notification.ChatTodoBean;
import com.rd.rdlitepal.bean.table.AIChatBean;
import com.rd.tengfei.bdnotification.databinding.ItemChatGptBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatMyBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatPlayBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatgptImgBinding;
import com.rd.tengfei.ui.chatgpt.ChatEnum;
import com.rd.tengfei.ui.chatgpt.ChatGPTActivity1;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;
import com.rd.tengfei.view.item.LayoutMusicPlayController;

import handler.ChatActionHandler;
import data.AppDataManager;
import music.MusicPlayerManager;
import task.AsyncCallback;
import task.AsyncTaskRunner;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatGPTAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be a ChatGPTActivity1 for addChat to work, because its completion step casts it. It is
     * also used for resources, the avatar load and the player instance.
     */
    public Context context;
    /**
     * Holds the rows in display order. setChats replaces it with the caller's own list object
     * rather than a copy, so later changes the caller makes to that list appear here on the next
     * refresh.
     */
    public List<AIChatBean> chatList = new ArrayList<>();

    /**
     * Looks for the nearest earlier entry from the same session by scanning from the end. Example:
     * with sessions [A, A, B] and a new A, the scan stops at index 1. The new entry's chat time
     * becomes that entry's time plus 1, it is saved, and it is inserted at index 2, ahead of B.
     * With no match it is appended and its chat time is left as given.
     */
    public void addChat(AIChatBean aiChatBean) {
        // The list search runs through AsyncTaskRunner. The insertion and the view refresh happen
        // in onComplete.
        AsyncTaskRunner.execute(new AsyncCallback<Object, AIChatBean>() {
            @Override
            public Object doInBackground(AIChatBean aiChatBeanTemp) {
                if (chatList == null) {
                    chatList = new ArrayList<>();
                }
                int index = -1;
                for (int i = chatList.size() - 1; i >= 0; i--) {
                    if (aiChatBean.getSessionId().equals(chatList.get(i).getSessionId())) {
                        index = i;
                        break;
                    }
                }
                if (index > -1) {
                    // Only a matched entry gets a new chat time and is saved here; its time is
                    // placed one step after the neighbour's.
                    aiChatBean.setChatTime((chatList.get(index).getChatTime() + 1));
                    aiChatBean.save();
                }
                return index;
            }

            @Override
            public void onComplete(Object result) {
                // The background step returns the matched index boxed as an Integer, or -1 when no
                // entry shares the session.
                int index = (Integer) result;
                if (index > -1) {
                    chatList.add(index+1, aiChatBean);
                } else {
                    chatList.add(aiChatBean);
                }
                // 如果列表中还有其他音频正在播放，需要将其停止
                int len = chatList.size();
                // Runs only while the player reports that it is playing. Only the first flagged
                // entry that is not at the last index has its flag cleared and saved, and the
                // player itself is not stopped here.
                if (len > 1 && MusicPlayerManager.getInstance(context).isPlaying()) {
                    for (int i = 0; i < len; i++) {
                        if (chatList.get(i).isPlaying() && i != (len - 1)) {
                            chatList.get(i).setPlaying(false);
                            chatList.get(i).saveToDate();
                            break;
                        }
                    }
                }
                // The whole list is refreshed because the insertion point may be in the middle.
                // The cast that follows throws ClassCastException unless context is a
                // ChatGPTActivity1.
                notifyDataSetChanged();
                ((ChatGPTActivity1) context).showProgress(100);
            }
        }, aiChatBean);
    }

    public List<AIChatBean> getChatList() {
        return chatList;
    }

    public List<ChatEnum> viewTypes = new ArrayList<>();

    /**
     * onCreateViewHolder indexes this array by view type, so a bean type outside 0 to length-1
     * throws ArrayIndexOutOfBoundsException.
     */
    public final ChatEnum[] chatEnums = ChatEnum.values();

    /**
     * Receives plain taps on any row, with the position that row was last bound to.
     */
    public ChatActionHandler itemClickListener;
    public boolean isMale = true;

    public String deviceId;

    public ChatGPTAdapter1(Context context, ChatActionHandler itemClickListener, String deviceId) {
        this.context = context;
        this.itemClickListener = itemClickListener;

        this.deviceId = deviceId;

        initViewTypes();

        UserBean userBean = AppDataManager.getInstance().getUserBean();
        // Sex values 1 and -1 both count as male, so any other value sets isMale to false.
        isMale = userBean.getSex() == 1 || userBean.getSex() == -1;
    }

    public final void initViewTypes() {
        viewTypes.add(ChatEnum.MY);
        viewTypes.add(ChatEnum.CHATGPT);
        viewTypes.add(ChatEnum.CHATGPT_PLAY);
        viewTypes.add(ChatEnum.CHATGPT_IMAGE);
    }


    /**
     * An empty list is ignored and the current rows stay on screen. A non-empty one replaces the
     * list and redraws all rows.
     */
    public void setChats(List<AIChatBean> chats) {
        if (chats.isEmpty()) {
            return;
        }
        chatList = chats;
        notifyDataSetChanged();
    }

    /**
     * Clears and saves the flag at position, stops the shared player and redraws that row.
     * Position must be a valid index, because only a null list is checked.
     */
    public void stopPlaying(final int position) {
        if (chatList == null) {
            return;
        }
        chatList.get(position).setPlaying(false);
        chatList.get(position).saveToDate();

        MusicPlayerManager.getInstance(context.getApplicationContext()).stop();

        notifyItemChanged(position);
    }

    /**
     * 暂停其他音频的播放，同一时间只允许有一个音频播放
     *
     * @param position 当前点击的item的位置
     */
    public final void pauseOtherPlaying(int position) {

        // Stops after the first other flagged entry, so at most one flag is cleared per call. The
        // cleared flag is saved and that row is redrawn so its control shows paused.
        for (int i = 0; i < chatList.size(); i++) {
            if (chatList.get(i).isPlaying() && i != position) {
                chatList.get(i).setPlaying(false);
                chatList.get(i).saveToDate();
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type doubles as the ChatEnum ordinal that onCreateViewHolder uses to pick the
        // layout.
        return chatList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyMessageHolder) {
            ((MyMessageHolder) holder).bind(position);
        } else if (holder instanceof GptMessageHolder) {
            ((GptMessageHolder) holder).bind(position);
        } else if (holder instanceof PlayMessageHolder) {
            ((PlayMessageHolder) holder).bind(position);
        } else if (holder instanceof ImageMessageHolder) {
            ((ImageMessageHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // CHATGPT and any enum constant not listed fall through to the default text reply layout.
        switch (chatEnums[viewType]) {
            case MY:
                ItemChatMyBinding itemChatMyBinding = ItemChatMyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MyMessageHolder(itemChatMyBinding.getRoot());
            case CHATGPT_PLAY:
                ItemChatPlayBinding itemChatPlayBinding = ItemChatPlayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new PlayMessageHolder(itemChatPlayBinding.getRoot());
            case CHATGPT_IMAGE:
                ItemChatgptImgBinding itemChatgptImgBinding = ItemChatgptImgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ImageMessageHolder(itemChatgptImgBinding.getRoot());
            default:
                ItemChatGptBinding itemChatGptBinding = ItemChatGptBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new GptMessageHolder(itemChatGptBinding.getRoot());
        }
    }

    public void setOnTodoShareListener(TodoShareListener listener) {
        this.todoShareListener = listener;
    }

    /**
     * Receives to-do and share taps from the reply, audio and image rows. Each call site checks
     * for null, so these rows work with no listener set.
     */
    public TodoShareListener todoShareListener;

    public interface TodoShareListener {
        void onTodoToggle(int position);

        void onShare(int position);

        void onCancel(int position);
    }

    /**
     * 自己发送的消息显示类
     */
    public class MyMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatMyBinding binding;
        /**
         * Set on every bind and read by the click handler, so a tap reports the position from the
         * row's most recent bind.
         */
        public int position;

        public MyMessageHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatMyBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;

            binding.tvContent.setText(chatList.get(position).getContent());
            UserAccountUnity.loadAvatar(context, binding.ivAvatar, com.rd.tengfei.bdnotification.R.drawable.img_icon_female_default, com.rd.tengfei.bdnotification.R.drawable.img_icon_male_default);

            // The loading indicator shows only on the last row, and only if its chat time is less
            // than 15000 ms old. For example, a message sent 10 s ago shows it and one sent 20 s
            // ago does not. The check runs only at bind time, so the indicator stays visible until
            // the row is bound again.
            binding.loadingView.setVisibility((position == chatList.size() - 1) && (System.currentTimeMillis() - chatList.get(position).getChatTime()) < 1 * 15 * 1000 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }


    /**
     * chatgpt发送的消息显示类
     */
    public class GptMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatGptBinding binding;

        public int position;

        public GptMessageHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatGptBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);

            binding.layoutTodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cancel = context.getResources().getString(com.rd.android.cameraview.R.string.cancel);
                    // The to-do state is read back from the label text. If the label shows the
                    // cancel string, the entry is treated as a to-do and is cancelled, and the
                    // label switches back to the to-do text at once.
                    if (TextUtils.equals(binding.tvTodo.getText().toString(), cancel)) {
                        if (todoShareListener != null) {
                            todoShareListener.onCancel(position);
                        }
                        binding.tvTodo.setText(context.getResources().getString(com.rd.tengfei.bdnotification.R.string.to_do));
                    } else {
                        List<ChatTodoBean> todoBeans = getDeviceTodos();
                        // Adding is refused with a toast once this device already has 5 or more
                        // to-dos. The label is not changed here; it changes only when update()
                        // sets the flag and the row is rebound.
                        if (todoBeans != null && todoBeans.size() >= 5) {
                            ToastUtils.showToast(context.getResources().getString(com.rd.tengfei.bdnotification.R.string.todo_full));
                            return;
                        }
                        if (todoShareListener != null) {
                            todoShareListener.onTodoToggle(position);
                        }
                    }
                }
            });

            binding.layoutShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (todoShareListener != null) {
                        todoShareListener.onShare(position);
                    }
                }
            });
        }

        public void bind(int position) {
            this.position = position;

            binding.tvContent.setText(chatList.get(position).getContent());
            // The label shows the cancel string for entries flagged as to-do and the to-do string
            // otherwise. The to-do click handler compares against this label to choose between
            // cancelling and adding.
            binding.tvTodo.setText(chatList.get(position).isTodo() ? context.getResources().getString(com.rd.android.cameraview.R.string.cancel) : context.getResources().getString(com.rd.tengfei.bdnotification.R.string.to_do));
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Returns a new list of the stored to-dos whose device id equals deviceId; TextUtils.equals
     * also treats two null ids as equal. The result is never null.
     */
    private List<ChatTodoBean> getDeviceTodos() {
        List<ChatTodoBean> allTodoBeans = AppDataManager.getInstance().getChatTodos();
        List<ChatTodoBean> deviceTodoBeans = new ArrayList<>();
        for (ChatTodoBean chatTodoBean : allTodoBeans) {
            if (TextUtils.equals(deviceId, chatTodoBean.getDeviceId())) {
                deviceTodoBeans.add(chatTodoBean);
            }
        }
        return deviceTodoBeans;
    }

    /**
     * 音频类型
     */
    public class PlayMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatPlayBinding binding;

        public int position;

        public PlayMessageHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatPlayBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);

            // Audio rows play a single entry, so the previous and next buttons are hidden and
            // their callbacks do nothing.
            binding.playController.setPlayLastVisible(false);
            binding.playController.setPlayNextVisible(false);
            binding.playController.setPlayBackground(R.color.white);
            binding.playController.setOnPlayListener(new LayoutMusicPlayController.MusicPlayListener() {
                @Override
                public void onPlayLast() {

                }

                @Override
                public void onPlayNext() {

                }

                // Pausing stops the shared player outright rather than pausing it, and saves the
                // cleared flag.
                @Override
                public void onPause() {
                    chatList.get(position).setPlaying(false);
                    chatList.get(position).saveToDate();

                    MusicPlayerManager.getInstance(context.getApplicationContext()).stop();
                }

                @Override
                public void onPlay() {
                    MusicPlayerManager.getInstance(context.getApplicationContext()).play(chatList.get(position).getUrl());
                    chatList.get(position).setPlaying(true);
                    chatList.get(position).saveToDate();

                    // Runs after this entry is flagged, so it clears the first other flagged
                    // entry, if there is one, and redraws its row.
                    pauseOtherPlaying(position);
                }
            });
            binding.layoutTodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cancel = context.getResources().getString(com.rd.android.cameraview.R.string.cancel);
                    if (TextUtils.equals(binding.tvTodo.getText().toString(), cancel)) {
                        if (todoShareListener != null) {
                            todoShareListener.onCancel(position);
                        }
                        binding.tvTodo.setText(context.getResources().getString(com.rd.tengfei.bdnotification.R.string.to_do));
                    } else {
                        List<ChatTodoBean> todoBeans = getDeviceTodos();
                        if (todoBeans != null && todoBeans.size() >= 5) {
                            ToastUtils.showToast(context.getResources().getString(com.rd.tengfei.bdnotification.R.string.todo_full));
                            return;
                        }
                        if (todoShareListener != null) {
                            todoShareListener.onTodoToggle(position);
                        }
                    }
                }
            });

            binding.layoutShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (todoShareListener != null) {
                        todoShareListener.onShare(position);
                    }
                }
            });
        }

        public void bind(int position) {
            this.position = position;

            binding.tvTitle.setText(chatList.get(position).getTitle());

            String subText1 = chatList.get(position).getSubText1();
            String subText2 = chatList.get(position).getSubText2();
            if (TextUtils.isEmpty(subText1)) {
                binding.tvSubText1.setVisibility(View.GONE);
            } else {
                binding.tvSubText1.setVisibility(View.VISIBLE);
                binding.tvSubText1.setText(chatList.get(position).getSubText1());
            }

            if (TextUtils.isEmpty(subText2)) {
                binding.tvSubText2.setVisibility(View.GONE);
            } else {
                binding.tvSubText2.setVisibility(View.VISIBLE);
                binding.tvSubText2.setText(subText2);
            }

            // Only the first flagged entry in the list counts as playing. Binding that row calls
            // play with its URL again and shows the playing state.
            if (position == findPlayingPosition()) {
                // 继续播放音频
                MusicPlayerManager.getInstance(context.getApplicationContext()).play(chatList.get(position).getUrl());
                binding.playController.showPlaying();
                chatList.get(position).setPlaying(true);
            } else {
                // 显示暂停状态
                binding.playController.showPaused();
                // Unlike the click paths, this cleared flag is not saved, so it changes only the
                // in-memory entry.
                chatList.get(position).setPlaying(false);
            }

            binding.tvTodo.setText(chatList.get(position).isTodo() ? context.getResources().getString(com.rd.android.cameraview.R.string.cancel) : context.getResources().getString(com.rd.tengfei.bdnotification.R.string.to_do));
        }

        /**
         * Returns -1 when no entry is flagged, which never equals a valid position.
         */
        private int findPlayingPosition() {
            for (int i = 0; i < chatList.size(); i++) {
                if (chatList.get(i).isPlaying()) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * 图片类型
     */
    public class ImageMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatgptImgBinding binding;

        public int position;

        public ImageMessageHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatgptImgBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);

            binding.layoutTodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cancel = context.getResources().getString(com.rd.android.cameraview.R.string.cancel);
                    if (TextUtils.equals(binding.tvTodo.getText().toString(), cancel)) {
                        if (todoShareListener != null) {
                            todoShareListener.onCancel(position);
                        }
                        binding.tvTodo.setText(context.getResources().getString(com.rd.tengfei.bdnotification.R.string.to_do));
                    } else {
                        List<ChatTodoBean> todoBeans = getDeviceTodos();
                        if (todoBeans != null && todoBeans.size() >= 5) {
                            ToastUtils.showToast(context.getResources().getString(com.rd.tengfei.bdnotification.R.string.todo_full));
                            return;
                        }
                        if (todoShareListener != null) {
                            todoShareListener.onTodoToggle(position);
                        }
                    }
                }
            });

            binding.layoutShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (todoShareListener != null) {
                        todoShareListener.onShare(position);
                    }
                }
            });
        }

        public void bind(int position) {
            this.position = position;

            // A row with no image path is given a null bitmap, so a recycled view does not keep
            // showing the previous image.
            if (!TextUtils.isEmpty(chatList.get(position).getImagePath())) {
                Bitmap bitmap = ImageUtils.loadBitmap(chatList.get(position).getImagePath(), 1);
                binding.ivImage.setImageBitmap(bitmap);

            } else {
                binding.ivImage.setImageBitmap(null);
            }
            binding.tvTodo.setText(chatList.get(position).isTodo() ? context.getResources().getString(com.rd.android.cameraview.R.string.cancel) : context.getResources().getString(com.rd.tengfei.bdnotification.R.string.to_do));
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Writes the to-do flag and rebinds the row, so the label is redrawn from isTodo. A null or
     * empty list is ignored, but position itself is not range-checked.
     */
    public void update(int position, boolean isTodo) {
        if (chatList == null || chatList.isEmpty()) {
            return;
        }
        chatList.get(position).setTodo(isTodo);
        notifyItemChanged(position);
    }

}
