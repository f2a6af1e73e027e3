/*
 * Hosts two RequestsFragment pages in a tabbed RtlViewPager: the first for requests not completed,
 * the second for completed ones. Both pages use the user name from the launching intent's
 * "user_name" extra. The pages and the requests_tabs_array titles are passed together to
 * PagerAdapter, and the TabLayout is then tied to the pager.
 */
package sa.edu.daldanex.ui.requests;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import klogi.com.RtlViewPager;

import sa.edu.daldanex.R;
import sa.edu.daldanex.ui.myInfo.adapters.PagerAdapter;

public class RequestsMainFragment extends Fragment {

    private View rootView;
    private FragmentManager fragmentManager;
    private TabLayout tabLayout;
    private RtlViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private Fragment[] fragments;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.tab_layout, container, false);
        initUI();
        return rootView;
    }

    private void initUI() {
        fragments = new Fragment[]{
                RequestsFragment.newInstance(getActivity().getIntent().getStringExtra("user_name"), false),
                RequestsFragment.newInstance(getActivity().getIntent().getStringExtra("user_name"), true)
        };
        // The child manager makes the pages belong to this fragment rather than to the activity.
        fragmentManager = getChildFragmentManager();
        viewPager = rootView.findViewById(R.id.viewpager);
        pagerAdapter = new PagerAdapter(fragmentManager, fragments, getActivity().getResources().
                getStringArray(R.array.requests_tabs_array), getContext());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so both pages stay alive, and neither is rebuilt nor
        // made to reload its list when the user switches tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout = rootView.findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

}
