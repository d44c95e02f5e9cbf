/*
 * Third identity-verification screen: it takes one image from the user, compresses and uploads it
 * to get a server file id, then submits the identity details carried in from earlier screens along
 * with that id. Tapping the upload area or the preview asks for storage permission and opens a
 * system image picker. onActivityResult clears the previous id and starts compression, and
 * compression hands its output to uploadFile. A successful upload stores frontFileId and shows the
 * preview. The commit button is enabled only while frontFileId is nonzero and the agreement box is
 * checked, and submit picks a one-sided or two-sided request body depending on reverseUriId.
 */
package com.quarenia.trade.modules.account.kyc.basekyc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.ApiClient;
import com.quarenia.trade.base.server.http.HttpObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.model.account.kyc.IDType;
import com.quarenia.trade.model.account.kyc.KycBody;
import com.quarenia.trade.model.account.kyc.KycBodyIDCard;
import com.quarenia.trade.model.account.kyc.KycUploadResp;
import com.quarenia.trade.modules.account.kyc.KycOptionActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import com.trello.rxlifecycle2.android.ActivityEvent;
import top.zibin.luban.OnCompressListener;
import io.reactivex.Observable;

/**
 * The agreement flag and the uploaded file id are shared across the picker, compression and upload
 * callbacks, and updateSubmitEnabled reads both of them.
 */
public class KycStep3Activity extends BaseActivity {
    private View frontLayout;
    private TextView uploadFrontText;
    private ImageView statementImage;
    private TextView reselectText;
    private AppCompatCheckBox agreeCheckBox;
    private Button commitButton;

    /**
     * Mirrors the checkbox state and is updated only by the listener set in setupListeners.
     */
    private boolean agreed;
    private Uri imageUri;
    /**
     * Server-issued id of the uploaded image; 0 means nothing usable is uploaded yet, either
     * because no upload has run, a new pick is in progress, or the upload failed.
     */
    private long frontFileId;

