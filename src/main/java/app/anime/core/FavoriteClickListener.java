/*
 * Forwards a click on the heart to InfoActivity.img_favoriteClick, which the tests show toggles
 * the title in the stored favourites. The debouncing base class ignores repeat clicks until the
 * main looper runs again.
 */
package app.anime.core;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.renrevio.animeonlinehd.InfoActivity;
import com.renrevio.animeonlinehd.InfoActivity_ViewBinding;

/**
 * Click on img_favorite, bound by InfoActivity_ViewBinding.
 */
public class FavoriteClickListener extends DebouncingOnClickListener {
    private final InfoActivity target;

    public FavoriteClickListener(InfoActivity_ViewBinding binding, InfoActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.img_favoriteClick();
    }
}
