/*
 * Collects an ID card number and front and back photos and submits them as a multipart form.
 * Tapping either image picks the side through isFront, checks storage permission on API 23 and
 * later, and opens a camera-or-gallery dialog; onCrop previews the image and uploads it, storing
 * the returned file path in mPathUrl or mPathUrl2. When started with status 1, initData loads a
 * saved record into dataBean, letting Uploading fall back to its image URLs for a side not
 * re-uploaded. Uploading validates, posts with OkHttp and hands the result to the main thread
 * through delivery.
 */
package com.dorvelia.paycat.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BasePhotoActivity;
import com.dorvelia.lzb_tools.utils.LogUtil;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.MyDao;
import com.dorvelia.paycat.dao.UploadDao;
import com.dorvelia.paycat.dialog.SelectPicDialog;
import com.dorvelia.paycat.dialog.listener.OnOperItemClickL;
import com.dorvelia.paycat.entity.CardShowEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyIDCardActivity extends BasePhotoActivity {

    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.et_card)
    EditText mEtCard;
    @BindView(R.id.iv_img1)
    ImageView mIvImg1;
    @BindView(R.id.iv_img2)
    ImageView mIvImg2;
    @BindView(R.id.bt_commit)
    Button mBtCommit;
    SelectPicDialog dialog;
    /**
     * Which side the next cropped image belongs to: true for front (mIvImg1, mPathUrl), false for
     * back; set by the tap that opened the dialog and read in onCrop.
     */
    boolean isFront;
    private String profile_id;
    /**
     * Intent extra, 0 when absent; 1 makes initData load the saved record and lets Uploading reuse
     * its image URLs.
     */
    private int status;
    /**
     * Server file path from a finished front upload; stays null until that upload's callback runs,
     * and Uploading treats null as not uploaded.
     */
    private String mPathUrl;
    private String mPathUrl2;
    /**
     * Saved record loaded in initData; null until that request succeeds, which Uploading checks
     * before using its URLs.
     */
    private CardShowEntity dataBean;

    // 主线程 Handler，用于把网络回调切回 UI 线程
    private Handler delivery;

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_idcard);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("身份证信息");
        dialog = new SelectPicDialog(this);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 starts the camera and 1 the gallery; any other position does nothing
                // and leaves the dialog open.
                switch (position) {

                    case 0:
                        useCamera(true);
                        dialog.dismiss();

                        break;
                    case 1:
                        selectPhoto(true);
                        dialog.dismiss();

                        break;

                }

            }
        });
        // A missing profile_id extra becomes the empty string, so Uploading has a non-null value
        // for the profile_id form field.
        profile_id = getIntent().getStringExtra("profile_id");
        if (profile_id == null)
            profile_id = "";
        status = getIntent().getIntExtra("status", 0);
        delivery = new Handler(Looper.getMainLooper());
        // Storage permission is asked for up front on API 23 and later; isOpen is still true here,
        // so a grant from this request does not open the dialog.
        if (Build.VERSION.SDK_INT >= 23) {
            int storagePermission = ContextCompat.checkSelfPermission(aty,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(
                                aty,
                                PERMISSIONS_STORAGE,
                                REQUEST_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Becomes false once the user taps an image; onRequestPermissionsResult opens the picker on a
     * grant only then.
     */
    boolean isOpen = true;

    @OnClick({R.id.iv_img1, R.id.iv_img2, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_img1:
                isFront = true;
                isOpen = false;
                // Runtime permission exists only from API 23: without write permission the request
                // is made and the dialog waits for onRequestPermissionsResult; with it, or on
                // older versions, the dialog opens now.
                if (Build.VERSION.SDK_INT >= 23) {

                    int storagePermission = ContextCompat.checkSelfPermission(aty,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat
                                .requestPermissions(
                                        aty,
                                        PERMISSIONS_STORAGE,
                                        REQUEST_EXTERNAL_STORAGE);
                    } else {
                        dialog.show();

                    }
                } else {
                    dialog.show();

                }

                break;
            case R.id.iv_img2:
                isFront = false;
                isOpen = false;
                if (Build.VERSION.SDK_INT >= 23) {

                    int storagePermission = ContextCompat.checkSelfPermission(aty,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat
                                .requestPermissions(
                                        aty,
                                        PERMISSIONS_STORAGE,
                                        REQUEST_EXTERNAL_STORAGE);
                    } else {
                        dialog.show();

                    }
                } else {
                    dialog.show();

                }

                break;
            case R.id.bt_commit:
                if (status != 1) {

                }
                // Empty input is rejected first, then anything shorter than 18 characters after
                // trimming, e.g. " 12345 " becomes "12345", length 5, and is rejected.
                String card_number = mEtCard.getText().toString().trim();
                if (TextUtils.isEmpty(card_number)) {
                    ShowToast("请填写身份号！");
                    return;
                }
                if (card_number.length() < 18) {
                    ShowToast("身份证号码不足18位！");
                    return;
                }
                Uploading(card_number);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only grantResults[0] decides, which is the READ_EXTERNAL_STORAGE result because it
            // is the first entry of PERMISSIONS_STORAGE.
            case REQUEST_EXTERNAL_STORAGE:
                // 请求被中断时 grantResults 为空数组
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (!isOpen)
                        dialog.show();
                } else {
                    // 权限被拒绝时进行提醒
                    showMissingPermissionDialog();
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // With status 1 the saved record fills the card field and both previews and is kept in
        // dataBean for Uploading.
        if (profile_id != null && status == 1) {
            MyDao.getInstance().CardShow(aty, Application.getUserid(), profile_id, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    dataBean = data.getBean(CardShowEntity.class);
                    mEtCard.setText(dataBean.getCard());
                    LoadImg.loadImg(mIvImg1, dataBean.getProfile_img1());
                    LoadImg.loadImg(mIvImg2, dataBean.getProfile_img2());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
    }

    String path;
    String path2;

    @Override
    protected void onCrop(Bitmap bitmap, String path) {
        super.onCrop(bitmap, path);
        // The bitmap goes straight into the preview while the upload of path runs asynchronously.
        if (isFront) {
            this.path = path;
            upLoadImg(path, true);
            mIvImg1.setImageBitmap(bitmap);
        } else {
            path2 = path;
            mIvImg2.setImageBitmap(bitmap);
            upLoadImg(path, false);
        }
    }

    /**
     * The isFront parameter is captured when the upload starts, so a later tap that changes the
     * field cannot send this result to the other side; only success assigns the response's
     * file_path.
     */
    private void upLoadImg(String path, final boolean isFront) {
        UploadDao.getInstance().upload(aty, path, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                if (isFront) {
                    mPathUrl = data.getData().optString("file_path");
                } else {
                    mPathUrl2 = data.getData().optString("file_path");
                }
            }
        });

    }


    private void Uploading(String cardnum) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // New record, or saved record not loaded: both sides must have finished uploading.
        // Otherwise each side uses a new upload if present, else the saved URL; e.g. with only the
        // back re-uploaded, profile_img1_url comes from dataBean and profile_img2_url from
        // mPathUrl2.
        if (status != 1 || dataBean == null) {
            if (mPathUrl == null) {
                ShowToast("请上传身份证正面照片");
                return;
            }
            if (mPathUrl2 == null) {
                ShowToast("请上传身份证反面照片");
                return;
            }
            builder.addFormDataPart("profile_img1_url", mPathUrl);
            builder.addFormDataPart("profile_img2_url", mPathUrl2);
        } else {
            if (mPathUrl == null) {
                builder.addFormDataPart("profile_img1_url", dataBean.getProfile_img1_url());
            } else {
                builder.addFormDataPart("profile_img1_url", mPathUrl);
            }
            if (mPathUrl2 == null) {
                builder.addFormDataPart("profile_img2_url", dataBean.getProfile_img2_url());
            } else {
                builder.addFormDataPart("profile_img2_url", mPathUrl2);
            }
        }
        builder.addFormDataPart("userid", Application.getUserid());
        builder.addFormDataPart("profile_id", profile_id);
        builder.addFormDataPart("cardnum", cardnum);
        MultipartBody requestBody = builder.build();
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread.
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://paycat-api.example/api/index.php/Home/Person/add_card")
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Toasts must be shown from the main thread, hence the post through delivery.
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(aty, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread because string() does blocking I/O
                // and the body can be consumed only once; only the resulting text crosses to the
                // main thread.
                final String result = response.body().string();
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.i("success=" + result);
                            JsonData data = new JsonData(result);
                            // Code 1 means accepted: the response's data string goes back to the
                            // caller as the "data" extra with result code 200 and the screen
                            // closes; any other code shows that data string as the message.
                            if (data.getCode() == 1) {
                                Intent intent = new Intent();
                                intent.putExtra("data", "" + data.getDataString());
                                Log.e("TAG", data.getDataString());
                                setResult(200, intent);
                                aty.finish();
                                Toast.makeText(aty, "身份信息提交成功！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(aty, data.getDataString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or handling the response shows the same
                            // toast as onFailure.
                            e.printStackTrace();
                            Toast.makeText(aty, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
