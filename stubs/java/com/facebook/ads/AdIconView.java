// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): every load answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A native ad's icon: an empty view, declared in layouts. */
public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
