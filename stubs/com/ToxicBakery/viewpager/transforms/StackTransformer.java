// Stand-in for the ViewPagerTransforms library's StackTransformer (see ABaseTransformer): the next page lies under the current one, which slides off it.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class StackTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        if (position > 0) {
            holdInPlace(page, position);
        }
    }
}
