/*
 * Shows a translation history as a list in which the last item is an editable input row and every
 * earlier item is a read-only result row. getItemViewType picks the row kind by position,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder hands the position to
 * that holder's bind, which reads the bean from items. In every row, getTranslated and
 * getPronunciation fill the source and target text, and getOriginal and getPhonetic give the
 * source and target language codes. The input holder forwards language and text changes to the
 * adapter's listener fields, which are read at event time. The adapter keeps the newest input
 * holder so callers can read or reset the typed text.
 */
package com.rd.tengfei.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdpresenter.bean.TranslateBean;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.databinding.ItemPhoneInputTranslatecontentBinding;
import com.rd.tengfei.bdnotification.databinding.ItemTranslateBinding;
import com.rd.tengfei.utils.TranslateUtils;
import com.rd.tengfei.view.LayoutTranslate;

import java.util.List;

public class TranslateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType; PHONE_INPUT goes only to the last position.
     */
    public static final int PHONE_INPUT = 0;
    public static final int WATCH_INPUT = 1;
    public List<TranslateBean> items;
    public Context context;
    public OnVoiceClickListener voiceClickListener;
    public Activity activity;
    public OnLanguageChangeListener languageChangeListener;
    public LayoutTranslate.OnFromContentChangeListener fromContentChangeListener;
    public boolean isEditable;
    public OnItem2ClickListener itemClickListener;
    /**
     * Set each time an input-row holder is created and null before the first one, so it always
     * points to the most recently created input holder.
     */
    public PhoneInputViewHolder phoneInputViewHolder;

    public PhoneInputViewHolder getPhoneInputViewHolder() {
        return phoneInputViewHolder;
    }

    /**
     * A result row's source voice icon calls onVoiceStop with the source text, note and source
     * code; its target voice icon calls onVoiceStart with the target text, note and target code.
     */
    public interface OnVoiceClickListener {
        void onVoiceStart(String translated, String note, String language);

        void onVoiceStop(String translated, String note, String language);
    }

    public interface OnLanguageChangeListener {
        void onLanguageChanged(String fromLanguage, String toLanguage);
    }

    /**
     * The list is kept by reference, so addItem and the remove methods change the caller's list.
     */
    public TranslateAdapter(Context context, List<TranslateBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Must be called before the first input row is created, because the PhoneInputViewHolder
     * constructor passes this activity to LayoutTranslate.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DataViewHolder) {
            ((DataViewHolder) holder).bind(position);
        } else if (holder instanceof PhoneInputViewHolder) {
            ((PhoneInputViewHolder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == PHONE_INPUT) {
            // 创建 PhoneInput 类型的视图
            View phoneInputView = ItemPhoneInputTranslatecontentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            phoneInputViewHolder = new PhoneInputViewHolder(phoneInputView);
            return phoneInputViewHolder;
        } else {
            // 创建 WatchInput 类型的视图
            View watchInputView = ItemTranslateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            return new DataViewHolder(watchInputView);
        }

    }

    // 定义一个PhoneInput类型的视图持有者
    public class PhoneInputViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public final ItemPhoneInputTranslatecontentBinding binding;

        /**
         * Both wrappers read the adapter's listener fields only when an event fires, so listeners
         * set after the holder exists still receive events; reset runs last to clear the layout
         * once the wiring is in place.
         */
        public PhoneInputViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemPhoneInputTranslatecontentBinding.bind(itemView);
            binding.layoutTranslate.setActivity(activity);
            binding.layoutTranslate.setOnLanguageChangeListener(new LayoutTranslate.OnLanguageChangeListener() {
                @Override
                public void onLanguageChanged(String fromLanguage, String toLanguage) {
                    if (languageChangeListener != null) {
                        languageChangeListener.onLanguageChanged(fromLanguage, toLanguage);
                    }
                }
            });
            binding.layoutTranslate.setOnFromContentChangeListener(new LayoutTranslate.OnFromContentChangeListener() {
                @Override
                public void onFromContentChanged(String content) {
                    if (fromContentChangeListener != null) {
                        fromContentChangeListener.onFromContentChanged(content);
                    }
                }
            });
            binding.layoutTranslate.reset();
        }

        public String getFromContent() {
            return binding.layoutTranslate.getFromContent();
        }

        public String getToContent() {
            return binding.layoutTranslate.getToContent();
        }

        public void reset() {
            binding.layoutTranslate.reset();
        }

        /**
         * Loads the bean's saved text and language codes into the editor, replacing anything typed
         * since the last bind.
         */
        public void bind(int position) {
            this.position = position;
            TranslateBean bean = items.get(position);
            binding.layoutTranslate.setFromContent(bean.getTranslated());
            binding.layoutTranslate.setToContent(bean.getPronunciation());
            binding.layoutTranslate.setFromLanguageCode(bean.getOriginal());
            binding.layoutTranslate.setToLanguageCode(bean.getPhonetic());
        }

        public void setFromContent(String content) {
            binding.layoutTranslate.setFromContent(content);
        }

        public void setToContent(String content) {
            binding.layoutTranslate.setToContent(content);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return items == null ? 0 : items.size();
    }

    /**
     * The screen turns stable ids on. Rows move (inserted above the input row, oldest dropped) and
     * the input row's note changes, so the id is the bean's identity.
     */
    @Override
    public long getItemId(int position) {
        // Uses object identity: two beans equal by content still get different ids, and a bean
        // keeps its id when insertions move it to another position.
        return System.identityHashCode(items.get(position));
    }

    public List<TranslateBean> getData() {
        return items;
    }

    /**
     * The new bean becomes the last item and so becomes the input row, while the old last item
     * turns into a result row; the full refresh redraws both rows with their new view types.
     */
    public void addItem(TranslateBean data) {
        items.add(data);
        notifyDataSetChanged();
    }

    public void addItems(List<TranslateBean> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void removeItem(TranslateBean data) {
        // An absent bean leaves the list unchanged, but the full refresh still runs.
        if (items.contains(data)) {
            items.remove(data);
        }
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        // An out-of-range position throws from List.remove before any refresh happens.
        items.remove(position);
        notifyDataSetChanged();
    }


    public void setData(List<TranslateBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItem2ClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnFromContentChangeListener(LayoutTranslate.OnFromContentChangeListener listener) {
        fromContentChangeListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // 根据位置返回不同的布局类型
        if (position == items.size() - 1) {
            return PHONE_INPUT; // 返回 PhoneInput 类型
        } else {
            return WATCH_INPUT; // 返回 WatchInput 类型
        }
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public final ItemTranslateBinding binding;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemTranslateBinding.bind(itemView);
        }

        /**
         * Language names come from TranslateUtils using the bean's codes. The click listeners are
         * replaced on every bind and capture this bean, so a recycled holder always speaks the
         * bean it currently shows.
         */
        public void bind(int position) {
            this.position = position;
            TranslateBean bean = items.get(position);
            String inputLanguageName = TranslateUtils.getLanguageName(context, bean.getOriginal());
            String outputLanguageName = TranslateUtils.getLanguageName(context, bean.getPhonetic());
            binding.tvInputLanguage.setText(inputLanguageName);
            binding.etInputContent.setText(bean.getTranslated());
            binding.tvOutputLanguage.setText(outputLanguageName);
            binding.etOutputContent.setText(bean.getPronunciation());

            binding.ivInputVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (voiceClickListener != null) {
                        voiceClickListener.onVoiceStop(bean.getTranslated(), bean.getNote(), bean.getOriginal());
                    }
                }
            });
            binding.ivOutputVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (voiceClickListener != null) {
                        voiceClickListener.onVoiceStart(bean.getPronunciation(), bean.getNote(), bean.getPhonetic());
                    }
                }
            });
            // Only the code "ar" gets right-to-left text. The else branch resets to left-to-right
            // because a recycled holder may still carry RTL from an earlier bean.
            if (TextUtils.equals(bean.getOriginal(), "ar")) {
                binding.etInputContent.setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                binding.etInputContent.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            if (TextUtils.equals(bean.getPhonetic(), "ar")) {
                binding.etOutputContent.setTextDirection(View.TEXT_DIRECTION_RTL);

            } else {
                binding.etOutputContent.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        }
    }

    public void setOnVoiceClickListener(OnVoiceClickListener listener) {
        this.voiceClickListener = listener;
    }

    public void setOnLanguageChangeListener(OnLanguageChangeListener listener) {
        this.languageChangeListener = listener;
    }

}
