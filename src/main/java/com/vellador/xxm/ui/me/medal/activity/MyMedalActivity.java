/*
 * Lets the user choose up to five medals to wear, in slots keyed "1" to "5". onCreate registers
 * with EventBus, seeds empty slot maps, and asks the presenter for the user's medals; showMyMedal
 * then fills the slots from the worn list. Tapping a slot highlights its plus icon, opens
 * MyMedalDialog with that slot's current medal id, and records selectedKey and selectedImage. The
 * dialog's choice comes back as a StringPair event to medalSelete, which updates that slot and
 * asks how to resolve a medal worn twice. Save joins the filled slots into a list, sends it to the
 * presenter, and closes on success.
 */
package com.vellador.xxm.ui.me.medal.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.me.medal.model.MyMedalBean;
import com.vellador.xxm.ui.medal.detail.MyMedalDialog;
import com.vellador.xxm.ui.holder.model.StringPair;
import com.vellador.xxm.ui.medal.presenter.MyMedalPresenter;
import com.vellador.xxm.ui.medal.view.MyMedalView;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter calls back through MyMedalView for load and save results.
 */
@PresenterBinding(MyMedalPresenter.class)
public class MyMedalActivity extends BaseMvpActivity<MyMedalView, MyMedalPresenter> implements MyMedalView {

    @BindView(R.id.ic_plus_1)
    ImageView ic_plus_1;
    @BindView(R.id.ic_plus_2)
    ImageView ic_plus_2;
    @BindView(R.id.ic_plus_3)
    ImageView ic_plus_3;
    @BindView(R.id.ic_plus_4)
    ImageView ic_plus_4;
    @BindView(R.id.ic_plus_5)
    ImageView ic_plus_5;

    @BindView(R.id.im_my_selete_medal_1)
    ImageView im_my_selete_medal_1;
    @BindView(R.id.im_my_selete_medal_2)
    ImageView im_my_selete_medal_2;
    @BindView(R.id.im_my_selete_medal_3)
    ImageView im_my_selete_medal_3;
    @BindView(R.id.im_my_selete_medal_4)
    ImageView im_my_selete_medal_4;
    @BindView(R.id.im_my_selete_medal_5)
    ImageView im_my_selete_medal_5;

    /**
     * A single dialog instance is reused for every slot; showMedalDialog creates it on first use.
     */
    private MyMedalDialog medalDialog;
    /**
     * Stays null until a load succeeds, and showMedalDialog returns early while it is null.
     */
    private MyMedalBean myMedal;

    //key--->position, value--->id
    Map<String, Object> selectedMedals;
    /**
     * Both maps use slot keys "1" to "5". selectedMedals drives saving and the duplicate check;
     * selectedMedalIds supplies the id that opens the dialog. Every path that writes one also
     * writes the other.
     */
    Map<String, String> selectedMedalIds;
    /**
     * Slot key and image view of the last tapped slot. medalSelete reads them when the dialog's
     * event arrives.
     */
    private String selectedKey;
    private ImageView selectedImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach only a live activity.
        EventBus.getDefault().register(this);
        initMedalMaps();
        showLoading();
        getMvpPresenter().loadMyMedal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //加载徽章的时候触发事件
    private void initAdornMedals(List<MyMedalBean.UserAdornMedalBean> adornMedals) {
        // Needs a non-null list. Each worn medal fills the slot named by its adorn sequence in
        // both maps, for example seq 2 with id 15 stores "2" to "15". An image is shown only when
        // the URL is non-empty. A sequence outside 1 to 5 adds a map key that has no slot view.
        if (adornMedals.size() == 0) return;
        for (int i = 0; i < adornMedals.size(); i++) {
            String seq = String.valueOf(adornMedals.get(i).getAdornSeq());
            String id = String.valueOf(adornMedals.get(i).getMedalId());
            String imageUrl = adornMedals.get(i).getImageUrl();
            LogUtil.printKeyStringValue("初始化坑位图片--key", seq);
            LogUtil.printKeyStringValue("初始化坑位图片--value", id);
            selectedMedals.put(seq, id);
            selectedMedalIds.put(seq, id);
            if (!TextUtils.isEmpty(imageUrl))
                showAdornImage(seq, imageUrl, id);
        }
    }

