/*
 * Builds the bundle screen. It inflates the layout, creates one MyBundleFragment and one
 * BundleHistory with their titles as arguments, and shows them in a ViewPager2 whose tabs are
 * named by a TabLayoutMediator. The pager adapter returns the two instances held in the fields, so
 * those fields point at the live pages.
 */
package fragmentFolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import fragmentFolder.BundleHistory.BundleHistory;
import fragmentFolder.MyBundle.MyBundleFragment;

import torvolix.raxiel.torvolix.R;

/**
 * Two tabs: the user's bundles and the bundle purchase history. Each page loads its own data when
 * its view is created.
 */
public class BundleFragment extends Fragment {
    public TabLayout tabBundles;
    public ViewPager2 pagerBundles;
    public MyBundleFragment myBundleFragment;
    public BundleHistory bundleHistory;

    public BundleFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_bundle, container, false);
        tabBundles = rootView.findViewById(R.id.tab_bundles);
        pagerBundles = rootView.findViewById(R.id.pager_bundles);

        // The pages are created anew on each onCreateView, so a re-created view gets fresh
        // fragments and the fields are replaced.
        myBundleFragment = new MyBundleFragment();
        myBundleFragment.setArguments(MyBundleFragment.arguments("My Bundles"));
        bundleHistory = new BundleHistory();
        bundleHistory.setArguments(BundleHistory.arguments("Bundle History"));

        // The adapter is bound to this fragment, so the page fragments live in its child fragment
        // manager.
        pagerBundles.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is My Bundles; any other position, which here can only be 1, gives
                // the history page.
                if (position == 0) {
                    return myBundleFragment;
                } else return bundleHistory;
            }

            @Override
            public int getItemCount() {
                // This count must match the two branches in createFragment and onConfigureTab.
                return 2;
            }
        });
        // attach() links the tabs to the pages. The tab titles repeat the strings passed as page
        // arguments, so change both together.
        new TabLayoutMediator(tabBundles, pagerBundles, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText("My Bundles");
                } else {
                    tab.setText("Bundle History");
                }
            }
        }).attach();
        return rootView;
    }
}
