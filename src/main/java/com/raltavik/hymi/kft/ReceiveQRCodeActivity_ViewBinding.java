/*
 * Connects the views in ReceiveQRCodeActivity's layout to its @BindView fields and clears them
 * again. The one-argument constructor uses the window's decor view as the root. The other
 * constructor runs the title-bar binding first, then looks up each view by id with its expected
 * type. unbind clears this class's fields before calling the parent's unbind.
 */
package com.raltavik.hymi.kft;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.raltavik.hymi.R;
import com.raltavik.hymi.ui.TitleBarActivity_ViewBinding;
import com.raltavik.hymi.utils.keyboard.MyKeyBoardView;

public class ReceiveQRCodeActivity_ViewBinding extends TitleBarActivity_ViewBinding {
    private ReceiveQRCodeActivity target;

    public ReceiveQRCodeActivity_ViewBinding(ReceiveQRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReceiveQRCodeActivity_ViewBinding(ReceiveQRCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: a missing view or a view of another type fails here, and the
        // field name is included in the message.
        target.channelLogo = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogo'", ImageView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
        target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tvChoice, "field 'tvChoice'", TextView.class);
        target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", MyKeyBoardView.class);
    }

    @Override
    public void unbind() {
        ReceiveQRCodeActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.channelLogo = null;
        target.etMoney = null;
        target.tvChoice = null;
        target.tvChannelName = null;
        target.keyboardView = null;

        super.unbind();
    }
}
