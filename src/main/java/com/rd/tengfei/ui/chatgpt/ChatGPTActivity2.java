package com.rd.tengfei.ui.chatgpt;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aichat.ChatDataCallback;
import aichat.ChatViewCallback;

import chat.OnAIChatListener;

import com.kwad.sdk.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.notification.ChatTodoBean;
import com.rd.rdbluetooth.event.DeviceRecordEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdhttp.bean.http.chatgpt.CueWordRes;
import com.rd.rdlitepal.bean.table.AIChatBean;
import com.rd.rdlitepal.db.AIChatDB;
import com.rd.tengfei.adapter.AICueWordAdapter;
import com.rd.tengfei.adapter.ChatGPTAdapter2;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.bdnotification.IMusicPlayerListener;
import com.rd.tengfei.bdnotification.databinding.ActivityChatGpt2Binding;
import com.rd.tengfei.dialog.ThirdNumDialog;
import com.rd.tengfei.manager.AIChatManager;
import com.rd.tengfei.manager.PrimaryAIChatManager;
import com.rd.tengfei.manager.SecondaryAIChatManager;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.utils.TodoTimeUtils;
import com.rd.tengfei.view.CustomDecoration;

import common.DateUtils;
import common.KeyboardUtils;
import common.LogUtils;
import common.SettingUtils;

import contract.IChatGPTView;

import device.DeviceBridge;

import events.ChatTodoEvent;
import events.ChatTodoExpiredEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import player.VoicePlayer;

import presenter.ChatGPTPresenter;

import share.ShareUtils;

import store.SettingsStore;

import toast.ToastUtils;

import com.gyf.barlibrary.ImmersionBar;

