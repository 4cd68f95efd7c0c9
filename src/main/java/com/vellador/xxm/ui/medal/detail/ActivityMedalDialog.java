/*
 * Shows one activity medal's gear ladder in a full-screen dialog and lets the user activate it.
 * newInstance packs the link, status, medal id, achieved gear count, current amount and gear list
 * into arguments, and initView reads them back, wires the views and calls showGear with the
 * achieved count to pick the gear shown first. Tapping a gear in the horizontal list re-renders
 * through showGearDetail. The activation button calls activateMedal, and its success updates
 * gears, the adapter and the button, then posts a CountLabel. Both render paths use
 * loadMedalImage, which chooses an SVGA animation or a static image.
 */
package com.vellador.xxm.ui.medal.detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.ui.me.medal.adapter.MedalActivityAdapter;
import com.vellador.xxm.ui.me.medal.model.ActivateModel;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.holder.model.CountLabel;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.ImageLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * @description 徽章
 */
public class ActivityMedalDialog extends BaseDialog {

    /**
     * Read from the "medalId" argument, defaulting to -1 when absent. activate sends nothing while
     * it is -1, and showGear uses a different layout when it is 1.
     */
    private int medalId;
    /**
     * Number of gears already reached. It is the index of the gear shown first, and it is compared
     * with index + 1 to tell reached gears from open ones. A successful activation replaces it
     * with the server's count.
     */
    int gears;
    /**
     * Current accumulated amount. It is set as progress against each gear's upgrade condition and
     * subtracted from that condition to get the amount still needed.
     */
    int gross;

    /**
     * Checked when the activities link is tapped: 1 opens skipUrl in the web view, and any other
     * value shows the activity_ends toast.
     */
    int activityStatus;

    String skipUrl;

    View firstLayout;
    View endLayout;

    TextView viewActivitiesText;
    TextView activationButton;

    SVGAImageView svgaAvatar;
    ImageView medalAvatarImage;
    TextView nextGradeText;
    ProgressBar progressBar;
    TextView gradeNumText;
    TextView gradeNumStartText;
    TextView gradeNumEndText;
    /**
     * Gear list from the arguments, indexed by position in every render path. Each entry's upgrade
     * condition must parse as a decimal int, or Integer.parseInt throws.
     */
    private List<MedalBean.ActivityMedalBean.GearsParamsBean> gearsParams;

    RelativeLayout gradeLayout;

    LinearLayout hawaMedalLayout;
    TextView hawaMedalTisText;

    RecyclerView gearsRecyclerView;
    MedalActivityAdapter adapter;
    private Disposable disposable;
    /**
     * Index of the last tapped gear, -1 until the first tap.
     */
    private int selectedPosition = -1;
    /**
     * Created on first use in loadMedalImage and reused for later decodes.
     */
    private SVGAParser svgaParser;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is made transparent and full-screen so the layout fills it. Taps outside the
        // content land on firstLayout or endLayout, which initView wires to dismiss when a gear
        // list is present.
        Window window = getDialog().getWindow();
        ViewGroup viewGroup = window.findViewById(android.R.id.content);
        // attachToRoot is false, so the content view only supplies layout params and the view is
        // returned rather than added here.
        View view = inflater.inflate(R.layout.dialog_activity_medal, viewGroup, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        initView(view);
        return view;
    }

