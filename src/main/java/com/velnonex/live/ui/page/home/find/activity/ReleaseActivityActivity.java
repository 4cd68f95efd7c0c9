/*
 * Screen for publishing an activity. The user picks a cover image from the camera or gallery,
 * types content and title text with live length counters, picks a start date and a duration, and
 * then submits. Each picker and upload callback writes into HomeViewModel LiveData: title gets the
 * uploaded image URL, timestamp the chosen millis, and sortType the duration choice. After each of
 * these writes, refreshSubmitState recolours layoutDate to show whether title, subtitle, hint,
 * timestamp and sortType are all non-null. onSubmit checks the same five values before calling
 * repository.releaseActivity off the main thread. TakePhoto results and its permission checks are
 * routed through getTakePhoto, invoke and the lifecycle overrides.
 */
package com.velnonex.live.ui.page.home.find.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.vellador.xxm.ui.common.permission.PermissionActivity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.ReleaseActivityBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.erban.libcommon.widget.ActionSheetItem;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.file.FileCoreImpl;
import com.zalbevia.file.IFileCoreClient;
import com.velnonex.live.ui.base.BaseActivity;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;
import com.velnonex.live.utils.picture.CompressEngine;
import com.velnonex.live.utils.picture.CropEngine;
import com.velnonex.live.utils.picture.ImageEngineProvider;
import com.velnonex.live.utils.picture.SandboxFileEngine;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReleaseActivityActivity extends BaseActivity<ReleaseActivityBinding> implements TakePhoto.TakeResultListener,
        InvokeListener {
    /**
     * Shared state for the whole screen. It is assigned in initViews, and every picker, observer
     * and upload callback reads or writes its LiveData fields.
     */
    HomeViewModel viewModel;
    /**
     * Taken from getBinding right after super.onCreate, so it is null until then.
     */
    private ReleaseActivityBinding binding10;
    private TakePhoto takePhoto;
    /**
     * Saved by invoke only when a permission check returns WAIT, so onRequestPermissionsResult can
     * resume the pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    /**
     * Created lazily on the first upload and reused afterwards. Each upload registers a fresh
     * upload listener on it.
     */
    private FileCoreImpl fileCore;
    /**
     * Built on the first date tap by showDatePicker, then reused for later taps.
     */
    private TimePickerView timePicker;
    private OptionsPickerView hourPicker;
    /**
     * Filled by showHourPicker. That method runs only while hourPicker is null, so the three
     * labels are added once.
     */
    private ArrayList<String> hourOptions = new ArrayList<>();
    /**
     * Filled once by buildImageMenu and reused every time the action sheet opens.
     */
    private List<ActionSheetItem> menuItems = new ArrayList<>();


    public static void start(Context context) {
        Intent intent = new Intent(context, ReleaseActivityActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs openCamera2 once the camera permission requested below is granted.
     */
    PermissionActivity.PermissionCallback cameraPermissionCallback = this::openCamera2;

    private void requestCameraPermission() {
        requestPermissions(cameraPermissionCallback, R.string.ask_camera, Manifest.permission.CAMERA);
    }

    @Override
    protected void initViews() {
        viewModel = getViewModel(HomeViewModel.class);
    }

    @Override
    protected BindingConfig createBindingConfig() {
        // 7: click handler binding variable id
        return new BindingConfig(R.layout.activity_release_activity, viewModel)
                .addBindingVariable(BR.click, new ReleaseClickHandler());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding10 = getBinding();

        // Seeds both counters before any typing, because bindCounter only updates them after the
        // text changes. coverUrl and roomTitle hold counter text here, not URLs or titles.
        viewModel.coverUrl.setValue("0/50");
        viewModel.roomTitle.setValue("0/200");
        // The max only appears in the counter text and does not limit input. For example, typing
        // five characters into etContent sets coverUrl to "5/50", and typing 60 characters shows
        // "60/50".
        bindCounter(binding10.etContent, viewModel.coverUrl, 50);
        bindCounter(binding10.etTitle, viewModel.roomTitle, 200);

        // Both observers force the grey background when the value is empty; otherwise they re-run
        // the full five-field check.
        viewModel.subtitle.observe(this, this::applyInputBackground);
        viewModel.hint.observe(this, this::applyContentBackground);

        // The cover height is set to the screen width minus 30dp. For example, on a 1080px-wide
        // screen where 30dp converts to 90px, the height becomes 990px. The existing params object
        // is changed in place rather than passed back to setLayoutParams.
        WindowManager wm = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int ivCoverPadding = DensityUtil.dip2px(ReleaseActivityActivity.this, 30.0F);
        int ivCoverWdt = width - ivCoverPadding;
        ViewGroup.LayoutParams params = binding10.ivCover.getLayoutParams();
        params.height = ivCoverWdt;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first so it can finish any capture or crop it started, and
        // then the base class handles the result.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionManager turns the raw result into a permission type. handlePermissionsResult
        // then continues or drops the invokeParam that invoke saved.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto keeps its pending state across recreation alongside the activity's own state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Lazily builds the TakePhoto helper. It is wrapped by TakePhotoInvocationHandler so calls go
     * through invoke() for a permission check before reaching TakePhotoImpl, and image orientation
     * correction is turned on.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            TakePhotoImpl takePhotoImpl = new TakePhotoImpl(this, this);
            takePhotoImpl.setCorrectImage(true);
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(takePhotoImpl);
        }
        return takePhoto;
    }

    /**
     * Receives IFileCoreClient upload events through the CoreClient annotation. Success only
     * closes the progress dialog here; the image URL is stored by the listeners set in uploadPhoto
     * and takeSuccess.
     */
    @CoreClient(coreClientClass = IFileCoreClient.class)
    public void onUpload(String imgUrl) {
        getDialogManager().dismissDialog();
    }

    @CoreClient(coreClientClass = IFileCoreClient.class)
    public void onUploadFail() {
        showToast(getString(R.string.login_add_user_uploading_img_fail));
        getDialogManager().dismissDialog();
    }

    private void openGallery2() {
        int num;
        // Maps the app language to the value passed to setLanguage: "en" gives 2, "ar" gives 10,
        // and any other language gives 0.
        String currentLanguage = LanguageUtils.getCurrentLanguage();
        if (currentLanguage.equals("en")) {
            num = 2;
        } else if (currentLanguage.equals("ar")) {
            num = 10;
        } else {
            num = 0;
        }
        // Opens an image-only gallery with cropping, compression and sandbox copying, with GIF and
        // WebP excluded.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineProvider.getImageEngine())
                .setSelectionMode(1)
                .setCropEngine(new CropEngine(this))
                .setCompressEngine(new CompressEngine())
                .setSandboxFileEngine(new SandboxFileEngine())
                .setLanguage(num)
                .isGif(false)
                .isWebp(false)
                .isWithSelectVideoImage(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Every returned item is uploaded from its available path, which may be
                        // the cropped or compressed copy.
                        for (LocalMedia media : result) {
                            uploadPhoto(media.getAvailablePath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Same language mapping and engines as openGallery2, but it captures from the camera. It is
     * reached only through cameraPermissionCallback.
     */
    private void openCamera2() {
        int num;
        String currentLanguage = LanguageUtils.getCurrentLanguage();
        if (currentLanguage.equals("en")) {
            num = 2;
        } else if (currentLanguage.equals("ar")) {
            num = 10;
        } else {
            num = 0;
        }
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new CropEngine(this))
                .setCompressEngine(new CompressEngine())
                .setSandboxFileEngine(new SandboxFileEngine())
                .setLanguage(num)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            uploadPhoto(media.getAvailablePath());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i("ReleaseActivityActivity", "takeSuccess：" + result.getImage().getCompressPath());
        // The progress dialog is shown before the checks, so each branch below must dismiss it.
        getDialogManager().showProgressDialog(ReleaseActivityActivity.this, getString(R.string.loading_toast_02));
        if (result.getImage() == null || StringUtil.isEmpty(result.getImage().getCompressPath())) {
            showToast(getString(R.string.photo_uri_error));
            getDialogManager().dismissDialog();
        } else {
            if (fileCore == null) {
                fileCore = new FileCoreImpl();
            }
            // Uploads into the "userPublishActivity/" folder, then registers a listener. On
            // success, the listener stores the URL in viewModel.title and re-evaluates the submit
            // state.
            fileCore.uploadPhoto(new File(result.getImage().getCompressPath()), false, "userPublishActivity/");
            fileCore.setUploadSateListener(new FileCoreImpl.onUploadSateListener() {
                @Override
                public void uploadFail() {
                    getDialogManager().dismissDialog();
                }

                @Override
                public void uploadSuccess(String url) {
                    getDialogManager().dismissDialog();
                    viewModel.title.setValue(url);
                    refreshSubmitState();
                    Log.e("uploadSuccess======>>", url);
                }
            });
        }
    }

    /**
     * Same upload flow as takeSuccess, but for a plain file path from PictureSelector. A null path
     * shows the photo error and dismisses the dialog instead of uploading.
     */
    private void uploadPhoto(String path) {
        getDialogManager().showProgressDialog(ReleaseActivityActivity.this, getString(R.string.loading_toast_02));
        if (path == null) {
            showToast(getString(R.string.photo_uri_error));
            getDialogManager().dismissDialog();
        } else {
            if (fileCore == null) {
                fileCore = new FileCoreImpl();
            }
            fileCore.uploadPhoto(new File(path), false, "userPublishActivity/");
            fileCore.setUploadSateListener(new FileCoreImpl.onUploadSateListener() {
                @Override
                public void uploadFail() {
                    getDialogManager().dismissDialog();
                }

                @Override
                public void uploadSuccess(String url) {
                    getDialogManager().dismissDialog();
                    viewModel.title.setValue(url);
                    refreshSubmitState();
                    Log.e("uploadSuccess======>>", url);
                }
            });
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancel only log, so the cover stays as it was.
        Log.i("ReleaseActivityActivity", "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i("ReleaseActivityActivity", getResources().getString(R.string.msg_operation_canceled));
    }

    /**
     * 时间格式转换
     */
    private String getFormatDate(Date date) {
        // Formats the date in the default locale as "yyyy-MM-dd HH:mm". The millis are only
        // logged.
        long time = date.getTime();
        Log.d("getTime()", "choice date millis: " + time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String format = simpleDateFormat.format(date);
        return format;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto calls this before each action. A WAIT result means a permission request is
        // under way, so the parameters are kept for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Bound as BR.click in createBindingConfig, so the layout calls these methods directly.
     */
    public class ReleaseClickHandler {
        public void onBack() {
            ReleaseActivityActivity.this.finish();
        }

        public void onSelectDate() {
            // The picker is built only on first use, and later taps reopen the same instance with
            // its previous state.
            if (timePicker == null) {
                showDatePicker();
            }
            timePicker.show(binding10.tvStartTime);
        }

        public void onSelectTime() {
            if (hourPicker == null) {
                showHourPicker();
            }
            hourPicker.show(binding10.tvSubmit);
        }

        public void onSubmit() {
            // Same five-value condition as refreshSubmitState. If any value is still null, the tap
            // does nothing and shows no message.
            if (viewModel.title.getValue() != null
                    && viewModel.subtitle.getValue() != null
                    && viewModel.hint.getValue() != null
                    && viewModel.timestamp.getValue() != null
                    && viewModel.sortType.getValue() != null) {
                // The arguments go in this order: subtitle, hint, title (the uploaded image URL),
                // timestamp in millis, and sortType (1, 2 or 3).
                viewModel.repository.releaseActivity(viewModel.subtitle.getValue(), viewModel.hint.getValue(), viewModel.title.getValue(), viewModel.timestamp.getValue(), viewModel.sortType.getValue())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.SingleObserver<ServiceResult>() {
                            @Override
                            public void onSuccess(ServiceResult result) {
                                // Success shows a toast and closes the screen. A server-side
                                // rejection shows the server's message and keeps the form.
                                if (result.isSuccess()) {
                                    showToast(getString(R.string.submitted_successfully));
                                    ReleaseActivityActivity.this.finish();
                                } else {
                                    showToast(result.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast(getString(com.chad.library.R.string.load_failed));
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                LogUtil.logInfoChunked("ReleaseActivityActivity", ":onSubscribe ");
                                // Keeps the subscription in the inherited disposable field.
                                disposable = d;
                            }
                        });
            }
        }

        public void onSelectImage() {
            buildImageMenu();
            // The action sheet has two entries: the camera entry goes through the permission
            // request, and the local entry opens the gallery.
            getDialogManager().showActionSheet(menuItems, getString(R.string.cancel), false);
        }
    }

    private void buildImageMenu() {
        // The emptiness guard makes sure the two items are added only on the first call, even
        // though this runs on every image tap.
        if (CollectionUtils.isEmpty(menuItems)) {
            ActionSheetItem selectImageItem = new ActionSheetItem(getString(R.string.login_add_user_select_img), () -> ReleaseActivityActivity.this.requestCameraPermission());
            //选择本地照片
            ActionSheetItem localImageItem = new ActionSheetItem(getString(R.string.login_add_user_local_img), () -> openGallery2());
            menuItems.add(selectImageItem);
            menuItems.add(localImageItem);
        }
    }

    /**
     * Builds the duration picker with three options.
     */
    private void showHourPicker() {
        hourOptions.add("1h");
        hourOptions.add("2h");
        hourOptions.add("3h");
        hourPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(ReleaseActivityActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // avatarUrl gets the label, and sortType gets its number. For example, picking
                // index 1 gives "2h" and sortType 2. Anything other than "1h" or "2h" falls into
                // the last branch as 3. releaseText is built the same way in all three branches.
                viewModel.avatarUrl.setValue(hourOptions.get(options1));
                if (hourOptions.get(options1).equals("1h")) {
                    viewModel.sortType.setValue(1);
                    viewModel.releaseText.setValue(getString(R.string.release_message_1) + "100" + getString(R.string.release_message_2));
                } else if (hourOptions.get(options1).equals("2h")) {
                    viewModel.sortType.setValue(2);
                    viewModel.releaseText.setValue(getString(R.string.release_message_1) + "100" + getString(R.string.release_message_2));
                } else {
                    viewModel.sortType.setValue(3);
                    viewModel.releaseText.setValue(getString(R.string.release_message_1) + "100" + getString(R.string.release_message_2));
                }
                refreshSubmitState();
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int opt1, int opt2, int opt3) {
                //返回的分别是三个级别的选中位置
                Log.e("Calendar=======>>", "66666666");
            }
        }).setItemVisibleCount(5).setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE).setTextColorCenter(0xFF7a5efe).setBgColor(0xFFF8F8F8).build();
        // The option list is attached after build, and the first option, "1h", is preselected.
        hourPicker.setPicker(hourOptions);
        hourPicker.setSelectOptions(0);
    }

    private void applyInputBackground(String input) {
        if (TextUtils.isEmpty(input)) {
            binding10.layoutDate.setBackgroundResource(R.drawable.shape_d1d1d1_conner_23dp);
        } else {
            refreshSubmitState();
        }
    }

    private void applyContentBackground(String hint) {
        if (TextUtils.isEmpty(hint)) {
            binding10.layoutDate.setBackgroundResource(R.drawable.shape_d1d1d1_conner_23dp);
        } else {
            refreshSubmitState();
        }
    }

    /**
     * 选择时间
     */
    public void showDatePicker() {
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        // Only the day field is moved, so the hour and minute stay at the current time. Calendar's
        // default lenient mode rolls overflow into the next month; for example, day 29 plus 3 in a
        // 30-day month becomes day 2 of the next month.
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();

        int currentYear = endDate.get(Calendar.YEAR);
        int currentMonth = endDate.get(Calendar.MONTH);
        int currentDay = endDate.get(Calendar.DAY_OF_MONTH);

        // Choices run from three to five days ahead, and the picker opens on the earliest allowed
        // day.
        startDate.set(currentYear, currentMonth, currentDay + 3);

        endDate.set(currentYear, currentMonth, currentDay + 5);

        selectedDate.set(currentYear, currentMonth, currentDay + 3);

        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // nickname gets the formatted text for display, and timestamp gets the epoch
                // millis that onSubmit sends.
                viewModel.nickname.setValue(getFormatDate(date));
                viewModel.timestamp.setValue(date.getTime());
                refreshSubmitState();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2F)
                .isCenterLabel(true)
                .setLabel("", "", "", "", "", "")
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setSubmitColor(-1)
                .setCancelColor(-1).setTextColorCenter(0xFF7a5efe)
                .setBgColor(0xFFF8F8F8)
                .build();
        // The dialog exists because isDialog(true) was set. Its content is stretched to full width
        // at the bottom, and the window slides in from the bottom with a light dim.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    public void refreshSubmitState() {
        LogUtil.logDebugChunked("ReleaseActivityActivity", "releaseState: ");
        // Any null among the five values keeps the grey background. Only when all five are set
        // does layoutDate get the coloured background.
        boolean enabled =
                viewModel.title.getValue() != null
                        && viewModel.subtitle.getValue() != null
                        && viewModel.hint.getValue() != null
                        && viewModel.timestamp.getValue() != null
                        && viewModel.sortType.getValue() != null;
        if (enabled) {
            binding10.layoutDate.setBackgroundResource(R.drawable.shape_7a5efe_conner_23dp);
        } else {
            binding10.layoutDate.setBackgroundResource(R.drawable.shape_d1d1d1_conner_23dp);
        }
    }

    /**
     * Writes "length/max" into target after each edit, so the counter follows pastes and deletions
     * as well as typing.
     */
    public void bindCounter(EditText editText, MutableLiveData<String> target, int max) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null text counts as 0, so clearing the field gives, for example, "0/200".
                int length = s == null ? 0 : s.toString().length();
                target.setValue(length + "/" + max);
            }
        });
    }

}
