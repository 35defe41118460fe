/*
 * Shows the brands of one device type in a left list and the models of a tapped brand in a right
 * list, then opens the key pad that keyPadOf picks for the device type. fetchInitialData loads the
 * brands. A brand tap highlights that brand, records brandId and loads its models, which arrive in
 * showModelItems. A model tap passes the device type, brand, model id and list position on. Both
 * lists are mapped to name and id pairs for their adapters, and the raw lists are kept so taps can
 * index them in the same order.
 */
package com.rd.tengfei.ui.remotecontrol;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rd.rdhttp.bean.http.remotecontrol.BrandRes;
import com.rd.rdhttp.bean.http.remotecontrol.ModelRes;
import com.rd.rdpresenter.bean.BrandBean;
import com.rd.rdpresenter.presenter.remotecontrol.SelectModelPresenter;
import com.rd.rdpresenter.view.remotecontrol.SelectModelView;
import com.rd.tengfei.adapter.remotecontrol.SelectBrandAdapter;
import com.rd.tengfei.adapter.remotecontrol.SelectModelAdapter;
import com.rd.tengfei.bdnotification.databinding.ActivitySelectModel1Binding;
import com.rd.tengfei.ui.base.BaseRemoteControlActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding a remote, second step: the brands of the chosen device type on the left, the models of the
 * chosen brand on the right. A model opens the type's key pad at that model, to try its keys.
 */
public class SelectModelActivity extends BaseRemoteControlActivity<SelectModelPresenter, ActivitySelectModel1Binding> implements SelectModelView {

    /**
     * Device type as a string from the category screen; it also selects the key pad through
     * keyPadOf.
     */
    public String deviceId = "";
    /**
     * Set by the last brand tap and sent with every model tap, so the key pad loads models of that
     * same brand.
     */
    public String brandId = "";
    /**
     * Kept so a brand tap can index the list in the order the adapter shows it.
     */
    public List<BrandRes> brandResList = new ArrayList<>();
    public List<ModelRes> modelResList = new ArrayList<>();
    public SelectBrandAdapter brandAdapter;
    public SelectModelAdapter modelAdapter;

    @Override
    public ActivitySelectModel1Binding inflateBinding() {
        return ActivitySelectModel1Binding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public SelectModelPresenter createPresenter() {
        return new SelectModelPresenter(this);
    }

    @Override
    public void initViews() {
        deviceId = getIntent().getStringExtra("deviceId");
        binding.titleBarItem.initTitle(this, getIntent().getStringExtra("deviceName"), true);
        brandAdapter = new SelectBrandAdapter(this, new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(brandAdapter);
        // Highlights the brand before its models load, so the selection shows at once.
        brandAdapter.setOnItemClickListener(position -> {
            brandAdapter.selectPosition(position);
            BrandRes brand = brandResList.get(position);
            brandId = brand.getId();
            presenter.loadModelList(brand.getBn(), deviceId, brandId);
        });
        modelAdapter = new SelectModelAdapter(this, new ArrayList<>());
        binding.secondRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.secondRecyclerView.setAdapter(modelAdapter);
        // keyPadOf maps 1 to the air conditioner pad, 5 to the fan pad, and any other type to the
        // key-grid pad. The position is passed so the pad can start at the same index; the air
        // conditioner pad also checks it against the model id.
        modelAdapter.setOnItemClickListener(position ->
                startActivity(new Intent(this, RemoteControlAddedActivity.keyPadOf(deviceId))
                        .putExtra("deviceId", deviceId)
                        .putExtra("brandId", brandId)
                        .putExtra("modelId", modelResList.get(position).getId())
                        .putExtra("modelPosition", position)));
    }

    @Override
    public void fetchInitialData() {
        // Loads the brands of the device type; they arrive in showBrandList.
        presenter.loadBrandList(null, deviceId);
    }

    @Override
    public void showBrandList(List<BrandRes> brandResList) {
        // Each new list replaces the old one, so taps and rows stay in step.
        this.brandResList = brandResList;
        List<BrandBean> brands = new ArrayList<>();
        for (BrandRes brandRes : brandResList) {
            brands.add(toBean(brandRes.getBn(), brandRes.getId()));
        }
        brandAdapter.setBrands(brands);
    }

    @Override
    public void showModelItems(List<ModelRes> modelResList) {
        // Replaced on each brand tap, so a model tap indexes the models of the last brand loaded.
        this.modelResList = modelResList;
        List<BrandBean> models = new ArrayList<>();
        for (ModelRes modelRes : modelResList) {
            models.add(toBean(modelRes.getBn(), modelRes.getId()));
        }
        modelAdapter.setBrands(models);
    }

    /**
     * Models reuse the brand bean: only the name and id are copied, for display and lookup.
     */
    private static BrandBean toBean(String name, String id) {
        BrandBean bean = new BrandBean();
        bean.setBrandName(name);
        bean.setBrandId(id);
        return bean;
    }
}
