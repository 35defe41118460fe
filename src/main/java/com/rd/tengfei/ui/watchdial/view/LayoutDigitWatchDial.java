/*
 * A composite view that inflates a watch-dial editing panel with six health-function labels, ten
 * colour swatches, two colour sliders and an alpha seek bar, and reports the user's choices
 * through optional listener interfaces. Every label and swatch click goes to one onClick handler,
 * which toggles a single selection: the health choice is kept in mIndex and the swatch choice in
 * index, with -1 meaning nothing is chosen. Before each toggle, the reset helpers return every
 * label or swatch to its unselected look, so at most one of each stays highlighted. The tenth
 * swatch also reveals the custom colour and saturation sliders, whose drags are forwarded live to
 * the colour and saturation listeners.
 */
package com.rd.tengfei.ui.watchdial.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.baeslibrary.colorseekbar.OnColorChangeListener;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.LayoutDigitWatchdialBinding;

public class LayoutDigitWatchDial extends ConstraintLayout implements View.OnClickListener {
    /**
     * Health types run from 0 to 5, and each value is also the index of its icon in
     * watchDialIcons; -1 matches the "nothing selected" value held in mIndex.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_STEP = 0;
    public static final int TYPE_MILE = 1;
    public static final int TYPE_CAL = 2;
    public static final int TYPE_HEART = 3;
    public static final int TYPE_BO = 4;
    public static final int TYPE_BP = 5;
    /**
     * The six icon resources follow the order of TYPE_STEP through TYPE_BP, so
     * watchDialIcons[TYPE_x] gives the icon for type x.
     */
    public static final int[] watchDialIcons;
    static {
        watchDialIcons = new int[]{R.mipmap.ic_customwatchdial_step,R.mipmap.ic_customwatchdial_mileage,
                R.mipmap.ic_customwatchdial_cal,R.mipmap.ic_customwatchdial_heartrate,R.mipmap.ic_customwatchdial_bo,R.mipmap.ic_customwatchdial_bp};
    }
    private static final int DEFAULT_COLOR=-1;
    /**
     * Swatch identifiers stored in index; COLOR10 is the custom-colour swatch and gets its own
     * handling in resetColorViews and onClick.
     */
    private static final int COLOR1=1;
    private static final int COLOR2=2;
    private static final int COLOR3=3;
    private static final int COLOR4=4;
    private static final int COLOR5=5;
    private static final int COLOR6=6;
    private static final int COLOR7=7;
    private static final int COLOR8=8;
    private static final int COLOR9=9;
    private static final int COLOR10=10;




    /**
     * 健康功能
     */
    public interface OnSelectHealthFunctionListener{
        /**
         * On selection, icon is watchDialIcons[type] and functionType is that type; when the
         * current label is tapped again, it is called with (0, -1).
         */
        void onHealthFunctionSelected(int icon,int functionType);
    }

    /**
     * 颜色
     */
    public interface OnSelectColorListener{
        /**
         * Fired from the custom colour slider while it changes, carrying the slider's current
         * colour rather than its position.
         */
        void onColorChanged(int color);
        /**
         * Fired by swatch clicks: the swatch's colour resource on select, Color.RED when the tenth
         * swatch is selected, and white when the selected swatch is tapped again.
         */
        void onColorSelected(int color);
    }
    /**
     * 饱和度
     */
    public interface OnSelectSaturationListener{
        /**
         *
         * @param isBright  0-50是变暗  50-100是变亮
         */
        void onSaturationChanged(float saturation,boolean isBright);
    }
    /**
     * 透明度
     */
    public interface OnSelectAlphaListener{
        /**
         * Receives the alpha seek bar's raw progress value, unscaled.
         */
        void onAlphaChanged(int alpha);
    }

    /**
     * Kept for the colour resource lookups in the click handlers and resetHealthLabels.
     */
    public Context context;


    /**
     * Listeners stay null until their setters run, and every notification checks for null, so
     * events before registration are dropped.
     */
    public OnSelectColorListener colorListener;
    public OnSelectSaturationListener saturationListener;
    public OnSelectHealthFunctionListener healthFunctionListener;
    public OnSelectAlphaListener alphaListener;


