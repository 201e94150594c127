/*
 * Lets the user apply for after-sale service on one order by entering a reason and attaching up to
 * three photos from a grid, then submits everything through the OrderTP presenter. The adapter's
 * list holds picked local images plus one empty placeholder that opens the picker; addDefault and
 * removeLast keep that placeholder in step. On submit, handleSubmit uploads local images one at a
 * time, and each upload success re-enters handleSubmit. Once every image has an uploaded URI, the
 * order request is sent. The progress dialog opened on submit is closed by onError,
 * onServiceOrderSuccess or a failed image read.
 */
package com.raltavik.hymi.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.PermissionKit;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.ImageBean;
import com.raltavik.hymi.model.OrderDetailBean;
import com.raltavik.hymi.net.ProgressDialog;
import com.raltavik.hymi.present.OrderTP;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.GlideEngine;
import com.raltavik.hymi.utils.ImageFileCompressEngine;
import com.raltavik.hymi.view.OrderTV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The presenter reports results back through the OrderTV callbacks below; only the upload,
 * service-order and error callbacks do anything here.
 */
public class AfterSaleActivity extends LoginedActivity<OrderTP> implements OrderTV {

    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;

    /**
     * Each item with an empty image is the add placeholder. Items with an image hold a local path,
     * and after upload also a server URI in imageUri.
     */
    private BaseQuickAdapter<ImageBean, BaseViewHolder> adapter;

    /**
     * Read from the "OrderId" intent extra. It stays 0 when the extra is missing.
     */
    private int OrderId;
    /**
     * Caps both the grid size in addDefault and the picker limit in takeHandPhoto. It matches the
     * three grid columns, so the photos fit in one row.
     */
    private int MAX_IMAGE = 3;


    @Override
    public int getLayoutId() {
        return R.layout.activity_aftersale;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //沉浸式状态栏
        ImmersionBar.with(this)
                .titleBarMarginTop(toolbarTitleView)
                .statusBarDarkFont(true, 0.2f)
                .init();
        toolbarTitleView.setTitle("申请售后");

        OrderId = getIntent().getIntExtra("OrderId", 0);

        // Placeholder items hide the delete icon and show the add icon. Real items show the delete
        // icon and load the local path with Glide.
        adapter = new BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.item_aftersale) {
            @Override
            protected void convert(BaseViewHolder helper, final ImageBean item) {
                ImageView imageView = helper.getView(R.id.image);
                if (TextUtils.isEmpty(item.getImage())) {
                    helper.setGone(R.id.imgDel, true);
                    helper.setImageResource(R.id.image, R.mipmap.icon_add);
                } else {
                    helper.setGone(R.id.imgDel, false);
                    Glide.with(AfterSaleActivity.this.context).load(item.getImage()).into(imageView);
                }
            }

        };
        adapter.addChildClickViewIds(R.id.imgDel);

