package com.rd.tengfei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b8.ImageUtils;
import b8.AppLog;

import c9.ChatActionHandler;

import com.kwad.sdk.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.notification.ChatTodoBean;
import com.rd.rdlitepal.bean.table.AIChatBean;
import com.rd.tengfei.bdnotification.databinding.ItemChatGptNewBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatMyBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatMyNewBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatPlayBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatgptImgBinding;
import com.rd.tengfei.ui.chatgpt.ChatEnum;
import com.rd.tengfei.ui.chatgpt.ChatGPTActivity2;
import com.rd.tengfei.ui.chatgpt.ChatSourceEnum;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;
import com.rd.tengfei.view.item.LayoutMusicPlayController;

import e5.AppDataManager;
import i9.MusicPlayerManager;

import java.util.ArrayList;
import java.util.List;

import m8.AsyncCallback;
import m8.AsyncTaskRunner;

import p8.ToastUtils;

public class ChatGPTAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list read by every adapter callback. Each bean's getType must be a valid ChatEnum
     * ordinal, since onCreateViewHolder looks it up in chatEnums; replaceItems swaps this
     * reference for the caller's list.
     */
    public List<AIChatBean> items = new ArrayList<>();
    public TodoShareListener todoShareListener;
    public List<ChatEnum> viewTypes = new ArrayList<>();
    /**
     * Cached ordinal-to-constant table, so onCreateViewHolder can turn an int view type back into
     * a ChatEnum without calling values() for every row.
     */
    public final ChatEnum[] chatEnums = ChatEnum.values();
    public Context context;
    public ChatActionHandler actionHandler;
    /**
     * Set by onBindViewHolder whenever a text-reply holder is bound at the last position, and
     * reached by streaming callers through getLastHolder. It is not reset when other rows bind, so
     * it keeps the last such holder.
     */
    public ChatGPTViewHolder lastHolder;
    public boolean isMaleUser = true;
    public String chatTitle = "";
    public String deviceId;

    /**
     * Reads the stored user and the title resource once, so the user bean from AppDataManager must
     * be non-null at construction.
     */
    public ChatGPTAdapter2(Context context, ChatActionHandler actionHandler, String deviceId) {
        this.context = context;
        this.actionHandler = actionHandler;
        this.deviceId = deviceId;
        initViewTypes();
        UserBean userBean = AppDataManager.getInstance().getUserBean();
        // Sex values 1 and -1 both count as male; any other value, for example 0 or 2, gives
        // false.
        isMaleUser = userBean.getSex() == 1 || userBean.getSex() == -1;
        this.chatTitle = context.getResources().getString(2131822786);
        // Drop the last three characters of the resource text
        this.chatTitle = chatTitle.substring(0, chatTitle.length() - 3);
    }

    private List<ChatTodoBean> filterTodosByDevice() {
        List<ChatTodoBean> todos = AppDataManager.getInstance().getChatTodoList();
        List<ChatTodoBean> filteredList = new ArrayList<>();

        for (ChatTodoBean todo : todos) {
            if (TextUtils.equals(deviceId, todo.getDeviceId())) {
                filteredList.add(todo);
            }
        }
        return filteredList;
    }

    private void initViewTypes() {
        this.viewTypes.add(ChatEnum.MY);
        this.viewTypes.add(ChatEnum.CHATGPT);
        this.viewTypes.add(ChatEnum.CHATGPT_PLAY);
        this.viewTypes.add(ChatEnum.CHATGPT_IMAGE);
    }

    /**
     * Clears the playing flag of the first playing row other than currentIndex, persists it with
     * saveToDate and refreshes that row. The break means at most one other row is cleared, which
     * relies on only one row playing beforehand; for example, with rows 2 and 5 playing and
     * currentIndex 5, row 2 is cleared and row 5 kept.
     */
    private void stopOtherPlaying(int currentIndex) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isPlaying() && i != currentIndex) {
                items.get(i).setPlaying(false);
                items.get(i).saveToDate();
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
    public int getItemViewType(int position) {
        // The type stored in the bean is returned unchanged, so it doubles as the index into
        // chatEnums in onCreateViewHolder.
        return items.get(position).getType();
    }

    /**
     * Empty rows are dropped first on the calling thread and refreshed at once, so the list is
     * never left changed until onComplete runs.
     */
    public void addMessage(AIChatBean bean, boolean isSave) {
        removeEmptyItems(true);
        // The background step only returns a placeholder object; all list work happens in
        // onComplete, so items is touched only there.
        AsyncTaskRunner.execute(new AsyncCallback<Object, AIChatBean>() {
            @Override
            public Object doInBackground(AIChatBean aiChatBeanAIChatBean) {
                return new Object();
            }

            @Override
            public void onComplete(Object o) {
                if (items == null) {
                    items = new ArrayList<>();
                }
                int index = -1;
                // Scans from the end so the match is the latest row of the same session;
                // bean.getSessionId() must not be null because equals is called on it. Example:
                // sessions [A, B, A] and a new A bean give index 2, so the bean is inserted at 3.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (bean.getSessionId().equals(items.get(i).getSessionId())) {
                        index = i;
                        break;
                    }
                }

                if (index > -1) {
                    // A follow-up message takes its predecessor's chatTime plus one, keeping
                    // same-session rows ordered. Only this path saves the bean, so the first
                    // message of a new session is appended without save() and with its chatTime
                    // unchanged.
                    bean.setChatTime(items.get(index).getChatTime() + 1);
                    if (isSave) {
                        bean.save();
                    }
                    items.add(index + 1, bean);
                } else {
                    items.add(bean);
                }

                final int count = items.size();
                if (count > 1) {
                    if (MusicPlayerManager.getInstance(context).isPlaying()) {
                        /* 若当前消息有正在播放的其他消息，暂停该消息 */
                        for (int idx = 0; idx < count; idx++) {
                            if (items.get(idx).isPlaying()) {
                                // The newest row (count - 1) keeps its flag, and the loop stops at
                                // the first other playing row. The player itself is not paused
                                // here.
                                if (idx != count - 1) {
                                    items.get(idx).setPlaying(false);
                                    if (isSave) {
                                        items.get(idx).saveToDate();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

                // A full refresh is used because the insertion may land mid-list. The cast
                // requires context to be a ChatGPTActivity2; any other context throws
                // ClassCastException.
                notifyDataSetChanged();
                ((ChatGPTActivity2) context).scrollToLatest();
            }
        }, bean);


    }

    /**
     * Returns the newest index whose session matches and whose type is 1, or -1 when there is none
     * or the list is empty. For example, [A type 0, A type 1, A type 0] searched for A gives 1.
     */
    public int indexOfSession(String sessionId) {
        int index = -1;
        if (items == null || items.isEmpty()) {
            return index;
        }

        for (int i = items.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(sessionId, items.get(i).getSessionId()) && items.get(i).getType() == 1) {
                index = i;
                break;
            }
        }

        return index;
    }

    public AIChatBean getLastItem() {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(items.size() - 1);
    }

    /**
     * Null until a text-reply holder has been bound at the last position.
     */
    public ChatGPTViewHolder getLastHolder() {
        return lastHolder;
    }

    /**
     * Returns an empty string both for an empty list and when the last row has type 0; otherwise
     * it returns the last row's session ID, which may itself be null.
     */
    public String getLastSessionId() {
        if (items == null || items.isEmpty() || items.get(items.size() - 1).getType() == 0) {
            return "";
        }
        return items.get(items.size() - 1).getSessionId();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it show on screen only
     * after a notify call.
     */
    public List<AIChatBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyMessageHolder) {
            ((MyMessageHolder) holder).bind(position);
        } else if (holder instanceof ChatGPTViewHolder) {
            ChatGPTViewHolder chatGPTViewHolder = (ChatGPTViewHolder) holder;
            // Only a text-reply holder bound at the last position is remembered, since that is the
            // row streaming output is appended to.
            if (position == items.size() - 1) {
                lastHolder = chatGPTViewHolder;
            }
            chatGPTViewHolder.bind(position);
        } else if (holder instanceof ChatGPTAdapter2.ChatGPTPlayHolder) {
            ((ChatGPTAdapter2.ChatGPTPlayHolder) holder).bind(position);
        } else if (holder instanceof ChatGPTImageHolder) {
            ((ChatGPTImageHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so a value outside the ordinal range throws
        // ArrayIndexOutOfBoundsException here.
        ChatEnum chatEnum = chatEnums[viewType];
        switch (chatEnum) {
            case MY -> {
                ItemChatMyNewBinding binding = ItemChatMyNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MyMessageHolder(binding.getRoot());
            }
            case CHATGPT_PLAY -> {
                ItemChatPlayBinding binding = ItemChatPlayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ChatGPTAdapter2.ChatGPTPlayHolder(binding.getRoot());
            }
            case CHATGPT_IMAGE -> {
                ItemChatgptImgBinding binding = ItemChatgptImgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ChatGPTImageHolder(binding.getRoot());
            }
            // CHATGPT, and any kind without its own case, gets the text-reply layout.
            default -> {
                ItemChatGptNewBinding binding = ItemChatGptNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ChatGPTViewHolder(binding.getRoot());
            }
        }
    }

    /**
     * True for an empty list; otherwise true only when the last row belongs to sessionId and has
     * type 1. For example, a last row (A, type 1) gives true for A and false for B.
     */
    public boolean isLastPending(String sessionId) {
        if (items == null || items.isEmpty()) {
            return true;
        }
        return TextUtils.equals(
                sessionId,
                items.get(items.size() - 1).getSessionId()
        ) && items.get(items.size() - 1).getType() == 1;
    }

    public void removeEmptyItems(boolean isNotify) {
        if (items != null && items.size() > 0) {
            List<AIChatBean> restList = new ArrayList<>();
            for (int i = 0, size = items.size(); i < size; i++) {
                if (TextUtils.isEmpty(items.get(i).getContent())) {
                    restList.add(items.get(i));
                }
                if (items.get(i).getType() == ChatEnum.CHATGPT.getId()) {
                    if (!items.get(i).isEnded()) {
                        items.get(i).setEnded(true);
                    }
                }
            }

            if (!restList.isEmpty()) {
                items.removeAll(restList);
                if (isNotify) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * An empty list is ignored and the current rows stay. Otherwise the adapter keeps the caller's
     * list object itself, so the caller's later changes to it appear here after the next notify.
     */
    public void replaceItems(List<AIChatBean> items) {
        if (items.isEmpty()) {
            return;
        }

        this.items = items;
        notifyDataSetChanged();
    }


    public void setOnTodoShareListener(TodoShareListener listener) {
        this.todoShareListener = listener;
    }

    /**
     * Pauses the shared player whichever row is playing, then marks this row as not playing and
     * ended, in memory only. Position is not range-checked.
     */
    public void stopPlayingAt(int position) {
        if (items == null) return;
        items.get(position).setPlaying(false);
        MusicPlayerManager.getInstance(context.getApplicationContext()).pause();
        items.get(position).setEnded(true);
        notifyItemChanged(position);
    }

    public void update(int position, boolean isTodo) {
        if (items != null && !items.isEmpty()) {
            items.get(position).setTodo(isTodo);
            notifyItemChanged(position);
        }
    }

    /**
     * Holder for the user's own messages; a click forwards the position from its last bind to
     * actionHandler.
     */
    public class MyMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatMyBinding binding;
        public int position;

        public MyMessageHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = ItemChatMyBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            binding.tvContent.setText(items.get(position).getContent());
            UserAccountUnity.setUserHeader(context, binding.ivHeader,
                    2131689639, 2131689641);
            // Loading indicator while the latest message still has no content (up to 15 s)
            binding.loadingView.setVisibility(position == items.size() - 1 && (System.currentTimeMillis() - items.get(position).getChatTime() < 15000)
                    && (items.get(position).getAiChatStatus() == 0 && TextUtils.isEmpty(items.get(position).getContent()))
                    ? View.VISIBLE : View.GONE

            );

            // The header shown at the end depends only on the chat source: APP selects one
            // resource and every other source selects the other.
            binding.ivHeader.setImageResource(items.get(position).getChatSource() == ChatSourceEnum.APP.getId() ?
                    2131689610 : 2131689609);
        }

        @Override
        public void onClick(View v) {
            actionHandler.onItemClick(position);
        }
    }

    /**
     * Audio card holder. The listeners created once here read the position field, which each bind
     * overwrites, so the callbacks act on the row this holder currently shows.
     */
    public class ChatGPTPlayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatPlayBinding binding;
        public int position;

        public ChatGPTPlayHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = ItemChatPlayBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            // Previous and next buttons are hidden, so onPlayLast and onPlayNext below have
            // nothing to do.
            binding.playController.setPlayLastVisible(false);
            binding.playController.setPlayNextVisible(false);
            binding.playController.setPlayBackground(R.color.white);
            binding.playController.setOnPlayListener(new LayoutMusicPlayController.MusicPlayListener() {
                @Override
                public void onPause() {
                    items.get(position).setPlaying(false);
                    items.get(position).saveToDate();
                    MusicPlayerManager.getInstance(context.getApplicationContext()).pause();
                }

                @Override
                public void onPlay() {
                    // Order in onPlay: start the URL, mark and save this row as playing, then let
                    // stopOtherPlaying clear one other playing row, so only this card shows as
                    // playing after that refresh.
                    MusicPlayerManager.getInstance(context.getApplicationContext()).play(
                            items.get(position).getUrl()
                    );

                    items.get(position).setPlaying(true);
                    items.get(position).saveToDate();
                    stopOtherPlaying(position);
                }

                @Override
                public void onPlayLast() {

                }

                @Override
                public void onPlayNext() {

                }
            });

            binding.layoutTodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(binding.tvTodo.getText().toString(), context.getResources().getString(com.rd.android.cameraview.R.string.cancel))) {
                        if (todoShareListener != null) {
                            todoShareListener.onCancel(position);
                        }
                        binding.tvTodo.setText(
                                context.getResources().getString(2131822057)
                        );

                    } else {
                        List<ChatTodoBean> todoBeans = filterTodosByDevice();
                        if (todoBeans != null && todoBeans.size() >= 5) {
                            ToastUtils.show(
                                    context.getResources().getString(2131821926)
                            );
                        } else {
                            if (todoShareListener != null) {
                                todoShareListener.onTodoSet(position);
                            }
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

        /**
         * Index of the first row whose playing flag is set, or -1; bind uses it to decide whether
         * this row is the one playing.
         */
        private int findPlayingPosition() {
            int playingPosition = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isPlaying()) {
                    playingPosition = i;
                    break;
                }
            }
            return playingPosition;
        }

        public void bind(int position) {
            this.position = position;
            binding.tvTitle.setText(items.get(position).getTitle());
            String subText1 = items.get(position).getSubText1();
            String subText2 = items.get(position).getSubText2();
            if (TextUtils.isEmpty(subText1)) {
                binding.tvSubText1.setVisibility(View.GONE);
            } else {
                binding.tvSubText1.setVisibility(View.VISIBLE);
                binding.tvSubText1.setText(items.get(position).getSubText1());
            }
            if (TextUtils.isEmpty(subText2)) {
                binding.tvSubText2.setVisibility(View.GONE);
            } else {
                binding.tvSubText2.setVisibility(View.VISIBLE);
                binding.tvSubText2.setText(subText2);
            }

            // Only the first playing row counts: it calls play with its URL again and shows the
            // playing state. Every other row shows paused and has its in-memory flag cleared, so
            // binding also normalises the flags.
            if (position == findPlayingPosition()) {
                MusicPlayerManager.getInstance(context.getApplicationContext())
                        .play(items.get(position).getUrl());
                binding.playController.showPlaying();
                items.get(position).setPlaying(true);
            } else {
                binding.playController.showPaused();
                items.get(position).setPlaying(false);
            }

            binding.tvTodo.setText(items.get(position).isTodo() ?
                    context.getResources().getString(com.rd.android.cameraview.R.string.cancel) :
                    context.getResources().getString(2131822057));
            // The default icon covers an unknown or null model type. The first matched string maps
            // to the same resource as the default, so only the other four change the icon.
            int iconResId = 2131689670;
            if (TextUtils.equals(items.get(position).getModelType(), "deepseek")) {
                iconResId = 2131689670;
            } else if (TextUtils.equals(items.get(position).getModelType(), "doubao")) {
                iconResId = 2131689678;
            } else if (TextUtils.equals(items.get(position).getModelType(), "qianwen")) {
                iconResId = 2131689871;
            } else if (TextUtils.equals(items.get(position).getModelType(), "yiyan")) {
                iconResId = 2131689962;
            } else if (TextUtils.equals(items.get(position).getModelType(), "zhipu")) {
                iconResId = 2131689968;
            }
            binding.ivModelIcon.setImageResource(iconResId);
        }

        @Override
        public void onClick(View v) {
            actionHandler.onItemClick(position);
        }
    }


    public class ChatGPTImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatgptImgBinding binding;
        public int position;

        public ChatGPTImageHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = ItemChatgptImgBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);

            binding.layoutTodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(binding.tvTodo.getText().toString(), context.getResources().getString(com.rd.android.cameraview.R.string.cancel))) {
                        if (todoShareListener != null) {
                            todoShareListener.onCancel(position);
                        }
                        binding.tvTodo.setText(
                                context.getResources().getString(2131822057)
                        );

                    } else {
                        List<ChatTodoBean> todoBeans = filterTodosByDevice();
                        if (todoBeans != null && todoBeans.size() >= 5) {
                            ToastUtils.show(
                                    context.getResources().getString(2131821926)
                            );
                        } else {
                            if (todoShareListener != null) {
                                todoShareListener.onTodoSet(position);
                            }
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
            // With an empty path the view is cleared.
            if (!TextUtils.isEmpty(items.get(position).getImagePath())) {
                // ImageUtils.loadBitmap runs synchronously on every bind, on the thread that calls
                // bind.
                binding.ivImage.setImageBitmap(ImageUtils.loadBitmap(items.get(position).getImagePath(), 1));
            } else {
                binding.ivImage.setImageBitmap(null);
            }
            binding.tvTodo.setText(items.get(position).isTodo() ?
                    context.getResources().getString(com.rd.android.cameraview.R.string.cancel) :
                    context.getResources().getString(2131822057));

            int iconResId = 2131689670;
            if (TextUtils.equals(items.get(position).getModelType(), "deepseek")) {
                iconResId = 2131689670;
            } else if (TextUtils.equals(items.get(position).getModelType(), "doubao")) {
                iconResId = 2131689678;
            } else if (TextUtils.equals(items.get(position).getModelType(), "qianwen")) {
                iconResId = 2131689871;
            } else if (TextUtils.equals(items.get(position).getModelType(), "yiyan")) {
                iconResId = 2131689962;
            } else if (TextUtils.equals(items.get(position).getModelType(), "zhipu")) {
                iconResId = 2131689968;
            }
            binding.ivModelIcon.setImageResource(iconResId);

        }

        @Override
        public void onClick(View v) {
            actionHandler.onItemClick(position);
        }
    }

    /**
     * Text reply holder. Besides bind, streaming drives it directly through appendContent and
     * clearContent, which write to the TextView without touching the bean.
     */
    public class ChatGPTViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatGptNewBinding binding;

        public int position;

        public ChatGPTViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = ItemChatGptNewBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            binding.layoutTodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(binding.tvTodo.getText().toString(), context.getResources().getString(com.rd.android.cameraview.R.string.cancel))) {
                        if (todoShareListener != null) {
                            todoShareListener.onCancel(position);
                        }
                        binding.tvTodo.setText(
                                context.getResources().getString(2131822057)
                        );

                    } else {
                        List<ChatTodoBean> todoBeans = filterTodosByDevice();
                        if (todoBeans != null && todoBeans.size() >= 5) {
                            ToastUtils.show(
                                    context.getResources().getString(2131821926)
                            );
                        } else {
                            if (todoShareListener != null) {
                                todoShareListener.onTodoSet(position);
                            }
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

        /**
         * Empties only the text view; the bean's content is unchanged, so a later bind brings the
         * stored text back.
         */
        public void clearContent() {
            if (binding == null || binding.tvContent == null) {
                AppLog.e("updateContent itemChatGptBinding == null || itemChatGptBinding.tvContent == null");
                return;
            }
            binding.tvContent.setText("");
        }


        public void bind(int position) {
            this.position = position;
            if (TextUtils.isEmpty(items.get(position).getContent())) {
                if (binding.layoutTodo.getVisibility() != View.GONE) {
                    binding.layoutTodo.setVisibility(View.GONE);
                }
                if (binding.layoutShare.getVisibility() != View.GONE) {
                    binding.layoutShare.setVisibility(View.GONE);
                }
                if (binding.loadingView.getVisibility() != View.INVISIBLE) {
                    binding.loadingView.setVisibility(View.INVISIBLE);
                }
                if (position == items.size() - 1) {
                    binding.tvContent.setText("");
                } else {
                    binding.tvContent.setText("");
                }
            } else {
                // Example: in a three-row list whose last reply is not ended, loading shows on row
                // 2 only, and row 1 with content shows its buttons because it is not last.
                if (items.get(position).isEnded() || position < items.size() - 1) {
                    if (binding.layoutTodo.getVisibility() != View.VISIBLE) {
                        binding.layoutTodo.setVisibility(View.VISIBLE);
                    }
                    if (binding.layoutShare.getVisibility() != View.VISIBLE) {
                        binding.layoutShare.setVisibility(View.VISIBLE);
                    }
                    if (binding.loadingView.getVisibility() != View.INVISIBLE) {
                        binding.loadingView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (binding.layoutTodo.getVisibility() != View.GONE) {
                        binding.layoutTodo.setVisibility(View.GONE);
                    }
                    if (binding.layoutShare.getVisibility() != View.GONE) {
                        binding.layoutShare.setVisibility(View.GONE);
                    }
                    if (binding.loadingView.getVisibility() != View.VISIBLE) {
                        binding.loadingView.setVisibility(View.VISIBLE);
                    }
                }
                binding.tvContent.setText(items.get(position).getContent());

                binding.tvTodo.setText(items.get(position).isTodo() ?
                        context.getResources().getString(com.rd.android.cameraview.R.string.cancel) :
                        context.getResources().getString(2131822057));
            }

            int iconResId = 2131689670;
            if (TextUtils.equals(items.get(position).getModelType(), "deepseek")) {
                iconResId = 2131689670;
            } else if (TextUtils.equals(items.get(position).getModelType(), "doubao")) {
                iconResId = 2131689678;
            } else if (TextUtils.equals(items.get(position).getModelType(), "qianwen")) {
                iconResId = 2131689871;
            } else if (TextUtils.equals(items.get(position).getModelType(), "yiyan")) {
                iconResId = 2131689962;
            } else if (TextUtils.equals(items.get(position).getModelType(), "zhipu")) {
                iconResId = 2131689968;
            }
            binding.ivModelIcon.setImageResource(iconResId);

        }

        public void appendContent(String content, boolean isEnded) {
            if (binding == null || binding.tvContent == null) {
                AppLog.e("updateContent itemChatGptBinding == null || itemChatGptBinding.tvContent == null");
                return;
            }
            if (content == null) {
                AppLog.e("updateContent content = null");
                return;
            }
            binding.tvContent.append(content);

            AppLog.debug("updateContent ended:" + isEnded);
            if (isEnded) {
                if (binding.layoutTodo.getVisibility() != View.VISIBLE) {
                    binding.layoutTodo.setVisibility(View.VISIBLE);
                }
                if (binding.layoutShare.getVisibility() != View.VISIBLE) {
                    binding.layoutShare.setVisibility(View.VISIBLE);
                }
                if (binding.loadingView.getVisibility() != View.INVISIBLE) {
                    binding.loadingView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (binding.layoutTodo.getVisibility() != View.GONE) {
                    binding.layoutTodo.setVisibility(View.GONE);
                }
                if (binding.layoutShare.getVisibility() != View.GONE) {
                    binding.layoutShare.setVisibility(View.GONE);
                }
                if (binding.loadingView.getVisibility() != View.VISIBLE) {
                    binding.loadingView.setVisibility(View.VISIBLE);
                }
            }
            binding.loadingView.requestLayout();
        }

        @Override
        public void onClick(View v) {
            actionHandler.onItemClick(position);
        }
    }

    public interface TodoShareListener {
        void onTodoSet(int position);

        void onShare(int position);

        void onCancel(int position);
    }
}
