/*
 * Lists the bundles the user holds, or shows an empty-state panel when there are none.
 * onCreateView binds reclyerView and emptyState, then initData calls
 * MyBundlesController.doSyncData. Its success callback maps each JSON object to a DataBundle,
 * shows exactly one of the two views and installs a MyBundleAdapter. The adapter is handed the
 * activity and this fragment as well as the list. The views are looked up before initData because
 * the callback uses both fields.
 */
package fragmentFolder.MyBundle;

import Controller.MyBundlesController;

import Model.DataBundle;

import SelmeRia.MyBundlesInterface;

import adapter.MyBundleAdapter;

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

public class MyBundleFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    RecyclerView reclyerView;
    LinearLayout emptyState;

    private OnFragmentInteractionListener mListener;

    public MyBundleFragment() {
        // Required empty public constructor
    }
    /**
     * Returns a Bundle with just ARG_PARAM1 set to key, so mParam2 reads as null for a fragment
     * given it.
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
     * @return A new instance of fragment MyBundle.
     */
    public static MyBundleFragment newInstance(String param1, String param2) {
        // Stores both parameters as arguments, which onCreate reads back under ARG_PARAM1 and
        // ARG_PARAM2.
        MyBundleFragment fragment = new MyBundleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void initData(View view){
        // Only starts the request; the list appears once onSuccess runs. Each call uses a fresh
        // controller.
        MyBundlesController controller = new MyBundlesController(getContext(), getActivity());
        controller.doSyncData(new MyBundlesInterface() {
            @Override
            public void onSuccess(JSONArray data) {
                List<DataBundle> my_bundles = new ArrayList<DataBundle>();
                for (int i = 0; i < data.length(); i++) {
                    // Parsing is guarded per element. An object missing id, image, name or
                    // available, or with a non-numeric id or available, is logged and left out,
                    // and the loop goes on.
                    try {
                        JSONObject jsonobject = (JSONObject) data.get(i);

                        DataBundle mybundles = new DataBundle();
                        // id and available are read as ints and kept as their decimal text. For
                        // example, id 17 becomes "17" and available 0 becomes "0".
                        mybundles.setIdBundle(String.valueOf(jsonobject.getInt("id")));
                        mybundles.setImage(jsonobject.getString("image"));
                        mybundles.setName(jsonobject.getString("name"));
                        mybundles.setDescription(jsonobject.getString("name"));
                        mybundles.setAvailability(String.valueOf(jsonobject.getInt("available")));
                        my_bundles.add(mybundles);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // An empty result, including one where every element failed to parse, hides the
                // recycler and shows the panel.
                if(my_bundles.isEmpty()){
                    reclyerView.setVisibility(View.GONE);
                    emptyState.setVisibility(View.VISIBLE);
                }else{
                    reclyerView.setVisibility(View.VISIBLE);
                    emptyState.setVisibility(View.GONE);
                }

                // Passing MyBundleFragment.this gives the adapter a reference to this fragment. A
                // fresh adapter replaces the previous one on every success.
                MyBundleAdapter myBundleAdapter = new MyBundleAdapter(getContext(), my_bundles,getActivity(),MyBundleFragment.this);
                reclyerView.setHasFixedSize(true);
                reclyerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                reclyerView.setItemAnimator(new DefaultItemAnimator());
                reclyerView.setAdapter(myBundleAdapter);
                myBundleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the bare constructor was used, and the params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_bundle, container, false);
        // Both views are bound before initData so the callback finds both fields set.
        reclyerView = view.findViewById(R.id.bundle_recyler);
        emptyState = view.findViewById(R.id.empty_bundle);
        initData(view);
        return view;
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
}
