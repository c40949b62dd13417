/*
 * Requires an AdView with id adView in the bound layout and throws if absent; nothing is stored,
 * so unbind has nothing to clear.
 */
package com.renrevio.animeonlinehd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class FirstActivity_ViewBinding implements Unbinder {
    public FirstActivity_ViewBinding(FirstActivity target, View source) {
        AdView adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
    }
}
