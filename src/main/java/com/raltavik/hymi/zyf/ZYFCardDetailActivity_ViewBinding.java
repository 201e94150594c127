/*
 * Binds the detail screen's four views by id after the parent binding has handled the title bar,
 * and clears them again on unbind.
 */
package com.raltavik.hymi.zyf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;

public class ZYFCardDetailActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private ZYFCardDetailActivity target;

    public ZYFCardDetailActivity_ViewBinding(ZYFCardDetailActivity target) {
        // The one-argument form binds against the window's decor view, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ZYFCardDetailActivity_ViewBinding(ZYFCardDetailActivity target, View source) {
        // super runs first, so the title bar fields are bound before this screen's own.
        super(target, source);

        this.target = target;

        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
        target.tvSettleBankAccountNo = Utils.findRequiredViewAsType(source, R.id.tvSettleBankAccountNo, "field 'tvSettleBankAccountNo'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.btnChange = Utils.findRequiredViewAsType(source, R.id.btnChange, "field 'btnChange'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        ZYFCardDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBankName = null;
        target.tvSettleBankAccountNo = null;
        target.tvReason = null;
        target.btnChange = null;

        // The parent's fields are cleared only after this class's own fields.
        super.unbind();
    }
}