public class ChatGPTActivity2 extends BasePresenterActivity<ChatGPTPresenter, ActivityChatGpt2Binding>
        implements IChatGPTView, OnAIChatListener, DeviceBridge.Listener, ChatViewCallback, ChatDataCallback {

    public ImmersionBar immersionBar;
    public AIChatManager aiChatManager;
    /**
     * Created at the end of initView; carries message 0 (end touch state), 1 (scroll to bottom)
     * and 2 (chat idle).
     */
    public ActivityHandler handler;
    public ChatGPTAdapter2 chatAdapter;
    /**
     * Cached the first time the keyboard is measured; the spacer height is written only then, so
     * later keyboard heights do not resize it.
     */
    public ConstraintLayout.LayoutParams inputLayoutParams;
    public ThirdNumDialog timePickerDialog;
    /**
     * Rows read from AIChatDB for the current device address; lookups by row index go through the
     * adapter's items instead.
     */
    public List<AIChatBean> chatList;
    /**
     * Date strings indexed by the picker's first column; saveTodoTime compares an entry with
     * today's yyyy-MM-dd text and parses it with a time appended, so entries must use that form.
     */
    public List<String> dateWeeks;
    public ChatGPTActivity2.MusicPlayerListener musicPlayerListener;
    public int todoPosition = 0;
    public int maxLength;
    public boolean pendingRefresh = false;

    /**
     * Height of the visible frame on the first layout pass, used as the baseline with no keyboard
     * shown; 0 means not yet measured.
     */
    public int windowHeight = 0;
    public int softKeyboardHeight = 0;
    /**
     * Keeps the spacer-show and scroll steps to once per keyboard appearance; cleared when a
     * layout pass finds the keyboard gone.
     */
    public boolean softKeyboardShown = false;
    /**
     * Cue word page to request; starts at 1, the refresh button advances it and an empty page
     * resets it to 1.
     */
    public int pageIndex = 1;

    /**
     * True once the user touches the list; while true, streamed replies and record events do not
     * auto-scroll. Scrolling down to the last row or adding a new session row clears it.
     */
    public boolean touched = false;
    public boolean scrollLocked = false;
    /**
     * True at start and again two seconds after the last chat update; while true, a layout pass
     * that finds no keyboard also hides it through KeyboardUtils.
     */
    public boolean initialLoad = true;
    public boolean notifyEnabled = false;

    public AICueWordAdapter cueWordAdapter;
    /**
     * Latest non-empty page from onCueWords; sendCueWord indexes into it with the tapped row.
     */
    public List<CueWordRes> cueWords;

    /**
     * Passed to the picker as its date-column callback; the chosen date is only read later in
     * saveTodoTime.
     */
    private static void onDateChanged(String dateStr, String weekStr) {
    }

    /**
     * Called when the picker confirms; the year argument is used as the index into dateWeeks.
     * Example: now 14:30:20 and 14:30 picked for today. The first check passes because 14:30:59 is
     * still ahead, but the hour and minute match, so it is rejected with the same toast.
     */
    private void saveTodoTime(String dateStr, String hourStr, String minuteStr, int year, int month, int day) {
        // Appending :59 makes a time count as past only after its whole minute has ended, the same
        // rule removeExpiredTodos uses.
        if (System.currentTimeMillis() > DateUtils.parseDateTime(dateWeeks.get(year) + " " + hourStr + ":" + minuteStr + ":59")) {
            ToastUtils.showText(getResources().getString(2131820961));
            return;
        }
        // Hour and minute are compared as text, so a match needs the picker to give the same
        // two-digit strings that HH:mm produces.
        String[] sdfHour = DateUtils.formatNow("HH:mm").split(":");
        if (TextUtils.equals(DateUtils.formatNow("yyyy-MM-dd"), dateWeeks.get(year))) {
            if (TextUtils.equals(sdfHour[0], hourStr) && TextUtils.equals(sdfHour[1], minuteStr)) {
                ToastUtils.showText(getResources().getString(2131820961));
                return;
            }
        }

        // Holds only entries whose deviceId equals the current address, and that filtered list is
        // what is saved back with the address.
        List<ChatTodoBean> chatTodoBeans = loadDeviceTodos();
        AIChatBean aiChatBean = (AIChatBean) chatAdapter.getItems().get(todoPosition);
        ChatTodoBean chatTodoBean = findTodoBySession(aiChatBean.getSessionId(), chatTodoBeans);
        LogUtils.debug("ChatGPTActivity2Tag chatTodoBean = null " + (chatTodoBean == null) + " todoPosition:" + todoPosition);
        if (chatTodoBean == null) {
            chatTodoBean = new ChatTodoBean();
            chatTodoBean.setTime(aiChatBean.getTime());
            chatTodoBean.setDate(aiChatBean.getDate());
            chatTodoBean.setType(aiChatBean.getType());
            chatTodoBean.setContent(aiChatBean.getContent());
            chatTodoBean.setPlaying(aiChatBean.isPlaying());
            chatTodoBean.setSubText1(aiChatBean.getSubText1());
            chatTodoBean.setSubText2(aiChatBean.getSubText2());
            chatTodoBean.setTitle(aiChatBean.getTitle());
            chatTodoBean.setUrl(aiChatBean.getUrl());
            chatTodoBean.setSessionId(aiChatBean.getSessionId());
            chatTodoBean.setDeviceId(aiChatBean.getDeviceId());
            chatTodoBean.setDateWeek(dateWeeks.get(year));
            chatTodoBean.setHour(hourStr);
            chatTodoBean.setMinute(minuteStr);
            // Row 0 gets no question; for other rows the question is the content of the latest
            // type-0 row with the same session id.
            if (todoPosition > 0) {
                chatTodoBean.setQuestion(
                        findMyChatContent(aiChatBean.getSessionId(), chatAdapter.getItems()));
            }
            chatTodoBeans.add(chatTodoBean);
        } else {
            chatTodoBean.setDateWeek(dateWeeks.get(year));
            chatTodoBean.setHour(hourStr);
            chatTodoBean.setMinute(minuteStr);
        }

        getSettingsEditor().saveChatTodos(chatTodoBeans, getDeviceEvent().getBleBase().getAddress());
        presenter.sendTodoCount(chatTodoBeans.size());
        for (int i = 0; i < chatTodoBeans.size(); i++) {
            presenter.sendTodo(chatTodoBeans.size(), i, chatTodoBeans.get(i));
        }
        presenter.updateTodoState(true, aiChatBean.getSessionId(), aiChatBean.getDeviceId(), aiChatBean.getType());
        chatAdapter.update(todoPosition, true);
    }

    /**
     * Registers a listener with the application's music service and issues action 275. Any
     * exception is printed and swallowed, so the screen still opens when the service call fails.
     */
    private void registerMusicListener() {
        try {
            musicPlayerListener = new ChatGPTActivity2.MusicPlayerListener(this);
            RDApplication.getInstance().getMusicService().registerListener(musicPlayerListener);

            RDApplication.getInstance().getMusicService().action(275, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dateWeeks is rebuilt on every call, but the dialog is built only once and keeps the date
     * labels from its creation.
     */
    private void initTimePicker() {
        dateWeeks = TodoTimeUtils.getDateList(this, DateUtils.today());

        if (timePickerDialog == null) {
            timePickerDialog = new ThirdNumDialog(getContext(),
                    getResources().getString(2131820960),
                    "",
                    "",
                    TodoTimeUtils.getDateLabels(this,
                            DateUtils.today()),
                    TodoTimeUtils.getHourList(),
                    (dateStr, weekStr) -> onDateChanged(dateStr, weekStr),
                    false);

            // Adds the minute column and the completion callback that hands the full selection to
            // saveTodoTime.
            timePickerDialog.setThirdColumn(TodoTimeUtils.getMinuteList(),
                    (dateWeekStr, hourStr, minuteStr, year, month, day) -> saveTodoTime(dateWeekStr, hourStr, minuteStr, year, month, day));
            // onTodoSet freezes the chat list while the picker is open; dismissing the dialog
            // unfreezes it on every path.
            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    binding.chatRecyclerView.setLayoutFrozen(false);
                }
            });
        }
    }

    /**
     * Holds the activity through a WeakReference so the registration with the music service does
     * not keep the activity alive.
     */
    public static class MusicPlayerListener implements IMusicPlayerListener {
        private WeakReference<ChatGPTActivity2> weakReference;

        public MusicPlayerListener(ChatGPTActivity2 activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void response(int i, Message message) throws RemoteException {
            ChatGPTActivity2 activity = weakReference.get();
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    @Override
    public ChatGPTPresenter createPresenter() {
        return new ChatGPTPresenter(this);
    }

    @Override
    public ActivityChatGpt2Binding createBinding() {
        return ActivityChatGpt2Binding.inflate(LayoutInflater.from(this));
    }

    /**
     * The EventBus registration and keyboard listener added here are undone in onDestroy; the chat
     * manager is chosen early because later steps and initData read it.
     */
    @Override
    public void initView() {
        EventUtils.register(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 清除全透明状态位
        // Fires on every layout pass of the window, which is how keyboard show and hide are
        // detected.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        initChatManager();
        binding.titleBar.initTitle(this, 2131820759, true);
        binding.titleBar.setTitleNameTextColor(R.color.black);
        binding.titleBar.setLeftImage(2131690008);
        binding.titleBar.setImageView3Resource(2131689784);
        binding.titleBar.setImageView3Visible(true);
        binding.titleBar.setOnImageView3ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithExtra("maxLength",
                        maxLength, TodoListActivity.class);
            }
        });

        initImmersionBar();
        notifyEnabled = SettingUtils.isNotifyEnabled();

        // Without a connected device the tap is ignored silently; empty text shows a toast. The
        // field is cleared before sending so the text is not sent twice.
        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDeviceEvent() == null || getDeviceEvent().getBleBase() == null) {
                    return;
                }
                String message = binding.inputEdit.getText().toString();
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showText(getResources().getString(2131821747));
                    return;
                }
                binding.inputEdit.setText("");
                sendChatMessage(message);
            }
        });

        // DOWN and MOVE drop any queued message 0 and mark the list as touched. Returning false
        // leaves scrolling to the RecyclerView.
        binding.chatRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.debug("ChatGPTActivity2Tag motionEvent:" + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    //触摸中
                    if (handler.hasMessages(0)) {
                        handler.removeMessages(0);
                    }
                    setTouchedState(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                }
                return false;
            }
        });

        // touched is cleared only when the last visible row's bottom sits inside the padded bottom
        // edge while scrolling downward (dy > 0).
        binding.chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取布局管理器
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取最后一个可见的item的位置
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                layoutManager.getItemCount();
                // 获取最后一个可见的view
                View lastVisibleView = layoutManager.findViewByPosition(lastVisibleItemPosition);
                // The dy > 0 test keeps a layout pass or an upward scroll that ends at the bottom
                // from clearing touched.
                if (lastVisibleView != null && lastVisibleView.getBottom() <= recyclerView.getHeight() - recyclerView.getPaddingBottom()
                        && dy > 0) {
                    // 最后一个item已经滑动到了RecyclerView底部
                    LogUtils.debug("ChatGPTActivity2Tag onScrolled 滑动到最底部");
                    setTouchedState(false);
                }
            }
        });

        // Each tile's tag holds the model type initModel assigned to it; a tap stores it, updates
        // the header icon and slides the panel down by dp_120.
        binding.firstModelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSettingsEditor().setModelType((String) binding.firstModelLayout.getTag());
                switchModel();
                animateModelDown(binding.modelPanel, getResources().getDimension(com.rd.android.cameraview.R.dimen.dp_120));
            }
        });
        binding.secondModelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSettingsEditor().setModelType((String) binding.secondModelLayout.getTag());
                switchModel();
                animateModelDown(binding.modelPanel, getResources().getDimension(com.rd.android.cameraview.R.dimen.dp_120));
            }
        });
        binding.thirdModelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSettingsEditor().setModelType((String) binding.thirdModelLayout.getTag());
                switchModel();
                animateModelDown(binding.modelPanel, getResources().getDimension(com.rd.android.cameraview.R.dimen.dp_120));
            }
        });
        binding.fourthModelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSettingsEditor().setModelType((String) binding.fourthModelLayout.getTag());
                switchModel();
                animateModelDown(binding.modelPanel, getResources().getDimension(com.rd.android.cameraview.R.dimen.dp_120));
            }
        });

        // initModel runs first so the tiles list the four types other than the current one before
        // the panel is shown or hidden.
        binding.modelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initModel();
                if (binding.modelPanel.getVisibility() == View.VISIBLE) {
                    animateModelDown(binding.modelPanel, getResources().getDimension(com.rd.android.cameraview.R.dimen.dp_120));
                } else {
                    binding.modelPanel.setVisibility(View.VISIBLE);
                    animateModelUp(binding.modelPanel, getResources().getDimension(com.rd.android.cameraview.R.dimen.dp_120));
                }
            }
        });

        // The touch and keyboard listeners registered above send messages through this handler
        // when they fire.
        handler = new ActivityHandler(this);
        registerMusicListener();
        initTimePicker();
        initModel();
        switchModel();

        binding.inputEdit.clearFocus();
    }

    /**
     * Sets the header icon for the stored model type; a type that matches none of the five leaves
     * the icon unchanged.
     */
    public final void switchModel() {
        String type = getChatSettings().getModelType();
        if (TextUtils.equals(type, ModelTypeEnum.DEEPSEEK.getType())) {
            binding.modelIcon.setImageResource(2131689671);
        } else if (TextUtils.equals(type, ModelTypeEnum.DOUBAO.getType())) {
            binding.modelIcon.setImageResource(2131689679);
        } else if (TextUtils.equals(type, ModelTypeEnum.QIANWEN.getType())) {
            binding.modelIcon.setImageResource(2131689872);
        } else if (TextUtils.equals(type, ModelTypeEnum.WENXIN.getType())) {
            binding.modelIcon.setImageResource(2131689963);
        } else if (TextUtils.equals(type, ModelTypeEnum.ZHIPU.getType())) {
            binding.modelIcon.setImageResource(2131689969);
        }
    }

    /**
     * Each branch fills the four tiles with the other four types in a fixed order, skipping the
     * current one. Icon, name and tag for each tile must stay in step, because a tap saves the
     * tag. An unknown type leaves the tiles as they were.
     */
    public final void initModel() {
        String type = getChatSettings().getModelType();
        if (TextUtils.equals(type, ModelTypeEnum.DEEPSEEK.getType())) {
            binding.firstModelIcon.setImageResource(2131689678);
            binding.secondModelIcon.setImageResource(2131689871);
            binding.thirdModelIcon.setImageResource(2131689962);
            binding.fourthModelIcon.setImageResource(2131689968);

            binding.firstModelName.setText(getResources().getString(2131821359));
            binding.secondModelName.setText(getResources().getString(2131822374));
            binding.thirdModelName.setText(getResources().getString(2131823028));
            binding.fourthModelName.setText(getResources().getString(2131823063));

            binding.firstModelLayout.setTag(ModelTypeEnum.DOUBAO.getType());
            binding.secondModelLayout.setTag(ModelTypeEnum.QIANWEN.getType());
            binding.thirdModelLayout.setTag(ModelTypeEnum.WENXIN.getType());
            binding.fourthModelLayout.setTag(ModelTypeEnum.ZHIPU.getType());
        } else if (TextUtils.equals(type, ModelTypeEnum.DOUBAO.getType())) {
            binding.firstModelIcon.setImageResource(2131689670);
            binding.secondModelIcon.setImageResource(2131689871);
            binding.thirdModelIcon.setImageResource(2131689962);
            binding.fourthModelIcon.setImageResource(2131689968);

            binding.firstModelName.setText(getResources().getString(2131821080));
            binding.secondModelName.setText(getResources().getString(2131822374));
            binding.thirdModelName.setText(getResources().getString(2131823028));
            binding.fourthModelName.setText(getResources().getString(2131823063));

            binding.firstModelLayout.setTag(ModelTypeEnum.DEEPSEEK.getType());
            binding.secondModelLayout.setTag(ModelTypeEnum.QIANWEN.getType());
            binding.thirdModelLayout.setTag(ModelTypeEnum.WENXIN.getType());
            binding.fourthModelLayout.setTag(ModelTypeEnum.ZHIPU.getType());
        } else if (TextUtils.equals(type, ModelTypeEnum.QIANWEN.getType())) {
            binding.firstModelIcon.setImageResource(2131689670);
            binding.secondModelIcon.setImageResource(2131689678);
            binding.thirdModelIcon.setImageResource(2131689962);
            binding.fourthModelIcon.setImageResource(2131689968);

            binding.firstModelName.setText(getResources().getString(2131821080));
            binding.secondModelName.setText(getResources().getString(2131821359));
            binding.thirdModelName.setText(getResources().getString(2131823028));
            binding.fourthModelName.setText(getResources().getString(2131823063));

            binding.firstModelLayout.setTag(ModelTypeEnum.DEEPSEEK.getType());
            binding.secondModelLayout.setTag(ModelTypeEnum.DOUBAO.getType());
            binding.thirdModelLayout.setTag(ModelTypeEnum.WENXIN.getType());
            binding.fourthModelLayout.setTag(ModelTypeEnum.ZHIPU.getType());
        } else if (TextUtils.equals(type, ModelTypeEnum.WENXIN.getType())) {
            binding.firstModelIcon.setImageResource(2131689670);
            binding.secondModelIcon.setImageResource(2131689678);
            binding.thirdModelIcon.setImageResource(2131689871);
            binding.fourthModelIcon.setImageResource(2131689968);

            binding.firstModelName.setText(getResources().getString(2131821080));
            binding.secondModelName.setText(getResources().getString(2131821359));
            binding.thirdModelName.setText(getResources().getString(2131822374));
            binding.fourthModelName.setText(getResources().getString(2131823063));

            binding.firstModelLayout.setTag(ModelTypeEnum.DEEPSEEK.getType());
            binding.secondModelLayout.setTag(ModelTypeEnum.DOUBAO.getType());
            binding.thirdModelLayout.setTag(ModelTypeEnum.QIANWEN.getType());
            binding.fourthModelLayout.setTag(ModelTypeEnum.ZHIPU.getType());
        } else if (TextUtils.equals(type, ModelTypeEnum.ZHIPU.getType())) {
            binding.firstModelIcon.setImageResource(2131689670);
            binding.secondModelIcon.setImageResource(2131689678);
            binding.thirdModelIcon.setImageResource(2131689871);
            binding.fourthModelIcon.setImageResource(2131689962);

            binding.firstModelName.setText(getResources().getString(2131821080));
            binding.secondModelName.setText(getResources().getString(2131821359));
            binding.thirdModelName.setText(getResources().getString(2131822374));
            binding.fourthModelName.setText(getResources().getString(2131823028));

            binding.firstModelLayout.setTag(ModelTypeEnum.DEEPSEEK.getType());
            binding.secondModelLayout.setTag(ModelTypeEnum.DOUBAO.getType());
            binding.thirdModelLayout.setTag(ModelTypeEnum.QIANWEN.getType());
            binding.fourthModelLayout.setTag(ModelTypeEnum.WENXIN.getType());
        }
    }


    /**
     * Device type 0 uses the primary singleton and any other value uses the secondary one; the
     * listener set here is cleared in onDestroy.
     */
    private void initChatManager() {
        if (getDeviceConfig().getDeviceType() == 0) {
            aiChatManager = PrimaryAIChatManager.getInstance();
        } else {
            aiChatManager = SecondaryAIChatManager.getInstance();
        }
        aiChatManager.setOnAIChatListener(this);
    }

    private void initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarDarkIcon(true, 0.2f)
                .statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }


    /**
     * The first pass records the visible frame height as windowHeight. Later passes treat the
     * keyboard as shown when windowHeight minus the frame bottom exceeds 15% of windowHeight.
     * Example: windowHeight 2000 and frame bottom 1200 with top 0 gives a diff of 800, above 300,
     * so the keyboard height is 2000 - 1200 = 800.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // This local holds the visible frame height, not the keyboard height; the field of the
            // same name is written through ChatGPTActivity2.this.
            int softKeyboardHeight = rect.height();
            LogUtils.debug("ChatGPTActivity2Tag SoftKeyboard height:" + softKeyboardHeight + " windowHeight:" + windowHeight);
            if (windowHeight == 0) {
                windowHeight = softKeyboardHeight;
            } else {
                int diff = windowHeight - rect.bottom;
                if (diff > windowHeight * 0.15) {
                    ChatGPTActivity2.this.softKeyboardHeight = windowHeight - softKeyboardHeight;
                    if (inputLayoutParams == null) {
                        inputLayoutParams =
                                (ConstraintLayout.LayoutParams) binding.keyboardSpace.getLayoutParams();
                        inputLayoutParams.height = ChatGPTActivity2.this.softKeyboardHeight;
                        binding.keyboardSpace.setLayoutParams(inputLayoutParams);
                    }
                    LogUtils.debug("ChatGPTActivity2Tag showSoftKeyboard:" + softKeyboardShown);
                    // On the first pass after the keyboard appears, the spacer is shown and a
                    // scroll is queued 50 ms later so the last row ends above the keyboard.
                    if (!softKeyboardShown) {
                        binding.keyboardSpace.setVisibility(View.VISIBLE);
                        binding.keyboardSpace.requestLayout();
                        ChatGPTActivity2.this.scheduleScroll(50);
                        softKeyboardShown = true;
                    }
                } else {
                    LogUtils.debug("ChatGPTActivity2Tag windowHeight = height");
                    softKeyboardShown = false;
                    binding.keyboardSpace.setVisibility(View.GONE);
                    if (initialLoad) {
                        KeyboardUtils.hideKeyboard(ChatGPTActivity2.this, binding.inputEdit);
                    }
                }
            }
        }
    };


    private void initChatList() {
        //移除过期todo
        removeExpiredTodos();
        // Loads rows for this device address from a fixed start date up to today.
        chatList = AIChatDB.getAIChat(getDeviceEvent().getBleBase().getAddress(),
                "2023-01-01",
                DateUtils.today());
        // With no history, the empty layout with cue words is shown and page pageIndex is
        // requested; the refresh button asks for the next page.
        if (chatList != null && !chatList.isEmpty()) {
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageIndex = pageIndex + 1;
                    presenter.requestCueWords(pageIndex);
                }
            });
            presenter.requestCueWords(pageIndex);
        }

        if (!chatList.isEmpty()) {
            LogUtils.debug("ChatGPTActivity2Tag lastItem iToDo:" + chatList.get(chatList.size() - 1).isTodo());
        }

        //设置分割线
        CustomDecoration itemDecoration =
                new CustomDecoration(this, 1,
                        2131231101, 0);
        binding.chatRecyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.chatRecyclerView.setLayoutManager(linearLayoutManager);
        chatAdapter = new ChatGPTAdapter2(getContext(),
                this,
                getDeviceEvent().getBleBase().getAddress());
        // Setting the pool size to 0 for view types 0 and 1 means holders of those types are
        // dropped instead of being reused for other rows.
        RecyclerView.RecycledViewPool pool = binding.chatRecyclerView.getRecycledViewPool();
        pool.setMaxRecycledViews(0, 0); // 禁用类型 0 的 ViewHolder 回收
        pool.setMaxRecycledViews(1, 0); // 禁用类型 1 的 ViewHolder 回收
        chatAdapter.replaceItems(chatList);

        binding.chatRecyclerView.setAdapter(chatAdapter);
        // The share text is the question, a newline, then the row's content, or its title when the
        // content is empty; the question also serves as the share subject.
        chatAdapter.setOnTodoShareListener(new ChatGPTAdapter2.TodoShareListener() {
            @Override
            public void onShare(int rowIndex) {
                if (!softKeyboardShown) {
                    binding.inputEdit.clearFocus();
                }

                AIChatBean aiChatBean = (AIChatBean) chatAdapter.getItems().get(rowIndex);
                String question = findMyChatContent(aiChatBean.getSessionId(),
                        chatAdapter.getItems());
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(question)
                        .append("\n")
                        .append(TextUtils.isEmpty(aiChatBean.getContent()) ? aiChatBean.getTitle()
                                : aiChatBean.getContent());
                new ShareUtils(ChatGPTActivity2.this)
                        .shareText(ChatGPTActivity2.this, stringBuffer.toString(), question);
            }

            // Records the row, freezes the list while the picker is open, and preselects the first
            // date with the current hour and minute, taken from the first two colon-separated
            // fields of currentTime.
            @Override
            public void onTodoSet(int rowIndex) {
                if (!softKeyboardShown) {
                    binding.inputEdit.clearFocus();
                }
                todoPosition = rowIndex;
                binding.chatRecyclerView.setLayoutFrozen(true);
                String[] hourMinute = DateUtils.currentTime().split(":");
                timePickerDialog.showSelected(0,
                        Integer.parseInt(hourMinute[0]),
                        Integer.parseInt(hourMinute[1]));
            }

            @Override
            public void onCancel(int rowIndex) {
                AIChatBean aiChatBean = (AIChatBean) chatAdapter.getItems().get(rowIndex);
                presenter.updateTodoState(false,
                        aiChatBean.getSessionId(),
                        aiChatBean.getDeviceId(),
                        aiChatBean.getType());
                List<ChatTodoBean> chatTodoBeans = loadDeviceTodos();

                removeTodo(aiChatBean, chatTodoBeans);
                SettingsStore.getInstance().saveChatTodos(chatTodoBeans, getDeviceEvent().getBleBase().getAddress());

                presenter.sendTodoCount(chatTodoBeans.size());
                for (int i = 0; i < chatTodoBeans.size(); i++) {
                    presenter.sendTodo(chatTodoBeans.size(),
                            i,
                            chatTodoBeans.get(i));
                }
                chatAdapter.update(rowIndex, false);
            }
        });

        // Sends the device the current list once when the screen opens, so it matches what
        // settings hold after pruning.
        List<ChatTodoBean> chatTodoBeans = loadDeviceTodos();
        presenter.sendTodoCount(chatTodoBeans.size());
        for (int i = 0; i < chatTodoBeans.size(); i++) {
            presenter.sendTodo(chatTodoBeans.size(),
                    i,
                    chatTodoBeans.get(i));
        }

        // Runs once after the first layout: it jumps to the last position, then queues message 1
        // after 20 ms so scrollToEnd reaches the real bottom of a tall last row.
        binding.chatRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器
                binding.chatRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 滚动到最底
                binding.chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                handler.sendEmptyMessageDelayed(1, 20L);
            }
        });

        // If a chat is already in progress, a question row with a new session id and device source
        // is passed through onAIChat. It is appended, so the reply that follows has a row to
        // attach to.
        if (aiChatManager.isChatting()) {
            AIChatBean chatBean = new AIChatBean();
            chatBean.setType(0);
            chatBean.setSessionId(UUID.randomUUID().toString());
            chatBean.setChatTime(System.currentTimeMillis());
            chatBean.setAiChatStatus(0);
            chatBean.setChatSource(ChatSourceEnum.DEVICE.getId());
            onAIChat(chatBean, false);
        }
    }

    /**
     * 发送聊天消息
     */
    public void sendChatMessage(String message) {
        if (getDeviceEvent() != null && getDeviceEvent().getBleBase() != null) {
            if (binding.emptyLayout.getVisibility() != View.GONE) {
                binding.emptyLayout.setVisibility(View.GONE);
            }
            String sessionId = UUID.randomUUID().toString();
            AIChatBean chatBean = new AIChatBean();
            chatBean.setType(0);
            chatBean.setContent(message);
            chatBean.setSessionId(sessionId);
            chatBean.setDate(DateUtils.today());
            chatBean.setTime(DateUtils.currentTime());
            chatBean.setChatTime(System.currentTimeMillis());
            chatBean.setChatSource(ChatSourceEnum.APP.getId());
            chatBean.setDeviceId(getDeviceEvent().getBleBase().getAddress());
            chatBean.saveToDate();

            chatAdapter.addMessage(chatBean, true);
            LogUtils.debug("ChatGPTActivity2Tag watchRecordManager chat");

            aiChatManager.chat(message, getDeviceEvent().getBleBase().getAddressWithoutSymbol(),
                    sessionId, ChatSourceEnum.APP.getId());
        } else {
            ToastUtils.showResource(2131822115);
        }
    }

    /**
     * rowIndex refers to the page held in cueWords; the cue word is sent like typed text.
     */
    public final void sendCueWord(int rowIndex) {
        sendChatMessage(cueWords.get(rowIndex).getWord());
    }

    /**
     * Scans from the end and returns the latest type-0 row with the given session id; an empty
     * string when nothing matches or the list is null or empty.
     */
    private String findMyChatContent(String sessionId, List<AIChatBean> items) {
        if (items != null && !items.isEmpty()) {
            for (int i = items.size() - 1; i >= 0; i--) {
                LogUtils.debug("getMyChatContent find sessionId:" + sessionId);
                LogUtils.debug("getMyChatContent sessionId:" + items.get(i).getSessionId() + " type:" + items.get(i).getType());
                if (items.get(i).getType() == 0
                        && TextUtils.equals(sessionId, items.get(i).getSessionId())) {
                    return items.get(i).getContent();
                }
            }
            return "";
        } else {
            return "";
        }
    }

    private ChatTodoBean findTodoBySession(String sessionId, List<ChatTodoBean> chatTodoBeans) {
        if (chatTodoBeans == null || chatTodoBeans.isEmpty()) {
            return null;
        }

        int size = chatTodoBeans.size();
        for (int i = 0; i < size; i++) {
            ChatTodoBean bean = chatTodoBeans.get(i);
            if (TextUtils.equals(sessionId, bean.getSessionId())) {
                return bean;
            }
        }
        return null;
    }

    private void reloadChatList() {
        chatList = AIChatDB.getAIChat(getDeviceEvent().getBleBase().getAddress(),
                "2023-01-01",
                DateUtils.today());
        if (chatAdapter != null) {
            chatAdapter.replaceItems(chatList);
        }
    }

    private void removeExpiredTodos() {
        List<ChatTodoBean> chatTodoBeans = loadDeviceTodos();
        if (chatTodoBeans != null && !chatTodoBeans.isEmpty()) {
            List<ChatTodoBean> expiredTodoBeans = new ArrayList<>();
            for (ChatTodoBean chatTodoBean : chatTodoBeans) {
                if (System.currentTimeMillis()
                        > DateUtils.parseDateTime(chatTodoBean.getDateWeek() + " " + chatTodoBean.getHour() + ":" + chatTodoBean.getMinute() + ":59")) {
                    expiredTodoBeans.add(chatTodoBean);
                }
            }
            if (!expiredTodoBeans.isEmpty()) {
                for (ChatTodoBean chatTodoBean : expiredTodoBeans) {
                    presenter.updateTodoState(false, chatTodoBean.getSessionId(), chatTodoBean.getDeviceId(), chatTodoBean.getType());
                }
                chatTodoBeans.removeAll(expiredTodoBeans);
                SettingsStore.getInstance().saveChatTodos(chatTodoBeans, getDeviceEvent().getBleBase().getAddress());
                presenter.sendTodoCount(chatTodoBeans.size());
                for (int i = 0; i < chatTodoBeans.size(); i++) {
                    presenter.sendTodo(chatTodoBeans.size(), i, chatTodoBeans.get(i));
                }
            }
        }
    }

    /**
     * Clears and saves the playing flag on every row that has it, so no row is still marked as
     * playing the next time the history is loaded.
     */
    private void resetPlayingState() {
        List<AIChatBean> chatList = this.chatList;
        if (chatList == null) {
            return;
        }
        for (AIChatBean chatBean : chatList) {
            if (chatBean.isPlaying()) {
                chatBean.setPlaying(false);
                chatBean.saveToDate();
            }
        }
    }


    /**
     * Only flags the change; the list is reloaded in onResume so a background screen does not
     * redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showChatTodoEvent(ChatTodoEvent event) {
        if (event.isChanged()) {
            pendingRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showChatTodoExpiredEvent(ChatTodoExpiredEvent event) {
        if (event.isChanged()) {
            pendingRefresh = true;
        }
    }

    private List<ChatTodoBean> loadDeviceTodos() {
        List<ChatTodoBean> chatTodoBeans = getChatSettings().getChatTodos();
        List<ChatTodoBean> deviceChatTodoBeans = new ArrayList<>();
        String percentAddress = getDeviceEvent().getBleBase().getAddress();
        for (ChatTodoBean chatTodoBean : chatTodoBeans) {
            LogUtils.debug("ChatGPTActivity2Tag chatTodoBean deviceId:" + chatTodoBean.getDeviceId());
            if (TextUtils.equals(percentAddress, chatTodoBean.getDeviceId())) {
                deviceChatTodoBeans.add(chatTodoBean);
            }
        }
        return deviceChatTodoBeans;
    }

    private void removeTodo(AIChatBean aiChatBean, List<ChatTodoBean> chatTodoBeans) {
        if (chatTodoBeans == null || chatTodoBeans.isEmpty()) {
            return;
        }
        for (ChatTodoBean chatTodoBean : chatTodoBeans) {
            if (TextUtils.equals(aiChatBean.getSessionId(), chatTodoBean.getSessionId())
                    && TextUtils.equals(aiChatBean.getDeviceId(), chatTodoBean.getDeviceId())
                    && aiChatBean.getType() == chatTodoBean.getType()) {
                chatTodoBeans.remove(chatTodoBean);
                break;
            }
        }
    }


    /**
     * maxLength is read first because it only needs aiChatManager. Without a device the list is
     * never set up and chatAdapter stays null, which the null checks in onAIChat and
     * showDeviceRecordEvent allow for.
     */
    @Override
    public void initData() {
        loadMaxLength();
        if (getDeviceEvent() == null || getDeviceEvent().getBleBase() == null) {
            return;
        }
        presenter.loadDeviceInfo(getDeviceEvent().getBleBase().getFirmwareVersionInfo(), getDeviceEvent().getBleBase().getAddress());
        initChatList();
    }

    private void loadMaxLength() {
        maxLength = aiChatManager.getMaxLength();
    }

    @Override
    public View getLayoutView() {
        return binding.getRoot();
    }

    public void scrollToLatest() {
        binding.chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * Queues message 1, which calls scrollToEnd after the given delay.
     */
    public void scheduleScroll(int durationMillis) {
        handler.sendEmptyMessageDelayed(1, durationMillis);
    }

    /**
     * Slides the panel from 0 to height over 300 ms and hides it once the animated value passes
     * dp_118. Every caller passes dp_120, so the panel goes GONE just before the slide ends.
     */
    public final void animateModelDown(View view, float height) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, height);
        animator.setDuration(300); // 设置动画持续时间
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                LogUtils.debug("ChatGPTActivity2Tag aiModelAnimateDown value:" + value);
                if (Float.compare(value,
                        getResources().getDimension(com.rd.android.cameraview.R.dimen.dp_118)) > 0) {
                    if (binding.modelPanel.getVisibility() != View.GONE) {
                        binding.modelPanel.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Slides the panel in from height, overshoots slightly upward to -dp_5, then settles at 0 over
     * 300 ms.
     */
    public final void animateModelUp(View view, float height) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", height, -getResources().getDimension(com.rd.android.cameraview.R.dimen.dp_5), 0);
        animator.setDuration(300); // 设置动画持续时间
        animator.start();
    }

    public void setTouchedState(boolean isTouched) {
        this.touched = isTouched;
    }

    /**
     * Holds the activity weakly and drops messages once it has been collected.
     */
    public class ActivityHandler extends Handler {
        public WeakReference<ChatGPTActivity2> activityRef;

        public ActivityHandler(ChatGPTActivity2 activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ChatGPTActivity2 activity = activityRef.get();
            if (activity == null) return;
            // 0: 结束触摸状态 1: 滚动到底部 2: 聊天空闲
            switch (msg.what) {
                case 0:
                    activity.setTouchedState(false);
                    break;
                case 1:
                    activity.scrollToEnd();
                    break;
                case 2:
                    // Reached two seconds after the last onAIChat, since each call removes and
                    // re-queues this message.
                    ChatGPTActivity2.this.initialLoad = true;
                    break;
            }
        }
    }


    @Override
    public void onConnected() {

    }

    @Override
    public void onTodoChanged(String todoDataJson, String sessionId, int deleted, long chatTime) {
    }

    @Override
    public void onRecordChat(String questionText, String answer, String questionId, boolean finished,
                             long chatTime, int aiChatStatus) {
    }

    @Override
    public void onImage(Bitmap bitmapImage, String questionId) {
    }

    @Override
    public void onChatReady() {
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void onRecordStop() {

    }


    /**
     * Type 0 stops playback on the last row and scrolls to the end unless the user has touched the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceRecordEvent(DeviceRecordEvent event) {
        if (event.getType() == 0) {
            if (chatAdapter != null) {
                chatAdapter.stopPlayingAt(chatAdapter.getItems().size() - 1);
                if (!touched) {
                    scrollToEnd();
                }
            }
        }
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onChatDeleted(String questionId) {
    }

    /**
     * Each call restarts the two-second idle timer and clears initialLoad. A null bean removes
     * empty rows. Otherwise the bean updates an existing row in place, extends the last row while
     * it streams, or is appended as a new row.
     */
    @Override
    public void onAIChat(AIChatBean aiChatBean, boolean isEnded) {
        if (handler != null) {
            if (handler.hasMessages(2)) {
                handler.removeMessages(2);
            }
            if (initialLoad) {
                initialLoad = false;
            }
            handler.sendEmptyMessageDelayed(2,
                    2000L);
        }

        if (aiChatBean == null) {
            if (chatAdapter != null) {
                chatAdapter.removeEmptyItems(true);
            }
            return;
        }
        if (binding.emptyLayout.getVisibility() != View.GONE) {
            binding.emptyLayout.setVisibility(View.GONE);
        }
        if (chatAdapter != null) {
            // A session found earlier in the list that is not the last pending one gets its
            // content and ended flag updated in place, and nothing else runs.
            if (!chatAdapter.isLastPending(aiChatBean.getSessionId())) {
                int index = chatAdapter.indexOfSession(aiChatBean.getSessionId());
                if (index >= 0) {
                    AIChatBean bean = (AIChatBean) chatAdapter.getItems().get(index);
                    bean.setContent(aiChatBean.getContent());
                    bean.setEnded(aiChatBean.isEnded());
                    chatAdapter.notifyItemChanged(index);
                    return;
                }
            }
            // Streaming into the last row: the loading view is hidden on the first content. The
            // holder shows only the new part on platforms that support AI streaming, otherwise the
            // full content. Without a holder the row is redrawn through notifyItemChanged.
            if (TextUtils.equals(aiChatBean.getSessionId(),
                    chatAdapter.getLastSessionId())) {
                if (chatAdapter.getLastItem() != null) {
                    if (TextUtils.isEmpty(chatAdapter.getLastItem().getContent())
                            && chatAdapter.getLastHolder() != null) {
                        chatAdapter.getLastHolder().hideLoading();
                    }
                    chatAdapter.getLastItem().setContent(aiChatBean.getContent());
                    chatAdapter.getLastItem().setEnded(isEnded);
                }
                LogUtils.debug("ChatGPTActivity2Tag onAIChat chatGPTViewHolder = null:" + (chatAdapter.getLastHolder() == null));
                if (chatAdapter.getLastHolder() == null) {
                    if (chatAdapter.getItems().size() > 0) {
                        chatAdapter.notifyItemChanged(chatAdapter.getItems().size() - 1);
                    }
                } else if (getDeviceEvent().getDevicePlatform().isSupportAIStream()) {
                    chatAdapter.getLastHolder().showText(aiChatBean.getPart(), isEnded);
                } else {
                    chatAdapter.getLastHolder().showText(aiChatBean.getContent(), isEnded);
                }

                LogUtils.debug("ChatGPTActivity2Tag onAIChat touched:" + touched);
                // Follows the stream only while the user has not touched the list, and only when
                // there is more below or the reply has ended.
                if ((binding.chatRecyclerView.canScrollVertically(1) || isEnded)
                        && !touched) {
                    scrollToEnd();
                }
            } else {
                // A new session resets touched so the new row is followed. A device-sourced bean
                // with empty content is not added, and type 2 rows start marked as playing.
                touched = false;
                if (!TextUtils.isEmpty(aiChatBean.getDeviceId())
                        && TextUtils.isEmpty(aiChatBean.getContent())) {
                    LogUtils.e("ChatGPTActivity2Tag onAIChat ended and content isEmpty");
                    return;
                }
                if (aiChatBean.getType() == 2) {
                    aiChatBean.setPlaying(true);
                }
                chatAdapter.addMessage(aiChatBean, isEnded);
            }
        }
    }

    @Override
    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Example: page 3 comes back empty, so pageIndex returns to 1 and page 1 is requested. If page
     * 1 itself is empty, nothing more is requested, which stops the loop. Non-empty pages are
     * stored and shown.
     */
    @Override
    public void onCueWords(List<CueWordRes> cueWords) {
        // An empty page after page 1 starts the cue words again from page 1.
        if (cueWords == null || cueWords.isEmpty()) {
            if (pageIndex != 1) {
                pageIndex = 1;
                presenter.requestCueWords(pageIndex);
            }
            return;
        }
        this.cueWords = cueWords;
        showCueWords(cueWords);
    }

    @Override
    public void onVoiceLines(String sessionId, List<String> voiceLines, String voiceLineUrl) {

    }

    /**
     * Playing flags are cleared before teardown. The manager records the exit time, is released
     * and drops this listener, and the voice player, EventBus registration and keyboard listener
     * are released too.
     */
    @Override
    public void onDestroy() {
        resetPlayingState();
        super.onDestroy();
        AIChatManager aiChatManager = this.aiChatManager;
        if (aiChatManager != null) {
            aiChatManager.setExitTime(System.currentTimeMillis());
            this.aiChatManager.release();
            this.aiChatManager.setOnAIChatListener(null);
        }
        VoicePlayer.getInstance(getApplicationContext()).release();
        EventUtils.unregister(this);
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.chatRecyclerView.setLayoutFrozen(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.chatRecyclerView.setLayoutFrozen(false);
        if (pendingRefresh) {
            pendingRefresh = false;
            reloadChatList();
        }
    }

    /**
     * The adapter is built on the first page; later pages only replace its data, and a tap sends
     * that row's word through sendCueWord.
     */
    public final void showCueWords(List<CueWordRes> cueWords) {
        if (cueWordAdapter == null) {
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            binding.cueWordRecyclerView.setLayoutManager(linearLayoutManager);
            cueWordAdapter = new AICueWordAdapter(getContext(),
                    rowIndex -> sendCueWord(rowIndex),
                    cueWords);
            binding.cueWordRecyclerView.setAdapter(cueWordAdapter);
        } else {
            cueWordAdapter.setData(cueWords);
        }
    }


    @Override
    public void onVoiceChat(String sessionId, String mtuResponseDeviceId,
                            String questionText, String answer, String questionId) {
    }

    @Override
    public void onChatSession(String mtuResponseChatSessionId) {
    }

    @Override
    public void onStatusChanged(int status) {
    }

    /**
     * Callers check this and its BLE base for null before using the address.
     */
    @Override
    public ChangesDeviceEvent getDeviceEvent() {
        return getDeviceManager().getChangesDeviceEvent();
    }

    /**
     * Posted so it runs after pending layout. Scrolling by the full range overshoots, and the
     * RecyclerView stops at the bottom.
     */
    private void scrollToEnd() {
        binding.chatRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                binding.chatRecyclerView.scrollBy(0,
                        binding.chatRecyclerView.computeVerticalScrollRange());
            }
        });
    }
}
