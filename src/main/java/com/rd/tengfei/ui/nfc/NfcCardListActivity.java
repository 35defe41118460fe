/*
 * Lists the NFC cards: onCreate builds the layout, the title and the adapter, whose add entry
 * opens NfcChooseTypeActivity. The list is refreshed in onResume, so a card added on the next
 * screens shows once the user returns.
 */
package com.rd.tengfei.ui.nfc;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.tengfei.adapter.NfcCardListAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.bdnotification.databinding.ActivityNfcStartBinding;
import com.rd.tengfei.ui.base.BaseActivity;

/**
 * The NFC cards kept on the phone (NfcCardDB), with an add entry while fewer than eight exist.
 */
public class NfcCardListActivity extends BaseActivity {
    public ActivityNfcStartBinding binding;
    public NfcCardListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNfcStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.initTitle(this, R.string.nfc_card, true);
        adapter = new NfcCardListAdapter();
        // The add entry leads into the card-type choice, where a new card starts.
        adapter.setAddListener(v -> openActivity(NfcChooseTypeActivity.class, false));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one straight after onCreate included, so the list is
        // loaded both on opening and on each return.
        adapter.update();
    }
}
