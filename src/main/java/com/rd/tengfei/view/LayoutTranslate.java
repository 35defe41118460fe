/*
 * Custom ConstraintLayout for a two-pane translator: an input box in the source language sits
 * above an output box in the target language, and each side has a language label and a small
 * exchange icon. Language codes are read through BleSpUtils and written back whenever they change.
 * Text typed into the input is debounced and handed to an OnFromContentChangeListener, and
 * language changes go to an OnLanguageChangeListener. Labels and icons open a language popup,
 * while the central exchange button animates the two rows trading places and then swaps the codes.
 * setActivity must be given a TranslateActivity before any label or icon is clicked.
 */
package com.rd.tengfei.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdlitepal.bean.table.AsrTranslateBean;
import com.rd.rdlitepal.db.TranslateDB;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.ScreenUtils;
import com.rd.rdutils.SystemActUtils;
import com.rd.tengfei.adapter.listener.OnItemClickListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutTranslateBinding;
import com.rd.tengfei.ui.translate.LanguageBean;
import com.rd.tengfei.ui.translate.TranslateActivity;
import com.rd.tengfei.utils.TranslateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LayoutTranslate extends ConstraintLayout {
    private static final String TAG = "LayoutTranslate";
    private LayoutTranslateBinding binding;

    private TextView inputLanguageView;
    private ImageView inputExchangeView;
    private EditText inputEditText;
    private ImageView inputVoiceView;

    private TextView outputLanguageView;
    private ImageView outputExchangeView;
    private EditText outputEditText;
    private ImageView outputVoiceView;
    /**
     * Languages offered in the popup, built once in the constructor from the device's
     * comma-separated code list; codes whose name lookup is empty are dropped, so popup positions
     * index this filtered list, not the raw code list.
     */
    private List<LanguageBean> languages = new ArrayList<>();
    //当前源语言
    private String fromLanguageCode = "";
    //当前目标语言
    private String toLanguageCode = "";
    /**
     * Set as tags on the label, icon and edit views so that a shared click or focus handler can
     * tell which side a view belongs to by comparing view.getTag() with these strings.
     */
    private String fromTag = "from";
    private String toTag = "to";

    /**
     * Last input text handed to fromContentListener; notifyFromContentChanged skips text equal to
     * it, and it is cleared to force a fresh notification after a swap or when the input empties.
     */
    private String lastFromContent = "";

    /**
     * Debounced subscription on the current input box; setupTextWatchers disposes it before
     * subscribing again, so only one subscription is live at a time.
     */
    private Disposable fromContentDisposable;
    /**
     * Kept so that setupTextWatchers can remove the previous watcher from the output box before
     * attaching a new one.
     */
    private TextWatcher outputWatcher;

    private OnFromContentChangeListener fromContentListener;
    private OnLanguageChangeListener languageChangeListener;

    private TranslateHandler handler;

    /**
     * Message codes for TranslateHandler: 1 reopens the language popup, while 0, 2 and 3 all just
     * refresh the cached left positions.
     */
    private static final int MESSAGE_SHOW_POPUPWINDOW = 1;

    private static final int MESSAGE_READ_IV_EXCHANGE = 0;
    private static final int MESSAGE_READ_IV_EXCHANGE1 = 2;
    private static final int MESSAGE_READ_IV_EXCHANGE2 = 3;
    /**
     * Created lazily by prepareAnimators and then reused; each one moves a pair of views between
     * their captured top positions over 300 ms.
     */
    private ValueAnimator labelAnimator;
    private ValueAnimator exchangeAnimator;
    private ValueAnimator editAnimator;
    /**
     * Coordinates captured by prepareAnimators on its first run; the left values are also
     * rewritten by recalculatePositions and updateLeftPositions.
     */
    private int inputLabelTop, outputLabelTop, inputLabelLeft, outputLabelLeft;
    private int inputExchangeTop, outputExchangeTop, inputExchangeLeft, outputExchangeLeft;

    private int inputEditTop, outputEditTop, inputEditLeft;
    private int inputVoiceTop, outputVoiceTop, inputVoiceLeft;
    private Context context;

    /**
     * Paint at the dp_16 size, used only to measure label text width in recalculatePositions.
     */
    private TextPaint textPaint;

    /**
     * Pixel width of the exchange icon, used to place the icon to the left of the label in
     * right-to-left layouts.
     */
    private int exchangeWidth;

    public LayoutTranslate(@NonNull Context context) {
        this(context, null);
    }

    public LayoutTranslate(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutTranslate(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each listed code becomes a LanguageBean; for example a list "en,zh,xx" in which xx has
        // no known name yields a two-entry list.
        String source = BleSpUtils.getInstance().getDeviceSupportLanguages();

        String[] languageCodeArray = source.split(",");
        for (String code : languageCodeArray) {
            LanguageBean languageBean = new LanguageBean();
            languageBean.setName(TranslateUtils.getLanguageName(context, code));
            languageBean.setCode(code);
            if (!TextUtils.isEmpty(languageBean.getName())) {
                languages.add(languageBean);
            }
        }

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        fromLanguageCode = BleSpUtils.getInstance().getTranslateFromLanguage();
        toLanguageCode = BleSpUtils.getInstance().getTranslateToLanguage();
        textPaint = new TextPaint();
        textPaint.setTextSize((int) context.getResources().getDimension(R.dimen.dp_16));
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_exchange_black);
        // The bitmap is decoded only to read its width for recalculatePositions.
        exchangeWidth = bitmap.getWidth();


        // Saved codes take priority; the device list is consulted only when no source code is
        // stored, and then only if it holds at least two codes, the first becoming source and the
        // second target.
        if (TextUtils.isEmpty(fromLanguageCode)) {
            String source = BleSpUtils.getInstance().getDeviceSupportLanguages();
            String[] languageCodeArray = source.split(",");
            if (languageCodeArray != null && languageCodeArray.length > 1) {
                fromLanguageCode = languageCodeArray[0];
                toLanguageCode = languageCodeArray[1];
            }
        }
        handler = new TranslateHandler(this);
        // Inflating with this as the root attaches the layout's views, including
        // binding.container, as children of this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_translate, this);
        binding = LayoutTranslateBinding.bind(view);
        bindViews();
    }

    /**
     * Reads the eight views from the binding, wires their listeners and restyles both sides for
     * the current codes. It runs again after every language change, so it also resets the
     * edit-text fields to the binding's views and replaces listeners instead of adding more.
     */
    public void bindViews() {
        inputLanguageView = binding.tvInputLanguage;
        outputLanguageView = binding.tvOutputLanguage;
        inputExchangeView = binding.ivInputExchange;
        outputExchangeView = binding.ivOutputExchange;
        inputEditText = binding.etInputContent;
        outputEditText = binding.etOutputContent;
        inputVoiceView = binding.ivInputVoice;
        outputVoiceView = binding.ivOutputVoice;
        inputExchangeView.setTag(fromTag);
        outputExchangeView.setTag(toTag);

        // All four label and icon handlers share the same tag test, so clicking a row's icon opens
        // the same popup as clicking its label.
        inputExchangeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isFrom = TextUtils.equals(fromTag, (String) view.getTag());
                onLanguageClick(view, isFrom);
            }
        });
        outputExchangeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isFrom = TextUtils.equals(fromTag, (String) view.getTag());
                onLanguageClick(view, isFrom);
            }
        });

        // The central button runs only the label and icon animations; the edit boxes stay where
        // they are.
        binding.ivExchange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startPartialSwapAnimation();
            }
        });

        inputEditText.setTag(fromTag);
        outputEditText.setTag(toTag);
        outputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    TextUtils.equals(toTag, (String) view.getTag());
                }
            }
        });

        inputLanguageView.setTag(fromTag);
        outputLanguageView.setTag(toTag);

        inputLanguageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isFrom = TextUtils.equals(fromTag, (String) view.getTag());
                onLanguageClick(view, isFrom);
            }
        });
        outputLanguageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isFrom = TextUtils.equals(fromTag, (String) view.getTag());
                onLanguageClick(view, isFrom);
            }
        });
        setupTextWatchers();
        // The input side is styled black and the output side in the translate colour; each hint
        // comes from TranslateUtils in that side's own language code.
        binding.tvInputLanguage.setText(TranslateUtils.getLanguageName(context, fromLanguageCode));
        binding.tvInputLanguage.setTextColor(getResources().getColor(R.color.black));
        binding.tvOutputLanguage.setText(TranslateUtils.getLanguageName(context, toLanguageCode));
        binding.tvOutputLanguage.setTextColor(getResources().getColor(R.color.color_translate_language));
        binding.ivInputExchange.setImageResource(R.mipmap.ic_exchange_black);
        binding.ivOutputExchange.setImageResource(R.mipmap.ic_exchange_red);
        binding.etInputContent.setTextColor(context.getResources().getColor(R.color.black));
        binding.etOutputContent.setTextColor(context.getResources().getColor(R.color.color_translate_language));
        binding.etInputContent.setHintTextColor(context.getResources().getColor(R.color.color_input_hint));
        binding.etInputContent.setHint(TranslateUtils.getTextForLanguage(context, fromLanguageCode, R.string.translate_input_alert));
        binding.etOutputContent.setHintTextColor(context.getResources().getColor(R.color.color_translate_hint));
        binding.etOutputContent.setHint(TranslateUtils.getTextForLanguage(context, toLanguageCode, R.string.translate_input_alert));
        binding.etInputContent.setSelection(binding.etInputContent.getText().toString().length());

        // Left positions are recomputed from the new label texts, because a different language
        // name changes the label width.
        recalculatePositions();
    }

    private Activity activity;

    /**
     * onLanguageClick casts this activity to TranslateActivity, and showLanguagePopup and
     * hideKeyboard also use it, so it must be set before any language click.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getFromContent() {
        return inputEditText.getText().toString();
    }

    public String getToContent() {
        return outputEditText.getText().toString();
    }


    /**
     * Rebinds input handling to whatever inputEditText and outputEditText currently refer to,
     * which matters because editAnimator swaps those fields before calling this.
     */
    private void setupTextWatchers() {
        //源语言输入关键字变化监听
        lastFromContent = "";
        // Disposing first stops the old input box from still sending notifications after a swap.
        if (fromContentDisposable != null) {
            fromContentDisposable.dispose();
        }
        // Events are debounced for one second and delivered on the main thread, so typing "hel"
        // and then "hello" within a second produces a single notifyFromContentChanged call, which
        // reads "hello" from the box.
        fromContentDisposable = RxTextView.textChangeEvents(inputEditText)
                //debounce 操作符对事件流数据进行过滤，将短时间段内的变化事件转移大延迟后的通知中，建立“静默观察者窗口”并会在静默后转发最后的事件。

                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent input) throws Exception {
                        notifyFromContentChanged();
                    }
                });

        //阿拉伯语为从右往左的语言，输入框文字方向设为从右往左

        if (TextUtils.equals(fromLanguageCode, "ar")) {
            inputEditText.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            inputEditText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        if (TextUtils.equals(toLanguageCode, "ar")) {
            outputEditText.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            outputEditText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        //目标语言输入框有内容时不可编辑
        if (outputWatcher != null) {
            outputEditText.removeTextChangedListener(outputWatcher);
        }
        // The watcher is rebuilt on every call and removed on the next one, so the output box
        // never carries two copies.
        outputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                // The text is trimmed first, so a box holding only spaces stays enabled.
                outputEditText.setEnabled(TextUtils.isEmpty(content));
            }
        };
        outputEditText.addTextChangedListener(outputWatcher);
    }

    /**
     * 点击切换语言
     */
    private void onLanguageClick(View view, boolean isFrom) {
        // When the soft keyboard is open it is hidden first, and the popup opens 300 ms later
        // through the handler with "0" for the source side or "1" for the target side; otherwise
        // the popup opens at once.
        boolean keyboardVisible = ((TranslateActivity) activity).isKeyboardVisible();
        if (keyboardVisible) {
            hideKeyboard();
            Message message = new Message();
            message.what = MESSAGE_SHOW_POPUPWINDOW;
            message.obj = isFrom ? "0" : "1";
            handler.sendMessageDelayed(message, 300);
        } else {
            showLanguagePopup(isFrom);
        }
    }

    /**
     * Marks the language whose name equals the anchor label's text as selected, estimates the
     * popup height, chooses whether the popup drops below or rises above the anchor, and applies
     * the chosen code when an item is tapped.
     */
    private void showLanguagePopup(boolean isFrom) {
        String selectLabel = "";
        View anchor = null;
        if (isFrom) {
            selectLabel = inputLanguageView.getText().toString();
            anchor = inputLanguageView;

        } else {
            selectLabel = outputLanguageView.getText().toString();
            anchor = outputLanguageView;
        }
        for (LanguageBean language : languages) {
            if (TextUtils.equals(selectLabel, language.getName())) {
                language.setSelected(true);
            } else {
                language.setSelected(false);
            }
        }

        // The number of stored records for the cached device MAC, over a range ending today, also
        // feeds the placement choice below.
        List<AsrTranslateBean> beans = TranslateDB.getDayAsrTranslateBeanList(BleSpUtils.getInstance().getCacheDeviceMac(),
                "2024-09-23", DateUtils.getTodayDate());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Bitmap checkIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_right_black);
        // The estimate allows one dp_16 line plus the check icon height per language; for example
        // 5 languages at 48 px text and a 36 px icon give 5 × 84 = 420 px.
        int popupHeight = (int) (languages.size() *
                (context.getResources().getDimension(R.dimen.dp_16) + checkIconBitmap.getHeight()));
        int remainHeight = ScreenUtils.getScreenHeight(context) - location[1];
        int offsetY;
        // The popup drops dp_10 below the anchor only when the space below the anchor's top is at
        // least the estimate and at most two records were found. With 420 px needed on a 2000 px
        // screen and the anchor at y 1700, only 300 px remain, so offsetY = −420 − anchor height
        // (say 60) − dp_60 (say 180) = −660.
        if (remainHeight >= popupHeight && beans.size() <= 2) {
            offsetY = (int) context.getResources().getDimension(R.dimen.dp_10);
        } else {
            offsetY = -popupHeight - anchor.getHeight() - (int) context.getResources().getDimension(R.dimen.dp_60);
        }

        new LanguagesPopupWindow()
                .setAnchorView(anchor)
                .setTranslateBeans(languages)
                .setOffsetX(0)
                .setOffsetY(offsetY)
                .setItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes the filtered languages list. Picking the code already
                        // used on the other side swaps the sides: with from en and to zh, choosing
                        // zh as source sets to en and from zh, so the two sides do not end up the
                        // same.
                        String languageCode = languages.get(position).getCode();
                        if (isFrom) {
                            if (TextUtils.equals(languageCode, toLanguageCode)) {
                                toLanguageCode = fromLanguageCode;
                                outputLanguageView.setText(TranslateUtils.getLanguageName(context, toLanguageCode));
                            }
                            fromLanguageCode = languageCode;
                        } else {
                            if (TextUtils.equals(languageCode, fromLanguageCode)) {
                                fromLanguageCode = toLanguageCode;
                                inputLanguageView.setText(TranslateUtils.getLanguageName(context, fromLanguageCode));
                            }
                            toLanguageCode = languageCode;
                        }
                        LogUtils.logDebug(TAG + " PopupWindow fromLanguageCode:" + fromLanguageCode + " toLanguageCode:" + toLanguageCode);
                        // bindViews refreshes labels, hints, text direction and positions before
                        // the new codes are saved and reported.
                        bindViews();
                        BleSpUtils.getInstance().setTranslateFromLanguage(fromLanguageCode);
                        BleSpUtils.getInstance().setTranslateToLanguage(toLanguageCode);
                        if (languageChangeListener != null) {
                            languageChangeListener.onLanguageChanged(fromLanguageCode, toLanguageCode);
                        }
                    }
                }).show(activity);
    }


    /**
     * 切换语言通知监听
     */
    public interface OnLanguageChangeListener {
        void onLanguageChanged(String fromCode, String toCode);
    }

    public void setOnLanguageChangeListener(OnLanguageChangeListener listener) {
        languageChangeListener = listener;
    }

    /**
     * Empty input clears the output and resets lastFromContent, then returns at the equality check
     * because both are empty. Non-empty text equal to lastFromContent is ignored; other text is
     * recorded and passed on only when a listener is set, so without a listener lastFromContent
     * stays unchanged.
     */
    private void notifyFromContentChanged() {
        String content = inputEditText.getText().toString();
        LogUtils.logDebug(TAG + " translate content:" + content);
        if (TextUtils.isEmpty(content)) {
            outputEditText.setText("");
            lastFromContent = "";
        }
        if (TextUtils.equals(content, lastFromContent)) {
            return;
        }
        if (fromContentListener != null && !TextUtils.isEmpty(content)) {
            lastFromContent = content;
            fromContentListener.onFromContentChanged(content);
        }
    }

    /**
     * Changes only the code and the label text; unlike a popup pick, it does not restyle hints or
     * text direction, save the code or notify the language listener.
     */
    public void setFromLanguageCode(String fromLanguageCode) {
        this.fromLanguageCode = fromLanguageCode;
        inputLanguageView.setText(TranslateUtils.getLanguageName(context, fromLanguageCode));
    }

    public void setToLanguageCode(String toLanguageCode) {
        this.toLanguageCode = toLanguageCode;
        outputLanguageView.setText(TranslateUtils.getLanguageName(context, toLanguageCode));
    }

    /**
     * content must not be null, because its length sets the caret. Setting text also fires the
     * debounced watcher, and clearing resets lastFromContent so the same text entered again is
     * reported again.
     */
    public void setFromContent(String content) {
        inputEditText.setText(content);
        inputEditText.setSelection(content.length());
        if (TextUtils.isEmpty(content)) {
            lastFromContent = "";
        }
    }

    public void setToContent(String content) {
        // Non-empty text here makes the output watcher disable the box.
        outputEditText.setText(content);
    }

    /**
     * Empties both boxes, as for a new phone-input row.
     */
    public void reset() {
        // Going through setFromContent means lastFromContent is reset as well.
        setFromContent("");
        setToContent("");
    }

    /**
     * 源语言输入内容变化通知监听
     */
    public interface OnFromContentChangeListener {
        void onFromContentChanged(String content);
    }

    public void setOnFromContentChangeListener(OnFromContentChangeListener listener) {
        fromContentListener = listener;
    }

    /**
     * 处理语言弹窗和位置更新消息，使用弱引用避免内存泄漏
     */
    public class TranslateHandler extends Handler {
        private WeakReference<LayoutTranslate> translateRef;

        public TranslateHandler(LayoutTranslate translate) {
            this.translateRef = new WeakReference<LayoutTranslate>(translate);
        }

        /**
         * Messages arriving after the layout has been collected are dropped; for popup messages
         * obj is "0" for the source side, and any other value selects the target side.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LayoutTranslate translate = translateRef.get();
            LogUtils.logDebug(TAG + " watchRecordManager = null " + (translate == null));
            if (translate == null) return;

            String content = (String) msg.obj;
            LogUtils.logDebug(TAG + " msg.what:" + msg.what + " content:" + content + "");
            switch (msg.what) {
                case MESSAGE_SHOW_POPUPWINDOW:
                    boolean isFrom = TextUtils.equals("0", (String) msg.obj);
                    translate.showLanguagePopup(isFrom);
                    break;
                case MESSAGE_READ_IV_EXCHANGE:
                case MESSAGE_READ_IV_EXCHANGE1:
                case MESSAGE_READ_IV_EXCHANGE2:
                    //更新位置坐标
                    translate.updateLeftPositions();
                    break;
            }
        }
    }

    //输入语言、交换和内容整体上下交换：点击交换语言时，点击基本语言交换位置push上去
    //翻译内容交换时，目标语言输入框向上由当前位置移动到基本语言输入框，并覆盖，基本语言上移出去

    /**
     * 点开输入框触发全面交换语言动画
     */
    private void startFullSwapAnimation() {
        // Runs all three animators, but only while the output box's trimmed text is empty, so a
        // box showing a translation does not start a full swap.
        if (outputEditText != null && !TextUtils.isEmpty(outputEditText.getText().toString().trim())) {
            return;
        }
        prepareAnimators();
        labelAnimator.start();
        exchangeAnimator.start();
        editAnimator.start();
    }

    /**
     * 点击交换按钮触发部分语言交换
     */
    private void startPartialSwapAnimation() {
        // Moves only labels and icons; the label animation's end handler swaps the codes while the
        // edit boxes keep their places and their text.
        prepareAnimators();
        labelAnimator.start();
        exchangeAnimator.start();
    }

    /**
     * Builds the three animators only once, capturing each view's current top and left; later
     * calls return at once and reuse these start values and distances.
     */
    private void prepareAnimators() {
        if (labelAnimator != null) {
            return;
        }
        this.inputLabelTop = this.inputLanguageView.getTop();
        this.outputLabelTop = this.outputLanguageView.getTop();
        this.inputLabelLeft = this.inputLanguageView.getLeft();
        this.outputLabelLeft = this.outputLanguageView.getLeft();
        this.inputExchangeTop = this.inputExchangeView.getTop();
        this.outputExchangeTop = this.outputExchangeView.getTop();
        this.inputExchangeLeft = this.inputExchangeView.getLeft();
        this.outputExchangeLeft = this.outputExchangeView.getLeft();
        this.inputEditTop = this.inputEditText.getTop();
        this.outputEditTop = this.outputEditText.getTop();
        this.inputEditLeft = this.inputEditText.getLeft();
        this.inputVoiceTop = this.inputVoiceView.getTop();
        this.outputVoiceTop = this.outputVoiceView.getTop();
        this.inputVoiceLeft = this.inputVoiceView.getLeft();

        LogUtils.logDebug(TAG + " tvInputLanguageY:" + inputLabelTop
                + " tvOutputLanguageY:" + outputLabelTop
                + " tvInputLanguageX:" + inputLabelLeft);
        // Both labels travel the same distance: the input label moves down and the output label up
        // by the animated value, so each ends at the other's original top; tops of 100 and 700
        // give a 0 to 600 animation.
        int tvInputLanguageMoveY = this.outputLabelTop - this.inputLabelTop;
        int tvOutputLanguageMoveY = this.outputLabelTop - this.inputLabelTop;

        LogUtils.logDebug(TAG + " tvInputLanguageMoveY:" + tvInputLanguageMoveY + " tvOutputLanguageMoveY:" + tvOutputLanguageMoveY);
        labelAnimator = ValueAnimator.ofInt(0, tvOutputLanguageMoveY).setDuration(300);
        labelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                LogUtils.logDebug(TAG + " tvOutputLanguageAnimation value:" + value);

                // Positions are set with layout() rather than layout params, so a later layout
                // pass places the views from their constraints again.
                inputLanguageView.layout(inputLabelLeft,
                        inputLabelTop + value,
                        inputLabelLeft + inputLanguageView.getWidth(),
                        inputLabelTop + value + inputLanguageView.getHeight());

                outputLanguageView.layout(outputLabelLeft,
                        outputLabelTop - value,
                        outputLabelLeft + outputLanguageView.getWidth(),
                        outputLabelTop - value + outputLanguageView.getHeight());
            }
        });
        labelAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the labels have crossed, the codes are swapped, saved and reported, and
                // bindViews restyles both sides; clearing lastFromContent makes
                // notifyFromContentChanged resend any non-empty input for the new language pair.
                String temp = fromLanguageCode;
                fromLanguageCode = toLanguageCode;
                toLanguageCode = temp;
                LogUtils.logDebug(TAG + " onAnimationEnd fromLanguageCode:" + fromLanguageCode + " toLanguageCode:" + toLanguageCode);
                BleSpUtils.getInstance().setTranslateFromLanguage(fromLanguageCode);
                BleSpUtils.getInstance().setTranslateToLanguage(toLanguageCode);
                if (languageChangeListener != null) {
                    languageChangeListener.onLanguageChanged(fromLanguageCode, toLanguageCode);
                }
                bindViews();

                lastFromContent = "";
                notifyFromContentChanged();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        int tvInputExchangeMoveY = this.outputExchangeTop - this.inputExchangeTop;
        exchangeAnimator = ValueAnimator.ofInt(0, tvInputExchangeMoveY).setDuration(300);
        exchangeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The flag is set on the first frame and cleared at the end, so
                // recalculatePositions runs once per run, before the icons start moving.
                if (!exchangeRunning) {
                    //开始移动时，语言标签和交换图标的left会变化，需要重新计算
                    exchangeRunning = true;
                    recalculatePositions();
                }
                int value = (int) valueAnimator.getAnimatedValue();
                LogUtils.logDebug(TAG + " tvOutputLanguageAnimation value:" + value);
                inputExchangeView.layout(inputExchangeLeft,
                        inputExchangeTop + value,
                        inputExchangeLeft + inputExchangeView.getWidth(),
                        inputExchangeTop + value + inputExchangeView.getHeight());

                outputExchangeView.layout(outputExchangeLeft,
                        outputExchangeTop - value,
                        outputExchangeLeft + outputExchangeView.getWidth(),
                        outputExchangeTop - value + outputExchangeView.getHeight());
            }
        });

        exchangeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                exchangeRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        int tvInputEditContentMoveY = this.outputEditTop - this.inputEditTop;
        editAnimator = ValueAnimator.ofInt(0, tvInputEditContentMoveY).setDuration(300);
        editAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                LogUtils.logDebug(TAG + " tvOutputLanguageAnimation value:" + value);

                inputEditText.layout(inputEditLeft,
                        inputEditTop + value,
                        inputEditLeft + inputEditText.getWidth(),
                        inputEditTop + value + inputEditText.getHeight());

                // Both boxes use inputEditLeft as their left edge.
                outputEditText.layout(inputEditLeft,
                        outputEditTop - value,
                        inputEditLeft + outputEditText.getWidth(),
                        outputEditTop - value + outputEditText.getHeight());
            }
        });

        editAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The two field references trade boxes, so inputEditText now points at the box
                // that moved up; colours, hints, tags and focus follow the new roles, and
                // setupTextWatchers moves the debounce and the output watcher onto the swapped
                // boxes.
                EditText temp = inputEditText;
                inputEditText = outputEditText;
                outputEditText = temp;
                inputEditText.setTextColor(context.getResources().getColor(R.color.black));
                outputEditText.setTextColor(context.getResources().getColor(R.color.color_translate_language));
                inputEditText.setHintTextColor(context.getResources().getColor(R.color.color_input_hint));
                outputEditText.setHintTextColor(context.getResources().getColor(R.color.color_translate_hint));
                inputEditText.setHint(TranslateUtils.getTextForLanguage(context, fromLanguageCode, R.string.translate_input_alert));
                outputEditText.setHint(TranslateUtils.getTextForLanguage(context, toLanguageCode, R.string.translate_input_alert));
                inputEditText.setOnFocusChangeListener(null);
                inputEditText.setTag(fromTag);
                outputEditText.setTag(toTag);
                inputEditText.requestFocus();
                inputEditText.setSelection(inputEditText.getText().toString().length());
                // The new output box carries toTag, so giving it focus starts a full swap back,
                // subject to the empty-output check in startFullSwapAnimation.
                outputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            boolean isFrom = TextUtils.equals(toTag, (String) view.getTag());
                            if (isFrom) {
                                startFullSwapAnimation();
                            }
                        }
                    }
                });
                setupTextWatchers();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void hideKeyboard() {
        // Needs activity to be set, and does nothing when no view in the activity holds focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //按文字宽度重新计算语言标签和交换图标的横向位置
    private void recalculatePositions() {
        // Lefts come from label widths measured with textPaint. In right-to-left layouts the label
        // ends dp_17 inside the container's right edge and the icon sits dp_7 to its left.
        // Left-to-right example: container left 0, dp_17 = 51 px, a label 120 px wide and dp_7 =
        // 21 px give a label left of 51 and an icon left of 51 + 120 + 21 = 192.
        if (SystemActUtils.isRtlLayout(context)) {
            int rightPX = (int) context.getResources().getDimension(R.dimen.dp_17);
            int containerR = binding.container.getRight();
            inputLabelLeft = containerR - rightPX;
            String label =
                    inputLanguageView.getText().toString();
            inputLabelLeft -= (int) textPaint.measureText(label);
            int right = (int) context.getResources().getDimension(R.dimen.dp_7);
            inputExchangeLeft = inputLabelLeft - right - exchangeWidth;

            outputLabelLeft = containerR - rightPX;
            label =
                    outputLanguageView.getText().toString();
            outputLabelLeft -= (int) textPaint.measureText(label);
            right = (int) context.getResources().getDimension(R.dimen.dp_7);
            outputExchangeLeft = outputLabelLeft - right - exchangeWidth;
        } else {
            int leftPX = (int) context.getResources().getDimension(R.dimen.dp_17);
            inputLabelLeft = binding.container.getLeft() + leftPX;
            outputLabelLeft = binding.container.getLeft() + leftPX;

            String label =
                    inputLanguageView.getText().toString();
            inputExchangeLeft = inputLabelLeft + (int) textPaint.measureText(label);
            int right = (int) context.getResources().getDimension(R.dimen.dp_7);
            inputExchangeLeft += right;

            label =
                    outputLanguageView.getText().toString();
            outputExchangeLeft = outputLabelLeft + (int) textPaint.measureText(label);
            right = (int) context.getResources().getDimension(R.dimen.dp_7);
            outputExchangeLeft += right;
        }

    }

    /**
     * Set on the exchange animation's first frame and cleared at its end, which limits
     * recalculatePositions to one call per run.
     */
    private boolean exchangeRunning = false;

    /**
     * 按当前布局更新语言标签和交换按钮的横向位置
     */
    private void updateLeftPositions() {
        // Reads the lefts straight from the laid-out views; the null check covers a call that
        // arrives before bindViews has assigned the views.
        if (inputExchangeView == null) {
            return;
        }
        inputExchangeLeft = inputExchangeView.getLeft();
        outputExchangeLeft = outputExchangeView.getLeft();
        inputLabelLeft = inputLanguageView.getLeft();
        outputLabelLeft = outputLanguageView.getLeft();
    }

    public EditText getEtInputContent() {
        // Returns whichever box currently serves as input: editAnimator's end handler swaps it,
        // and bindViews resets it to etInputContent.
        return inputEditText;
    }


}
