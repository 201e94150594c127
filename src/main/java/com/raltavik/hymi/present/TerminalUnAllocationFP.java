/*
 * Loads pages of terminals for the fragment, assigns selected terminals to a chosen user, and
 * exports a serial range of terminals as QR code images saved to the device. Each request signs
 * its parameter map with the login token and binds to the fragment's lifecycle. Each request then
 * reports its data, or an error text, back to the fragment. The export runs in three steps.
 * GetCodeTerminalIds fetches the range and opens BatchSaveQRCodeDialog, which previews the first
 * terminal over the fragment's background image. doQRCodeSave then reads the background bitmap
 * that the preview's image load stored in bgBitmap.
 */
package com.raltavik.hymi.present;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hbw020.androidcustomizedialogandpopupwindow.manager.ScreenUtil;
import com.king.zxing.util.CodeUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.raltavik.baselib.T;
import com.raltavik.hymi.R;
import com.raltavik.hymi.model.CodeTerminalSNBean;
import com.raltavik.hymi.model.TerminalListBean;
import com.raltavik.hymi.net.Api;
import com.raltavik.hymi.net.BaseFlowAble;
import com.raltavik.hymi.net.ErrorResponseCodeException;
import com.raltavik.hymi.ui.TerminalUnAllocationFragment;
import com.raltavik.hymi.utils.AppConstant;
import com.raltavik.hymi.utils.AppTools;
import com.raltavik.hymi.utils.BitmapUtils;
import com.raltavik.hymi.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 为下级分配终端
 */
