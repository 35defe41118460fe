/*
 * Builds a dialog fragment whose content layout and close id travel in its arguments Bundle, and
 * whose views are filled in by a caller-supplied DialogBindData. The builder's build creates the
 * fragment through instance, which adds layoutId and closeId to the bundle from getArgumentBundle.
 * In setView, the layout is inflated and the dialog is made non-cancelable. The view is then sized
 * from the mWidth and mHeight arguments and handed to the bind callback, wrapped in a root view if
 * one is given. Both callbacks are set on the built fragment and are cleared on dismiss.
 */
package com.pribefen.android.custom.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class CustomStyleDialog extends BaseDialogFragment {

    public static final String LAYOUT_ID = "layoutId";
    public static final String CLOSE_ID = "closeId";

    protected DialogBindData mDialogBindData;
    protected DialogDismiss mDialogDismiss;

    public CustomStyleDialog bindData(DialogBindData dialogBindData) {
        this.mDialogBindData = dialogBindData;
        return this;
    }

    /**
     * Acts as a factory on whatever instance it is called on: it returns a new fragment, not this
     * one, so callbacks already set on the receiver do not carry over.
     */
    public CustomStyleDialog instance(CustomDialogBuilder builder) {
        Bundle bundle = getArgumentBundle(builder);
        CustomStyleDialog dialog = new CustomStyleDialog();
        bundle.putInt(LAYOUT_ID, builder.layoutId);
        bundle.putInt(CLOSE_ID, builder.closeId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ProxyDialog(getActivity(), getTheme());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the callback after it runs means a second dismiss does not fire it again unless
        // setDismiss is called anew.
        if (mDialogDismiss != null) {
            mDialogDismiss.onDismiss();
            mDialogDismiss = null;
        }
        if (mDialogBindData != null) {
            mDialogBindData = null;
        }
    }

    public CustomStyleDialog setDismiss(DialogDismiss mDialogDismiss) {
        this.mDialogDismiss = mDialogDismiss;
        return this;
    }

    @Override
    public View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() == null) {
            return null;
        }
        Bundle bundle = getArguments();
        View view = LayoutInflater.from(getActivity()).inflate(
                bundle.getInt(LAYOUT_ID), container, false);
        // Together these leave the dialog closable only from code, not by the back key or by a
        // touch outside it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Bundle.getInt returns 0 for a missing key, so absent size arguments request a zero-sized
        // layout.
        int mWidth = bundle.getInt("mWidth");
        int mHeight = bundle.getInt("mHeight");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
        view.setLayoutParams(layoutParams);
        if (mDialogBindData != null) {
            // Wrap the inflated layout in the supplied root view when there is one
            ViewGroup rootView = mDialogBindData.getRootView();
            if (rootView != null) {
                rootView.addView(view);
                mDialogBindData.bindViewData(rootView);
                return rootView;
            }
            mDialogBindData.bindViewData(view);
            return view;
        }
        // Without bind data, the inflated layout is dropped and null is returned.
        return null;
    }

    public interface DialogDismiss {
        void onDismiss();
    }

    public interface DialogBindData {
        /**
         * 获取当前的rootView
         */
        ViewGroup getRootView();

        void bindViewData(View view);
    }

    public static class CustomDialogBuilder extends Builder<CustomDialogBuilder, CustomStyleDialog> {
        public int layoutId;
        public int closeId;
        public ViewGroup viewGroup;

        @Override
        public CustomStyleDialog build() {
            return new CustomStyleDialog().instance(this);
        }

        public CustomDialogBuilder setCloseId(int closeId) {
            this.closeId = closeId;
            return this;
        }

        public CustomDialogBuilder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public CustomDialogBuilder setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }
    }
}
