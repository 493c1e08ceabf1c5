/*
 * Supplies the three registration steps to a ViewPager through FragmentStatePagerAdapter and
 * relays step one's data to step two. The caller creates the fragments, and getItem returns them
 * as given for positions 0 to 2. As StepOne's listener, the adapter forwards the entered email,
 * password, phone, referral and OTP straight to stepTwo.
 */
package torvolix.raxiel.torvolix.activity.pager;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fragmentFolder.register.StepOne;
import fragmentFolder.register.StepThree;
import fragmentFolder.register.StepTwo;

public class RegisterPagerAdapter extends FragmentStatePagerAdapter implements StepOne.OnFragmentInteractionListener {
    public StepOne stepOne;
    public StepTwo stepTwo;
    public StepThree stepThree;

    public RegisterPagerAdapter(FragmentManager fm, StepOne stepOne, StepTwo stepTwo, StepThree stepThree) {
        super(fm);
        this.stepOne = stepOne;
        this.stepTwo = stepTwo;
        this.stepThree = stepThree;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return stepOne;
            case 1:
                return stepTwo;
            case 2:
                return stepThree;
            default:
                // Not reached through the pager while getCount stays 3.
                return null;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onStepOneFilled(String email, String password, String phone, String referral, String otp) {
        // Calls stepTwo directly, so it must be set before step one reports its values.
        stepTwo.onStepOneFilled(email, password, phone, referral, otp);
    }
}
