/*
 * Dialog that shows one achievement medal's gears: a horizontal gear list, the chosen gear's
 * animation or image, its description, progress toward its upgrade condition, and an activation
 * button. newInstance packs the medal id, activated gear count, progress value and gear list into
 * arguments, and initView unpacks them during onCreateView. Opening shows refreshGrade for the
 * current gear count, and tapping a gear calls bindGear for it. activate sends a request through
 * ActivityApi, updates the adapter and button on the main thread and posts the new gear on
 * EventBus. The request's Disposable is shared with onDestroyView, which cancels it.
 */
package com.vellador.xxm.ui.medal.detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.ui.me.medal.adapter.MedalAdvancedAdapter;
import com.vellador.xxm.ui.me.medal.model.ActivateModel;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.holder.model.CodeMessage;
import com.vellador.xxm.utils.ImageLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.velnonex.live.utils.LogUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.net.URL;
import java.util.List;

public class MedalDetailDialog extends BaseDialog {

    SVGAImageView     medalSvgaImage;
    ImageView         medalImage;
    TextView          nextGradeText;
    ProgressBar       progressBar;
    TextView          gradeNumText;
    TextView          activationButton;
    TextView          gradeStartText;
    TextView          gradeEndText;
    RecyclerView      recyclerView;
    MedalAdvancedAdapter adapter;
    /**
     * Count of activated gears: positions below it count as activated, so a value of 2 marks
     * positions 0 and 1.
     */
    int              gears;
    /**
     * Progress value compared with each gear's upgrade condition; it fills the progress bar and is
     * the base of the remaining amount.
     */
    int              gross;
    /**
     * -1 when the argument is missing, which activate treats as nothing to activate.
     */
    private int      medalId;
    /**
     * Created on the first SVGA load and reused for later gears.
     */
    private SVGAParser svgaParser;
    /**
     * Holds the pending activation request so that a repeat click or onDestroyView can cancel it.
     */
    private Disposable disposable;
    private List<MedalBean.AchievementMedalBean.GearsParamsBeanX> gearsList;
    /**
     * -1 until a gear is tapped in the list.
     */
    private            int              selectedPosition = -1;

