/* Stand-in for HorizontalView's ScaleTransformer (com.zlylib.horizontalviewlib), which no registry serves:
   items shrink as they move off the centre, down to the minimum scale one item width away. */
package com.zlylib.horizontalviewlib.transform;

import android.view.View;

import com.zlylib.horizontalviewlib.HorizontalView;

public class ScaleTransformer implements HorizontalView.ItemTransformer {
    private float minScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        float scale = 1 - (1 - minScale) * Math.abs(position);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