    /**
     * Selected health type (TYPE_STEP..TYPE_BP) or -1; it starts at -1 so the first tap on any
     * label selects it.
     */
    public int mIndex = -1;
    /**
     * Selected swatch (COLOR1..COLOR10) or -1, toggled the same way as mIndex.
     */
    public int index=-1;

    /**
     * Assigned in initView during construction; every other method reads views through it.
     */
    public LayoutDigitWatchdialBinding mBinding;


    public LayoutDigitWatchDial(@NonNull Context context) {
        this(context, null);
    }

    public LayoutDigitWatchDial(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so initView runs once whichever constructor the
     * inflater or caller uses.
     */
    public LayoutDigitWatchDial(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context, attrs);
    }

    /**
     * Paints all six labels gray; onClick calls it before every health toggle, so the red
     * highlight applied afterwards lands on one label at most.
     */
    public final void resetHealthLabels() {
        mBinding.tvStep.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        mBinding.tvStep.setBackgroundResource(R.drawable.bg_gray_10);

        mBinding.tvMile.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        mBinding.tvMile.setBackgroundResource(R.drawable.bg_gray_10);

        mBinding.tvCal.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        mBinding.tvCal.setBackgroundResource(R.drawable.bg_gray_10);

        mBinding.tvHeart.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        mBinding.tvHeart.setBackgroundResource(R.drawable.bg_gray_10);

        mBinding.tvBo.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        mBinding.tvBo.setBackgroundResource(R.drawable.bg_gray_10);

        mBinding.tvBp.setTextColor(context.getResources().getColor(R.color.color_text_gray));
        mBinding.tvBp.setBackgroundResource(R.drawable.bg_gray_10);
    }

    /**
     * The parameter shadows the index field and names the swatch being clicked. All ten selection
     * markers are hidden, and the custom sliders are hidden only when the click is not on COLOR10,
     * leaving onClick to decide their visibility for the tenth swatch.
     */
    public final void resetColorViews(int index){
        mBinding.vColor1Select.setVisibility(GONE);
        mBinding.vColor2Select.setVisibility(GONE);
        mBinding.vColor3Select.setVisibility(GONE);
        mBinding.vColor4Select.setVisibility(GONE);
        mBinding.vColor5Select.setVisibility(GONE);
        mBinding.vColor6Select.setVisibility(GONE);
        mBinding.vColor7Select.setVisibility(GONE);
        mBinding.vColor8Select.setVisibility(GONE);
        mBinding.vColor9Select.setVisibility(GONE);
        mBinding.vColor10Select.setVisibility(GONE);
        if(index!=COLOR10&&mBinding.csTextcolor.getVisibility()!=GONE){
            mBinding.csTextcolor.setVisibility(GONE);
            mBinding.csSaturation.setVisibility(GONE);
        }
    }


