/*
 * Collects the second verification step: an ID document type, its number, and photos of the
 * document's front and, when the type's AcquisitionConfig asks for it, its back. The country and
 * names arrive as intent extras, and onIntentReceived labels the country's ID types and selects
 * the first. Tapping a side asks for storage permission and opens a content picker. The chosen
 * image goes through compressImage and then uploadImage, and the server's file id is stored in
 * fileIds under 0 for the front and 1 for the back. Commit becomes enabled once the number and
 * every required id are present, and it forwards everything to KycStep3Activity.
 */
package com.quarenia.trade.modules.account.kyc.basekyc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.kyc.AcquisitionConfig;
import com.quarenia.trade.model.account.kyc.CountryType;
import com.quarenia.trade.model.account.kyc.IDType;
import com.quarenia.trade.model.account.kyc.KycUploadResp;
import com.quarenia.trade.modules.account.kyc.KycOptionActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.FilePathUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.StatusBarUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.ToastUtils;
import com.quarenia.trade.utils.UriUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;
import com.quarenia.trade.base.server.http.CommonObserver;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.Luban;
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class KycStep2Activity extends BaseActivity {
    /**
     * Request codes for the content picker; onActivityResult uses them to tell which side a
     * returned image belongs to.
     */
    private static final int REQUEST_CODE_FRONT_SIDE = 10000;
    private static final int REQUEST_CODE_REVERSE_SIDE = 10002;

    private TextView idTypeView;//证件类型
    private EditText idNumberEdit;//证件号码
    private View frontLayout;//正面布局
    private ImageView frontImage;//正面照片
    private TextView frontUploadHint;//正面上传提示
    private View frontReselectView;//正面重选图标
    private View reverseLayout;//反面布局
    private ImageView reverseImage;//反面照片
    private TextView reverseUploadHint;//反面上传提示
    private View reverseReselectView;//反面重选图标
    private Button commitButton;//提交按钮

    private CountryType countryType;
    private String firstName;
    private String lastName;

    private IDType selectedIdType;

    /**
     * The last image picked for each side. uploadImage shows a preview only while the matching Uri
     * is set.
     */
    private Uri frontUri;
    private Uri reverseUri;

    /**
     * The uploaded file id for each side, with key 0 for the front and 1 for the back. A value of
     * 0 marks a side as cleared or still uploading. get returns null for a key that was never put.
     * updateCommitState treats both 0 and null as missing.
     */
    private SparseArray<Long> fileIds = new SparseArray<>();

    /**
     * Resolves the Uri to a real file path, checks that the file exists, then compresses it
     * asynchronously with Luban and hands the result to uploadImage with the same side index. A
     * null Uri does nothing. An unresolvable path or a missing file only shows a toast.
     */
    private void compressImage(Uri uri, int index) {
        if (uri == null) {
            return;
        }
        String path = UriUtils.getPath(this, uri);
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("file path is not exists");
            return;
        }
        path = FilePathUtils.resolvePath(this, path);
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.show("file is not exists");
            return;
        }
        // Sizes are logged in kilobytes using integer division, so a 700-byte file logs as 0.
        LogUtils.debug("KycStep2Activity", "before compress, file size: " + file.length() / 1024);
        Luban.Builder builder = Luban.with(this);
        builder.load(file);
        // Luban leaves files under 512 KB uncompressed and passes them through unchanged.
        builder.ignoreBy(512);
        // The predicate accepts every non-empty path for compression.
        builder.filter(new CompressionPredicate() {
            @Override
            public boolean apply(String s) {
                return !TextUtils.isEmpty(s);
            }
        });

        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // Keeps a single progress dialog if one is already showing.
                if (!isProgressDialogShowing()) {
                    showProgressDialog(false);
                }
            }

            @Override
            public void onSuccess(File file) {
                LogUtils.debug("KycStep2Activity", "after compress, file size: " + file.length() / 1024);
                // The progress dialog stays up here; the upload's onFinish dismisses it.
                uploadImage(file, index);
            }

            @Override
            public void onError(Throwable e) {
                // The activity may already be gone when Luban reports back, and in that case the
                // UI is left alone.
                if (!ActivityUtils.isAlive(KycStep2Activity.this)) {
                    return;
                }
                if (isProgressDialogShowing()) {
                    dismissProgressDialog();
                }
                LogUtils.error("KycStep2Activity", e.toString());
                ToastUtils.show("compress image failed");
            }
        });
        builder.launch();
    }

    /**
     * These extra keys must match the ones read in onIntentReceived. CountryType is sent as a
     * Serializable.
     */
    public static void start(Context context, CountryType countryType, String firstName, String lastName) {
        Intent intent = new Intent(context, KycStep2Activity.class);
        intent.putExtra("country_type", countryType);
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        context.startActivity(intent);
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE and, only if it is granted, opens the system content picker
     * for images with the given requestCode, so the result comes back to onActivityResult. A
     * denial, or an exception while starting the picker, leaves the screen as it was.
     */
    private void pickImage(int requestCode) {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new CommonObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable handle) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                startActivityForResult(intent, requestCode);
                            } catch (Exception e) {
                                // 无法打开图片选择时忽略
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 初始化证件类型，用于展示在界面上
     */
    private void initIdTypes() {
        List<IDType> idTypes = countryType.getIdTypes();
        // An empty list gets one placeholder IDType with a default AcquisitionConfig, so
        // onIntentReceived has an element 0 to select.
        if (!CollectionUtils.isNotEmpty(idTypes)) {
            idTypes.add(new IDType(new AcquisitionConfig()));
        }
        String displayText;
        for (int i = 0; i < idTypes.size(); i++) {
            IDType idType = idTypes.get(i);
            // PASSPORT and ID_CARD map to localized names, and any other code gets an empty label.
            // The labels are written into countryType's own list, which the picker later shows.
            if ("PASSPORT".equals(idType.getIdType())) {
                displayText = getResources().getString(R.string.passport);
            } else if ("ID_CARD".equals(idType.getIdType())) {
                displayText = getResources().getString(R.string.id_card);
            } else {
                displayText = "";
            }
            idType.setDisplayText(displayText);
        }
    }

    private void showIdTypePicker() {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        List<IDType> idTypes = countryType.getIdTypes();
        // The picker shows the list that initIdTypes labelled and preselects the current type.
        SingleChoiceDialog<IDType> picker = new SingleChoiceDialog<>(this, idTypes, selectedIdType);
        picker.setOnItemSelectedListener((index, text, idType) -> {
            // Picking the type already selected keeps the uploaded photos and ids. The match is
            // made on the type code, not on the object.
            if (selectedIdType != null && selectedIdType.getIdType().equals(idType.getIdType())) {
                picker.dismiss();
                return;
            }

            // A different type makes both sides invalid. The previews hide, the hints come back,
            // and both ids reset to 0, so commit stays disabled until new uploads finish.
            frontImage.setVisibility(View.INVISIBLE);
            reverseImage.setVisibility(View.INVISIBLE);
            frontReselectView.setVisibility(View.INVISIBLE);
            reverseReselectView.setVisibility(View.INVISIBLE);
            frontUploadHint.setVisibility(View.VISIBLE);
            reverseUploadHint.setVisibility(View.VISIBLE);
            fileIds.put(0, 0L);
            fileIds.put(1, 0L);

            idTypeView.setText(text);
            selectedIdType = idType;
            updateIdTypeText();
            updateBackSideVisibility();
            updateCommitState();
            picker.dismiss();
        });
        picker.show();
    }

    /**
     * 是否需要展示反面信息
     */
    private void updateBackSideVisibility() {
        // INVISIBLE rather than GONE keeps the back area's space in the layout while it is hidden.
        reverseLayout.setVisibility(selectedIdType.getAcquisitionConfig().isBackSide()
                ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateIdTypeText() {
        String idType = selectedIdType.getDisplayText();
        idTypeView.setText(idType);
    }

    private void uploadImage(File file, int index) {
        if (!file.exists()) {
            ToastUtils.show("file is not exists");
            return;
        }
        // Sends the file as the multipart part "image" with its name URL-encoded in UTF-8. Results
        // are handled on the main thread until the activity is destroyed.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        try {
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", URLEncoder.encode(file.getName(), "utf-8"), requestBody);
            ApiClient.getInstance().getApi().uploadKycFile(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new CommonObserver<HttpResult<KycUploadResp>>() {
                        @Override
                        public void onFailure(ResponseError error) {
                            // On failure this side's id goes back to 0 and its preview resets, so
                            // the user has to pick the image again.
                            fileIds.put(index, 0L);
                            if (index == 0) {
                                frontImage.setVisibility(View.INVISIBLE);
                                frontUploadHint.setVisibility(View.VISIBLE);
                                frontReselectView.setVisibility(View.INVISIBLE);
                            } else if (index == 1) {
                                reverseImage.setVisibility(View.INVISIBLE);
                                reverseUploadHint.setVisibility(View.VISIBLE);
                                reverseReselectView.setVisibility(View.INVISIBLE);
                            }
                            updateCommitState();
                            ToastUtils.show(error.getMessage());
                        }

                        @Override
                        public void onFinish() {
                            // Closes the progress dialog that compression opened.
                            dismissProgressDialog();
                        }

                        @Override
                        public void onSuccess(HttpResult<KycUploadResp> result) {
                            KycUploadResp resp = result.getData();
                            // The server's file id is stored first, so the updateCommitState call
                            // below already sees it.
                            fileIds.put(index, resp.getFile_id());
                            // The preview is decoded from the compressed file that was uploaded,
                            // not from the picked original.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            if (index == 0) {
                                // The preview appears only while a Uri is set for this side.
                                if (frontUri != null) {
                                    frontImage.setVisibility(View.VISIBLE);
                                    frontImage.setImageBitmap(bitmap);
                                    frontUploadHint.setVisibility(View.INVISIBLE);
                                    frontReselectView.setVisibility(View.VISIBLE);
                                }
                            } else if (index == 1) {
                                if (reverseUri != null) {
                                    reverseImage.setVisibility(View.VISIBLE);
                                    reverseImage.setImageBitmap(bitmap);
                                    reverseUploadHint.setVisibility(View.INVISIBLE);
                                    reverseReselectView.setVisibility(View.VISIBLE);
                                }
                            }
                            updateCommitState();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
        }
    }

    private void updateCommitState() {
        String idNumber = idNumberEdit.getText().toString().trim();
        boolean hasRequiredIdFiles;
        // Example: for a type that needs a back side, a front id of 37 and a back id of 0 leave
        // commit disabled. For a front-only type, a front id of 37 and a non-empty number enable
        // it. The null checks come before each != 0L test because comparing a null Long with 0L
        // unboxes it and throws.
        if (selectedIdType.getAcquisitionConfig().isBackSide()) {
            hasRequiredIdFiles = fileIds.get(0) != null && fileIds.get(0) != 0L
                    && fileIds.get(1) != null && fileIds.get(1) != 0L;
        } else {
            hasRequiredIdFiles = fileIds.get(0) != null && fileIds.get(0) != 0L;
        }

        boolean enabled = !(StringUtils.isEmpty(idNumber)
                || !hasRequiredIdFiles);
        commitButton.setEnabled(enabled);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        idTypeView.setOnClickListener(this);
        frontLayout.setOnClickListener(this);
        reverseLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        idNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecks after every edit, so clearing the number disables commit at once.
                updateCommitState();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kyc_step2;
    }

    @Override
    protected int getTitleRes() {
        return R.string.real_name_verify;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker keeps the side's previous image and id.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Exceptions raised while handling the result, such as a null data Intent, are printed and
        // otherwise ignored.
        try {
            if (requestCode == REQUEST_CODE_FRONT_SIDE) {
                frontUri = data.getData();
                if (frontUri != null) {
                    // The side's id is reset to 0 before the new upload starts, so the id of the
                    // earlier image is not sent to step 3.
                    fileIds.put(0, 0L);
                    frontUploadHint.setVisibility(View.VISIBLE);
                    frontImage.setVisibility(View.INVISIBLE);
                    frontReselectView.setVisibility(View.INVISIBLE);
                    compressImage(frontUri, 0);
                }
            } else if (requestCode == REQUEST_CODE_REVERSE_SIDE) {
                reverseUri = data.getData();
                if (reverseUri != null) {
                    fileIds.put(1, 0L);
                    reverseUploadHint.setVisibility(View.VISIBLE);
                    reverseImage.setVisibility(View.INVISIBLE);
                    reverseReselectView.setVisibility(View.INVISIBLE);
                    compressImage(reverseUri, 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_verify_type:
                showIdTypePicker();
                break;
            case R.id.rl_front:
                pickImage(REQUEST_CODE_FRONT_SIDE);
                break;
            case R.id.rl_reverse:
                pickImage(REQUEST_CODE_REVERSE_SIDE);
                break;
            case R.id.btn_commit:
                String idNumber = idNumberEdit.getText().toString().trim();
                // The reverse id is passed even when the chosen type needs no back side.
                KycStep3Activity.start(this, countryType.getCountryCode(),
                        selectedIdType, firstName, lastName, idNumber,
                        fileIds.get(0), fileIds.get(1));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onIvCloseClick() {
        // Close returns to KycOptionActivity without posting KycStatusChanged, unlike the finished
        // screen.
        KycOptionActivity.startClearTop(this);
    }

    @Override
    protected void onIntentReceived(Intent intent) {
        super.onIntentReceived(intent);
        // This must run before initViews, which reads selectedIdType through updateIdTypeText and
        // updateBackSideVisibility.
        firstName = intent.getStringExtra("firstName");
        lastName = intent.getStringExtra("lastName");
        countryType = (CountryType) intent.getSerializableExtra("country_type");
        initIdTypes();
        selectedIdType = countryType.getIdTypes().get(0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.kyc_header_color), 0);
        idTypeView = (TextView) findViewById(R.id.tv_verify_type);
        idNumberEdit = (EditText) findViewById(R.id.et_identification_number);
        frontLayout = findViewById(R.id.rl_front);
        frontImage = (ImageView) findViewById(R.id.iv_front);
        frontUploadHint = (TextView) findViewById(R.id.tv_upload_front);
        frontReselectView = findViewById(R.id.iv_front_reselect);
        reverseLayout = findViewById(R.id.rl_reverse);
        reverseImage = (ImageView) findViewById(R.id.iv_reverse);
        reverseUploadHint = (TextView) findViewById(R.id.tv_upload_reverse);
        reverseReselectView = findViewById(R.id.iv_reverse_reselect);
        commitButton = (Button) findViewById(R.id.btn_commit);

        // Shows the preselected type's label and sets the back area's visibility before the user
        // does anything.
        updateIdTypeText();
        updateBackSideVisibility();
    }
}
