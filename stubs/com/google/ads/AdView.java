// Stand-in for the ad banner library, which no registry here serves: a plain view that loads and
// shows no ad.
package com.google.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