    private void activate() {
        if (medalId == -1) {
            return;
        }
        // Cancels a still-pending earlier request so that only the latest response reaches the
        // views.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        int current_selected = selectedPosition;
        // The request runs on the io scheduler, and the result is delivered on the main thread
        // because onSuccess touches views and the adapter.
        ActivityApi.getInstance().activateMedal(String.valueOf(medalId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new SingleObserver<ServiceResult<ActivateModel>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<ActivateModel> response) {
                        if (response.isSuccess()) {
                            // The server's gear count replaces the local one, so later bindGear
                            // calls judge activation against it.
                            gears=response.getData().getData().getGears();
                            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            // The adapter's active marker moves to the same count and the whole
                            // list is redrawn.
                            adapter.setActivePosition(response.getData().getData().getGears());
                            adapter.notifyDataSetChanged();

                            // After a successful activation the button is disabled, greyed and
                            // relabelled as activated.
                            activationButton.setEnabled(false);
                            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
                            activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
                            activationButton.setText(getResources().getText(R.string.has_activation));
                            if(response.getData().getData().getGears() > (gearsList.size()-1)){
                                gearsList.size();
                            }else{
                                response.getData().getData().getGears();
                            }
                            //发送消息
                            EventBus.getDefault().post(new CodeMessage( response.getData().getData().getGears(),response.getData().getData().getImageUrl()));
                        } else {
                            // On a rejected request only the server message is shown; gears,
                            // adapter and button stay as they were.
                            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Shows the gear at position, clamped to the last gear; initView calls it with gears, so it
     * lands on the first gear not yet activated. An empty list leaves the views untouched.
     */
    private void refreshGrade(int position) {
        if (gearsList.isEmpty()) {
            return;
        }
        // Clamp example: with 3 gears, position 5 gives index 2 and position 1 stays 1.
        int index=(position>(gearsList.size()-1))?(gearsList.size()-1):position;
        loadMedalMedia(gearsList.get(index).getVggUrl(), gearsList.get(index).getImageUrl(), medalSvgaImage);
        nextGradeText.setText(gearsList.get(index).getDesc());
        // getUpgradeCondition must hold decimal integer text, because it is parsed with
        // Integer.parseInt here and below.
        progressBar.setMax(Integer.parseInt(gearsList.get(index).getUpgradeCondition()));
        progressBar.setProgress(gross);
        gradeEndText.setText(gearsList.get(index).getUpgradeCondition());


        //等级
        int isgrade;
        // Remaining amount, floored at zero: condition "100" with gross 40 shows 60, and with
        // gross 130 shows 0.
        if (Integer.parseInt(gearsList.get(index).getUpgradeCondition()) - gross < 0) {
            isgrade = 0;
        } else {

            isgrade = Integer.parseInt(gearsList.get(index).getUpgradeCondition()) - gross;
        }

        gradeNumText.setText(getString(R.string.has_need) + isgrade);

        // Enabled only when progress meets the condition and position lies inside the list.
        // Example with 3 gears and condition "100": gears 1 and gross 120 give index 1, and 1 < 2
        // enables it. gears 3 gives index 2, and 3 < 3 fails.
        if (gross >= Integer.parseInt(gearsList.get(index).getUpgradeCondition())
                && position < (index + 1)) {
            activationButton.setEnabled(true);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_glod_bg_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_7D540C));
            activationButton.setText(getResources().getText(R.string.activation));
        } else {
            activationButton.setEnabled(false);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
            // A position at or past the list size means every gear is activated, so the label says
            // so.
            if( position>=gearsList.size()){
                activationButton.setText(getResources().getText(R.string.has_activation));
            }else{
                activationButton.setText(getResources().getText(R.string.activation));
            }
        }
    }

    /**
     * The tapped position comes from the adapter over gearsList, so bindGear uses it without
     * clamping.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        bindGear(position);
    }

    /**
     * grade is stored as "gears" and isgrade as "gross"; the keys must match what initView reads.
     * The list's runtime type must be Serializable, or the cast throws ClassCastException.
     */
    public static MedalDetailDialog newInstance(int id, int grade, int isgrade, List<MedalBean.AchievementMedalBean.GearsParamsBeanX> isgrade1) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("gearsParamsBeanXList",  (Serializable) isgrade1);
        bundle.putInt("medalId", id);
        bundle.putInt("gears", grade);
        bundle.putInt("gross", isgrade);
        MedalDetailDialog dialog = new MedalDetailDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * Same display as refreshGrade, but for an exact position, and the activation state is judged
     * from gears rather than from the list size.
     */
    private void bindGear(int position) {
        loadMedalMedia(gearsList.get(position).getVggUrl(), gearsList.get(position).getImageUrl(), medalSvgaImage);
        nextGradeText.setText(gearsList.get(position).getDesc());
        progressBar.setMax(Integer.parseInt(gearsList.get(position).getUpgradeCondition()));
        progressBar.setProgress(gross);
        gradeEndText.setText(gearsList.get(position).getUpgradeCondition());

        //等级
        int isgrade;
        if (Integer.parseInt(gearsList.get(position).getUpgradeCondition()) - gross < 0) {
            isgrade = 0;
        } else {

            isgrade = Integer.parseInt(gearsList.get(position).getUpgradeCondition()) - gross;
        }

        gradeNumText.setText(getString(R.string.has_need) + isgrade);

        // Example with gears 2 and condition "100": position 2 with gross 150 passes both tests
        // and is enabled; position 1 fails 2 < 2 and, since 2 >= 2, is labelled activated.
        if (gross >= Integer.parseInt(gearsList.get(position).getUpgradeCondition())
                && gears < (position + 1)) {
            activationButton.setEnabled(true);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_glod_bg_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_7D540C));
            activationButton.setText(getResources().getText(R.string.activation));
        } else {
            activationButton.setEnabled(false);
            activationButton.setBackground(getResources().getDrawable(R.drawable.shape_979899_25));
            activationButton.setTextColor(getResources().getColor(R.color.color_C3C3C3));
            if( gears>=(position + 1)){
                activationButton.setText(getResources().getText(R.string.has_activation));
            }else{
                activationButton.setText(getResources().getText(R.string.activation));
            }
        }
    }