    //初始化map集合
    private void initMedalMaps() {
        // Every slot starts with a null value, and saving skips null values, so untouched slots
        // send nothing.
        if (selectedMedals == null) {
            selectedMedals = new HashMap<>();
        }
        if (selectedMedalIds == null) {
            selectedMedalIds = new HashMap<>();
        }
        selectedMedals.put("1", null);
        selectedMedals.put("2", null);
        selectedMedals.put("3", null);
        selectedMedals.put("4", null);
        selectedMedals.put("5", null);
        selectedMedalIds.put("1", null);
        selectedMedalIds.put("2", null);
        selectedMedalIds.put("3", null);
        selectedMedalIds.put("4", null);
        selectedMedalIds.put("5", null);
    }

    @Override
    public void showSaveResult(ServiceResult serviceResult) {
        hideStatus();
        Toast.makeText(this, serviceResult.getMessage(), Toast.LENGTH_SHORT).show();
        // The toast shows on both outcomes, but the screen closes only on success.
        if (serviceResult.isSuccess()) {
            finish();
        }
    }

    @Override
    public void showMyMedal(MyMedalBean myMedal) {
        hideStatus();
        if (myMedal != null) {
            this.myMedal = myMedal;
            initAdornMedals(myMedal.getUserAdornMedal());
        }
    }

    @Override
    public void showSaveError(String message) {
        hideStatus();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadError(String message) {
        hideStatus();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the main thread. Nothing happens while selectedImage is null, that is, before any
     * slot has been tapped. A non-null first value is an image to load into the slot; a null first
     * value empties the slot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("ResourceType")
    public void medalSelete(StringPair getMessage) {
        //选中的位置有图，又选中了一个图片
        if (getMessage.getFirst() != null && selectedImage != null) {
            ImageLoader.loadWithError(this, getMessage.getFirst(), selectedImage, R.drawable.ic_home_list_default);
            selectedMedals.put(selectedKey, getMessage.getSecond());
            selectedMedalIds.put(selectedKey, getMessage.getSecond() + "");
            for (Map.Entry<String, Object> entry : selectedMedals.entrySet()) {

                Log.e("value=====>>", "key = " + entry.getKey() + ", value = " + entry.getValue());
                // A match on any other slot means the same medal is now worn twice. Confirm clears
                // the other slot; cancel clears the slot being edited, reading selectedKey when
                // the user answers. One dialog is shown for each matching slot.
                if (entry.getValue() != null && entry.getValue().equals(getMessage.getSecond()) && !entry.getKey().equals(selectedKey)) {
                    getDialogManager().showOkCancelDialog(getString(R.string.replace_medal), true, 4, new DialogManager.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            clearAdornImage(entry.getKey());
                            selectedMedals.put(entry.getKey(), null);
                            selectedMedalIds.put(entry.getKey(), null);
                        }

                        @Override
                        public void onCancel() {
                            clearAdornImage(selectedKey);
                            selectedMedals.put(selectedKey, null);
                            selectedMedalIds.put(selectedKey, null);
                        }
                    });


                }
            }

        }
        //选中的位置有图，又选中了一个缺省图
        else if (getMessage.getFirst() == null && selectedImage != null) {
            Log.e("getMessage=====>>", "null");
            selectedImage.setImageResource(0);
            selectedMedalIds.put(selectedKey, null);
            selectedMedals.put(selectedKey, null);
        }
    }


