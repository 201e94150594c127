/* Stand-in for CircleDialog (com.mylhyl.circledialog), which no registry serves: gives the body-view
   callback the views of the dialog's body layout. */
package com.mylhyl.circledialog;

import android.view.View;

public class CircleViewHolder {
    private final View body;

    CircleViewHolder(View body) {
        this.body = body;
    }

    public <T extends View> T findViewById(int id) {
        return body.findViewById(id);
    }
}
