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
import com.rd.tengfei.bdnotification.databinding.ItemChatGptBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatMyBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatPlayBinding;
import com.rd.tengfei.bdnotification.databinding.ItemChatgptImgBinding;
import com.rd.tengfei.media.MediaManager;
import com.rd.tengfei.ui.chatgpt.ChatEnum;
import com.rd.tengfei.ui.chatgpt.ChatGPTSingleModelActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;
import com.rd.tengfei.view.item.LayoutMusicPlayController;

import java.util.ArrayList;
import java.util.List;

public class ChatGPTSingleModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row; replaceChatBeans swaps in the caller's list without copying it,
     * and getAllChatBeans and stopAllPlaying hand out this same instance.
     */
    public List<AIChatBean> chatBeans = new ArrayList<>();
    public Context context;
    public OnTodoShareListener todoShareListener;
    public OnItemClickListener itemClickListener;
    public List<ChatEnum> viewTypes = new ArrayList<>();
    /**
     * Cached once so onCreateViewHolder can turn an int view type into a constant by ordinal, e.g.
     * type 2 maps to the third constant of ChatEnum.
     */
    public final ChatEnum[] chatEnumValues = ChatEnum.values();
    /**
     * True when the stored user's sex value is 1 or -1, false for any other value.
     */
    public boolean isMale = true;

    public String deviceId;

    public ChatGPTSingleModelAdapter(Context context, OnItemClickListener itemClickListener, String deviceId) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.deviceId = deviceId;
        initViewTypes();

        UserBean userBean = BleSpUtils.getInstance().getUser();
        isMale = userBean.getSex() == 1 || userBean.getSex() == -1;
    }


    /**
     * Fills viewTypes in a fixed order: MY, CHATGPT, CHATGPT_PLAY, CHATGPT_IMAGE.
     */
    private void initViewTypes() {
        viewTypes.add(ChatEnum.MY);
        viewTypes.add(ChatEnum.CHATGPT);
        viewTypes.add(ChatEnum.CHATGPT_PLAY);
        viewTypes.add(ChatEnum.CHATGPT_IMAGE);
    }

    @Override
    public int getItemCount() {
        return chatBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's stored type is used directly as the view type, so it must be a valid ChatEnum
        // ordinal or indexing chatEnumValues in onCreateViewHolder throws.
        return chatBeans.get(position).getType();
    }

    public void addChatBean(AIChatBean aiChatBean) {
        // The background step returns null and does no work; the insertion, saving and refresh all
        // happen in onComplete.
        RxUtils.execute(new RxCallbackParam<Object, AIChatBean>() {
                      @Override
                      public Object doInBackground(AIChatBean data) {
                          return null;
                      }

                      @Override
                      public void onComplete(Object o) {
                          if (chatBeans == null) {
                              chatBeans = new ArrayList<>();
                          }
                          //检查插入的位置
                          int index = -1;
                          // Scans from the end for the last row with the same session id. Example:
                          // for sessions [A, A, B], a new A row finds index 1 and is inserted at
                          // 2, giving [A, A, A, B]. The new bean's session id must not be null,
                          // because equals is called on it.
                          for (int i = chatBeans.size() - 1; i >= 0; i--) {
                              if (aiChatBean.getSessionId().equals(chatBeans.get(i).getSessionId())) {
                                  index = i;
                                  break;
                              }
                          }
                          if (index > -1) {
                              // Gives the bean a chat time one greater than its predecessor's and
                              // saves it; a bean with no matching session is appended with its
                              // time unchanged and is not saved here.
                              aiChatBean.setChatTime(chatBeans.get(index).getChatTime() + 1);
                              aiChatBean.save();

                              chatBeans.add(index + 1, aiChatBean);
                          } else {
                              chatBeans.add(aiChatBean);
                          }

                          //检查是否需要停止播放
                          int size = chatBeans.size();
                          // When more than one row exists and the player is running, clears and
                          // saves the first playing flag found on any row except the last. Only
                          // that first match is cleared, and the player itself is not paused.
                          if (size > 1 && MediaManager.getSharedInstance().isPlaying()) {
                              for (int i = 0; i < size; i++) {
                                  if (chatBeans.get(i).isPlaying() && i != (size - 1)) {
                                      chatBeans.get(i).setPlaying(false);
                                      chatBeans.get(i).saveToDate();
                                      break;
                                  }
                              }
                          }

                          // A full refresh is used because the insertion may land in the middle of
                          // the list. The cast that follows requires context to be a
                          // ChatGPTSingleModelActivity.
                          notifyDataSetChanged();
                          ((ChatGPTSingleModelActivity) context).scrollToBottomDelayed(100);
                      }
                  }
                , aiChatBean
        );
    }

    public void clearChatBeans() {
        chatBeans.clear();
        notifyDataSetChanged();
    }


    public AIChatBean getLastChatBean() {
        // Returns null instead of throwing when there are no rows.
        return chatBeans == null || chatBeans.isEmpty() ? null : chatBeans.get(chatBeans.size() - 1);
    }

    public String getLastSessionId() {
        // Returns "" when the list is null or empty or when the last row's type is 0; otherwise
        // returns the last row's session id.
        return chatBeans == null || chatBeans.isEmpty() || chatBeans.get(chatBeans.size() - 1).getType() == 0 ? "" : chatBeans.get(chatBeans.size() - 1).getSessionId();
    }


    public List<AIChatBean> getAllChatBeans() {
        return chatBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's concrete class, which onCreateViewHolder picked from the
        // row's type.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).bind(position);
        } else if (holder instanceof ChatGPTViewHolder) {
            ((ChatGPTViewHolder) holder).bind(position);
        } else if (holder instanceof ChatPlayViewHolder) {
            ((ChatPlayViewHolder) holder).bind(position);
        } else if (holder instanceof ChatGPTImageViewHolder) {
            ((ChatGPTImageViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any constant without its own case falls to default and gets the text-reply layout, the
        // same as CHATGPT.
        switch (chatEnumValues[viewType]) {
            case MY:
                ItemChatMyBinding itemChatMyBinding = ItemChatMyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new MyViewHolder(itemChatMyBinding.getRoot());
            case CHATGPT:
            default:
                ItemChatGptBinding itemChatGptBinding = ItemChatGptBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ChatGPTViewHolder(itemChatGptBinding.getRoot());
            case CHATGPT_PLAY:
                ItemChatPlayBinding itemChatPlayBinding = ItemChatPlayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ChatPlayViewHolder(itemChatPlayBinding.getRoot());
            case CHATGPT_IMAGE:
                ItemChatgptImgBinding itemChatgptImgBinding = ItemChatgptImgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new ChatGPTImageViewHolder(itemChatgptImgBinding.getRoot());
        }
    }

    /**
     * Clears every playing flag in memory only; nothing is saved, no row is refreshed and the
     * player is not paused.
     */
    public List<AIChatBean> stopAllPlaying() {
        for (AIChatBean chatBean : chatBeans) {
            if (chatBean.isPlaying()) {
                chatBean.setPlaying(false);
            }
        }
        return chatBeans;
    }

    public void replaceChatBeans(List<AIChatBean> list) {
        // An empty list is ignored and the current rows stay on screen.
        if (list.isEmpty()) {
            return;
        }
        chatBeans = list;
        notifyDataSetChanged();
    }

    /**
     * Clears only the first playing flag found and refreshes just that row, without saving it or
     * touching the player.
     */
    public void stopPlaying() {
        for (int i = 0; i < chatBeans.size(); i++) {
            if (chatBeans.get(i).isPlaying()) {
                chatBeans.get(i).setPlaying(false);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setOnTodoShareListener(OnTodoShareListener todoShareListener) {
        this.todoShareListener = todoShareListener;
    }

    public void stopPlayingAt(int itemPosition) {
        // Positions at or past the end are ignored; otherwise the flag is cleared and saved, the
        // shared player is paused and the row is rebound.
        if (chatBeans == null || itemPosition >= chatBeans.size()) {
            return;
        }
        chatBeans.get(itemPosition).setPlaying(false);
        chatBeans.get(itemPosition).saveToDate();

        MediaManager.getSharedInstance().pause();
        notifyItemChanged(itemPosition);
    }

    public void replaceLastChatBean(AIChatBean aiChatBean) {
        if (chatBeans == null || chatBeans.isEmpty()) {
            return;
        }
        // Replaces the last row in place and rebinds only that position.
        chatBeans.set(chatBeans.size() - 1, aiChatBean);
        notifyItemChanged(chatBeans.size() - 1);
    }

    /**
     * The audio row. Its listeners read chatBeans at the position recorded by the latest bind, so
     * they act on whichever bean the recycled view currently shows.
     */
    public class ChatPlayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatPlayBinding binding;
        public int position;

        public ChatPlayViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatPlayBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            binding.musicPlayController.setPlayLastVisible(false);
            binding.musicPlayController.setPlayNextVisible(false);
            binding.musicPlayController.setPlayBackground(R.color.white);

            binding.musicPlayController.setOnPlayListener(new LayoutMusicPlayController.OnPlayListener() {
                @Override
                public void onPlayLast() {

                }

                @Override
                public void onPlayNext() {

                }

                @Override
                public void onPause() {
                    // Clears and saves the row's flag before pausing the shared player.
                    chatBeans.get(position).setPlaying(false);
                    chatBeans.get(position).saveToDate();
                    MediaManager.getSharedInstance().pause();
                }

                @Override
                public void onPlay() {
                    // Starts this row's URL, marks and saves the row as playing, then clears the
                    // first other playing row so the previous player row shows as paused.
                    MediaManager.getSharedInstance().play(chatBeans.get(position).getUrl());
                    chatBeans.get(position).setPlaying(true);
                    chatBeans.get(position).saveToDate();
                    stopOtherPlaying(position);
                }
            });

            binding.clAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(binding.tvAdd.getText().toString(), context.getResources().getString(R.string.cancel))) {
                        if (todoShareListener != null) {
                            todoShareListener.onCancel(position);
                        }
                        binding.tvAdd.setText(context.getResources().getString(R.string.nfc_add));
                    } else {
                        List<ChatTodoBean> chatTodoBeans = getTodosForDevice();
                        if (chatTodoBeans != null && chatTodoBeans.size() >= 5) {
                            RDToast.show(context.getResources().getString(R.string.maximum_of_five_todo_reminders));
                            return;
                        }


                        if (todoShareListener != null) {
                            todoShareListener.onAddClick(position);
                        }
                    }
                }
            });
            binding.clShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (todoShareListener != null) {
                        todoShareListener.onShareClick(position);
                    }
                }
            });
        }

        /**
         * Returns the first row whose flag is set, or -1 when none is.
         */
        private int findPlayingPosition() {
            for (int i = 0; i < chatBeans.size(); i++) {
                if (chatBeans.get(i).isPlaying()) {
                    return i;
                }
            }
            return -1;
        }

        public void bind(int position) {
            this.position = position;
            binding.tvTitle.setText(chatBeans.get(position).getTitle());
            String subtext1 = chatBeans.get(position).getSubText1();
            String subtext2 = chatBeans.get(position).getSubText2();
            if (TextUtils.isEmpty(subtext1)) {
                binding.tvSubtext1.setVisibility(View.GONE);
            } else {
                binding.tvSubtext1.setVisibility(View.VISIBLE);
                binding.tvSubtext1.setText(chatBeans.get(position).getSubText1());
            }
            if (TextUtils.isEmpty(subtext2)) {
                binding.tvSubtext2.setVisibility(View.GONE);
            } else {
                binding.tvSubtext2.setVisibility(View.VISIBLE);
                binding.tvSubtext2.setText(subtext2);
            }


            // Only the first playing row counts as playing, so binding any later row with the flag
            // set clears that flag. The playing row calls MediaManager.play with its URL every
            // time it is bound, including after a full refresh.
            if (position == findPlayingPosition()) {
                MediaManager.getSharedInstance().play(chatBeans.get(position).getUrl());
                binding.musicPlayController.showPlayState();
                chatBeans.get(position).setPlaying(true);
            } else {
                binding.musicPlayController.showPauseState();
                chatBeans.get(position).setPlaying(false);
            }

            binding.tvAdd.setText(chatBeans.get(position).isTodo() ? context.getResources().getString(R.string.cancel) : context.getResources().getString(R.string.nfc_add));
        }


        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatMyBinding binding;
        public int position;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatMyBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
        }

        /**
         * The user's own message row. The avatar comes from UserAccountUnity, with the man and
         * woman icons passed as its two image choices.
         */
        public void bind(int position) {
            this.position = position;
            binding.tvContent.setText(chatBeans.get(position).getContent());

            UserAccountUnity.setPortrait(context, binding.ivPortrait, R.mipmap.ic_chat_man, R.mipmap.ic_chat_woman);

            //显示loading并且是最后一条，小于15秒内；否则隐藏
            boolean isLoading = (position == chatBeans.size() - 1) && (System.currentTimeMillis() - chatBeans.get(position).getChatTime() < 15000);
            binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * The text-reply row. Its add, cancel and share buttons follow the same rules as the audio
     * row's.
     */
    public class ChatGPTViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatGptBinding binding;
        public int position;

        public ChatGPTViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatGptBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);

            binding.clAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(binding.tvAdd.getText().toString(), context.getResources().getString(R.string.cancel))) {
                        if (todoShareListener != null) {
                            todoShareListener.onCancel(position);
                        }
                        binding.tvAdd.setText(context.getResources().getString(R.string.nfc_add));
                    } else {
                        List<ChatTodoBean> chatTodoBeans = getTodosForDevice();
                        if (chatTodoBeans != null && chatTodoBeans.size() >= 5) {
                            RDToast.show(context.getResources().getString(R.string.maximum_of_five_todo_reminders));
                            return;
                        }
                        if (todoShareListener != null) {
                            todoShareListener.onAddClick(position);
                        }
                    }
                }
            });
            binding.clShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (todoShareListener != null) {
                        todoShareListener.onShareClick(position);
                    }
                }
            });
        }

        public void bind(int position) {
            this.position = position;
            binding.tvContent.setText(chatBeans.get(position).getContent());
            binding.tvAdd.setText(chatBeans.get(position).isTodo() ? context.getResources().getString(R.string.cancel) : context.getResources().getString(R.string.nfc_add));
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }

    public void update(int position, boolean todo) {
        if (chatBeans == null || chatBeans.isEmpty()) {
            return;
        }
        chatBeans.get(position).setTodo(todo);
        notifyItemChanged(position);
    }

    /**
     * The image-reply row, with the same add, cancel and share handling as the other reply rows.
     */
    public class ChatGPTImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemChatgptImgBinding binding;
        public int position;

        public ChatGPTImageViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatgptImgBinding.bind(itemView);
            binding.getRoot().setOnClickListener(this);
            binding.clAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(binding.tvAdd.getText().toString(), context.getResources().getString(R.string.cancel))) {
                        if (todoShareListener != null) {
                            todoShareListener.onCancel(position);
                        }
                        binding.tvAdd.setText(context.getResources().getString(R.string.nfc_add));
                    } else {
                        List<ChatTodoBean> chatTodoBeans = getTodosForDevice();
                        if (chatTodoBeans != null && chatTodoBeans.size() >= 5) {
                            RDToast.show(context.getResources().getString(R.string.maximum_of_five_todo_reminders));
                            return;
                        }


                        if (todoShareListener != null) {
                            todoShareListener.onAddClick(position);
                        }
                    }
                }
            });
            binding.clShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (todoShareListener != null) {
                        todoShareListener.onShareClick(position);
                    }
                }
            });
        }

        public void bind(int position) {
            this.position = position;
            // A row with an empty image path clears the image view.
            if (!TextUtils.isEmpty(chatBeans.get(position).getImagePath())) {
                String path = chatBeans.get(position).getImagePath();
                // Decodes the file on the calling thread at sample size 1 each time the row is
                // bound.
                Bitmap bitmap = ImageUtils.decodeFileWithSampleSize(path, 1);
                binding.ivContent.setImageBitmap(bitmap);
            } else {
                binding.ivContent.setImageBitmap(null);
            }
            binding.tvAdd.setText(chatBeans.get(position).isTodo() ? context.getResources().getString(R.string.cancel) : context.getResources().getString(R.string.nfc_add));
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Clears, saves and rebinds only the first other row found playing, so this keeps at most one
     * flagged row only while at most one was flagged before.
     */
    private void stopOtherPlaying(int currentPosition) {
        for (int i = 0; i < chatBeans.size(); i++) {
            if (chatBeans.get(i).isPlaying() && i != currentPosition) {
                chatBeans.get(i).setPlaying(false);
                chatBeans.get(i).saveToDate();
                notifyItemChanged(i);
                break;
            }
        }
    }

    private ChatTodoBean findChatTodo(AIChatBean aiChatBean) {
        List<ChatTodoBean> chatTodoBeans = BleSpUtils.getInstance().getChatGPTTodoList();
        for (ChatTodoBean chatTodoBean : chatTodoBeans) {
            LogUtils.log("getChatTodoBean chatTodoBean sessionId:" + chatTodoBean.getSessionId() + " aiChatBean sessionId:" + aiChatBean.getSessionId());
            if (TextUtils.equals(chatTodoBean.getSessionId(), aiChatBean.getSessionId())) {
                return chatTodoBean;
            }
        }
        return null;
    }

    private List<ChatTodoBean> getTodosForDevice() {
        List<ChatTodoBean> allTodos = BleSpUtils.getInstance().getChatGPTTodoList();
        List<ChatTodoBean> filteredList = new ArrayList<>();

        for (ChatTodoBean todo : allTodos) {
            if (TextUtils.equals(deviceId, todo.getDeviceId())) {
                filteredList.add(todo);
            }
        }

        return filteredList;
    }

    /**
     * Implemented by the screen; each method receives the adapter position of the row whose share,
     * add or cancel control was tapped.
     */
    public interface OnTodoShareListener {
        void onShareClick(int position);

        void onAddClick(int position);

        void onCancel(int position);
    }
}
