/*
 * Forwards a click on the drawer button to InfoActivity.btnDrawerClick. The debouncing base class
 * drops further clicks until the main looper has run again, so a fast double tap acts once.
 */
package app.anime.core;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renrevio.animeonlinehd.InfoActivity;
import com.renrevio.animeonlinehd.InfoActivity_ViewBinding;

/**
 * Click on btnDrawer, bound by InfoActivity_ViewBinding.
 */
public class DrawerClickListener extends DebouncingOnClickListener {
    private final InfoActivity target;

    public DrawerClickListener(InfoActivity_ViewBinding binding, InfoActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.btnDrawerClick();
    }
}
