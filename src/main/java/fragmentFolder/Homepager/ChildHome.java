package fragmentFolder.Homepager;

import Model.DataDetailCategoryHome;
import Model.DataVoucher;

import adapter.ShopDetailsAdapter;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import torvolix.raxiel.torvolix.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab page that lists the voucher items of one home category from the local Realm cache.
 */
public class ChildHome extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public ChildHome() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ChildHome.
     */

    public static ChildHome newInstance(String param1, String param2) {
        ChildHome fragment = new ChildHome();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Argument Bundle for tab registration; it carries only "param1", not "page_source".
     */
    public static Bundle arguments(String key) {
        return new Bundler()
                .putString(ARG_PARAM1, key)
                .get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public void initData(View view) {
        // Reads "page_source", which neither newInstance nor arguments sets, so it is null unless
        // the caller adds that key to the arguments Bundle itself.
        String category = getArguments().getString("page_source");
        System.out.println("argumen data : "+category);
        // The list is rebuilt on each call and shown in the page's recycler.
        List<DataVoucher> categoryList = new ArrayList<DataVoucher>();

        Realm realm = Realm.getDefaultInstance();
        // Every beginTransaction here is paired with the commitTransaction below; an exception in
        // between leaves the transaction open on this Realm instance.
        realm.beginTransaction();
        // Looks up cached detail rows whose categoryName equals the page source; a null category
        // matches only rows with a null name.
        RealmResults<DataDetailCategoryHome> result = realm.where(DataDetailCategoryHome.class)
                .equalTo("categoryName", category)
                .findAll();
        if(!result.isEmpty()){
            for (DataDetailCategoryHome rs : result) {
                DataVoucher category_data = new DataVoucher();
                // getIdVoucher() is converted with toString(), so a row with a null id throws
                // here.
                category_data.setIdVoucher(rs.getIdVoucher().toString());
                category_data.setName(rs.getName());
                category_data.setExpire(rs.getExpire());
                category_data.setDescription(rs.getDescriptionData());
                category_data.setImage(rs.getImageUrl());
                categoryList.add(category_data);
            }
        }else{
            System.out.println("empty data ");
        }

        realm.commitTransaction();

        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(new ShopDetailsAdapter(getActivity(), categoryList, getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.page_recycler, container, false);
        // initData runs here and again from onViewCreated, so the query and list building happen
        // twice per view creation.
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(view);
    }
}
