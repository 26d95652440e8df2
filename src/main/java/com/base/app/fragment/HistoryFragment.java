/*
 * Shows saved calculation records in a paged RecyclerView list with pull-to-refresh. During
 * onCreateView, initData reads pages from SQLiteManager into the in-memory list, which then backs
 * every later page. Scrolling to the end appends the next PAGE_COUNT items after a short delay. A
 * refresh resets the adapter back to the first page. Refresh and scroll paging both slice the
 * in-memory list; the database is read again only when onCreateView runs.
 */
package com.base.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.app.R;
import com.base.app.activity.Adapter.ListAdapter;
import com.base.bean.EartworkBean;
import com.base.tools.SQLiteManager;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ListAdapter adapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Set on every scroll event and read when scrolling stops, to tell whether the end of the list
     * is visible.
     */
    private int lastVisibleItem = 0;
    private List<EartworkBean> list;
    /**
     * Used both as the page size and as the number of database pages read, so at most 100 records
     * are loaded.
     */
    private final int PAGE_COUNT = 10;
    /**
     * Bound to the main looper, so the delayed list updates run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private int nCategoryID = 100; //当前的分类id
    private String strMainTitle = "计算记录";//主标题
    private boolean bCurShowFavPage = false;// 记录当前是否显示的是收藏列表
    private View view = null;//onCreateView 返回的布局


    public HistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.history_fragment, container, false);

        // Data must be loaded before initRecyclerView, which slices the list. bRefresh=true forces
        // a reload every time the view is created.
        initData(true);
        findView();
        initRefreshLayout();
        initRecyclerView();

        return view;
    }



    private void initData(boolean bRefresh) {
        if (list == null || list.size() == 0 || bRefresh) {
            list = new ArrayList<>();
        } else {
            return;
        }

        // Reads pages 1 to PAGE_COUNT in order and appends each one. Pages with fewer records, or
        // none, simply add fewer items.
        for (int nPage = 0; nPage < PAGE_COUNT; nPage++) {
            // Page numbers passed to getHistoryListPage start at 1.
            List<EartworkBean> listPage = SQLiteManager.getHistoryListPage(nPage + 1, PAGE_COUNT);
            list.addAll(listPage);
        }
    }

    private void findView() {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        List<EartworkBean> data = getDatas(0, PAGE_COUNT);
        // The third argument is true only when the list holds more than one page, so more items
        // can still be appended.
        adapter = new ListAdapter(getDatas(0, PAGE_COUNT), getActivity(), data.size() > 0 && list.size() > PAGE_COUNT);
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with the last adapter item visible, the next slice is
                    // requested after 500 ms. The adapter's isFadeTips state decides whether
                    // "last" means itemCount-1 or itemCount-2.
                    if (!adapter.isFadeTips() && lastVisibleItem + 1 == adapter.getItemCount()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateRecyclerView(adapter.getRealLastPosition(), adapter.getRealLastPosition() + PAGE_COUNT);
                            }
                        }, 500);
                    }
                    if (adapter.isFadeTips() && lastVisibleItem + 2 == adapter.getItemCount()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateRecyclerView(adapter.getRealLastPosition(), adapter.getRealLastPosition() + PAGE_COUNT);
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        adapter.setOnItemClickListener(new ListAdapter.ItemClickListener() {
            @Override
            public void onItemClick_content(int position) {

                Log.e("IndexPic", " position_content=" + position);
            }
        });

    }


    /**
     * Copies items from firstIndex up to lastIndex, exclusive. Indices past the list end are
     * skipped, so an over-long range gives a shorter or empty list.
     */
    private List<EartworkBean> getDatas(int firstIndex, int lastIndex) {
        List<EartworkBean> resBeans = new ArrayList<>();
        for (int i = firstIndex; i < lastIndex; i++) {
            if (i < list.size()) {
                resBeans.add(list.get(i));
            }
        }
        return resBeans;
    }

    private void updateRecyclerView(int fromIndex, int toIndex) {
        List<EartworkBean> newDatas = getDatas(fromIndex, toIndex);
        // A full slice (PAGE_COUNT items) tells the adapter more may follow. A short slice or an
        // empty one (passed as null) tells it that paging has ended. For example, with 23 records,
        // the range 20..30 gives 3 items and false.
        if (newDatas.size() > 0) {
            if (newDatas.size() < PAGE_COUNT) {
                adapter.updateList(newDatas, false);
            } else {
                adapter.updateList(newDatas, true);
            }
        } else {
            adapter.updateList(null, false);
        }
    }

    @Override
    public void onRefresh() {
        // Rebuilds the first page from the existing list and keeps the spinner visible for one
        // second, even though the update itself completes synchronously.
        refreshLayout.setRefreshing(true);
        adapter.resetDatas();
        updateRecyclerView(0, PAGE_COUNT);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 1000);
    }
}
