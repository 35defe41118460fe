/*
 * Shows the stored profile and edits it one field at a time. Each row opens a picker, a date
 * dialog, the photo dialog or the nickname screen, and the choice is written into userBean.
 * saveUser then stores it, passes it to the presenter for the watch and redraws the rows. showUser
 * reloads userBean from the Bluetooth preferences, so changes made on other screens appear. The
 * presenter calls back through getUserName, onLogout, onClearCache and refreshUserInfo.
 */
package com.rd.tengfei.ui.setting;

import android.view.LayoutInflater;
import android.view.View;

import com.rd.baeslibrary.pictureselector.PictureSelectorUtils;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdpresenter.presenter.personal.PersonalPresenter;
import com.rd.rdpresenter.view.personal.PersonalView;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityPersonalDataBinding;
import com.rd.tengfei.dialog.DataPickerDialog;
import com.rd.tengfei.dialog.DateDialog;
import com.rd.tengfei.dialog.photo.AvatarPhotoDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.useraccount.NickNameActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The user's profile (avatar, nickname, sex, birthday, height, weight, step goal): each change is
 * stored and sent to the watch.
 */
public class PersonalDataActivity extends BasePresenterActivity<PersonalPresenter, ActivityPersonalDataBinding> implements PersonalView {
    /**
     * Height bounds in cm: the list runs from 100 to 250, 151 entries, and a height's entry index
     * is height − 100.
     */
    public static final int MIN_HEIGHT = 100, MAX_HEIGHT = 250;
    /**
     * Weight bounds in kg, used the same way, so 70 kg is entry 50.
     */
    public static final int MIN_WEIGHT = 20, MAX_WEIGHT = 200;
    /**
     * The step goal list runs from 1000 to 50000 in steps of 1000, 50 entries; GOAL_STEP is both
     * the first value and the step.
     */
    public static final int GOAL_STEP = 1000, MAX_GOAL = 50000;
    /**
     * Birthdays are stored as yyyy-MM-dd with Locale.US, so the digits do not change with the
     * phone's language.
     */
    private final SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * The profile being edited, replaced by a fresh copy from storage on every showUser.
     */
    public UserBean userBean;
    private AvatarPhotoDialog avatarDialog;

