/*
 * Lists the apps of one QR code category as rows with a name and an icon, and reports a tap with
 * the app code and the category. The constructor picks the code array from QrAppListBean by type:
 * "0" takes getList, "1" takes getCardList and "2" takes getPayList. It then moves code "3" to the
 * end of that array. Each code string is turned into a row index of labelIconTable, which supplies
 * the label and the image. The last row also shows a button whose text depends on the type; for
 * type "0" the button stays hidden.
 */
package com.rd.tengfei.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.QrAppListBean;
import com.rd.rdutils.StringUtils;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.QrAppListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class QrCodeAdapter extends RecyclerView.Adapter<QrCodeAdapter.MyViewHolder> {

    /**
     * Each row holds a string resource followed by an image resource, and the row index is the
     * numeric app code. Code 3 therefore maps to the app_other row, and codes outside 0 to 14 fall
     * outside the table.
     */
    public static int[][] labelIconTable = new int[][]{
            {
                    R.string.note_wechat,
                    R.mipmap.notification_wechat
            },
            {
                    R.string.note_qq,
                    R.mipmap.notification_qq
            },
            {
                    R.string.note_zfb,
                    R.mipmap.notification_zfb
            },
            {
                    R.string.app_other,
                    R.mipmap.qr_other_image
            },
            {
                    R.string.note_whatsapp,
                    R.mipmap.notification_whatsapp
            },
            {
                    R.string.note_twitter,
                    R.mipmap.notification_twitter
            },
            {
                    R.string.note_linkedin,
                    R.mipmap.notification_linkedin
            },
            {
                    R.string.note_instagram,
                    R.mipmap.notification_instagram
            },
            {
                    R.string.note_facebook,
                    R.mipmap.notification_facebook
            },
            {
                    R.string.note_weibo,
                    R.mipmap.notification_weibo
            },
            {
                    R.string.note_line,
                    R.mipmap.notification_line
            },
            {
                    R.string.note_tim,
                    R.mipmap.notification_tim
            },
            {
                    R.string.note_snapchat,
                    R.mipmap.notification_snapchat
            },
            {
                    R.string.note_viber,
                    R.mipmap.notification_viber
            },
            {
                    R.string.note_paypal,
                    R.mipmap.launcher_paypal
            }
    };

    /**
     * Stays null when type matches none of the three values, or when the chosen array is null or
     * empty; getItemCount then reports zero.
     */
    public String[] items;
    public String type;
    public QrCodeClickListener clickListener;

    public QrCodeAdapter(String type, @NonNull QrAppListBean list) {
        this.type = type;
        String[] value = null;
        // type is compared with equals, so a null type throws here.
        if (type.equals("0")) {
            value = list.getList();
        } else if (type.equals("1")) {
            value = list.getCardList();
        } else if (type.equals("2")) {
            value = list.getPayList();
        }
        if (value != null && value.length >= 1) {
            // 把“其他”移到最后
            this.items = moveValueToEnd(value, "3");
        }
    }

    /**
     * Copies arr, dropping every element equal to target and appending one target at the end if
     * any were found; all other elements keep their order. Example: {"3","0","3","2"} with target
     * "3" becomes {"0","2","3"}, so duplicates of the target collapse to one. Elements must be
     * non-null, since each one calls equals.
     */
    public final String[] moveValueToEnd(String[] arr, String target) {
        if (arr.length == 0) return arr;
        if (StringUtils.isEmptyOrNull(target)) return arr;
        List<String> result = new ArrayList<>();
        boolean flag = false;
        for (String t : arr) {
            if (t.equals(target)) {
                flag = true;
            } else {
                result.add(t);
            }
        }
        if (flag) {
            result.add(target);
        }
        // result can only be empty when arr was empty, and that case already returned, so a new
        // array is built whenever this point is reached.
        if (!result.isEmpty()) {
            arr = new String[result.size()];
            for (int i = 0; i < result.size(); i++) {
                arr[i] = result.get(i);
            }
        }
        return arr;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        QrAppListItemBinding binding = QrAppListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items == null || items.length == 0 ? 0 : items.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public QrAppListItemBinding binding;
        /**
         * Set in bind so onClick sends the code of the row currently shown.
         */
        public int position;

        public MyViewHolder(@NonNull QrAppListItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bind(int position) {
            this.position = position;
            if (binding != null) {
                int code = StringUtils.parseIntOrZero(items[position]);
                // A number with no table row returns before anything is set, so the holder keeps
                // the label, image, click listener and button state of the row it showed before.
                if (code < 0 || code >= labelIconTable.length) {
                    return;
                }
                binding.name.setText(labelIconTable[code][0]);
                binding.image.setBackgroundResource(labelIconTable[code][1]);
                // Only rows with a known code get a click listener.
                binding.menu.setOnClickListener(this);
            }
            // 只有最后一项才显示提示按钮
            if (position != items.length-1) {
                binding.btMsg.setVisibility(View.GONE);
            } else {
                if (type.equals("0")) {
                    binding.btMsg.setVisibility(View.GONE);
                } else if (type.equals("1")) {
                    binding.btMsg.setVisibility(View.VISIBLE);
                    binding.btMsg.setText(R.string.qr_code_business_card);
                } else if (type.equals("2")) {
                    binding.btMsg.setVisibility(View.VISIBLE);
                    binding.btMsg.setText(R.string.qr_code_collection);
                }
            }

        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Sends the code string exactly as it sits in items, together with the adapter's
                // type.
                clickListener.onQrCodeClick(items[position], type);
            }
        }
    }

    public void setClickListener(QrCodeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface QrCodeClickListener {
        public void onQrCodeClick(String code, String type);
    }
}