public class TerminalUnAllocationFP extends XPresent<TerminalUnAllocationFragment> {
    /**
     * Requests one page of terminals filtered by PosType, UsedType and Content. Index selects the
     * page and Size is fixed at AppConstant.PAGESIZE, so paging depends on the caller passing
     * successive Index values.
     */
    public void GetList(int PosType, int UsedType, int Index, String Content) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("UsedType", UsedType);
        params.put("PosType", PosType);
        params.put("Content", Content);
        params.put("Index", Index);
        params.put("Size", AppConstant.PAGESIZE);
        // Sign is computed over the map as it stands here, so any new parameter must be put above
        // this line or the signature will not cover it.
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));

        // The API transformer and scheduler are applied before the lifecycle binding, which stops
        // delivery to the fragment once its lifecycle ends.
        Api.getService().GetTerminals(params)
                .compose(XApi.<BaseEntity<TerminalListBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TerminalListBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalListBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalListBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String Msg;
                        // Only a server error code supplies its own message; a network failure or
                        // any other exception falls back to the fixed network-trouble text.
                        if ((!isNetWorkError) && (e instanceof ErrorResponseCodeException)) {
                            Msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            Msg = "网络不给力";
                        }
                        getV().onError(Msg);
                    }
                });
    }

    /**
     * Assigns the terminals listed in the single Ids string to DistributeUserId under OrderId,
     * showing the loading text while the request runs and passing the server's string data to
     * onDistributeSuccess.
     */
    public void AgentDistribute(int OrderId, int DistributeUserId, String Ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("OrderId", OrderId);
        params.put("DistributeUserId", DistributeUserId);
        params.put("Ids", Ids);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));

        Api.getService().AgentDistribute(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV().getActivity(), "下发中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onDistributeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String Msg;
                        if ((!isNetWorkError) && (e instanceof ErrorResponseCodeException)) {
                            Msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            Msg = "网络不给力";
                        }
                        getV().onError(Msg);
                    }
                });
    }

    /**
     * Fetches the QR code entries for terminals between StartSn and EndSn. The caller's dialog is
     * dismissed on success and left open on failure.
     */
    public void GetCodeTerminalIds(String StartSn, String EndSn, CustomDialog dialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("StartSn", StartSn);
        params.put("EndSn", EndSn);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));

        Api.getService().GetCodeTerminalIds(params)
                .compose(XApi.<BaseEntity<List<CodeTerminalSNBean.QrCodeBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<CodeTerminalSNBean.QrCodeBean>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<CodeTerminalSNBean.QrCodeBean>>(getV().getActivity(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<List<CodeTerminalSNBean.QrCodeBean>> t) throws Exception {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A non-empty list reaches the preview only when the fragment already has
                        // a BgUrl; with an empty BgUrl nothing is shown and no message appears. A
                        // null or empty list shows a no-devices toast.
                        if (t.getData() != null && !t.getData().isEmpty()) {
                            if (!TextUtils.isEmpty(getV().BgUrl)) {
                                CodeTerminalSNBean snBean = new CodeTerminalSNBean();
                                snBean.setTerminalIds(t.getData());
                                snBean.setBgUrl(getV().BgUrl);
                                BatchSaveQRCodeDialog(snBean);
                            }
                        } else {
                            T.showShort(mContext, "没有可导出的机具");
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String Msg;
                        if ((!isNetWorkError) && (e instanceof ErrorResponseCodeException)) {
                            Msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            Msg = "网络不给力";
                        }
                        getV().onError(Msg);
                    }
                });
    }

    /**
     * Background image delivered by the preview's Glide load. It stays null until that load
     * completes, and the save button refuses to run while it is null. doQRCodeSave reuses it for
     * every terminal, and nothing here clears it between dialogs.
     */
    private Bitmap bgBitmap;

    /**
     * Previews only the first terminal's ID and QR code, but the save button writes an image for
     * every terminal in snBean. This needs a non-empty getTerminalIds, which GetCodeTerminalIds
     * checks before calling it.
     */
    public void BatchSaveQRCodeDialog(CodeTerminalSNBean snBean) {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_terminal_batch_save) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                FrameLayout layQRCode = v.findViewById(R.id.layQRCode);
                final AppCompatImageView imgBG = v.findViewById(R.id.imgBG);
                final AppCompatImageView imgQRCode = v.findViewById(R.id.imgQRCode);
                AppCompatTextView tvSN = v.findViewById(R.id.tvSN);
                AppCompatButton btnSave = v.findViewById(R.id.btnSave);

                v.findViewById(R.id.btnCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Sizes scale from the screen width with integer arithmetic. For a 1080 px wide
                // screen the background becomes 806 x 1181 px and the QR code 365 x 365 px.
                int Width = ScreenUtil.getScreenWidth(getV().getActivity());
                ViewGroup.LayoutParams param = imgBG.getLayoutParams();
                param.width = Width * 318 / 426;
                param.height = Width * 466 / 426;
                imgBG.setLayoutParams(param);

                ViewGroup.MarginLayoutParams param1 = (ViewGroup.MarginLayoutParams) imgQRCode.getLayoutParams();
                param1.width = Width * 144 / 426;
                param1.height = param1.width;
                // The top margin equals the QR width, so on a 1080 px screen the code sits 365 px
                // below the frame's top.
                param1.topMargin = param1.width;
                imgQRCode.setLayoutParams(param1);

                // The load is asynchronous, so the dialog can appear before the bitmap arrives;
                // this is why the save button checks bgBitmap.
                Glide.with(getV())
                        .asBitmap()
                        .load(AppTools.getImgUrl(snBean.getBgUrl()))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                imgBG.setImageBitmap(resource);
                                bgBitmap = resource;
                            }
                        });
                tvSN.setText(snBean.getTerminalIds().get(0).getTerminalId());
                // The preview QR is generated at param1.width pixels so that it matches the size
                // just given to its view.
                imgQRCode.setImageBitmap(CodeUtils.createQRCode(snBean.getTerminalIds().get(0).getQrCodeUrl(), param1.width));
                btnSave.setOnClickListener(new BGAOnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (bgBitmap != null) {
                            doQRCodeSave(snBean);
                        } else {
                            T.showLong(getV().getActivity(), "样式图片尚未准备好，请稍候重试");
                        }
                    }
                });
            }
        }).setMaskColor(Color.parseColor("#55000000"));
    }

    /**
     * Builds and saves one merged image per terminal on an io thread, emitting a percent-complete
     * string after each successful save. The main-thread consumer turns each emission into a
     * progress dialog, or into a success tip at the end.
     */
    private void doQRCodeSave(CodeTerminalSNBean snBean) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    // size is read once and drives the percentage. With 4 terminals, the emissions
                    // correspond to 25, 50, 75 and 100 percent.
                    int size = snBean.getTerminalIds().size();
                    for (int i = 0; i < snBean.getTerminalIds().size(); i++) {
                        CodeTerminalSNBean.QrCodeBean bean = snBean.getTerminalIds().get(i);
                        // The QR size and the last two mergeBitmap arguments come from the loaded
                        // background's own width, not the screen. For a 1000 px wide background
                        // they are 441, 278 and 445 after truncation.
                        Bitmap QRCodeBitmap = CodeUtils.createQRCode(bean.getQrCodeUrl(), (int) (bgBitmap.getWidth() / 2.264705882352941));
                        Bitmap NewBitmap = BitmapUtils.mergeBitmap(bean.getTerminalId(), bgBitmap, QRCodeBitmap, 539, 790, (int) (bgBitmap.getWidth() / 3.5933333333333333), (int) (bgBitmap.getWidth() / 2.245833333333333));
                        // After a successful save, both per-terminal bitmaps are recycled before
                        // the next iteration, so only one merged image is held at a time; bgBitmap
                        // itself is kept for reuse.
                        if (BitmapUtils.saveToDCIM(NewBitmap, bean.getTerminalId(), getV().getHostContext(), false)) {
                            NewBitmap.recycle();
                            QRCodeBitmap.recycle();
                            // Multiplying by 1.0 forces floating-point division; integer division
                            // would give 0 for every item except the last.
                            e.onNext(StringUtil.format2Decimal(((i + 1) / (size * 1.0)) * 100));
                        } else {
                            // The first failed save shows an error tip and ends the loop, so no
                            // further progress is emitted and the 100 percent value never arrives.
                            TipDialog.show(getV().getHostContext(), "保存失败", WaitDialog.TYPE.ERROR);
                            return;
                        }
                    }
                } catch (Exception ex) {
                    // Any exception while building or saving ends the export with an error tip,
                    // leaving any files already written in place.
                    ex.printStackTrace();
                    TipDialog.show(getV().getHostContext(), "保存二维码异常", WaitDialog.TYPE.ERROR);
                }
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Only a value exactly equal to "100.00" counts as finished; every other
                        // value refreshes the wait dialog with the percentage.
                        if ("100.00".equals(s)) {
                            TipDialog.show(getV().getHostContext(), "保存完毕!", WaitDialog.TYPE.SUCCESS);
                        } else {
                            WaitDialog.show(getV().getHostContext(), String.format("已完成 %s %%", s));
                        }
                    }
                });
    }
}
