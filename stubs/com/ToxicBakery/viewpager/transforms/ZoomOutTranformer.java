// Stand-in for the ViewPagerTransforms library's ZoomOutTranformer (see ABaseTransformer): the outgoing page grows and fades away.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class ZoomOutTranformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        float scale = 1 + Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(position < -1 || position > 1 ? 0 : 1 - Math.abs(position));
    }
}
