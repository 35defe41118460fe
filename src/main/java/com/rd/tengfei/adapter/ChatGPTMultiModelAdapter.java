package com.rd.tengfei.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.notification.ChatTodoBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdlitepal.bean.table.AIChatBean;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.rxjava3.RxCallbackParam;
import com.rd.rdutils.rxjava3.RxUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ItemChatGptNewBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatMyBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatMyNewBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatPlayBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatgptImgBinding;
import com.rd.tengfei.media.MediaManager;
import com.rd.tengfei.ui.chatgpt.ChatEnum;
import com.rd.tengfei.ui.chatgpt.ChatGPTMultiModelActivity;
import com.rd.tengfei.ui.chatgpt.ChatSourceEnum;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;
import com.rd.tengfei.view.item.LayoutMusicPlayController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each row's view type is its bean's getType() value, which onCreateViewHolder uses directly as an
 * index into ChatEnum.values(). A type value must therefore be a valid enum ordinal, or creating
 * the holder throws ArrayIndexOutOfBoundsException.
 */
public class ChatGPTMultiModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The live backing list. replaceItems swaps in the caller's list by reference, so later
     * outside changes to that list show here without a notify.
     */
    public List<AIChatBean> items = new ArrayList<>();
    public Context context;
    public OnItemClickListener itemClickListener;
    public List<ChatEnum> chatEnums = new ArrayList<>();
    /**
     * Cached once so onCreateViewHolder can map a view type int to its enum without allocating the
     * values array on every call.
     */
    public final ChatEnum[] chatEnumValues = ChatEnum.values();
    /**
     * Set in onBindViewHolder only when a text-reply holder is bound at the last position. Callers
     * use it to stream text into the newest reply with appendContent. Because holders are
     * recycled, it may point at a holder that has since been rebound elsewhere.
     */
    public ChatGPTViewHolder lastViewHolder;
    /**
     * True when the stored user sex value is 1 or -1, and false for any other value.
     */
    public boolean isMale = true;
    public String loadingText = "";
    public String deviceId = "";
    /**
     * True from the start of addItem until its main-thread onComplete has changed the list, so
     * callers can tell an insert is still pending.
     */
    public final AtomicBoolean loadingFlag = new AtomicBoolean(false);

    public interface OnTodoShareListener {
        void onAddTodo(int position);
        void onCancel(int position);
        void onOpen(int position);
    }

    public OnTodoShareListener todoShareListener;

    /**
     * Reads the saved user and the loading string when constructed, so BleSpUtils must already
     * hold a user. Otherwise getUser() could yield null and getSex() would throw.
     */
    public ChatGPTMultiModelAdapter(Context context, OnItemClickListener listener, String deviceId) {
        this.context = context;
        itemClickListener = listener;
        this.deviceId = deviceId;
        initChatEnums();
        UserBean userBean = BleSpUtils.getInstance().getUser();
        isMale = userBean.getSex() == 1 || userBean.getSex() == -1;
        loadingText = context.getResources().getString(R.string.text_loading);
        // Drops the last three characters of the localized loading text. For example, "Loading..."
        // becomes "Loading". The string must be at least three characters long or substring
        // throws.
        loadingText = loadingText.substring(0, loadingText.length()-3);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * Inserts the item after the last row of its session. Empty rows are pruned first, and the
     * list is changed and the adapter notified in onComplete, on the main thread. loadingFlag
     * stays true for that whole span.
     */
    public void addItem(AIChatBean item, boolean isSave) {
        // Set before pruning and the async hop so the flag already reads true while the insert is
        // queued.
        loadingFlag.set(true);
        removeEmptyItems(true);
        RxUtils.runAsync(new RxCallbackParam<Object, AIChatBean>() {
            @Override
            public Object doInBackground(AIChatBean aiChatBean) {
                // The background step does no work. It only moves onComplete to a later
                // main-thread turn, after the synchronous pruning above.
                return new Object();
            }

            @Override
            public void onComplete(Object result) {
                if (items == null) {
                    items = new ArrayList<>();
                }
                // Searches backwards for the newest row of the same session. The name aside, any
                // row type matches here, not only pending replies.
                int lastPendingAiIndex = -1;
                for (int i = items.size() - 1; i >= 0; i--) {
                    AIChatBean chatBean = items.get(i);
                    if (item.getSessionId().equals(chatBean.getSessionId())) {
                        lastPendingAiIndex = i;
                        break;
                    }
                }
                if (lastPendingAiIndex > -1) {
                    AIChatBean lastSessionBean = items.get(lastPendingAiIndex);
                    // The new row's chatTime becomes one more than the session's last row. For
                    // example, 1700 becomes 1701, which keeps it ordered after that row when
                    // reloaded by time. Only this branch saves the item. A row with no matching
                    // session is appended unsaved and keeps its own time.
                    item.setChatTime(lastSessionBean.getChatTime() + 1);
                    if (isSave) {
                        item.save();
                    }
                    items.add(lastPendingAiIndex + 1, item);
                } else {
                    items.add(item);
                }
                int len = items.size();
                //去除上一条语音播放
                if (len > 1) {
                    if (MediaManager.getSharedInstance().isPlaying()) {
                        for (int i = 0; i < len; i++) {
                            if (items.get(i).isPlaying() && i != len-1) {
                                items.get(i).setPlaying(false);
                                if (isSave) {
                                    items.get(i).saveToDate();
                                }
                                break;
                            }
                        }
                    }
                }
                notifyDataSetChanged();
                ((ChatGPTMultiModelActivity)(context)).scrollToLastItem();
                loadingFlag.set(false);
            }
        }, item);

    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the newest row whose session matches and whose type is 1, or -1 when
     * none does. sessionId may be null, since TextUtils.equals treats two nulls as equal.
     */
    public int findLastIndexBySession(String sessionId) {
        if (items == null || items.isEmpty()) {
            return -1;
        }

        for (int i = items.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(sessionId, items.get(i).getSessionId())
                    && items.get(i).getType() == 1) {
                return i;
            }
        }

        return -1;
    }

    public AtomicBoolean getLoadingFlag() {
        return loadingFlag;
    }

    /**
     * Returns null on an empty list, so callers must check before use.
     */
    public AIChatBean getLastItem() {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(items.size() - 1);
    }

    public ChatGPTViewHolder getLastViewHolder() {
        return lastViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's concrete class rather than the view type, so each holder
        // reads its own row from items at bind time.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder)holder).bindData(position);
        } else if (holder instanceof ChatGPTViewHolder) {
            ChatGPTViewHolder chatGPTViewHolder = (ChatGPTViewHolder) holder;
            // Only a text-reply holder bound at the final position becomes lastViewHolder. Binding
            // other rows never clears it.
            if (position == items.size() - 1) {
                lastViewHolder = chatGPTViewHolder;
            }
            chatGPTViewHolder.bindData(position);
        } else if (holder instanceof ChatPlayViewHolder) {
            ((ChatPlayViewHolder)holder).bindData(position);
        } else if (holder instanceof ChatGPTImageViewHolder) {
            ((ChatGPTImageViewHolder)holder).bindData(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any enum value not listed here falls to the text-reply layout. That includes CHATGPT and
        // any future constant.
        switch (chatEnumValues[viewType]) {
            case MY:
                ItemChatMyNewBinding itemChatMyBinding = ItemChatMyNewBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new MyViewHolder(itemChatMyBinding.getRoot());
            case CHATGPT_PLAY:
                ItemChatPlayBinding itemChatPlayBinding = ItemChatPlayBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new ChatPlayViewHolder(itemChatPlayBinding.getRoot());
            case CHATGPT_IMAGE:
                ItemChatgptImgBinding chatgptImgBinding =
                        ItemChatgptImgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ChatGPTImageViewHolder(chatgptImgBinding.getRoot());
            default:
                ItemChatGptNewBinding defaultBinding = ItemChatGptNewBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new ChatGPTViewHolder(defaultBinding.getRoot());

        }

    }

    /**
     * Replaces the final row in place and refreshes only that position. An empty list is left
     * alone rather than getting a new row.
     */
    public void replaceLastItem(AIChatBean item) {
        if (items == null || items.isEmpty()) {
            return;
        }
        items.set(items.size() - 1, item);
        notifyItemChanged(items.size() - 1);
    }

    public List<AIChatBean> getItems() {
        return items;
    }

    /**
     * Fills chatEnums in the order MY, CHATGPT, CHATGPT_PLAY, CHATGPT_IMAGE. onCreateViewHolder
     * indexes chatEnumValues, not this list.
     */
    public final void initChatEnums() {
        chatEnums.add(ChatEnum.MY);
        chatEnums.add(ChatEnum.CHATGPT);
        chatEnums.add(ChatEnum.CHATGPT_PLAY);
        chatEnums.add(ChatEnum.CHATGPT_IMAGE);
    }

    public void update(int position, boolean isTodo) {
        if (items == null || items.isEmpty()) {
            return;
        }
        items.get(position).setTodo(isTodo);
        notifyItemChanged(position);
    }

    public void setOnTodoShareListener(OnTodoShareListener listener) {
        todoShareListener = listener;
    }

    /**
     * True when there are no rows, or when the last row belongs to sessionId and has type 1. It is
     * false if any other row, even of the same session, has come after it.
     */
    public boolean isLastPendingReply(String sessionId) {
        if (items == null || items.isEmpty()) {
            return true;
        }
        if (TextUtils.equals(sessionId, items.get(items.size() - 1).getSessionId())
                && items.get(items.size() - 1).getType() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Removes every row whose content is null or empty. In the same pass it marks every
     * CHATGPT-type row as ended, even when nothing is removed, so later binds show their add and
     * share buttons instead of the progress bar.
     */
    public void removeEmptyItems(boolean isNotify) {
        if (items == null || items.size() <= 0) {
            return;
        }
        List<AIChatBean> chatBeans = new ArrayList<>();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.isEmpty(items.get(i).getContent())) {
                chatBeans.add(items.get(i));
            }
            if (items.get(i).getType() == ChatEnum.CHATGPT.getId() && !items.get(i).isEnded()) {
                items.get(i).setEnded(true);
            }
        }

        // The adapter is notified only when a row was actually removed. The ended flags set above
        // appear on the next bind.
        if (!chatBeans.isEmpty()) {
            items.removeAll(chatBeans);
            if (isNotify)
                notifyDataSetChanged();
        }
    }

    /**
     * 会话界面切换只替换列表数据，不清空再赋值
     */
    public void replaceItems(List<AIChatBean> items) {
        // An empty incoming list is ignored and the current rows stay. Otherwise the given list
        // object itself becomes items, with no copy made.
        if (items.isEmpty()) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Clears the first row found playing and redraws it. It neither pauses MediaManager nor saves
     * the change.
     */
    public void stopPlaying() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i).isPlaying()) {
                items.get(i).setPlaying(false);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Marks one row as not playing and ended, pauses the shared player, then redraws that row. The
     * position is not bounds-checked.
     */
    public void endPlayingAt(int position) {
        if (items == null) {
            return;
        }

        items.get(position).setPlaying(false);
        MediaManager.getSharedInstance().pause();
        items.get(position).setEnded(true);
        notifyItemChanged(position);
    }

    /**
     * Clears and saves only the first playing row other than position, then stops. Called from
     * onPlay after the tapped row has been set playing.
     */
    public final void stopOtherPlaying(int position) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i).isPlaying() && i != position) {
                items.get(i).setPlaying(false);
                items.get(i).saveToDate();
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Clears the playing flag on every row without notifying the view. It returns the live items
     * list, not a copy.
     */
    public List<AIChatBean> stopAllPlaying() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i).isPlaying()) {
                items.get(i).setPlaying(false);
            }
        }
        return items;
    }

    /**
     * Returns "" when there are no rows or the last row has type 0. Otherwise it returns the last
     * row's session id.
     */
    public String getLastSessionId() {
        if (items == null || items.isEmpty() || items.get(items.size() - 1).getType() == 0) {
            return "";
        }
        return items.get(items.size() - 1).getSessionId();
    }

    /**
     * User message row. It inflates ItemChatMyNewBinding but binds the view with
     * ItemChatMyBinding, so the field ids used below must exist under the same names in the
     * inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemChatMyBinding binding;
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatMyBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        /**
         * Stores position for the click handler, fills the text and sets the avatar.
         */
        public void bindData(final int position) {
            this.position = position;
            binding.tvContent.setText(items.get(position).getContent());

            UserAccountUnity.setAvatar(context,
                    binding.ivPortrait, R.mipmap.ic_chat_man, R.mipmap.ic_chat_woman);

            // The spinner shows only for the newest row when it is under 15 seconds old (15 * 1000
            // ms), has aiChatStatus 0 and has empty content. For example, a row created 20 s ago
            // stays GONE even while empty.
            binding.progressBar.setVisibility(
                    position == items.size() - 1
                            && System.currentTimeMillis() - items.get(position).getChatTime() < 15 * 1000 &&
                            items.get(position).getAiChatStatus() == 0 &&
                            TextUtils.isEmpty(items.get(position).getContent())
                            ? View.VISIBLE : View.GONE);
            // Overwrites the avatar set just above with a phone or device icon chosen by the row's
            // chat source.
            binding.ivPortrait.setImageResource(items.get(position).getChatSource() ==
                    ChatSourceEnum.APP.getId() ? R.mipmap.ic_aichat_phone : R.mipmap.ic_aichat_device);
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Audio answer card. Play and pause update the bean's playing flag and save it, so the state
     * survives rebinds and reloads.
     */
    public class ChatPlayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemChatPlayBinding binding;
        public int position;

        private void initView() {
            binding.musicPlayController.setPlayLastVisible(false);
            binding.musicPlayController.setPlayNextVisible(false);
            binding.musicPlayController.setPlayBackground(R.color.white);
            binding.musicPlayController.setOnPlayListener(new LayoutMusicPlayController.OnPlayListener() {
                @Override
                public void onPlayLast() {

                }

                // Starts the row's URL, marks and saves it as playing, then clears any other
                // playing row so one row stays flagged.
                @Override
                public void onPlay() {
                    MediaManager.getSharedInstance().play(items.get(position).getUrl());
                    items.get(position).setPlaying(true);
                    items.get(position).saveToDate();
                    stopOtherPlaying(position);
                }

                @Override
                public void onPause() {
                    items.get(position).setPlaying(false);
                    items.get(position).saveToDate();
                    MediaManager.getSharedInstance().pause();
                }

                @Override
                public void onPlayNext() {

                }
            });
            binding.clAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cancel = context.getResources().getString(R.string.cancel);
                    if (TextUtils.equals(binding.tvAdd.getText().toString(), cancel)) {
                        if (todoShareListener != null)
                            todoShareListener.onCancel(position);
                        binding.tvAdd.setText(context.getResources().getString(R.string.nfc_add));
                        return;
                    }

                    List<ChatTodoBean> chatTodoBeans = queryTodoBeans();
                    if (chatTodoBeans.size() >= 5) {
                        RDToast.show(context.getResources().getString(R.string.maximum_of_five_todo_reminders));
                        return;
                    }
                    if (todoShareListener != null)
                        todoShareListener.onAddTodo(position);
                }
            });

            binding.clShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (todoShareListener != null)
                        todoShareListener.onOpen(position);
                }
            });
        }

        /**
         * Index of the first row flagged playing, or -1 when none is.
         */
        public final int findPlayingPosition() {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                if (items.get(i).isPlaying()) {
                    return i;
                }
            }
            return -1;
        }

        public ChatPlayViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatPlayBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            // Listeners are set up once per holder. They read the mutable position field, so they
            // act on whichever row was bound last.
            initView();
        }

        public void bindData(int position) {
            this.position = position;
            binding.tvTitle.setText(items.get(position).getTitle());
            String subText1 = items.get(position).getSubText1();
            String subText2 = items.get(position).getSubText2();

            // Each subtitle is hidden when null or empty so its empty space does not take up room.
            if (TextUtils.isEmpty(subText1)) {
                binding.tvSubtext1.setVisibility(View.GONE);
            } else {
                binding.tvSubtext1.setVisibility(View.VISIBLE);
                binding.tvSubtext1.setText(items.get(position).getSubText1());
            }
            if (TextUtils.isEmpty(subText2)) {
                binding.tvSubtext2.setVisibility(View.GONE);
            } else {
                binding.tvSubtext2.setVisibility(View.VISIBLE);
                binding.tvSubtext2.setText(subText2);
            }

            int playingPosition = findPlayingPosition();
            // Rebinding the row that is flagged playing calls play on its URL again. Every other
            // row is shown paused and has its flag cleared, in memory only.
            if (position == playingPosition) {
                MediaManager.getSharedInstance().play(items.get(position).getUrl());
                binding.musicPlayController.showPlayState();
                items.get(position).setPlaying(true);
            } else {
                binding.musicPlayController.showPauseState();
                items.get(position).setPlaying(false);
            }

            binding.tvAdd.setText(items.get(position).isTodo() ? context.getResources().
                    getString(R.string.cancel):context.getResources().getString(R.string.nfc_add));

            // Maps the model type string to its icon. Unknown or null types fall back to the
            // deepseek icon.
            int deepseek = R.mipmap.ic_deepseek;
            if (TextUtils.equals(items.get(position).getModelType(), "deepseek")) {
                deepseek = R.mipmap.ic_deepseek;
            } else if (TextUtils.equals(items.get(position).getModelType(), "doubao")) {
                deepseek = R.mipmap.ic_doubao;
            } else if (TextUtils.equals(items.get(position).getModelType(), "qianwen")) {
                deepseek = R.mipmap.ic_qianwen;
            } else if (TextUtils.equals(items.get(position).getModelType(), "yiyan")) {
                deepseek = R.mipmap.ic_wenxin;
            } else if (TextUtils.equals(items.get(position).getModelType(), "zhipu")) {
                deepseek = R.mipmap.ic_zhipu;
            }
            binding.ivPortrait.setImageResource(deepseek);
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(position);
        }


    }

    public class ChatGPTImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemChatgptImgBinding binding;
        public int position;

        public ChatGPTImageViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatgptImgBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            binding.clAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String cancel = context.getResources().getString(R.string.cancel);
                    if (TextUtils.equals(binding.tvAdd.getText().toString(), cancel)) {
                        if (todoShareListener != null)
                            todoShareListener.onCancel(position);
                        binding.tvAdd.setText(context.getResources().getString(R.string.nfc_add));
                        return;
                    }

                    List<ChatTodoBean> chatTodoBeans = queryTodoBeans();
                    if (chatTodoBeans.size() >= 5) {
                        RDToast.show(context.getResources().getString(R.string.maximum_of_five_todo_reminders));
                        return;
                    }
                    if (todoShareListener != null)
                        todoShareListener.onAddTodo(position);
                }
            });

            binding.clShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (todoShareListener != null)
                        todoShareListener.onOpen(position);
                }
            });
        }

        public void bindData(int position) {
            this.position = position;
            // Decodes the image file synchronously on the bind thread with sample size 1, meaning
            // full resolution. An empty path clears the image so a recycled view does not show a
            // stale picture.
            if (!TextUtils.isEmpty(items.get(position).getImagePath())) {
                Bitmap bitmap = ImageUtils.decodeFileWithSampleSize(items.get(position).getImagePath(), 1);
                binding.ivContent.setImageBitmap(bitmap);
            } else {
                binding.ivContent.setImageDrawable(null);
            }

            binding.tvAdd.setText(items.get(position).isTodo() ? context.getResources().getString(R.string.cancel):context.getResources().getString(R.string.nfc_add));

            // Same model-to-icon mapping as the other reply rows, with deepseek as the fallback.
            int deepseek = R.mipmap.ic_deepseek;
            if (TextUtils.equals(items.get(position).getModelType(), "deepseek")) {
                deepseek = R.mipmap.ic_deepseek;
            } else if (TextUtils.equals(items.get(position).getModelType(), "doubao")) {
                deepseek = R.mipmap.ic_doubao;
            } else if (TextUtils.equals(items.get(position).getModelType(), "qianwen")) {
                deepseek = R.mipmap.ic_qianwen;
            } else if (TextUtils.equals(items.get(position).getModelType(), "yiyan")) {
                deepseek = R.mipmap.ic_wenxin;
            } else if (TextUtils.equals(items.get(position).getModelType(), "zhipu")) {
                deepseek = R.mipmap.ic_zhipu;
            }
            binding.ivPortrait.setImageResource(deepseek);
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Text reply row. A finished reply shows the add and share buttons. A reply still streaming
     * shows only the progress spinner, and appendContent grows its text without a rebind.
     */
    public class ChatGPTViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemChatGptNewBinding binding;
        public int position;


        public ChatGPTViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatGptNewBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            binding.clAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String cancel = context.getResources().getString(R.string.cancel);
                    if (TextUtils.equals(binding.tvAdd.getText().toString(), cancel)) {
                        if (todoShareListener != null)
                            todoShareListener.onCancel(position);
                        binding.tvAdd.setText(context.getResources().getString(R.string.nfc_add));
                        return;
                    }

                    List<ChatTodoBean> chatTodoBeans = queryTodoBeans();
                    // Unlike the other two holders, this one also tolerates a null list from
                    // queryTodoBeans.
                    if (chatTodoBeans != null && chatTodoBeans.size() >= 5) {
                        RDToast.show(context.getResources().getString(R.string.maximum_of_five_todo_reminders));
                        return;
                    }
                    if (todoShareListener != null)
                        todoShareListener.onAddTodo(position);
                }
            });

            binding.clShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (todoShareListener != null)
                        todoShareListener.onOpen(position);
                }
            });
        }

        /**
         * Empties the visible text only. The bean's content is untouched, so a rebind restores it.
         */
        public void clearContent() {
            if (binding == null) {
                LogUtils.logErrorMessage("updateContent itemChatGptBinding == null || itemChatGptBinding.tvContent == null");
                return;
            }
            binding.tvContent.setText("");
        }

        /**
         * Appends a streamed chunk to the visible text, then sets the controls. isEnded true shows
         * add and share and hides the spinner, while false hides both buttons and shows the
         * spinner. A null chunk is logged and ignored, leaving the controls unchanged.
         */
        public void appendContent(String content, boolean isEnded) {
            if (binding == null) {
                LogUtils.logErrorMessage("updateContent itemChatGptBinding == null || itemChatGptBinding.tvContent == null");
                return;
            }
            if (content == null) {
                LogUtils.logErrorMessage("updateContent content = null");
                return;
            }
            binding.tvContent.append(content);
            LogUtils.logDebug("updateContent ended:" + isEnded);
            if (isEnded) {
                if (binding.clAdd.getVisibility() != View.VISIBLE) {
                    binding.clAdd.setVisibility(View.VISIBLE);
                }
                if (binding.clShare.getVisibility() != View.VISIBLE) {
                    binding.clShare.setVisibility(View.VISIBLE);
                }
                if (binding.progressBar.getVisibility() != View.INVISIBLE) {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                }
            } else {
                if (binding.clAdd.getVisibility() != View.GONE) {
                    binding.clAdd.setVisibility(View.GONE);
                }
                if (binding.clShare.getVisibility() != View.GONE) {
                    binding.clShare.setVisibility(View.GONE);
                }
                if (binding.progressBar.getVisibility() != View.VISIBLE) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
            }
            binding.progressBar.requestLayout();
        }

        /**
         * An empty row shows no buttons and no spinner. A non-empty row counts as finished when it
         * is ended or is not the newest row. Only the newest unfinished row shows the spinner.
         */
        public void bindData(int position) {
            this.position = position;
            if (TextUtils.isEmpty(items.get(position).getContent())) {
                if (binding.clAdd.getVisibility() != View.GONE) {
                    binding.clAdd.setVisibility(View.GONE);
                }
                if (binding.clShare.getVisibility() != View.GONE) {
                    binding.clShare.setVisibility(View.GONE);
                }
                if (binding.progressBar.getVisibility() != View.INVISIBLE) {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                }
                // Both branches clear the text, so a recycled view never keeps an older reply.
                if (position == items.size() -1) {
                    binding.tvContent.setText("");
                } else {
                    binding.tvContent.setText("");
                }
            } else {
                if (items.get(position).isEnded() ||
                        position < items.size() -1) {
                    if (binding.clAdd.getVisibility() != View.VISIBLE) {
                        binding.clAdd.setVisibility(View.VISIBLE);
                    }
                    if (binding.clShare.getVisibility() != View.VISIBLE) {
                        binding.clShare.setVisibility(View.VISIBLE);
                    }
                    if (binding.progressBar.getVisibility() != View.INVISIBLE) {
                        binding.progressBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (binding.clAdd.getVisibility() != View.GONE) {
                        binding.clAdd.setVisibility(View.GONE);
                    }

                    if (binding.clShare.getVisibility() != View.GONE) {
                        binding.clShare.setVisibility(View.GONE);
                    }

                    if (binding.progressBar.getVisibility() != View.VISIBLE) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                }
                binding.tvContent.setText(items.get(position).getContent());
                binding.tvAdd.setText(items.get(position).isTodo() ? context.getResources().getString(R.string.cancel): context.getResources().getString(R.string.nfc_add));
            }


            // Same model-to-icon mapping as the other reply rows, with deepseek as the fallback.
            int deepseek = R.mipmap.ic_deepseek;
            if (TextUtils.equals(items.get(position).getModelType(), "deepseek")) {
                deepseek = R.mipmap.ic_deepseek;
            } else if (TextUtils.equals(items.get(position).getModelType(), "doubao")) {
                deepseek = R.mipmap.ic_doubao;
            } else if (TextUtils.equals(items.get(position).getModelType(), "qianwen")) {
                deepseek = R.mipmap.ic_qianwen;
            } else if (TextUtils.equals(items.get(position).getModelType(), "yiyan")) {
                deepseek = R.mipmap.ic_wenxin;
            } else if (TextUtils.equals(items.get(position).getModelType(), "zhipu")) {
                deepseek = R.mipmap.ic_zhipu;
            }
            binding.ivPortrait.setImageResource(deepseek);

        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(position);
        }
    }

    public final ChatTodoBean findTodoBySession(AIChatBean aiChatBean) {
        List<ChatTodoBean> todoBeans = BleSpUtils.getInstance().getChatGPTTodoList();
        for (ChatTodoBean chatTodoBean : todoBeans) {
            LogUtils.logDebug("getChatTodoBean chatTodoBean sessionId:" + chatTodoBean.getSessionId() + " aiChatBean sessionId:" + aiChatBean.getSessionId());
            if (TextUtils.equals(chatTodoBean.getSessionId(), aiChatBean.getSessionId())) {
                return chatTodoBean;
            }
        }
        return null;
    }

    private List<ChatTodoBean> queryTodoBeans() {
        List<ChatTodoBean> chatTodoBeans = BleSpUtils.getInstance().getChatGPTTodoList();
        List<ChatTodoBean> currentBeans = new ArrayList<>();
        for (ChatTodoBean todoBean : chatTodoBeans) {
            if (TextUtils.equals(deviceId, todoBean.getDeviceId())) {
                currentBeans.add(todoBean);
            }
        }
        return currentBeans;
    }
}