        // Only the placeholder reacts to a tap. Tapping a real image returns at once. The picker
        // opens only after both camera and image-read permissions are granted.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ImageBean imageBean = (ImageBean) adapter.getItem(position);
                if (!TextUtils.isEmpty(imageBean.getImage())) {
                    return;
                }
                getRxPermissions(PermissionKit.UsageType.CAMERA_IMG_UPLOAD).permission("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // With a partial grant the picker is not opened; the user only sees a
                        // toast.
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        takeHandPhoto();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean denied) {
                        String message = "授权拒绝";
                        // When the denial is flagged as permanent, the system settings page for
                        // these permissions is opened so the user can enable them by hand.
                        if (denied) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            message += "，请手动开启权限";
                        }
                        T.showShort(context, message);
                    }
                });
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.imgDel) {
                    adapter.remove(position);
                }
                // Runs after any child click. After a delete it brings back a placeholder, for
                // example when the grid held three images and none was a placeholder.
                addDefault();
            }
        });

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        addDefault();

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only while the remark is non-empty. onViewClicked still rejects text
                // that is only whitespace.
                btnSubmit.setEnabled(s.length() > 0);
            }
        });
    }

    /**
     * The picker limit is MAX_IMAGE minus the images already chosen, counting only non-placeholder
     * items. For example, with one image picked, selectMax is 3 - 1 = 2.
     */
    private void takeHandPhoto() {
        //选择照片
        int hasSize = 0;
        for (ImageBean item : adapter.getData()) {
            if (!TextUtils.isEmpty(item.getImage())) {
                hasSize++;
            }
        }
        int selectMax = MAX_IMAGE - hasSize;  //最大可选择数量
        if (selectMax <= 0) {
            T.showShort(context, String.format("最多选择%d张图片", MAX_IMAGE));
            return;
        }
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(selectMax)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isCameraForegroundService(true)
                .isGif(false)
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // When nothing is picked, the list is left untouched, so the placeholder
                        // remains.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        //去除占位用图片
                        removeLast();

                        for (LocalMedia item : result) {
                            // Only compressed paths are stored. A result without a compress path
                            // is dropped rather than added as an empty item, which would read as a
                            // placeholder.
                            if (TextUtils.isEmpty(item.getCompressPath())) {
                                continue;
                            }
                            adapter.addData(new ImageBean(item.getCompressPath(), ""));
                        }
                        addDefault();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Uses the iterator's remove to drop items while walking the adapter's backing list. It then
     * refreshes the whole grid, because positions shift.
     */
    private void removeLast() {
        Iterator<ImageBean> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            ImageBean item = iterator.next();
            if (TextUtils.isEmpty(item.getImage())) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Checks the trimmed remark, so a remark of only spaces is refused here even though the
        // button is enabled.
        if (TextUtils.isEmpty(etRemark.getText().toString().trim())) {
            T.showShort(context, "请填写申请原因");
            return;
        }
        showProgressDialog();
        handleSubmit();
    }

    /**
     * Handles one step of the submit chain. It finds the first local image still lacking an
     * uploaded URI, starts its upload and returns. onUploadImageSuccess fills the URI and calls
     * back in, so images upload in list order, one per round. When none is left, the order request
     * is sent.
     */
    private void handleSubmit() {
        for (ImageBean item : adapter.getData()) {
            if (TextUtils.isEmpty(item.getImage())) {
                continue;
            }
            if (!TextUtils.isEmpty(item.getImageUri())) {
                continue;
            }
            getImageStr(item.getImage());
            return;
        }
        //图片提交
        String images = "";
        if (!adapter.getData().isEmpty()) {
            for (ImageBean item : adapter.getData()) {
                if (TextUtils.isEmpty(item.getImageUri())) {
                    continue;
                }
                // The URIs are joined with commas and the trailing comma is cut below. For
                // example, "a" and "b" become "a,b,", then "a,b". With no images, the empty string
                // is sent.
                images += item.getImageUri() + ",";
            }
        }
        if (images.endsWith(",")) {
            images = images.substring(0, images.length() - 1);
        }
        String remarks = etRemark.getText().toString().trim();
        getP().ServiceOrder(OrderId, images, remarks);
    }

    /**
     * The image file is read as a Base64 string for the upload call. If reading fails, the chain
     * stops here, with the dialog closed and the user asked to remove that image.
     */
    private void getImageStr(String imagePath) {
        try {
            String imageBase64String = BitmapUtils.getImageBase64Str(imagePath);
            getP().UploadImage(imagePath, imageBase64String);
        } catch (Exception e) {
            e.printStackTrace();
            closeProgressDialog();
            T.showShort(context, "图片读取失败，请删除该图片后重试");
        }
    }

    /**
     * An empty list gets a single placeholder. Otherwise a placeholder is appended only if the
     * list has fewer than MAX_IMAGE items and its last item is a real image. For example, two
     * images give a third placeholder slot, while three images give none.
     */
    private void addDefault() {
        if (adapter.getData().isEmpty()) {
            List<ImageBean> data = new ArrayList<>();
            data.add(new ImageBean("", ""));
            adapter.addData(data);
        } else if (adapter.getItemCount() < MAX_IMAGE) {
            if (!TextUtils.isEmpty(adapter.getItem(adapter.getItemCount() - 1).getImage())) {
                adapter.addData(new ImageBean("", ""));
            }
        }
    }

    @Override
    public OrderTP newP() {
        return new OrderTP(this, this);
    }

    @Override
    public void onOrderConfirmSuccess(String data) {

    }

    /**
     * Every item whose local path equals localUrl gets the server URI, so duplicate paths are
     * covered by a single upload.
     */
    @Override
    public void onUploadImageSuccess(String localUrl, String postUrl) {
        if (!adapter.getData().isEmpty()) {
            for (ImageBean item : adapter.getData()) {
                if (localUrl.equals(item.getImage())) {
                    item.setImageUri(postUrl);
                }
            }
        }
        // Continues the chain with the next image still lacking a URI, or sends the order request.
        handleSubmit();
    }

    @Override
    public void onServiceOrderSuccess(String data) {
        closeProgressDialog();
        T.showShort(context, "申请成功");
        // Sets the result code before finishing, so the activity that opened this screen can
        // refresh.
        setResult(AppConstant.INTENT_NORMAL_RESULT);
        finish();
    }

    @Override
    public void onOrderDetailSuccess(OrderDetailBean data) {

    }

    @Override
    public void onError(String msg) {
        // Closes the dialog for any failed presenter call, whether an upload or the order request.
        // This ends the submit chain until the user taps submit again.
        T.showShort(context, msg);
        closeProgressDialog();
    }

    public void showProgressDialog() {
        ProgressDialog.show(context, false, "提交数据中，请稍候..");
    }

    public void closeProgressDialog() {
        ProgressDialog.cancel();
    }


}