    private String country, firstName, lastName, idNumber;
    private IDType idType;
    /**
     * Both come from intent extras with a default of 0; a reverseUriId of 0 makes submit send the
     * single-side body.
     */
    private long frontUriId, reverseUriId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kyc_step3;
    }

    @Override
    protected int getTitleId() {
        return R.string.real_name_verify;
    }

    @Override
    protected int getToolbarMenuId() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A resultCode of 0 is RESULT_CANCELED, so backing out of the picker keeps whatever image
        // and file id were already in place.
        if (resultCode == 0) {
            return;
        }
        try {
            // 10003 is the request code that onClick passes to pickImage; if data is null, the
            // resulting exception is caught below and the result is ignored.
            if (requestCode == 10003) {
                imageUri = data.getData();
                if (imageUri != null) {
                    // The old id is cleared before compression starts, so the button stays
                    // disabled and the previous upload cannot be submitted with a new picture that
                    // has not finished uploading.
                    frontFileId = 0;
                    statementImage.setVisibility(View.INVISIBLE);
                    reselectText.setVisibility(View.INVISIBLE);
                    uploadFrontText.setVisibility(View.VISIBLE);
                    updateSubmitEnabled();
                    compressImage(imageUri);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        frontLayout.setOnClickListener(this);
        statementImage.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // Every toggle re-evaluates the button, so unchecking disables it even after a successful
        // upload.
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            agreed = isChecked;
            updateSubmitEnabled();
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The empty upload area and the preview both open the picker, so tapping the preview
            // acts as a reselect.
            case R.id.rl_front:
            case R.id.iv_statement:
                pickImage(10003);
                break;
            case R.id.btn_commit:
                submit();
                break;
        }
    }

    @Override
    protected void onIvCloseClick() {
        // The close action goes back to the option screen through its clear-top start instead of
        // stepping back one screen.
        KycOptionActivity.startClearTop(KycStep3Activity.this);
    }

    @Override
    protected void requestData(Intent intent) {
        super.requestData(intent);
        idType = (IDType) intent.getSerializableExtra("id_type");
        country = intent.getStringExtra("country");
        firstName = intent.getStringExtra("firstName");
        lastName = intent.getStringExtra("lastName");
        idNumber = intent.getStringExtra("number");
        // start only adds uriReverse when it is non-null, so a missing extra reads as 0 here.
        frontUriId = intent.getLongExtra("uriFront", 0);
        reverseUriId = intent.getLongExtra("uriReverse", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.kyc_header_color), 0);

        frontLayout = findViewById(R.id.rl_front);
        uploadFrontText = findViewById(R.id.tv_upload_front);
        statementImage = findViewById(R.id.iv_statement);
        reselectText = findViewById(R.id.tv_statement_reselect);

        agreeCheckBox = findViewById(R.id.cb_agree);
        commitButton = findViewById(R.id.btn_commit);
    }

    private void submit() {
        Observable<HttpResult> observable;
        HttpObserver<HttpResult> observer = new HttpObserver<HttpResult>() {
            @Override
            public void onError(ResponseError error) {
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onSuccess(HttpResult httpResult) {
                KycFinishedActivity.start(KycStep3Activity.this);
            }

        };
        // 0 is the marker for a document without a reverse side. For example, reverseUriId 0 sends
        // KycBody with the front ids only, while 57 sends KycBodyIDCard with the extra reverse id.
        if (reverseUriId == 0) {
            KycBody kycBody = new KycBody(country, firstName, lastName,
                    (idType).getIdType(), idNumber, frontFileId, frontUriId);
            observable = ApiClient.getInstance().getApi().kycVerify(kycBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY));

        } else {
            KycBodyIDCard kycBody = new KycBodyIDCard(country, firstName, lastName,
                    (idType).getIdType(), idNumber, frontFileId, frontUriId, reverseUriId);
            observable = ApiClient.getInstance().getApi().kycVerify(kycBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY));
        }
        // bindUntilEvent(DESTROY) stops results from being delivered after the activity is
        // destroyed, and success moves on to the finished screen.
        observable.subscribe(observer);
    }


    private void compressImage(Uri imageUri) {
        if (imageUri == null) {
            return;
        }
        // An unresolved path or missing file shows a toast and stops early; frontFileId was
        // already reset to 0, so the button stays disabled and the upload prompt stays visible.
        String path = UriUtils.getPath(this, imageUri);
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
        LogUtils.debug("KycStep3Activity", "before compress, file size: " + file.length() / 1024);

        Luban.Builder builder = Luban.with(this);
        builder.load(file);
        // Luban leaves files under about 512 KB uncompressed and passes them straight to
        // onSuccess.
        builder.ignoreBy(512);
        // The predicate only admits non-empty paths for compression.
        builder.filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path);
            }
        });
        builder.setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {   // compress start
                // The dialog opened here is closed in uploadFile's onComplete, or in onError below
                // if compression fails.
                if (!isProgressDialogShowing()) {
                    showProgressDialog(false);
                }
            }

            @Override
            public void onSuccess(File file) { // compress success and return compressed file
                LogUtils.debug("KycStep3Activity", "after compress, file size: " + file.length() / 1024);
                uploadFile(file);
            }

            @Override
            public void onError(Throwable e) { // compress failed
                // The activity may be gone by the time compression fails, so the UI is touched
                // only while it is still alive.
                if (!ActivityUtils.isAlive(KycStep3Activity.this)) {
                    return;
                }
                if (isProgressDialogShowing()) {
                    dismissProgressDialog();
                }
                ToastUtils.show("compress image failed");
            }
        });
        builder.launch();
    }


    private void updateSubmitEnabled() {
        // Both conditions are required: an upload that returned id 42 with the box unchecked gives
        // false, and so does a checked box while the id is still 0.
        boolean enabled = frontFileId != 0 && agreed;
        commitButton.setEnabled(enabled);
    }

    /**
     * The ids from earlier steps travel as extras, and requestData reads them back under the same
     * keys.
     */
    public static void start(Context context, String country, IDType idType, String firstName,
                             String lastName, String idNumber, Long frontURI, Long reverseURI) {
        Intent intent = new Intent(context, KycStep3Activity.class);
        intent.putExtra("country", country);
        intent.putExtra("id_type", idType);
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        intent.putExtra("number", idNumber);
        intent.putExtra("uriFront", frontURI);
        if (reverseURI != null) {
            intent.putExtra("uriReverse", reverseURI);
        }
        context.startActivity(intent);
    }

    private void pickImage(int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The picker opens only when permission is granted; a denial, an error, or a failure to
        // launch the picker is dropped without any message.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    try {
                        // CATEGORY_OPENABLE limits the choice to content that can be opened as a
                        // stream, which the path resolution in compressImage then turns into a
                        // file.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        startActivityForResult(intent, requestCode);
                    } catch (Exception e) {
                        // nothing to do
                    }
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    private void uploadFile(File file) {
        if (!file.exists()) {
            ToastUtils.show("file is not exists");
            return;
        }
        // The upload is sent as the form part "image" with the file name URL-encoded in UTF-8. For
        // example, "my photo.jpg" is sent as "my+photo.jpg".
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = null;
        try {
            String fileName = URLEncoder.encode(file.getName(), "utf-8");
            part = MultipartBody.Part.createFormData("image", fileName, requestBody);
            ApiClient.getInstance().getApi().uploadKycFile(part)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new HttpObserver<HttpResult<KycUploadResp>>() {
                        @Override
                        public void onSuccess(HttpResult<KycUploadResp> httpResult) {
                            // The returned file id becomes frontFileId, and the preview is decoded
                            // from the uploaded compressed file rather than from the original
                            // pick.
                            KycUploadResp resp = httpResult.getData();
                            frontFileId = resp.getFile_id();
                            Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
                            statementImage.setVisibility(View.VISIBLE);
                            statementImage.setImageBitmap(bm);
                            reselectText.setVisibility(View.VISIBLE);
                            uploadFrontText.setVisibility(View.INVISIBLE);
                            updateSubmitEnabled();
                        }

                        @Override
                        public void onError(ResponseError error) {
                            // A failed upload returns the screen to its empty state, so the button
                            // disables and the user has to pick again.
                            frontFileId = 0;

                            statementImage.setVisibility(View.INVISIBLE);
                            reselectText.setVisibility(View.INVISIBLE);
                            uploadFrontText.setVisibility(View.VISIBLE);
                            updateSubmitEnabled();
                            ToastUtils.show(error.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // Closes the progress dialog that the compression onStart opened.
                            dismissProgressDialog();
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtils.show(e.getMessage());
        }
    }
}
