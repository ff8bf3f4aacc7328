/*
 * Shows one time-range tab of a currency graph as a zoomable image. newInstance stores the tab
 * index in the arguments, and onCreate reads it back. onCreateView maps the index to a range code,
 * builds the graph URL from the server base and the pair held in Conts.nameGarbL and
 * Conts.nameGarbR, and loads it with Glide. An index outside 0 to 4 leaves the image empty.
 */
package com.sollemex.exchangerate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.GenSever;
import com.sollemex.commonclass.TouchImageView;

public class GrapTabView extends Fragment {
    private View rootView = null;
    private int page;
    private static final String ARG_POSITION = "positionTab";
    private int positionTab;
    private final String TAG = "GrapTabView";

    /**
     * The fragment must be made here: onCreate calls getInt on getArguments(), which is null for a
     * fragment built without arguments.
     */
    public static Fragment newInstance(int page) {
        Fragment fragment = new GrapTabView();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, page);
        fragment.setArguments(args);
        return fragment;
    }

    public GrapTabView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        positionTab = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_grap, container, false);
        TouchImageView img = rootView.findViewById(R.id.mIvGrap);

        // The currency pair is read from static Conts fields when the view is created, so it
        // reflects whatever pair was set before this tab was shown.
        String url_graph = GenSever.doMain + GenSever.subDoMain + "/data_return_json.php?request=graph&currency=" + Conts.nameGarbL + Conts.nameGarbR + "&range=";
        String url = "";
        // Indexes 0 to 4 map to 1d, 5d, 3m, 6m and 1y; so tab 2 requests range=3m.
        if (positionTab == 0)
            url = "1d";
        else if (positionTab == 1)
            url = "5d";
        else if (positionTab == 2)
            url = "3m";
        else if (positionTab == 3)
            url = "6m";
        else if (positionTab == 4)
            url = "1y";

        if (!url.isEmpty()) {
            String URL = url_graph + url;
            // Both Glide caches are skipped, so each time the view is created it downloads the
            // graph again rather than showing an older image.
            Glide.with(getContext()).load(URL).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void setObject() {

    }
}
