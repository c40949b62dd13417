/*
 * Connects a FavActivity.FavAdapter.MyViewHolder to the cover image and title views of one grid
 * row, and drops those references again on unbind.
 */
package com.renrevio.animeonlinehd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FavActivity$FavAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private FavActivity.FavAdapter.MyViewHolder target;

    public FavActivity$FavAdapter$MyViewHolder_ViewBinding(FavActivity.FavAdapter.MyViewHolder target, View source) {
        this.target = target;
        // Throws if the row layout lacks the id or the view has another type, so a bad layout
        // fails as the holder is built.
        target.imgRecent = Utils.findRequiredViewAsType(source, R.id.img_recent, "field 'imgRecent'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        FavActivity.FavAdapter.MyViewHolder target = this.target;
        this.target = null;
        target.imgRecent = null;
        target.tvName = null;
    }
}
