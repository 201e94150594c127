/*
 * Binds the views of an order detail layout into fields of an OrderDetailActivity and attaches its
 * onViewClicked handler to three of them. Unbinding later reverses all of this. The constructor
 * looks each view up by id under a source view, which defaults to the activity window's decor
 * view. It casts the result to TextView, ImageView or LinearLayout where the field needs it, after
 * the superclass has bound its own views. The three clickable views are also kept in private
 * fields, so unbind can detach their listeners after nulling every target field; a second unbind
 * throws.
 */
package com.raltavik.hymi.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltavik.hymi.R;

public class OrderDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
  /**
   * Holds the activity until unbind; a null value marks the binding as cleared, which is how
   * unbind detects a repeat call.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so their listeners can still be
   * removed in unbind after those fields are nulled.
   */
  private View tvPayClick;
  private View tvAfterSaleClick;
  private View tvCopyClick;

  /**
   * Uses the decor view as the lookup root, so the activity's content view must already be set,
   * since every lookup below is a required one.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The superclass binds first, so its fields are in place before this class's lookups run.
    super(target, source);

    this.target = target;

    // Each findRequired call throws, naming the quoted field, if the id is absent under source;
    // the AsType form also checks the view's class.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.toolbarLine = Utils.findRequiredViewAsType(source, R.id.toolbar_line, "field 'toolbarLine'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tvAddressName, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tvAddressPhone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.dingdanhao = Utils.findRequiredViewAsType(source, R.id.dingdanhao, "field 'dingdanhao'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.fenge1 = Utils.findRequiredView(source, R.id.fenge1, "field 'fenge1'");
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.yang1 = Utils.findRequiredViewAsType(source, R.id.yang1, "field 'yang1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.cheng = Utils.findRequiredViewAsType(source, R.id.cheng, "field 'cheng'", TextView.class);
    target.fenge2 = Utils.findRequiredView(source, R.id.fenge2, "field 'fenge2'");
    target.shifukuan = Utils.findRequiredViewAsType(source, R.id.shifukuan, "field 'shifukuan'", TextView.class);
    target.yang2 = Utils.findRequiredViewAsType(source, R.id.yang2, "field 'yang2'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    // One local is reused for the three clickable views: each is found once, cast for its field
    // and stored for unbind.
    View view;
    // The description names both the field and the handler, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayClick = view;
    // The handler receives the clicked view, which lets the single onViewClicked method tell the
    // three buttons apart by id; the debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAfterSale, "field 'tvAfterSale' and method 'onViewClicked'");
    target.tvAfterSale = Utils.castView(view, R.id.tvAfterSale, "field 'tvAfterSale'", TextView.class);
    tvAfterSaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShippingType = Utils.findRequiredViewAsType(source, R.id.tvShippingType, "field 'tvShippingType'", TextView.class);
    target.tvShippingName = Utils.findRequiredViewAsType(source, R.id.tvShippingName, "field 'tvShippingName'", TextView.class);
    target.linShippingName = Utils.findRequiredViewAsType(source, R.id.linShippingName, "field 'linShippingName'", LinearLayout.class);
    target.tvShippingNo = Utils.findRequiredViewAsType(source, R.id.tvShippingNo, "field 'tvShippingNo'", TextView.class);
    target.linShippingNo = Utils.findRequiredViewAsType(source, R.id.linShippingNo, "field 'linShippingNo'", LinearLayout.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvOrderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.linRoot, "field 'linRoot'", LinearLayout.class);
    target.linAddress = Utils.findRequiredViewAsType(source, R.id.linAddress, "field 'linAddress'", LinearLayout.class);
    target.linShippingType = Utils.findRequiredViewAsType(source, R.id.linShippingType, "field 'linShippingType'", LinearLayout.class);
    target.linUser = Utils.findRequiredViewAsType(source, R.id.linUser, "field 'linUser'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the rest of the method can still
    // null the activity's fields.
    OrderDetailActivity target = this.target;
    // A second call finds target already null and fails here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeStatusBar = null;
    target.toolbarLine = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddress = null;
    target.dingdanhao = null;
    target.tvState = null;
    target.fenge1 = null;
    target.imgCover = null;
    target.tvName = null;
    target.tvSummary = null;
    target.yang1 = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.cheng = null;
    target.fenge2 = null;
    target.shifukuan = null;
    target.yang2 = null;
    target.tvOrderAmount = null;
    target.tvPay = null;
    target.tvAfterSale = null;
    target.tvOrderNo = null;
    target.tvCopy = null;
    target.tvShippingType = null;
    target.tvShippingName = null;
    target.linShippingName = null;
    target.tvShippingNo = null;
    target.linShippingNo = null;
    target.tvOrderCreateTime = null;
    target.linRoot = null;
    target.linAddress = null;
    target.linShippingType = null;
    target.linUser = null;
    target.tvUserName = null;
    target.tvUserPhone = null;

    // Listeners are removed through the stored views rather than the nulled fields; this drops the
    // anonymous listeners' reference to the activity.
    tvPayClick.setOnClickListener(null);
    tvPayClick = null;
    tvAfterSaleClick.setOnClickListener(null);
    tvAfterSaleClick = null;
    tvCopyClick.setOnClickListener(null);
    tvCopyClick = null;

    // The superclass clears its own bindings last, the reverse of the constructor's order.
    super.unbind();
  }
}