    public void initView(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to this view, so binding the
        // returned view reaches those children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_digit_watchdial, this);
        mBinding = LayoutDigitWatchdialBinding.bind(view);

        mBinding.tvStep.setOnClickListener(this);
        mBinding.tvMile.setOnClickListener(this);
        mBinding.tvCal.setOnClickListener(this);
        mBinding.tvHeart.setOnClickListener(this);
        mBinding.tvBo.setOnClickListener(this);
        mBinding.tvBp.setOnClickListener(this);

        mBinding.vColor1.setOnClickListener(this);
        mBinding.vColor2.setOnClickListener(this);
        mBinding.vColor3.setOnClickListener(this);
        mBinding.vColor4.setOnClickListener(this);
        mBinding.vColor5.setOnClickListener(this);
        mBinding.vColor6.setOnClickListener(this);
        mBinding.vColor7.setOnClickListener(this);
        mBinding.vColor8.setOnClickListener(this);
        mBinding.vColor9.setOnClickListener(this);
        mBinding.vColor10.setOnClickListener(this);


        // Drags on the custom colour slider ignore position and alphaPosition and report the
        // slider's resolved colour instead.
        mBinding.csTextcolor.setOnColorChangeListener(new OnColorChangeListener() {
            @Override
            public void onColorChange(int position, int alphaPosition) {
                if(colorListener!=null){
                    colorListener.onColorChanged(mBinding.csTextcolor.getColor());
                }
            }
        });
        mBinding.csSaturation.setOnColorChangeListener(new OnColorChangeListener() {
            @Override
            public void onColorChange(int position, int alphaPosition) {
                if(saturationListener!=null){
                    // Maps position 0-100 onto a 0-1 value that peaks at the midpoint. Position 25
                    // gives 25/50 = 0.5 with isBright false, 75 gives (100-75)/50 = 0.5 with
                    // isBright true, and 50 gives 1.0 with isBright false, since the midpoint
                    // falls in the first branch.
                    if(position<=50){
                        float saturation=((float)position)/50;
                        saturationListener.onSaturationChanged(saturation,false);
                    }
                    else {
                        float saturation=(100-(float)position)/50;
                        saturationListener.onSaturationChanged(saturation,true);
                    }
                }
            }
        });
        // Every progress change is forwarded, whether or not it came from the user.
        mBinding.sbAlphet.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(alphaListener!=null){
                    alphaListener.onAlphaChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Lets callers reach the inflated views directly, for example to set slider positions.
     */
    public LayoutDigitWatchdialBinding getBinding(){return mBinding;}


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_step) {
            resetHealthLabels();
            if(mIndex!=TYPE_STEP){
                mIndex=TYPE_STEP;
                mBinding.tvStep.setTextColor(context.getResources().getColor(R.color.color_text_red));
                mBinding.tvStep.setBackgroundResource(R.drawable.bg_red_10);
                if (healthFunctionListener!=null){
                    // The literal 0 passed as the type equals TYPE_STEP; each branch below passes
                    // its own type the same way.
                    healthFunctionListener.onHealthFunctionSelected(LayoutDigitWatchDial.watchDialIcons[TYPE_STEP], 0);
                }
            }
            else {
                mIndex=-1;
                if (healthFunctionListener!=null){
                    healthFunctionListener.onHealthFunctionSelected(0, -1);
                }
            }
        } else if (view.getId() == R.id.tv_mile) {
            resetHealthLabels();
            if(mIndex!=TYPE_MILE){
                mIndex=TYPE_MILE;
                mBinding.tvMile.setTextColor(context.getResources().getColor(R.color.color_text_red));
                mBinding.tvMile.setBackgroundResource(R.drawable.bg_red_10);
                if (healthFunctionListener!=null){
                    healthFunctionListener.onHealthFunctionSelected(LayoutDigitWatchDial.watchDialIcons[TYPE_MILE], 1);
                }
            }
           else {
                mIndex=-1;
                if (healthFunctionListener!=null){
                    healthFunctionListener.onHealthFunctionSelected(0, -1);
                }
            }
        } else if (view.getId() == R.id.tv_cal) {
            resetHealthLabels();
            if(mIndex!=TYPE_CAL){
                mIndex=TYPE_CAL;
                mBinding.tvCal.setTextColor(context.getResources().getColor(R.color.color_text_red));
                mBinding.tvCal.setBackgroundResource(R.drawable.bg_red_10);
                if (healthFunctionListener!=null){
                    healthFunctionListener.onHealthFunctionSelected(LayoutDigitWatchDial.watchDialIcons[TYPE_CAL], 2);
                }
            }
            else {
                mIndex=-1;
                if (healthFunctionListener!=null){
                    healthFunctionListener.onHealthFunctionSelected(0, -1);
                }
            }
        } else if (view.getId() == R.id.tv_heart) {
            resetHealthLabels();
            if(mIndex!=TYPE_HEART){
                mIndex=TYPE_HEART;
                mBinding.tvHeart.setTextColor(context.getResources().getColor(R.color.color_text_red));
                mBinding.tvHeart.setBackgroundResource(R.drawable.bg_red_10);
                if (healthFunctionListener!=null){
                    healthFunctionListener.onHealthFunctionSelected(LayoutDigitWatchDial.watchDialIcons[TYPE_HEART], 3);
                }
            }
            else {
                mIndex=-1;
                if (healthFunctionListener!=null){
                    healthFunctionListener.onHealthFunctionSelected(0, -1);
                }
            }
        } else if (view.getId() == R.id.tv_bo) {
            resetHealthLabels();
            if(mIndex!=TYPE_BO){
                mIndex=TYPE_BO;
                mBinding.tvBo.setTextColor(context.getResources().getColor(R.color.color_text_red));
                mBinding.tvBo.setBackgroundResource(R.drawable.bg_red_10);
                if (healthFunctionListener!=null){
                    healthFunctionListener.onHealthFunctionSelected(LayoutDigitWatchDial.watchDialIcons[TYPE_BO], 4);
                }
            }
            else {
                mIndex=-1;
                if (healthFunctionListener!=null){
                    healthFunctionListener.onHealthFunctionSelected(0, -1);
                }
            }
        } else if (view.getId() == R.id.tv_bp) {
            resetHealthLabels();
            if(mIndex!=TYPE_BP){
                mIndex=TYPE_BP;
                mBinding.tvBp.setTextColor(context.getResources().getColor(R.color.color_text_red));
            mBinding.tvBp.setBackgroundResource(R.drawable.bg_red_10);
            if (healthFunctionListener!=null){
                healthFunctionListener.onHealthFunctionSelected(LayoutDigitWatchDial.watchDialIcons[TYPE_BP], 5);
            }}
            else {
                mIndex=-1;
                if (healthFunctionListener!=null){
                    healthFunctionListener.onHealthFunctionSelected(0, -1);
                }
            }
        }else if (view.getId() == R.id.v_color1){
            // Swatches follow the health pattern: after the reset, a new swatch is reported with
            // its colour and its marker is shown, while a repeat tap reports white and clears
            // index to -1. Switching from swatch 1 to swatch 2 hides marker 1 through
            // resetColorViews and reports colour 2.
            resetColorViews(COLOR1);
            if(index!=COLOR1){
                if(colorListener!=null) {
                    colorListener.onColorSelected(context.getResources().getColor(R.color.watchdail_purecolor1));
                }
                mBinding.vColor1Select.setVisibility(VISIBLE);
                index=COLOR1;
            }
            else {
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.white));
                }
                mBinding.vColor1Select.setVisibility(GONE);
                index=-1;
            }
        }
        else if(view.getId()==R.id.v_color2){
            resetColorViews(COLOR2);
            if(index!=COLOR2){
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.watchdail_purecolor2));
                }
                mBinding.vColor2Select.setVisibility(VISIBLE);
                index=COLOR2;
            }
            else {
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.white));
                }
                mBinding.vColor2Select.setVisibility(GONE);
                index=-1;
            }
        }else if(view.getId()==R.id.v_color3){
            resetColorViews(COLOR3);
            if(index!=COLOR3){
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.watchdail_purecolor3));
                }
                mBinding.vColor3Select.setVisibility(VISIBLE);
                index=COLOR3;
            }
            else{
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.white));
                }
                mBinding.vColor3Select.setVisibility(GONE);
                index=-1;
            }
        }else if(view.getId()==R.id.v_color4){
            resetColorViews(COLOR4);
            if(index!=COLOR4){
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.watchdail_purecolor4));
                }
                mBinding.vColor4Select.setVisibility(VISIBLE);
                index=COLOR4;
            }
            else {
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.white));
                }
                mBinding.vColor4Select.setVisibility(GONE);
                index=-1;

            }
        }else if(view.getId()==R.id.v_color5){
            resetColorViews(COLOR5);
            if(index!=COLOR5){
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.watchdail_purecolor5));
                }
                index=COLOR5;
                mBinding.vColor5Select.setVisibility(VISIBLE);
            }
            else {
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.white));
                }
                mBinding.vColor5Select.setVisibility(GONE);
                index=-1;
            }
        }else if(view.getId()==R.id.v_color6){
            resetColorViews(COLOR6);
            if(index!=COLOR6){
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.watchdail_purecolor6));
                }
                mBinding.vColor6Select.setVisibility(VISIBLE);
                index=COLOR6;
            }
            else {
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.white));
                }
                mBinding.vColor6Select.setVisibility(GONE);
                index=-1;
            }
        }else if(view.getId()==R.id.v_color7){
            resetColorViews(COLOR7);
            if(index!=COLOR7){
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.watchdail_purecolor7));
                }
                mBinding.vColor7Select.setVisibility(VISIBLE);
                index=COLOR7;
            }
            else {
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.white));
                }
                mBinding.vColor7Select.setVisibility(GONE);
                index=-1;
            }
        }else if(view.getId()==R.id.v_color8){
            resetColorViews(COLOR8);
            if(index!=COLOR8){
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.watchdail_purecolor8));
                }
                mBinding.vColor8Select.setVisibility(VISIBLE);
                index=COLOR8;
            }
            else {
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.white));
                }
                mBinding.vColor8Select.setVisibility(GONE);
                index=-1;
            }
        }else if(view.getId()==R.id.v_color9){
            resetColorViews(COLOR9);
            if(index!=COLOR9){
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.watchdail_purecolor9));
                }
                mBinding.vColor9Select.setVisibility(VISIBLE);
                index=COLOR9;
            }
            else {
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.white));
                }
                mBinding.vColor9Select.setVisibility(GONE);
                index=-1;
            }
        }else if(view.getId()==R.id.v_color10){
            // Passing COLOR10 keeps the custom sliders as they are, so the branch below can show
            // or hide them itself.
            resetColorViews(COLOR10);
            if(index!=COLOR10){
                mBinding.vColor10Select.setVisibility(VISIBLE);
                // Reveals both sliders together on selection; they are hidden together elsewhere,
                // so checking one covers both.
                if(mBinding.csTextcolor.getVisibility()!=VISIBLE) {
                    mBinding.csTextcolor.setVisibility(VISIBLE);
                    mBinding.csSaturation.setVisibility(VISIBLE);
                }
                index=COLOR10;
                // The custom swatch starts from red as its reported colour.
                if(colorListener!=null){
                    colorListener.onColorSelected(Color.RED);
                }

                // Each fresh selection of the tenth swatch returns the colour slider to 0 and
                // rebuilds the saturation slider as a black-to-red-to-white gradient. It sets
                // progress to 50, which the saturation mapping above treats as the 1.0 midpoint.
                mBinding.csTextcolor.setProgress(0);
                int[] colors=new int[]{Color.parseColor("#000000"),Color.parseColor("#FF0000"),Color.parseColor("#FFFFFF")};
                mBinding.csSaturation.setColorSeeds(colors);
                mBinding.csSaturation.setProgress(50);
            }else {
                // Deselecting the custom swatch hides both sliders and reports white, the same as
                // a repeat tap on any other swatch.
                mBinding.vColor10Select.setVisibility(GONE);
                if(mBinding.csTextcolor.getVisibility()!=GONE){
                    mBinding.csTextcolor.setVisibility(GONE);
                    mBinding.csSaturation.setVisibility(GONE);
                }
                if(colorListener!=null){
                    colorListener.onColorSelected(context.getResources().getColor(R.color.white));
                }
                index=-1;
            }
        }

    }


    /**
     * Shows or hides the alpha container; GONE also removes its space from the layout.
     */
    public void setAlphetVisibility(boolean is_show){
        if(mBinding.clAlphet!=null){
            mBinding.clAlphet.setVisibility(is_show?VISIBLE:GONE);
        }
    }
    /**
     * Shows or hides the health-label container in the same way as setAlphetVisibility.
     */
    public void setHealthVisibility(boolean is_show){
        if(mBinding.clHealth!=null){
            mBinding.clHealth.setVisibility(is_show?VISIBLE:GONE);
        }
    }

    /**
     * Replaces any earlier alpha listener; passing null stops alpha notifications.
     */
    public void setOnSelectAlphaListener(OnSelectAlphaListener listener){
        this.alphaListener=listener;
    }
    /**
     * Replaces any earlier colour listener, which receives both slider changes and swatch
     * selections.
     */
    public void setOnSelectColorListener(OnSelectColorListener listener){
        this.colorListener=listener;
    }


    /**
     * Replaces any earlier health listener; passing null stops health notifications.
     */
    public void setOnSelectHealthFunctionListener(OnSelectHealthFunctionListener listener){
        this.healthFunctionListener=listener;
    }

    /**
     * Replaces any earlier saturation listener; only the saturation slider's changes reach it.
     */
    public void setOnSelectSaturationListener(OnSelectSaturationListener listener){
        this.saturationListener=listener;
    }



}
