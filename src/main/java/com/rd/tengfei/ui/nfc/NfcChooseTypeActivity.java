/*
 * Adds one NFC card to the stored list in one of two ways. Tapping the empty-card entry calls
 * addCard with an empty UID. Tapping the door or car entry first checks that NFC is on, then
 * starts reader mode. The first tag read is turned into a hex UID in onTagRead and passed to
 * addCard on the UI thread. addCard saves the card and moves on to the card list, and onPause
 * always turns reader mode off.
 */
package com.rd.tengfei.ui.nfc;

import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;
import com.rd.rdutils.NfcUtils;
import com.rd.rdutils.toast.RDToast;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityNfcChooseTypeBinding;
import com.rd.tengfei.ui.base.BaseActivity;

/**
 * Adds an NFC card: a door or car card is read with the phone's NFC (its UID is kept), a blank
 * card is added as it is. Then the card list opens.
 */
public class NfcChooseTypeActivity extends BaseActivity {
    public ActivityNfcChooseTypeBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNfcChooseTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBarItem.initTitle(this, R.string.nfc_add, true);
        // The spread view stays hidden until readCard actually starts reading.
        binding.spreadView.setVisibility(View.GONE);
        binding.lrDoorCar.setOnClickListener(v -> readCard());
        binding.lrEmptyCard.setOnClickListener(v -> addCard(""));
    }

    public void readCard() {
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        // getDefaultAdapter returns null on a phone without NFC hardware, so that case gets the
        // same "turn on NFC" toast as NFC being switched off.
        if (nfc == null || !NfcUtils.isNfcEnabled(this)) {
            RDToast.showToastRes(R.string.nfc_turn_on_alert);
            return;
        }
        binding.spreadView.setVisibility(View.VISIBLE);
        RDToast.showToastRes(R.string.nfc_reading);
        // Reader mode listens for NFC-A, B, F and V tags. Its callback runs off the UI thread,
        // which is why onTagRead posts addCard back with runOnUiThread.
        nfc.enableReaderMode(this, this::onTagRead, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
                | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V, null);
    }

    public void onTagRead(Tag tag) {
        StringBuilder uid = new StringBuilder();
        // Each UID byte becomes two upper-case hex digits, and a negative byte prints unsigned.
        // For example, bytes {0x04, (byte) 0xA1} give "04A1".
        for (byte b : tag.getId()) uid.append(String.format("%02X", b));
        runOnUiThread(() -> addCard(uid.toString()));
    }

    public void addCard(String uid) {
        NfcCardBean card = new NfcCardBean();
        card.setCardUid(uid);
        card.setCardType(NfcCardDB.CARD_TYPE_COLOR);
        card.setCardColor(Color.rgb(0x3F, 0x7F, 0xBF));
        // The number in the card name is taken from the count before this card is saved. With 2
        // cards stored, the new one gets number 3.
        card.setCardName(getString(R.string.nfc_card_name, NfcCardDB.getAllNfcCardList().size() + 1));
        NfcCardDB.saveNfcCard(card);
        openActivity(NfcCardListActivity.class, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(this);
        // Stops reader mode whenever the screen leaves the foreground, so a tag is not read while
        // another screen is showing. The null check mirrors the one in readCard.
        if (nfc != null) nfc.disableReaderMode(this);
    }
}
