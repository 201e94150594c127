/*
 * Shows modal confirmation dialogs built from two dialog libraries. Every overload taking a
 * FragmentActivity funnels into the seven-argument showDialog, which fills the dialog_nor layout
 * and shows a CircleDialog through the activity's support fragment manager. The showSureDialog
 * overloads there pass onlySure as true and hide the cancel button, while the
 * three-argument-plus-listener showDialog overloads keep it. The Context-based showSureDialog
 * instead inflates dialog_sure into a MaterialDialog whose single OK button only dismisses and
 * reports through the dismiss listener.
 */
package com.raltavik.hymi.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.CircleViewHolder;
import com.raltavik.hymi.R;

public class MDDialogUtils {

    /**
     * Single-button variant with a fixed default title and "确认" as the button text; back press and
     * outside touches both close it.
     */
    public static void showSureDialog(FragmentActivity context, String content, View.OnClickListener agreeListener) {

        showDialog(context, "提示", content, true,  true, "确认",agreeListener);

    }
    public static void showSureDialog(FragmentActivity context,String title, String content, View.OnClickListener agreeListener) {

        showDialog(context, title, content,true,  true, "确认",agreeListener);

    }
    /**
     * Cancelable controls both back-press cancelling and outside-touch cancelling, since
     * showDialog feeds one flag to both setters.
     */
    public static void showSureDialog(FragmentActivity context, String title, String content, boolean Cancelable, View.OnClickListener agreeListener) {

        showDialog(context, title, content,true,  Cancelable, "确认",agreeListener);

    }
    /**
     * Two-button variant: onlySure is false, so the cancel button and divider stay visible.
     */
    public static void showDialog(FragmentActivity context, String title, String content,View.OnClickListener agreeListener) {

        showDialog(context, title, content, false,  true, "确认",agreeListener);

    }
    public static void showDialog(FragmentActivity context, String title, String content, String agreeText,View.OnClickListener agreeListener) {

        showDialog(context, title, content, false,  true, agreeText,agreeListener);

    }


    /**
     * With onlySure true, the cancel view and the divider fenge are both set to GONE, leaving only
     * the agree button. A null agreeListener is allowed; the agree button then just closes the
     * dialog. The activity is needed for its support fragment manager, which show uses.
     */
    public static void showDialog(FragmentActivity context, String title, String content,boolean onlySure, boolean Cancelable, String agreeText,View.OnClickListener agreeListener) {

        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.75f).setCancelable(Cancelable)
                .setCanceledOnTouchOutside(Cancelable)
                .setBodyView(R.layout.dialog_nor, new CircleDialog.OnCreateBodyViewListener() {
                    @Override
                    public void onCreateBodyView(CircleViewHolder holder) {
                        TextView tvTitle = holder.findViewById(R.id.tvTitle);
                        TextView tvContent = holder.findViewById(R.id.tvContent);
                        TextView tvCancel = holder.findViewById(R.id.tvCancel);
                        TextView tvAgree = holder.findViewById(R.id.tvAgree);
                        View fenge =  holder.findViewById(R.id.fenge);
                        tvTitle.setText(title);
                        tvAgree.setText(agreeText);
                        tvContent.setText(content);
                        tvCancel.setVisibility(onlySure ? View.GONE : View.VISIBLE);
                        fenge.setVisibility(onlySure ? View.GONE : View.VISIBLE);

                        // The no-double-click listener ignores rapid repeat taps, so a double tap
                        // cannot dismiss twice.
                        holder.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {

                                // Cancel only closes the dialog; no callback is fired for it.
                                builder.dismiss();
                            }
                        });
                        holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // The listener runs before dismissal, so it still sees the
                                // dialog's views attached.
                                if (agreeListener != null) {
                                    agreeListener.onClick(v);
                                }
                                builder.dismiss();
                            }
                        });
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {


                    }
                })


                .show(context.getSupportFragmentManager());
    }





    /**
     * Unlike the other overloads, any dismissal reaches the caller through listener, whether by
     * the OK button or otherwise.
     */
    public static void showSureDialog(Context context,String title, String content,DialogInterface.OnDismissListener listener) {

        final MaterialDialog dialog;
        dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the dialog takes ownership of the view in customView.
        View v = inflater.inflate(R.layout.dialog_sure, null, false);
        DialogCustomViewExtKt.customView(dialog, 0, v, true, true, false, false);
        dialog.setOnDismissListener(listener);

        ((TextView) v.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) v.findViewById(R.id.dialog_content)).setText(content);

        TextView ok = v.findViewById(R.id.btn_ok);
        // The OK button is forced visible here whatever its layout default is.
        ok.setVisibility(View.VISIBLE);

        ok.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismissing triggers the OnDismissListener set above, which is the caller's only
                // signal.
                dialog.dismiss();
            }
        });

        dialog.show();
    }



}