    private void loadMedalMedia(String svgaUrl, String imgUrl, SVGAImageView svgaImage) {
        LogUtils.log("展示SVGA", svgaUrl);
        System.out.println("========展示SVGA======svgUrl====="+svgaUrl);
        System.out.println("========展示SVGA======imgUrl====="+imgUrl);
        // The previous gear's animation is stopped and hidden; only a parsed SVGA shows it again.
        svgaImage.stopAnimation();
        svgaImage.setVisibility(View.INVISIBLE);
        // 判断 svga_url是否为空,如果为空加载图片  否则加载svg动画
        if (TextUtils.isEmpty(svgaUrl)){
            ImageLoader.loadUrl(getContext(), imgUrl,medalImage);
        } else {
            // Drops any query string before checking the extension: "a.png?v=2" gives "a.png",
            // which loads imgUrl as a static image rather than parsing it.
            String[] split = svgaUrl.split("\\?");
            LogUtils.log("展示SVGA--split", split);
            LogUtils.log("展示SVGA--split[0]", split[0]);
            if (split[0].endsWith(".png") ||split[0].endsWith(".jpg")) {
                ImageLoader.loadUrl(getContext(), imgUrl,medalImage);
                return;
            }
            LogUtils.log("展示SVGA--split[-------------]");
            if (svgaParser == null) {
                svgaParser = new SVGAParser(getContext());
            }
            try {
                // Decoding completes through the callback; a malformed URL makes new URL throw,
                // and the catch below only prints it.
                svgaParser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCallback() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {

                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImage.setImageDrawable(drawable);
                        // Loops 999999 times, so the animation keeps replaying while the dialog is
                        // open.
                        svgaImage.setLoops(999999);
                        svgaImage.startAnimation();
                        // Shown only once parsing succeeds, which undoes the hiding done at the
                        // start of this method.
                        svgaImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                        // A failed parse falls back to the static image.
                        ImageLoader.loadUrl(getContext(), imgUrl,medalImage);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content view is passed as the parent only so the layout's own params are read;
        // attachToRoot is false because the dialog adds the returned view itself.
        View view = inflater.inflate(R.layout.dialog_ahievenment_medal, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets the layout's own shape show, and the window wraps
        // its content and sits centred.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Missing arguments default to 0 gears, 0 progress and medal id -1.
        gears = getArguments().getInt("gears", 0);
        gross = getArguments().getInt("gross", 0);
        medalId = getArguments().getInt("medalId", -1);
        gearsList = (List<MedalBean.AchievementMedalBean.GearsParamsBeanX>) getArguments().getSerializable("gearsParamsBeanXList");
        // Without a gear list the method returns before any view is bound or any listener is set.
        if(gearsList==null) return;
        medalSvgaImage = (SVGAImageView) view.findViewById(R.id.medal_avatar);
        medalImage = (ImageView) view.findViewById(R.id.iv_medal_avatar);
        nextGradeText = (TextView) view.findViewById(R.id.tv_medal_next_grade);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_h);
        gradeNumText = (TextView) view.findViewById(R.id.tv_medal_grade_num);
        gradeStartText = (TextView) view.findViewById(R.id.tv_medal_grade_num_start);
        gradeEndText = (TextView) view.findViewById(R.id.tv_medal_grade_num_end);
        activationButton = (TextView) view.findViewById(R.id.tv_activation);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // One span in horizontal orientation gives a single row of gears that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        adapter = new MedalAdvancedAdapter();
        adapter.setActivePosition(gears);
        recyclerView.setAdapter(adapter);
        // setNewData is only called for a non-empty list; an empty one leaves the adapter without
        // data.
        if (gearsList != null && gearsList.size() != 0) {
            adapter.setNewData(gearsList);
        }

        // Opens on the gear at index gears, clamped to the last gear when all are activated.
        refreshGrade(gears);

        adapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));
        activationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activate();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending activation so that its response cannot touch the views after they are
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}
