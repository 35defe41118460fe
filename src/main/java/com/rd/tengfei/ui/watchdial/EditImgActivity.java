package com.rd.tengfei.ui.watchdial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdpresenter.presenter.dial.EditImgPresenter;
import com.rd.rdpresenter.view.dial.EditImgView;
import com.rd.rdutils.ImageUtils;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.tengfei.adapter.EditImgFragmentAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityEditImageBinding;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.watchdial.Listener.OnBackgroundListener;
import com.rd.tengfei.ui.watchdial.Listener.OnDecorationListener;
import com.rd.tengfei.ui.watchdial.Listener.OnEditImgTextTypeColorListener;
import com.rd.tengfei.ui.watchdial.Listener.OnTextListener;
import com.rd.tengfei.ui.watchdial.event.EditImgEvent;
import com.rd.tengfei.utils.CustomWatchDialUtils;
import com.rd.tengfei.utils.GraffitiOperationUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The custom dial's image editor, opened by CustomWatchFragment1 with the picked image (img_path)
 * and the dial's size. Four pages edit it: background (colour, bundled or picked picture),
 * decorations, text and graffiti. The tick saves the image at the dial's size and hands its path
 * back as an EditImgEvent; the cross leaves without one.
 */
public class EditImgActivity extends BasePresenterActivity<EditImgPresenter, ActivityEditImageBinding>
        implements EditImgView, OnBackgroundListener, OnDecorationListener, OnTextListener, OnEditImgTextTypeColorListener {

    private int dialWidth, dialHeight;
    private String imgPath;
    /** Where saveImage wrote the edited image last. */
    public String savedPath;

    @Override
    public ActivityEditImageBinding createBinding() {
        return ActivityEditImageBinding.inflate(getLayoutInflater());
    }

    @Override
    public EditImgPresenter createPresenter() {
        return new EditImgPresenter(this);
    }

    @Override
    public void initView() {
        imgPath = getIntent().getStringExtra(CustomWatchDialUtils.IMG_PATH);
        dialWidth = getIntent().getIntExtra(CustomWatchDialUtils.WATCH_DIAL_WIDTH, 240);
        dialHeight = getIntent().getIntExtra(CustomWatchDialUtils.WATCH_DIAL_HEIGHT, 240);
        // The canvas keeps the dial's shape; screen type 1 is a round screen.
        ViewGroup.LayoutParams size = binding.flContent.getLayoutParams();
        size.height = size.width * dialHeight / dialWidth;
        binding.flContent.setLayoutParams(size);
        if (getIntent().getIntExtra(CustomWatchDialUtils.WATCH_SCREEN_TYPE, 0) == 1) {
            binding.cardView.setRadius(size.width / 2f);
        }
        binding.tvTitle.setText(R.string.edit_img_title);
        onAddRequested();
        // Each editor starts from an empty drawing.
        binding.drawPenView.clear();
        GraffitiOperationUtils.getInstance().drawEnabled = false;

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.edit_img_background));
        titles.add(getString(R.string.edit_img_decoration));
        titles.add(getString(R.string.edit_img_text));
        titles.add(getString(R.string.edit_img_graffiti));
        ChangesDeviceEvent device = getChangesDeviceEvent3();
        EditImgFragmentAdapter adapter = new EditImgFragmentAdapter(this, getSupportFragmentManager(), titles,
                device == null ? null : device.getBleBase());
        adapter.setOnBackgroundListener(this);
        adapter.setOnDecorationListener(this);
        adapter.setOnTextListener(this);
        adapter.setOnEditImgTextTypeColorListener(this);
        // All four pages are made at once: a page shown first (selectTab) must already have its views.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.ivClose.setOnClickListener(v -> finish());
        binding.ivMakesure.setOnClickListener(v -> {
            saveImage();
            EventDispatcher.getInstance().post(new EditImgEvent(savedPath));
            finish();
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Draws the background and drawing layer at the dial's size into a new image file.
     */
    @Override
    public void saveImage() {
        int width = Math.max(binding.flContent.getWidth(), 1);
        int height = Math.max(binding.flContent.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(dialWidth, dialHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(dialWidth / (float) width, dialHeight / (float) height);
        binding.flContent.draw(canvas);
        File dir = new File(getCacheDir(), "edit_img");
        String name = ImageUtils.appendTimestamp("edit_img.png");
        ImageUtils.saveBitmapReplacing(bitmap, dir.getPath(), name, false);
        savedPath = new File(dir, name).getPath();
    }

    /**
     * Clears what was drawn, put on and written; the background stays.
     */
    @Override
    public void resetEditor() {
        binding.drawPenView.clear();
    }

    /** The dial's width and height, the size a picked background is cut to. */
    @Override
    public int[] getColors() {
        return new int[]{dialWidth, dialHeight};
    }

    @Override
    public void selectTab(int selectIndex) {
        if (binding.viewPager.getCurrentItem() != selectIndex) {
            binding.viewPager.setCurrentItem(selectIndex);
        }
    }

    @Override
    public void showEditTools() {
        binding.tabLayout.setVisibility(android.view.View.VISIBLE);
    }

    /** The panel methods redraw the drawing layer after its lists changed (undo, redo, tools). */
    @Override
    public void hideAllPanels() {
        binding.drawPenView.invalidate();
    }

    @Override
    public void showBackgroundPanel() {
        binding.drawPenView.invalidate();
    }

    @Override
    public void showDecorationPanel() {
        binding.drawPenView.invalidate();
    }

    @Override
    public void showGraffitiPanel() {
        binding.drawPenView.invalidate();
    }

    @Override
    public void showFilterPanel() {
        binding.drawPenView.invalidate();
    }

    /** A background unselected: back to the picked image. */
    @Override
    public void onAddRequested() {
        binding.ivBg.setImageBitmap(imgPath == null ? null : BitmapFactory.decodeFile(imgPath));
    }

    @Override
    public void onColorSelected(int color) {
        binding.ivBg.setImageDrawable(new ColorDrawable(color));
    }

    @Override
    public void onImageSelected(int drawable) {
        binding.ivBg.setImageResource(drawable);
    }

    /** A picked picture: the background when it comes from the background page. */
    @Override
    public void onFileSelected(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (binding.viewPager.getCurrentItem() == EditImgView.DECORATION) {
            binding.drawPenView.addDecoration(bitmap);
        } else {
            binding.ivBg.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onDecorationSelected(int drawable) {
        binding.drawPenView.addDecoration(BitmapFactory.decodeResource(getResources(), drawable));
    }

    @Override
    public void onMenuShown() {
    }

    @Override
    public void onMenuHidden() {
    }

    /**
     * A style was tapped on the text page (its value is not a size). Without a text yet, asks for
     * one.
     */
    @Override
    public void onTextSizeChanged(int size) {
        if (binding.drawPenView.text == null) {
            EditText input = new EditText(this);
            new AlertDialog.Builder(this).setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> binding.drawPenView.setText(input.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        binding.drawPenView.invalidate();
    }

    private void setTypeface(boolean on, int style) {
        Paint paint = binding.drawPenView.textPaint;
        Typeface typeface = paint.getTypeface();
        int now = typeface == null ? Typeface.NORMAL : typeface.getStyle();
        paint.setTypeface(Typeface.defaultFromStyle(on ? now | style : now & ~style));
        binding.drawPenView.invalidate();
    }

    @Override
    public void onBoldToggled(boolean isBold) {
        setTypeface(isBold, Typeface.BOLD);
    }

    @Override
    public void onItalicToggled(boolean isItalic) {
        setTypeface(isItalic, Typeface.ITALIC);
    }

    @Override
    public void onUnderlineToggled(boolean isUnderline) {
        binding.drawPenView.textPaint.setUnderlineText(isUnderline);
        binding.drawPenView.invalidate();
    }

    @Override
    public void onStrikeToggled(boolean isStrike) {
        binding.drawPenView.textPaint.setStrikeThruText(isStrike);
        binding.drawPenView.invalidate();
    }

    @Override
    public void onShadowToggled(boolean isShadow) {
        if (isShadow) {
            binding.drawPenView.textPaint.setShadowLayer(4f, 2f, 2f, Color.GRAY);
        } else {
            binding.drawPenView.textPaint.clearShadowLayer();
        }
        binding.drawPenView.invalidate();
    }

    @Override
    public void onTextColorChanged(int color) {
        binding.drawPenView.textPaint.setColor(color);
        binding.drawPenView.invalidate();
    }

    @Override
    public void onAlphaChanged(float alpha, boolean isAlpha) {
        binding.drawPenView.textPaint.setAlpha((int) (alpha * 255));
        binding.drawPenView.invalidate();
    }

    @Override
    public void onSpacingChanged(float spacing) {
        binding.drawPenView.textPaint.setLetterSpacing(spacing);
        binding.drawPenView.invalidate();
    }

    @Override
    public void onPanelOpened() {
    }

    @Override
    public void onPanelClosed() {
    }
}
