/*
 * Drives a check-in red-packet panel: views are bound from a layout, setData picks between the
 * unopened and already-claimed states, and taps on the close and open icons go through onClick to
 * an optional listener. Opening disables the open icon and builds a frame animation. stopAnim
 * releases the animation and re-enables the icon, and onOpened then switches to the claimed panel
 * showing the won amount. The mFrameAnimation field doubles as the in-progress flag, so stopAnim
 * must clear it before another open can begin.
 */
package com.raltavik.hymi.redpacket;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltavik.hymi.R;
import com.raltavik.hymi.model.CheckInfoBean;
import com.raltavik.hymi.utils.StringUtil;

public class RedPacketViewHolder {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;
    @BindView(R.id.frameOpen)
    FrameLayout frameOpen;
    @BindView(R.id.linOpened)
    LinearLayout linOpened;
    @BindView(R.id.tvGetMoneyTitle)
    TextView tvGetMoneyTitle;
    @BindView(R.id.tvGetMoney)
    TextView tvGetMoney;
    private Context mContext;
    /**
     * Optional: every callback site checks it for null, so taps still update the view when no
     * listener is set.
     */
    private OnRedPacketDialogClickListener mListener;
    /**
     * Non-null while an opening animation exists; onClick treats that as already opening and
     * ignores further open taps.
     */
    private FrameAnimation mFrameAnimation;
    /**
     * Passed to FrameAnimation as the opening sequence, in this order; a repeated entry shows that
     * image again at that point.
     */
    private int[] mImgResIds = {R.mipmap.icon_open_red_packet1, R.mipmap.icon_open_red_packet2,
            R.mipmap.icon_open_red_packet3, R.mipmap.icon_open_red_packet4, R.mipmap.icon_open_red_packet5,
            R.mipmap.icon_open_red_packet6, R.mipmap.icon_open_red_packet7, R.mipmap.icon_open_red_packet7,
            R.mipmap.icon_open_red_packet8, R.mipmap.icon_open_red_packet9, R.mipmap.icon_open_red_packet4,
            R.mipmap.icon_open_red_packet10, R.mipmap.icon_open_red_packet11};
    /**
     * Binding must come before linOpened is touched, since the bound fields stay null until
     * ButterKnife.bind fills them; the claimed panel starts hidden until setData or onOpened
     * decides otherwise.
     */
    public RedPacketViewHolder(Context context, View view) {
        mContext = context;
        ButterKnife.bind(this, view);
        linOpened.setVisibility(View.GONE);
    }

    /**
     * Close stops any animation before notifying, so the icon is re-enabled and the animation
     * released even if the listener dismisses the dialog. Open disables the icon first; if an
     * animation already exists, the tap is dropped and the listener is not called again.
     */
    @OnClick({R.id.iv_close, R.id.iv_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                stopAnim();
                if (null != mListener) {
                    mListener.onCloseClick();
                }
                break;
            case R.id.iv_open:
                mIvOpen.setEnabled(false);
                if (null != mFrameAnimation) {
                    return;
                }
                startAnim();
                if (null != mListener) {
                    mListener.onOpenClick();
                }
                break;
        }
    }

    public void onStopAnim() {
        stopAnim();
    }

    /**
     * Stopping first re-enables the open icon and drops the animation before its frame is hidden;
     * the amount is formatted by StringUtil.fen2Yuan for both the title and the large figure.
     */
    public void onOpened(int money) {
        stopAnim();
        mTvName.setText("签到领红包");
        frameOpen.setVisibility(View.GONE);
        linOpened.setVisibility(View.VISIBLE);
        tvGetMoneyTitle.setText(String.format("恭喜您抽到了%s元红包", StringUtil.fen2Yuan(money)));
        tvGetMoney.setText(StringUtil.fen2Yuan(money));
        tvGetMoney.setTextColor(Color.parseColor("#F33F3F"));
    }

    /**
     * infoBean must be non-null. A money value of 0 means nothing has been claimed and shows the
     * open frame. Any other value, negative included, counts as claimed today and is shown through
     * fen2Yuan in a different colour from onOpened.
     */
    public void setData(CheckInfoBean infoBean) {
        mTvMsg.setText(infoBean.getDesc());
        if (infoBean.getMoney() == 0) {
            mTvName.setText("签到领红包");
            frameOpen.setVisibility(View.VISIBLE);
            linOpened.setVisibility(View.GONE);
        } else {
            mTvName.setText("今日已领");
            frameOpen.setVisibility(View.GONE);
            linOpened.setVisibility(View.VISIBLE);
            tvGetMoneyTitle.setText("今日已领，请明日继续");
            tvGetMoney.setText(StringUtil.fen2Yuan(infoBean.getMoney()));
            tvGetMoney.setTextColor(Color.parseColor("#dbb37f"));
        }
    }

    /**
     * Builds a new instance on each call, so callers rely on the null check in onClick to avoid
     * creating a second one; on pause the icon falls back to the first frame image.
     */
    public void startAnim() {
        mFrameAnimation = new FrameAnimation(mIvOpen, mImgResIds, 125, true);
        mFrameAnimation.setAnimationListener(new FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
                Log.i("", "start");
            }

            @Override
            public void onAnimationEnd() {
                Log.i("", "end");
            }

            @Override
            public void onAnimationRepeat() {
                Log.i("", "repeat");
            }

            @Override
            public void onAnimationPause() {
                mIvOpen.setImageResource(R.mipmap.icon_open_red_packet1);
            }
        });
    }

    /**
     * Can be called when nothing is running: the icon is still re-enabled, and the null check
     * skips release.
     */
    public void stopAnim() {
        mIvOpen.setEnabled(true);
        if (null != mFrameAnimation) {
            mFrameAnimation.release();
            mFrameAnimation = null;
        }
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        mListener = listener;
    }

}
