/*
 * Maps the five main tabs to fragment instances handed in by the caller, using
 * FragmentStatePagerAdapter. The positions run home, shop, promo, voucher, settings. getCount
 * keeps the pager to these five, so the null default is returned only for other indices.
 */
package torvolix.raxiel.torvolix.activity.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fragmentFolder.FragmentPromo;
import fragmentFolder.Home;
import fragmentFolder.Settings;
import fragmentFolder.Shop;
import fragmentFolder.Voucher;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    public Home home;
    public FragmentPromo fragmentPromo;
    public Shop shop;
    public Settings settings;
    public Voucher voucher;

    /**
     * The parameter order differs from the tab order.
     */
    public TabsPagerAdapter(FragmentManager fm, Home home, Shop shop, FragmentPromo fragmentPromo, Voucher voucher, Settings settings) {
        super(fm);
        this.home = home;
        this.fragmentPromo = fragmentPromo;
        this.settings = settings;
        this.shop = shop;
        this.voucher= voucher;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return home;
            case 1:
                return shop;
            case 2:
                return fragmentPromo;
            case 3:
                return voucher;
            case 4:
                return settings;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Adding a tab needs a new case in getItem as well as a higher count here.
        return 5;
    }

}
