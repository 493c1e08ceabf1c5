/*
 * Supplies the two pages of a ViewPager2 hosted in a fragment. Position 0 returns
 * myVoucherFragment and any other position returns fragmentRedeemVoucher. Both are the instances
 * passed to the constructor.
 */
package torvolix.raxiel.torvolix.activity.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import fragmentFolder.MyVoucher.MyVoucherFragment;
import fragmentFolder.redeem.FragmentRedeemVoucher;

public class VoucherViewPagerv extends FragmentStateAdapter {
    public Context context;
    public MyVoucherFragment myVoucherFragment;
    public FragmentRedeemVoucher fragmentRedeemVoucher;

    public VoucherViewPagerv(Fragment fragment, MyVoucherFragment myVoucherFragment, FragmentRedeemVoucher fragmentRedeemVoucher) {

        super(fragment);
        this.myVoucherFragment = myVoucherFragment;
        this.fragmentRedeemVoucher = fragmentRedeemVoucher;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return myVoucherFragment;
        } else return fragmentRedeemVoucher;
    }

    @Override
    public int getItemCount() {
        // Fixed at two, so only positions 0 and 1 reach createFragment.
        return 2;
    }
}
