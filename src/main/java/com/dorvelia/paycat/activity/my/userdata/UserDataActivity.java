/*
 * Shows and edits the signed-in user's profile. initData fetches the profile and fills the avatar,
 * nickname, gender and contact rows, and every click is ignored until that fetch has set
 * userDataEntity. Tapping the avatar checks storage permission on API 23 and above, then offers a
 * camera-or-gallery dialog. The cropped image is shown at once and sent as a multipart upload; on
 * success the returned face is written into the cached login entity and saved to preferences. The
 * nickname and gender rows open editor screens for a result, and a gender change also refreshes
 * the default avatar and is sent to the server.
 */
package com.dorvelia.paycat.activity.my.userdata;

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
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BasePhotoActivity;
import com.dorvelia.lzb_tools.utils.LogUtil;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.UserDataDao;
import com.dorvelia.paycat.dialog.SelectPicDialog;
import com.dorvelia.paycat.dialog.listener.OnOperItemClickL;
import com.dorvelia.paycat.entity.LoginEntity;
import com.dorvelia.paycat.entity.UpUserFace;
import com.dorvelia.paycat.entity.UserDataEntity;
import com.dorvelia.paycat.utils.SPUtil;
import com.dorvelia.paycat.view.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 描述：个人资料，可修改头像、昵称和性别
 */
public class UserDataActivity extends BasePhotoActivity {

