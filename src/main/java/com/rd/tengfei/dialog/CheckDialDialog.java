package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.rd.rdbluetooth.bean.WatchDialBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdutils.gilde.GlideTool;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.DialogChechDialBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks which dial slot of the watch a new dial replaces when every slot is taken: the dials
 * (custom slots, or the given list) are paged with the arrows, each with its stored picture;
 * confirm closes the dialog and hands on the shown dial's id.
 */
public class CheckDialDialog extends Dialog {
    public DialogChechDialBinding binding;
    private final ImageView dialImage;
    private final List<String> ids = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    private DialogListener.OnCheckDialListener listener;
    private int index;

    public CheckDialDialog(Context context) {
        this(context, null);
    }

    /** With a list, its dials are offered; without one, the watch's custom dial slots. */
    public CheckDialDialog(Context context, ArrayList<DialData> watchDialDatas) {
        super(context);
        binding = DialogChechDialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialImage = new ImageView(context);
        binding.bannerDial.addView(dialImage);
        if (watchDialDatas != null) {
            for (DialData data : watchDialDatas) {
                ids.add(data.getDialId());
                images.add(data.getImagePath());
            }
        } else {
            WatchDialBean watchDial = BleSpUtils.getInstance().getWatchDial();
            for (String id : getDialIds(watchDial).split("\\|")) {
                if (TextUtils.isEmpty(id)) continue;
                ids.add(id);
                images.add(watchDial.getCustomWatchImgPath().get(id));
            }
        }
        binding.ivDialLeft.setOnClickListener(v -> show(index - 1));
        binding.ivDialRight.setOnClickListener(v -> show(index + 1));
        binding.btCancel.setOnClickListener(v -> dismiss());
        binding.btConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null && !ids.isEmpty()) listener.onCheckDial(ids.get(index));
        });
        show(0);
    }

    /** The slots offered when no list is given: the custom dials, "|"-separated. */
    protected String getDialIds(WatchDialBean watchDial) {
        return watchDial.getNordicCustomWatchId();
    }

    private void show(int position) {
        if (ids.isEmpty()) return;
        index = (position + ids.size()) % ids.size();
        binding.tvTitle.setText(getContext().getString(R.string.check_dial_title, index + 1, ids.size()));
        String image = images.get(index);
        if (!TextUtils.isEmpty(image)) GlideTool.loadUrlIntoImage(getContext(), image, dialImage);
    }

    public void setCheckDialListener(DialogListener.OnCheckDialListener listener) {
        this.listener = listener;
    }
}
