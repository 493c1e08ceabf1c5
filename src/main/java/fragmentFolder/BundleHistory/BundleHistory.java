/*
 * Shows the user's purchase history as a list, or an empty-state panel when there is nothing to
 * show. onCreateView inflates the layout, binds emptyState and reclyerView, then calls initData,
 * which asks MyPurchaseHistoryController.doSyncData for the records. The success callback turns
 * each JSON object into a DataBundlePurchaseHistory, shows exactly one of the two views, and
 * installs a fresh MyBundlePurchased adapter. The two views must be bound before initData runs,
 * because the callback reads both fields.
 */
package fragmentFolder.BundleHistory;

import Controller.MyPurchaseHistoryController;

import Model.DataBundlePurchaseHistory;

import SelmeRia.MyPurchaseInterface;

import adapter.MyBundlePurchased;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import carbon.widget.LinearLayout;
import carbon.widget.RecyclerView;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import torvolix.raxiel.torvolix.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleHistory extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    RecyclerView reclyerView;
    public View rootView;

    LinearLayout emptyState;



    private OnFragmentInteractionListener mListener;

    public BundleHistory() {
        // Required empty public constructor
    }
    /**
     * Builds an arguments Bundle holding only ARG_PARAM1. A fragment given it reads key into
     * mParam1 in onCreate, while mParam2 stays null.
     */
    public static Bundle arguments(String key) {
        return new Bundler()
                .putString(ARG_PARAM1, key)
                .get();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BundleHistory.
     */
    public static BundleHistory newInstance(String param1, String param2) {
        // Both values go into the arguments Bundle rather than into fields, so onCreate can read
        // them back under the same keys.
        BundleHistory fragment = new BundleHistory();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_bundle_history, container, false);
        // These lookups happen before initData because its success callback writes to emptyState
        // and reclyerView.
        emptyState = rootView.findViewById(R.id.empty_purchases);
        reclyerView=rootView.findViewById(R.id.bundle_my_bundle_history);
        initData(rootView);
        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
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
    public void initData(View view) {
        // A new controller is created on every call. This method only starts the request and
        // returns; the list is filled later, in onSuccess.
        MyPurchaseHistoryController controller = new MyPurchaseHistoryController(getContext(),getActivity());
        controller.doSyncData(new MyPurchaseInterface() {
            @Override
            public void onSuccess(JSONArray data) {
                List<DataBundlePurchaseHistory> purchases = new ArrayList<DataBundlePurchaseHistory>();
                for (int i = 0; i < data.length(); i++) {
                    // The try sits inside the loop, so an element with a missing key or a
                    // non-numeric bought is logged and skipped while the rest are kept. For
                    // example, three objects where the second lacks time give a list of two.
                    try {
                        JSONObject jsonobject = (JSONObject) data.get(i);
                        DataBundlePurchaseHistory mybundlepurchase = new DataBundlePurchaseHistory();
                        mybundlepurchase.setImage(jsonobject.getString("image"));
                        mybundlepurchase.setDescription(jsonobject.getString("description"));
                        mybundlepurchase.setName(jsonobject.getString("name"));
                        mybundlepurchase.setTime(jsonobject.getString("time"));
                        // bought is read as an int and stored as its decimal text, so 2 becomes
                        // "2".
                        mybundlepurchase.setBought(String.valueOf(jsonobject.getInt("bought")));
                        purchases.add(mybundlepurchase);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The list is also empty when every element failed to parse, and then only the
                // empty-state panel shows.
                if(purchases.isEmpty()){
                    emptyState.setVisibility(View.VISIBLE);
                    reclyerView.setVisibility(View.GONE);
                }else{
                    emptyState.setVisibility(View.GONE);
                    reclyerView.setVisibility(View.VISIBLE);
                }

                // Each success builds a new adapter and layout manager, replacing whatever the
                // recycler showed before.
                MyBundlePurchased myBundlePurchased = new MyBundlePurchased(getContext(), purchases);
                reclyerView.setHasFixedSize(true);
                reclyerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                reclyerView.setItemAnimator(new DefaultItemAnimator());
                reclyerView.setAdapter(myBundlePurchased);
                myBundlePurchased.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {

            }
        });



    }


}