    /**
     * Request code matched in onRequestPermissionsResult to open the picture dialog once storage
     * access is granted.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Content type attached to the uploaded image part.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_safety)
    TextView mTvSafety;
    @BindView(R.id.tv_phone)
    TextView mTv_phone;
    /**
     * Created in initView; onClick and the permission callback both call show on it, so they rely
     * on initView having run first.
     */
    SelectPicDialog dialog;
    /**
     * Handler on the main looper; OkHttp callbacks arrive on a background thread, so all toasts
     * and UI work from the upload are posted through it.
     */
    private Handler delivery;
    /**
     * Null until initData's request succeeds; onClick drops every click while it is null.
     */
    private UserDataEntity userDataEntity;
    /**
     * Set together with userDataEntity in initData and read in onActivityResult to choose between
     * the uploaded face and the gender default.
     */
    private LoginEntity loginEntity;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_user_data_activty);
        // Binding must follow setContentView so the views exist when they are looked up.
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // Only the first result is checked; it belongs to PERMISSIONS_STORAGE[0], the read
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialog.show();
                } else {
                    showMissingPermissionDialog();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void initView() {
        super.initView();
        setTitle("我的资料");
        delivery = new Handler(Looper.getMainLooper());
        dialog = new SelectPicDialog(this);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the camera and 1 the gallery, as the inline labels say; any other
                // position does nothing and leaves the dialog open.
                switch (position) {
                    case 0://拍照
                        useCamera(true);
                        dialog.dismiss();
                        break;
                    case 1://图库
                        selectPhoto(true);
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_head, R.id.ll_nickname, R.id.ll_sex, R.id.ll_safety})
    public void onClick(View view) {
        // Without a loaded profile, the switch below would read fields of a null entity, so every
        // click is dropped.
        if (userDataEntity != null) {
            switch (view.getId()) {
                case R.id.iv_head:
                    // Runtime permissions apply from API 23; below that the dialog opens directly.
                    // Only write access is checked, but both read and write are requested.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int storagePermission = ContextCompat.checkSelfPermission(aty, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                            // Returns without showing anything; onRequestPermissionsResult opens
                            // the dialog if the user grants access.
                            ActivityCompat.requestPermissions(aty, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                            return;
                        }
                        dialog.show();
                    } else {
                        dialog.show();
                    }
                    break;
                case R.id.ll_nickname:
                    Intent intent = new Intent(aty, UpdateInfoActivity.class);
                    intent.putExtra("nickname", userDataEntity.getNickname());
                    // Request codes 0 and 1 are what onActivityResult switches on to tell the
                    // nickname and gender editors apart.
                    startActivityForResult(intent, 0);
                    break;
                case R.id.ll_sex:
                    Intent intent2 = new Intent(aty, UpdateSexActivity.class);
                    intent2.putExtra("gender", userDataEntity.getGender());
                    startActivityForResult(intent2, 1);
                    break;
                case R.id.ll_safety:
                    showActivity(AccountSecurityActivity.class);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Only result code 200 applies a change; any other code, a cancel for example,
                // leaves the view and the entity untouched.
                if (resultCode == 200) {
                    String nickname = data.getStringExtra("data");
                    mTvNickname.setText(nickname);
                    userDataEntity.setNickname(nickname);
                }
                break;
            case 1:
                if (resultCode == 200) {
                    // The "data" extra holds the display text and "sex" holds the stored value.
                    // "F" selects the woman avatar and any other value the man avatar.
                    String sexText = data.getStringExtra("data");
                    mTvSex.setText(sexText);
                    String sex = data.getStringExtra("sex");
                    userDataEntity.setGender(sex);
                    // The avatar is redrawn because a user with no uploaded face should see the
                    // default for the new gender, while an uploaded face stays as it is.
                    if (!TextUtils.isEmpty(loginEntity.getFace())) {
                        LoadImg.loadImg(mIvHead, loginEntity.getFace());
                    } else {
                        if ("F".equals(sex)) {
                            mIvHead.setImageResource(R.mipmap.woman);
                        } else {
                            mIvHead.setImageResource(R.mipmap.man);
                        }
                    }
                    // The server update runs after the local view and entity have already changed.
                    Update_Sex(sex);
                }
                break;
        }
    }

    /**
     * Sends the new gender for the current user through the DAO and shows the reply's data string
     * as a toast on success.
     */
    private void Update_Sex(String sex) {
        UserDataDao.getInstance().Update_Sex(aty, Application.getUserid(), sex, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                ShowToast(data.getDataString());
            }
        });
    }

    @Override
    protected void onCrop(Bitmap bitmap, String path) {
        // The cropped bitmap is displayed before the upload starts, so the avatar changes on
        // screen even if the upload later fails.
        super.onCrop(bitmap, path);
        mIvHead.setImageBitmap(bitmap);
        Uploading(path);
    }

    @Override
    public void initData() {
        super.initData();
        // Fetches the current user's profile; the reply is read as a list of entities, and only
        // its first entry is used.
        UserDataDao.getInstance().UserData(aty, Application.getUserid(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                List<UserDataEntity> dataList = data.getList(UserDataEntity.class);
                userDataEntity = dataList.get(0);
                loginEntity = Application.getLoginEntity();
                if (!TextUtils.isEmpty(loginEntity.getFace())) {
                    LoadImg.loadImg(mIvHead, loginEntity.getFace());
                } else {
                    if ("F".equals(userDataEntity.getGender())) {
                        mIvHead.setImageResource(R.mipmap.woman);
                    } else {
                        mIvHead.setImageResource(R.mipmap.man);
                    }
                }
                mTvNickname.setText(userDataEntity.getNickname());
                // Any gender other than "F", including null, is shown with the male label.
                if ("F".equals(userDataEntity.getGender())) {
                    mTvSex.setText("女");
                } else {
                    mTvSex.setText("男");
                }
                // The row bound as mTv_phone is filled from the entity's email value.
                mTv_phone.setText(userDataEntity.getEmail());
            }
        });
    }

    //图片上传
    private void Uploading(String path) {
        // The form body carries the image file under "face", with its path as the file name, and
        // the user id as a plain text field.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("face", path, RequestBody.create(MEDIA_TYPE_PNG, new File(path)));
        builder.addFormDataPart("user_id", Application.getUserid());
        RequestBody requestBody = builder.build();
        //step 1：创建 OkHttpClient
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //step 2：创建Request
        Request request = new Request.Builder()
                .url("http://api-host.example/api/index.php/home/Comment/upface")
                .post(requestBody)
                .build();
        //step 3：创建 Call 对象
        Call call = mOkHttpClient.newCall(request);
        //step 4：发起异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(aty, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a string here on OkHttp's background thread, and only the
                // finished string is handed to the main thread.
                final String result = response.body().string();
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtil.i("success=" + result);
                            JsonData jsonData = new JsonData(result);
                            // Code 1 marks success. The returned face is set on the shared login
                            // entity, and the whole entity is saved as JSON under a fixed key in
                            // the "lzb" preferences, so later reads of the cached login see the
                            // new avatar.
                            if (jsonData.getCode() == 1) {
                                UpUserFace bean = jsonData.getBean(UpUserFace.class);
                                LoginEntity loginEntity = Application.getLoginEntity();
                                loginEntity.setFace(bean.getImgface());
                                String data = JSON.toJSONString(loginEntity);
                                SPUtil.getInstance(aty, "lzb").save("http://huamao.com.au/api/index.php/Home/Index/login", data);
                            } else {
                                //请求失败
                                LogUtil.i("success=" + result);
                                Toast.makeText(aty, "上传失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(aty, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