    /**
     * 其他页面传过来的信息
     *
     * @param skipUrl        跳转的链接
     * @param activityStatus 活动是否结束
     * @param medalId        勋章Id
     * @param gears          达成的档位
     * @param gross          当前获得的数量
     * @param gearsParamsBeanXList 勋章档位列表
     */
    public static ActivityMedalDialog newInstance(String skipUrl, int activityStatus, int medalId, int gears, int gross, List<MedalBean.ActivityMedalBean.GearsParamsBean> gearsParamsBeanXList) {
        // These keys are the ones initView reads back. The list is cast to Serializable, so a list
        // type that does not implement it throws ClassCastException here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("gearsParamsBeanXList", (Serializable) gearsParamsBeanXList);
        bundle.putInt("medalId",medalId);
        bundle.putInt("gears",gears);
        bundle.putInt("gross",gross);
        bundle.putString("skipUrl",skipUrl);
        bundle.putInt("activityStatus",activityStatus);
        ActivityMedalDialog dialog = new ActivityMedalDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 初始化控件，查找控件，初始化列表等
     */
    private void initView(View view) {
        skipUrl = getArguments().getString("skipUrl");
        activityStatus = getArguments().getInt("activityStatus", 0);
        gears = getArguments().getInt("gears", 0);
        gross = getArguments().getInt("gross", 0);
        medalId = getArguments().getInt("medalId",-1);
        // Unchecked cast back to the gear list. If the list is missing, the method returns before
        // any view is looked up, which leaves every view field null and sets no click listener.
        gearsParams = (List<MedalBean.ActivityMedalBean.GearsParamsBean>) getArguments().getSerializable("gearsParamsBeanXList");
        if(gearsParams==null){
            return;
        }
        viewActivitiesText = view.findViewById(R.id.tv_view_the_activities);
        firstLayout = view.findViewById(R.id.ll_first);
        endLayout = view.findViewById(R.id.ll_end);

        svgaAvatar = view.findViewById(R.id.medal_avatar);
        medalAvatarImage = view.findViewById(R.id.iv_medal_avatar);
        nextGradeText = view.findViewById(R.id.tv_medal_next_grade);
        progressBar = view.findViewById(R.id.progress_bar_h);
        gradeNumText = view.findViewById(R.id.tv_medal_grade_num);
        gradeNumStartText = view.findViewById(R.id.tv_medal_grade_num_start);
        gradeNumEndText = view.findViewById(R.id.tv_medal_grade_num_end);
        gradeLayout = view.findViewById(R.id.rl_medal_grade);
        activationButton = view.findViewById(R.id.tv_activation);
        hawaMedalLayout = view.findViewById(R.id.ll_hawa_medal);
        hawaMedalTisText = view.findViewById(R.id.tv_hawa_medal_tis);


        gearsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // One span in horizontal orientation gives a single row of gears that scrolls sideways.
        gearsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        adapter = new MedalActivityAdapter();
        // The achieved count goes to the adapter before its data is set. activate later updates it
        // the same way after a successful request.
        adapter.setActivePosition(gears);
        gearsRecyclerView.setAdapter(adapter);
        if(gearsParams!=null && gearsParams.size()!=0){
            adapter.setNewData(gearsParams);
            // The achieved count is used as the starting index, and showGear clamps it to the last
            // gear, e.g. 4 gears with gears = 4 shows index 3.
            showGear(gears);
        }
        adapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> onGearClick(baseQuickAdapter, view1, i));
        activationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate();
            }
        });

        // 点击空白处让 Dialog 取消
        firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The link is hidden when there is no URL. When it is shown, whether it opens depends on
        // activityStatus at tap time.
        if(TextUtils.isEmpty(skipUrl)){
            viewActivitiesText.setVisibility(View.GONE);
        }else {
            viewActivitiesText.setVisibility(View.VISIBLE);
        }

        viewActivitiesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activityStatus==1){
                    CommonWebViewActivity.start(getContext(),skipUrl);
                }else{
                    Toast.makeText(getContext(), getResources().getString(R.string.activity_ends), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showGear(int position) {
        // Index into the list, clamped to the last entry. position keeps the unclamped value,
        // which the later tests rely on.
        int selectedPosition2=position;
        if(selectedPosition2>gearsParams.size()-1){
            selectedPosition2=gearsParams.size()-1;
        }
        loadMedalImage(gearsParams.get(selectedPosition2).getVggUrl(),gearsParams.get(selectedPosition2).getImageUrl(),svgaAvatar);
        nextGradeText.setText(gearsParams.get(selectedPosition2).getDesc());
        // Medal id 1 hides the gear list and the button and shows the hawaMedal panel instead.
        // From index 2 up the progress is hidden, and only position 2 shows the second tip. Below
        // 2, the progress and the first tip are shown.
        if (medalId==1) {
            gearsRecyclerView.setVisibility(View.GONE);
            activationButton.setVisibility(View.GONE);
            hawaMedalLayout.setVisibility(View.VISIBLE);
            if (position>=2){
                progressBar.setVisibility(View.GONE);
                gradeLayout.setVisibility(View.GONE);
                if (position==2){
                    hawaMedalTisText.setVisibility(View.VISIBLE);
                    hawaMedalTisText.setText(getString(R.string.hawa_medal_tis_2));
                }else {
                    hawaMedalTisText.setVisibility(View.GONE);
                }
                return;
            }
            progressBar.setMax(Integer.parseInt(gearsParams.get(selectedPosition2).getUpgradeCondition()));
            progressBar.setProgress(gross);
            gradeNumEndText.setText(gearsParams.get(selectedPosition2).getUpgradeCondition());
            // Amount still needed, floored at 0. A condition of "100" with gross 130 gives -30,
            // shown as 0; with gross 40 it gives 60.
            int needNum = Integer.parseInt(gearsParams.get(selectedPosition2).getUpgradeCondition()) - gross;
            if(needNum<0){
                needNum=0;
            }else{
                needNum = Integer.parseInt(gearsParams.get(selectedPosition2).getUpgradeCondition()) - gross;
            }
            gradeNumText.setText(getString(R.string.has_need)+needNum);
            hawaMedalTisText.setVisibility(View.VISIBLE);
            hawaMedalTisText.setText(getString(R.string.hawa_medal_tis_1));
        }else {
            Log.e("safetyGears====>>",""+selectedPosition2);
            hawaMedalLayout.setVisibility(View.GONE);
            progressBar.setMax(Integer.parseInt(gearsParams.get(selectedPosition2).getUpgradeCondition()));
            progressBar.setProgress(gross);
            gradeNumEndText.setText(gearsParams.get(selectedPosition2).getUpgradeCondition());
            int needNum = Integer.parseInt(gearsParams.get(selectedPosition2).getUpgradeCondition()) - gross;
            if(needNum<0){
                needNum=0;
            }else{
                needNum = Integer.parseInt(gearsParams.get(selectedPosition2).getUpgradeCondition()) - gross;
            }
            gradeNumText.setText(getString(R.string.has_need)+needNum);
            // selectedPosition2 + 1 exceeds position only when no clamping happened, so the button
            // is enabled only for a gear inside the list whose condition gross meets. With 3
            // gears, condition "50" and gross 60, gears = 2 shows index 2 enabled. gears = 3
            // clamps to index 2 and disables it.
            if (gross >= Integer.parseInt(gearsParams.get(selectedPosition2).getUpgradeCondition()) && position < selectedPosition2+1){
                activationButton.setEnabled(true);
                activationButton.setBackground(getResources().getDrawable(R.drawable.shape_glod_bg_25));
                activationButton.setTextColor(getResources().getColor(R.color.color_7D540C));
                activationButton.setText(getResources().getText(R.string.activation));
            }else {
                activationButton.setEnabled(false);
                activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
                activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
                // A position at or past the list size means every gear is reached, so the disabled
                // button reads has_activation. Otherwise it stays disabled with the activation
                // label because gross falls short.
                if (position >= gearsParams.size()) {
                    activationButton.setText(getResources().getText(R.string.has_activation));
                }else {
                    activationButton.setText(getResources().getText(R.string.activation));
                }
            }
            // INVISIBLE rather than GONE keeps the button's space for the first two gears.
            if (position<2){
                activationButton.setVisibility(View.INVISIBLE);
            }else {
                activationButton.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Remembers the tapped index and renders that gear. Taps come from gearsRecyclerView, which
     * showGear hides when medalId is 1.
     */
    private void onGearClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        selectedPosition = i;
        showGearDetail(selectedPosition);
    }

    /**
     * Same rendering as the general branch of showGear, but a tapped index is already inside the
     * list, so there is no clamping and the reached test compares gears with index + 1. With gears
     * = 2, index 1 shows has_activation and is disabled. Index 2 is enabled once gross meets its
     * condition.
     */
    private void showGearDetail(int selectedPosition2) {
        loadMedalImage(gearsParams.get(selectedPosition2).getVggUrl(),gearsParams.get(selectedPosition2).getImageUrl(),svgaAvatar);
        nextGradeText.setText(gearsParams.get(selectedPosition2).getDesc());
        progressBar.setMax(Integer.parseInt(gearsParams.get(selectedPosition2).getUpgradeCondition()));
        progressBar.setProgress(gross);
        gradeNumEndText.setText(gearsParams.get(selectedPosition2).getUpgradeCondition());
        int needNum = Integer.parseInt(gearsParams.get(selectedPosition2).getUpgradeCondition()) - gross;
        if (needNum<0){
            needNum=0;
        }else {
            needNum = Integer.parseInt(gearsParams.get(selectedPosition2).getUpgradeCondition()) - gross;
        }
        gradeNumText.setText(getString(R.string.has_need)+needNum);
        if (gross >= Integer.parseInt(gearsParams.get(selectedPosition2).getUpgradeCondition()) && gears < selectedPosition2+1){
            activationButton.setEnabled(true);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_glod_bg_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_7D540C));
            activationButton.setText(getResources().getText(R.string.activation));
        }else {
            activationButton.setEnabled(false);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
            if (gears>=selectedPosition2+1) {
                activationButton.setText(getResources().getText(R.string.has_activation));
            }else {
                activationButton.setText(getResources().getText(R.string.activation));
            }
        }
        if (selectedPosition2<2){
            activationButton.setVisibility(View.INVISIBLE);
        }else {
            activationButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests activation for the medal by id only; the tapped gear is not part of the request.
     */
    private void activate() {
        if (medalId==-1) {
            return;
        }
        // A pending request is disposed first, so at most one callback updates the views.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        final int level = selectedPosition;
        ActivityApi.getInstance()
                .activateMedal(String.valueOf(medalId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<ActivateModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the next activate call or onDestroyView can cancel this request.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<ActivateModel> convertResult) {
                        if (convertResult.isSuccess()) {
                            Toast.makeText(getContext(), convertResult.getMessage(), Toast.LENGTH_SHORT).show();
                            // The server's gear count replaces gears, so later taps in
                            // showGearDetail judge reached gears against it.
                            gears = convertResult.getData().getData().getGears();
                            adapter.setActivePosition(convertResult.getData().getData().getGears());
                            adapter.notifyDataSetChanged();
                            // The button switches to the disabled has_activation look right away,
                            // without re-running showGear.
                            activationButton.setEnabled(false);
                            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
                            activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
                            activationButton.setText(getResources().getText(R.string.has_activation));
                            int p1 = 0;
                            // The count is clamped to the list size, and to at least 1, before
                            // picking the image. For example, 4 gears and a returned 3 post the
                            // image at index 2 with count 3.
                            if (convertResult.getData().getData().getGears()>gearsParams.size()){
                                p1 = gearsParams.size();
                            }else {
                                p1 = Math.max(convertResult.getData().getData().getGears(), 1);
                            }
                            // The count and the picked image are posted on the default EventBus to
                            // any registered subscriber.
                            EventBus.getDefault().post(new CountLabel(convertResult.getData().getData().getGears(),gearsParams.get(p1-1).getImageUrl()));
                        } else {
                            Toast.makeText(getContext(), convertResult.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending activation so its callback does not touch views after they are
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    private void loadMedalImage(String vggPath ,String res, SVGAImageView siv) {
        // The previous gear's animation is stopped and hidden; only a parsed SVGA shows it again.
        siv.stopAnimation();
        siv.setVisibility(View.INVISIBLE);
        // With no animation URL, the static imageUrl is loaded into medalAvatarImage.
        if(TextUtils.isEmpty(vggPath)){
            ImageLoader.loadUrl(getContext(),res,medalAvatarImage);
            return;
        }
        // The query string is dropped before the extension check, so "a.png?v=2" still counts as
        // static and loads res, not vggPath.
        String[] vggPngSplit = vggPath.split("\\?");
        if(vggPngSplit[0].endsWith(".png") || vggPngSplit[0].endsWith(".jpg")){
            ImageLoader.loadUrl(getContext(),res,medalAvatarImage);
            return;
        }
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        try {
            // Decoding is asynchronous. On success the animation loops 999999 times and the view
            // is shown again; on failure the static image is loaded instead. A malformed URL
            // throws before decoding starts and is only printed, which leaves the SVGA view
            // hidden.
            svgaParser.decodeFromURL(new URL(vggPath),
                    new SVGAParser.ParseCallback() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            siv.setImageDrawable(drawable);
                            siv.setLoops(999999);
                            siv.startAnimation();
                            siv.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            ImageLoader.loadUrl(getContext(),res,medalAvatarImage);
                        }
                    });
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }
}
