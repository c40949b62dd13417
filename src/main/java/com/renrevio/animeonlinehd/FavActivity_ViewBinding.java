/*
 * Assigns FavActivity's toolbar and recyclerView from the inflated layout when ButterKnife.bind is
 * called, and clears both fields on unbind.
 */
package com.renrevio.animeonlinehd;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class FavActivity_ViewBinding implements Unbinder {
    private FavActivity target;

    public FavActivity_ViewBinding(FavActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    }

    @Override
    public void unbind() {
        FavActivity target = this.target;
        this.target = null;
        target.toolbar = null;
        target.recyclerView = null;
    }
}