    @Override
    public ActivityPersonalDataBinding createBinding() {
        return ActivityPersonalDataBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public PersonalPresenter createPresenter() {
        return new PersonalPresenter(this);
    }

    @Override
    public void initView() {
        binding.titleBar.init(this, R.string.personal_data, true);
        binding.headPortraitItem.setName(R.string.head_portrait);
        binding.nickNameItem.setName(R.string.nick_name);
        binding.sexItem.setName(R.string.sex);
        binding.birthdayItem.setName(R.string.birthday);
        binding.heightItem.setName(R.string.height_title);
        binding.weightItem.setName(R.string.weight_title);
        binding.movingTargetItem.setName(R.string.moving_target);

        // As on the Me tab: a source may be used once its permission is held; otherwise it is
        // asked for and the user taps again.
        avatarDialog = new AvatarPhotoDialog(this, path -> presenter.uploadAvatar(path, userBean, false));
        avatarDialog.setOnItemClickListener(new AvatarPhotoDialog.onItemClickListener() {
            @Override
            public boolean onCameraClick() {
                if (getPermissionHelper().hasCameraPermission()) return true;
                getPermissionHelper().requestCamera((type, granted) -> {
                });
                return false;
            }

            @Override
            public boolean onAlbumClick() {
                if (getPermissionHelper().hasStoragePermission()) return true;
                getPermissionHelper().requestSelectPhotoStorage((type, granted) -> {
                });
                return false;
            }
        });
        binding.headPortraitItem.setOnClickListener(v -> avatarDialog.show());
        binding.nickNameItem.setOnClickListener(v -> openActivity(NickNameActivity.class, false));
        // Index 0 is woman and 1 is man. Any stored sex other than 1 opens on woman, and the
        // picked index is stored as the sex value.
        binding.sexItem.setOnClickListener(v -> pick(Arrays.asList(getString(R.string.my_woman), getString(R.string.my_man)),
                R.string.sex, "", userBean.getSex() == 1 ? 1 : 0, position -> userBean.setSex(position)));
        binding.heightItem.setOnClickListener(v -> pick(range(MIN_HEIGHT, MAX_HEIGHT, 1), R.string.height_title, "cm",
                userBean.getHeight() - MIN_HEIGHT, position -> userBean.setHeight(MIN_HEIGHT + position)));
        binding.weightItem.setOnClickListener(v -> pick(range(MIN_WEIGHT, MAX_WEIGHT, 1), R.string.weight_title, "kg",
                userBean.getWeight() - MIN_WEIGHT, position -> userBean.setWeight(MIN_WEIGHT + position)));
        // A goal of 8000 opens at 8000 / 1000 − 1 = 7, and picking entry 7 stores 1000 × 8 = 8000.
        // A goal of 8500 also opens on 8000, the lower multiple.
        binding.movingTargetItem.setOnClickListener(v -> pick(range(GOAL_STEP, MAX_GOAL, GOAL_STEP), R.string.moving_target, "",
                userBean.getStep_goal() / GOAL_STEP - 1, position -> userBean.setStep_goal(GOAL_STEP * (position + 1))));
        binding.birthdayItem.setOnClickListener(v -> pickBirthday());
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume shows a nickname changed on the nickname screen once the user comes
        // back.
        showUser();
    }

    private void showUser() {
        userBean = getBleSpUtils().getUser();
        UserAccountUnity.loadAvatar(this, binding.headPortraitItem.binding.menuImage);
        // Only the avatar row has its image made visible; the other rows get hint text only.
        binding.headPortraitItem.binding.menuImage.setVisibility(View.VISIBLE);
        binding.nickNameItem.setHint(userBean.getNickName());
        binding.sexItem.setHint(userBean.getSexText(this));
        binding.birthdayItem.setHint(StringUtils.isEmptyOrNull(userBean.getBirthday()) ? getString(R.string.not_set) : userBean.getBirthday());
        binding.heightItem.setHint(userBean.getHeight() + "cm");
        binding.weightItem.setHint(userBean.getWeight() + "kg");
        binding.movingTargetItem.setHint(String.valueOf(userBean.getStep_goal()));
    }

    /**
     * Inclusive at both ends, so range(1000, 50000, 1000) yields 1000, 2000, … 50000.
     */
    private static List<String> range(int from, int to, int step) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i += step) list.add(String.valueOf(i));
        return list;
    }

    private void pick(List<String> items, int title, String unit, int position, DataPickerDialog.OnPositionPickedListener change) {
        // The dialog reports an index, and the row's callback turns it into a field value before
        // the profile is saved.
        new DataPickerDialog(this, items, getString(title), unit, null, picked -> {
            change.onPositionPicked(picked);
            saveUser();
        }).showAtPosition(position);
    }

    private void pickBirthday() {
        DateDialog dialog = new DateDialog(this);
        Calendar min = Calendar.getInstance();
        // A birthday may be chosen from 100 years ago up to today, never later.
        min.add(Calendar.YEAR, -100);
        dialog.setDateRange(min.getTime(), new Date());
        dialog.setOnCalendarSelectedListener(date -> {
            userBean.setBirthday(birthdayFormat.format(date));
            Calendar born = Calendar.getInstance();
            born.setTime(date);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // One year is subtracted while this year's day of the year is still before the birth
            // day of the year. For someone born mid-year, on a day early in the year a year
            // difference of 24 gives age 23.
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) age--;
            userBean.setAge(age);
            saveUser();
        });
        dialog.show();
    }

    /** Stores the changed profile and sends it to the watch. */
    public void saveUser() {
        // The profile is stored first so the showUser call below reads back the new values.
        getBleSpUtils().saveUser(userBean);
        presenter.isWatchUserSent(userBean);
        showUser();
    }

    /** The new avatar: the picked picture kept under the avatar's name. */
    @Override
    public String getUserName() {
        return PictureSelectorUtils.getInstance().renameCachedImage(this);
    }

    @Override
    public void onLogout() {
        PictureSelectorUtils.getInstance().clearOtherCachedImages(this);
    }

    @Override
    public void onClearCache() {
        // Clearing the cache only needs the rows redrawn, the avatar included.
        showUser();
    }

    @Override
    public void refreshUserInfo() {
        RDToast.showTextRes(R.string.request_fail);
        showUser();
    }
}
