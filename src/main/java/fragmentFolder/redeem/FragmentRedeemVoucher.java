/*
 * Shows the user's redeemed vouchers in a vertical list. The host calls initData, which asks
 * MyRedeemHistoryController to sync. On success the callback turns each JSON entry of the reply
 * into a DataRedeem and installs a fresh RedeemVoucherAdapter on the bound RecyclerView.
 * ButterKnife binds the view in onCreateView and releases it in onDestroyView, and the callback
 * checks getView, so a reply that arrives outside that span is dropped. The last adapter built
 * sits in a static field that every instance shares.
 */
package fragmentFolder.redeem;

import Controller.MyRedeemHistoryController;

import Model.DataRedeem;

import SelmeRia.MyRedeemHistoryInterface;

import adapter.RedeemVoucherAdapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.ConvertorUtility;

public class FragmentRedeemVoucher extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    Unbinder unbinder;
    @BindView(R.id.recycler_singular)
    RecyclerView recyclerSingular;

    /**
     * Replaced on every successful sync and null until the first one. Because it is static, it
     * outlives this fragment and holds the adapter of whichever instance synced last.
     */
    public static RedeemVoucherAdapter myRedeemVoucherAdapter;

    public FragmentRedeemVoucher() {
        // Required empty public constructor
    }

    /**
     * Builds arguments that carry only param1, so onCreate leaves mParam2 null for a fragment
     * given this bundle.
     */
    public static Bundle arguments(String param1) {
        return new Bundler()
                .putString(ARG_PARAM1, param1)
                .get();
    }

    public static FragmentRedeemVoucher newInstance(String param1, String param2) {
        FragmentRedeemVoucher fragment = new FragmentRedeemVoucher();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    /**
     * Releases the ButterKnife bindings, which sets recyclerSingular to null. A sync that
     * completes after this point finds no view and leaves its reply unused.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_voucher, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Starts the sync and returns at once; the result arrives later through the callback. The
     * activity also builds the list's layout manager.
     */
    public void initData(Activity aktivity, Context context){

        new MyRedeemHistoryController(context, aktivity).doSyncData(new MyRedeemHistoryInterface() {
            @Override
            public void onSuccess(JSONArray data) {
                // getView() is non-null only between onCreateView and onDestroyView, the same span
                // in which recyclerSingular is bound, so this keeps the code below away from a
                // null view.
                if (getView() == null) return;
                List<DataRedeem> redeems = new ArrayList();
                for (int i = 0; i<data.length();i++) {
                    // Each entry is parsed on its own. A missing or mistyped key throws
                    // JSONException before the add, so that entry is skipped and the loop goes on.
                    // For a reply of three entries whose second lacks "image", the list gets two.
                    try {
                        JSONObject jsonObject = (JSONObject) data.get(i);
                        DataRedeem redeem = new DataRedeem();
                        redeem.setIdBundle(String.valueOf(ConvertorUtility.checkJsonToInt(jsonObject, "bundle_id")));
                        redeem.setIdRedeem(String.valueOf(jsonObject.getInt("id")));
                        redeem.setImage(jsonObject.getString("image"));
                        redeem.setName(jsonObject.getString("name"));

                        // The description arrives as HTML. Turning it into a Spanned and back into
                        // a String keeps the text and drops the markup, so "<b>50%</b> off"
                        // becomes "50% off".
                        Spanned spannedDesc = Html.fromHtml(jsonObject.getString("description"));
                        String modifiedConvertedDesc = spannedDesc.toString();
                        redeem.setDescription(modifiedConvertedDesc);


                        redeem.setRedeemcode(jsonObject.getString("redeem_code"));
                        redeem.setRedeemTime(jsonObject.getString("redeem_time"));
                        redeems.add(redeem);

                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                // A new adapter and layout manager are installed on every success, so a later sync
                // replaces the whole list; an empty reply gives an empty list.
                myRedeemVoucherAdapter = new RedeemVoucherAdapter(context, redeems);
                recyclerSingular.setHasFixedSize(true);
                recyclerSingular.setLayoutManager(new LinearLayoutManager(aktivity, LinearLayoutManager.VERTICAL, false));
                recyclerSingular.setItemAnimator(new DefaultItemAnimator());
                recyclerSingular.setAdapter(myRedeemVoucherAdapter);
                myRedeemVoucherAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
