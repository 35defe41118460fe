/*
 * Compound row that shows a title and a value. Tapping it opens a DataPickerDialog built from the
 * current data, title and unit, and the chosen item is written back into the value text and
 * reported to the listeners. Callers configure it through the setters before the tap, because
 * those fields are read only when the dialog is created, so later changes take effect on the next
 * tap. The two XML attributes only seed the initial texts.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.dialog.DataPickerDialog;

import java.util.ArrayList;

import com.rd.tengfei.bdnotification.databinding.LayoutDataSelectViewBinding;

public class DataSelectView extends ConstraintLayout {

    /**
     * A fresh dialog is created on each tap, so it picks up the latest data, title and unit.
     */
    public DataPickerDialog dialog;

    public ArrayList<String> data;

    public OnDataChangeListener onDataChangeListener;

    public String title;
    public String singularUnit;

    public OnSelectPositionListener selectPositionListener;

    /**
     * Index the picker opens at; it is 0 until setDefaultPosition is called.
     */
    public int defaultPosition;

    public LayoutDataSelectViewBinding binding;

    public DataSelectView(@NonNull Context context) {
        this(context, null);
    }

    public DataSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // With this as root, the inflated layout is attached here and the returned view is this
        // layout itself, so the click listener below covers the whole control.
        View view = LayoutInflater.from(context).inflate(2131493158, this);
        binding = LayoutDataSelectViewBinding.bind(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DataSelectView);
        // Styleable index 1 holds the title text and index 0 the value text; absent or empty
        // values keep the layout's own texts.
        String leftText = typedArray.getString(1);
        if (!TextUtils.isEmpty(leftText)) {
            binding.tvTitle.setText(leftText);
        }
        String rightText = typedArray.getString(0);
        if (!TextUtils.isEmpty(rightText)) {
            binding.tvValue.setText(rightText);
        }
        // Recycled only after both reads, since the TypedArray cannot be used afterwards.
        typedArray.recycle();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new DataPickerDialog(context, data,
                        title, singularUnit, new DataPickerDialog.OnDataPickedListener() {
                    @Override
                    public void onDataPicked(String data) {
                        // Here data is the picked string, not the list field. A unit is appended
                        // with no space, so "5" with unit "km" shows "5km".
                        if (TextUtils.isEmpty(singularUnit)) {
                            binding.tvValue.setText(data);
                        } else {
                            binding.tvValue.setText(data + singularUnit);
                        }
                        if (onDataChangeListener != null) {
                            onDataChangeListener.onDataChanged(data);
                        }
                    }
                }, new DataPickerDialog.OnPositionPickedListener() {
                    @Override
                    public void onPositionPicked(int position) {
                        if (selectPositionListener != null) {
                            selectPositionListener.onPositionSelected(position);
                        }
                    }
                });
                dialog.showAtPosition(defaultPosition);
            }
        });
    }

    /**
     * 设置默认值
     */
    public void setDefaultValue(String value) {
        // A null value leaves the current text in place, while an empty string still clears it.
        if (value != null) {
            binding.tvValue.setText(value);
        }
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlularUnit(String plularUnit) {
    }

    public void setSingularUnit(String singularUnit) {
        this.singularUnit = singularUnit;
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.onDataChangeListener = listener;
    }

    public interface OnDataChangeListener {
        void onDataChanged(String data);
    }

    public interface OnSelectPositionListener {
        void onPositionSelected(int position);
    }

    public void setSelectPositionListener(OnSelectPositionListener selectPositionListener) {
        this.selectPositionListener = selectPositionListener;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

}
