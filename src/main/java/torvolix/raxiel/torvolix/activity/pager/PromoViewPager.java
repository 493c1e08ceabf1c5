/*
 * Supplies the two pages of a ViewPager2 hosted in a fragment. Position 0 returns
 * fragmentPromoProduct and any other position returns fragmentPromoBook. Both are the instances
 * passed to the constructor, not new ones.
 */
package torvolix.raxiel.torvolix.activity.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import fragmentFolder.PromoChild.FragmentPromoBook;
import fragmentFolder.PromoChild.FragmentPromoProduct;

public class PromoViewPager extends FragmentStateAdapter {
    public Context context;
    public FragmentPromoProduct fragmentPromoProduct;
    public FragmentPromoBook fragmentPromoBook;

    public PromoViewPager(Fragment fragment, FragmentPromoProduct fragmentPromoProduct, FragmentPromoBook fragmentPromoBook) {

        super(fragment);
        this.fragmentPromoBook = fragmentPromoBook;
        this.fragmentPromoProduct = fragmentPromoProduct;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return fragmentPromoProduct;
        } else return fragmentPromoBook;
    }

    @Override
    public int getItemCount() {
        // Two pages, matching the two branches of createFragment, so only positions 0 and 1 are
        // requested.
        return 2;
    }
}