    /**
     * Slot taps open the dialog before selectedKey and selectedImage are set. This still works
     * because the choice arrives later, as an event.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_1:
                highlightPlus(ic_plus_1);
                showMedalDialog(selectedMedalIds.get("1"));
                selectedKey = "1";
                selectedImage = im_my_selete_medal_1;
                break;
            case R.id.fr_2:
                highlightPlus(ic_plus_2);
                showMedalDialog(selectedMedalIds.get("2"));
                selectedKey = "2";
                selectedImage = im_my_selete_medal_2;
                break;
            case R.id.fr_3:
                highlightPlus(ic_plus_3);
                showMedalDialog(selectedMedalIds.get("3"));
                selectedKey = "3";
                selectedImage = im_my_selete_medal_3;
                break;
            case R.id.fr_4:
                highlightPlus(ic_plus_4);
                showMedalDialog(selectedMedalIds.get("4"));
                selectedKey = "4";
                selectedImage = im_my_selete_medal_4;
                break;
            case R.id.fr_5:
                highlightPlus(ic_plus_5);
                showMedalDialog(selectedMedalIds.get("5"));
                selectedKey = "5";
                selectedImage = im_my_selete_medal_5;
                break;
            case R.id.tv_save:
                String medalIds = "";
                // Builds "key_value" pairs. For example, slots 1 and 3 holding "12" and "40" give
                // ",1_12,3_40", and substring(1) drops the leading comma to give "1_12,3_40". Pair
                // order follows HashMap iteration.
                for (Map.Entry<String, Object> entry : selectedMedals.entrySet()) {
                    Log.e("value=====>>", "key = " + entry.getKey() + ", value = " + entry.getValue());
                    if (entry.getValue() != null) {
                        medalIds += "," + entry.getKey() + "_" + entry.getValue();
                    }
                }
                if (!medalIds.equals("")) {
                    medalIds = medalIds.substring(1);
                    Log.e("medalIds=====>>", medalIds);
                } else {
                    // With no filled slot, null is sent in place of an empty string.
                    medalIds = null;
                }
                //保存，上传服务器
                showLoading();
                getMvpPresenter().saveMyMedal(medalIds);
                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }

    //点击+加背景
    @SuppressLint("ResourceType")
    public void highlightPlus(ImageView selectedImage) {
        // The parameter is a plus icon, not the selectedImage field. Clearing all five backgrounds
        // first leaves only the tapped slot highlighted.
        ic_plus_1.setBackgroundResource(0);
        ic_plus_2.setBackgroundResource(0);
        ic_plus_3.setBackgroundResource(0);
        ic_plus_4.setBackgroundResource(0);
        ic_plus_5.setBackgroundResource(0);
        selectedImage.setBackgroundResource(R.drawable.ic_plus_bg);
    }

    /**
     * 显示图片
     */
    public void showAdornImage(String adornKey, String imageUrl, String mid) {
        LogUtil.printKeyStringValue("初始化坑位图片--imageUrl", imageUrl);

        // Any key other than "1" to "5" loads nothing. ic_medal is shown if loading fails.
        switch (adornKey) {
            case "1":
                ImageLoader.loadWithError(this, imageUrl, im_my_selete_medal_1, R.drawable.ic_medal);
                break;
            case "2":
                ImageLoader.loadWithError(this, imageUrl, im_my_selete_medal_2, R.drawable.ic_medal);
                break;
            case "3":
                ImageLoader.loadWithError(this, imageUrl, im_my_selete_medal_3, R.drawable.ic_medal);
                break;
            case "4":
                ImageLoader.loadWithError(this, imageUrl, im_my_selete_medal_4, R.drawable.ic_medal);
                break;
            case "5":
                ImageLoader.loadWithError(this, imageUrl, im_my_selete_medal_5, R.drawable.ic_medal);
                break;
        }
    }

    /**
     * 清除坑位图片
     */
    @SuppressLint("ResourceType")
    public void clearAdornImage(String adornKey) {
        // Resource 0 empties the slot view; the caller updates the maps.
        switch (adornKey) {
            case "1":
                im_my_selete_medal_1.setImageResource(0);
                break;
            case "2":
                im_my_selete_medal_2.setImageResource(0);
                break;
            case "3":
                im_my_selete_medal_3.setImageResource(0);
                break;
            case "4":
                im_my_selete_medal_4.setImageResource(0);
                break;
            case "5":
                im_my_selete_medal_5.setImageResource(0);
                break;
        }
    }

    /**
     * An empty id is sent as "-1". A dialog that is already added is removed before show so it can
     * be shown again, and commitAllowingStateLoss lets that removal go ahead after state has been
     * saved.
     */
    public void showMedalDialog(String medalId) {
        LogUtil.printKeyStringValue("seleteMedalShow--medalId", medalId);
        if (TextUtils.isEmpty(medalId))
            medalId = "-1";
        //兼容空指针
        if (myMedal == null) return;
        if (medalDialog == null) {
            medalDialog = new MyMedalDialog(myMedal, medalId);
        } else {
            medalDialog.setSelectedId(medalId);
        }
        if (medalDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(medalDialog).commitAllowingStateLoss();
        }
        medalDialog.show(getSupportFragmentManager(), medalDialog.getClass().getName());
    }
}
