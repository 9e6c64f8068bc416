/*
 * Turns a list of CallerTheme objects into the rows of a three-column grid and keeps that grid in
 * step with download and progress updates. setThemes drives the build in a fixed order.
 * buildThemeItems fills themeItems, addShowListItems copies those rows into items and inserts
 * type-1 and type-3 rows, updateDownloadState flags the type-0 rows, and setupRecyclerView binds
 * items to a ThemeAdapter. updateProgress and updateItemState find the RecyclerView by id and
 * forward to the adapter, doing nothing when the view or adapter is missing.
 */
package ultra.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.UcpApplication;
import com.eltaria.bean.CallerTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ultra.colorful.phone.themes.ringtone.R;

/**
 * 首页 列表 数据
 */
public class ThemeListFragment extends BaseFragment {
    /**
     * items is the list handed to the adapter, and themeItems is the intermediate list it is
     * copied from. Neither is cleared, so a second setThemes call appends all rows again.
     */
    public final ArrayList<ListItem> items = new ArrayList<>();
    public final ArrayList<ListItem> themeItems = new ArrayList<>();
    public ThemeAdapter adapter;
    public long lastRefreshTime = 0;
    public UcpApplication app;

    public ThemeListFragment() {
        app = UcpApplication.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.c7;
    }

    @Override
    public void onViewCreated(View view) {
    }

    /**
     * 刷新列表中位置 3 的条目
     */
    public void notifyAdChanged() {
        if (adapter != null) {
            // Index 3 is where addShowListItems puts the first type-1 row when that path is
            // enabled.
            adapter.notifyItemChanged(3);
        }
    }

    /* 处理显示的主题数据 */
    public final void buildThemeItems(List<CallerTheme> themes) {
        //标记喜欢的主题
        if (app.getThemeConfig().getFavoriteIds() != null && !app.getThemeConfig().getFavoriteIds().isEmpty()) {
            ArrayList<Integer> favIds = app.getThemeConfig().getFavoriteIds();
            for (CallerTheme theme : themes) {
                if (favIds.contains((int) theme.getId())) {
                    theme.setFavorite(true);
                } else {
                    theme.setFavorite(false);
                }
            }
        }
        //非 newly 类型的主题
        for (int i = 0; i < themes.size(); i++) {
            ListItem item = new ListItem();
            item.setType(0);

            CallerTheme theme = themes.get(i);
            if ("newly".equals(theme.getType())) {
                continue;
            }
            item.setTheme(theme);
            themeItems.add(item);
        }

        //newly 类型的主题插入到位置 3
        ArrayList<CallerTheme> nots = new ArrayList<>();
        for (CallerTheme theme : themes) {
            if ("newly".equals(theme.getType())) {
                nots.add(theme);
            }
        }
        int size = UcpApplication.getInstance().getNewlyCount();
        // Takes at most 2 * getNewlyCount() newly themes and inserts each at index 3, so later
        // ones push earlier ones down: [N1,N2] ends up as N2 at 3 and N1 at 4. themeItems must
        // already hold at least three rows, or add throws IndexOutOfBoundsException.
        for (int i = 0; i < 2 * size; i++) {
            if (i >= nots.size()) break;
            ListItem item = new ListItem();
            item.setType(0);
            item.setTheme(nots.get(i));
            int m = 3;
            themeItems.add(m, item);
        }

        for (int j = 1; j < 6; j++) {
            ListItem item = new ListItem();
            item.setType(3);
        }
    }

    /* 更新下载状态 */
    public final void updateDownloadState() {
        // Only type-0 rows carry a theme, so other types are skipped before getTheme is read. This
        // walks items, so it must run after addShowListItems.
        for (ListItem item : items) {
            if (item.getType() != 0) {
                continue;
            }
            CallerTheme theme = item.getTheme();
            boolean hasDownload = app.getDownloadRecords().hasDownload(theme.getId());
            theme.setHasDownload(hasDownload);
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public final void addShowListItems() {
        for (ListItem item : themeItems) {
            if (item.getType() == 0 || item.getType() == 3) {
                items.add(item);
            }
        }
        //show lists
        if (!UcpApplication.getInstance().isAdFree() && EntranceType.COLOR_SHOW_LIST.getConfig().isEnabled()) {
            ArrayList<Integer> adPositions = new ArrayList<>();
            int start = 3;
            // Positions are 3 + 25 * i, that is 28, 53, up to 228. Because the inserts happen in
            // ascending order after the one at 3, each pair of inserted rows has 24 theme rows
            // between them, eight rows of the three-column grid.
            for (int i = 1; i < 10; i++) {
                adPositions.add(start + 24 * i + i);
            }
            //first
            ListItem firstItem = new ListItem();
            firstItem.setType(1);
            items.add(3, firstItem);
            //others
            for (int i = 0; i < adPositions.size(); i++) {
                int pos = adPositions.get(i);
                // Stops once fewer than five rows would sit at or after the slot. With 40 rows
                // after the first insert, 28 is used and 53 is not.
                if (pos > items.size() - 5) {
                    break;
                }
                ListItem item = new ListItem();
                if (i == 0 && EntranceType.GAME_H5.getConfig().isEnabled()) {
                    item.setType(3);
                } else {
                    item.setType(1);
                }
                items.add(pos, item);
            }
        }
    }

    public void trackFirstListAdClick() {
        if (adapter != null && adapter.getFirstAdType() == 3) {
            Analytics.getInstance(app).logEvent("L_CLICK_FIRST_LIST_AD");
        }
    }

    public final void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(app, 3);
        // The adapter takes lastRefreshTime when it is constructed, which is why setThemes reads
        // the config value before calling this method.
        adapter = new ThemeAdapter(getActivity(), getLastRefreshTime());
        adapter.attachLayoutManager(layoutManager);
        // getView() must already be non-null here, or this line throws. Since adapter was assigned
        // above, it then stays set without any items.
        RecyclerView recyclerView = getView().findViewById(R.id.rw);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests are paused while the list is dragged or settling and resumed once
                // it is idle. Failures in either call are only printed.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            ImageRequestManager.with(getActivity()).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:

                        try {
                            ImageRequestManager.with(getActivity()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setItems(items);
    }

    /**
     * 设置主题数据并初始化列表
     */
    public void setThemes(List<CallerTheme> themes) {
        buildThemeItems(themes);
        addShowListItems();
        updateDownloadState();
        lastRefreshTime = app.getThemeConfig().getLastRefreshTime();
        // Any exception from the view setup is swallowed. setThemes called before the view exists
        // leaves the rows built but not shown.
        try {
            setupRecyclerView();
        } catch (Exception ignored) {

        }
    }

    public void updateProgress(long id) {
        try {
            View rootView = getView();
            if (rootView != null) {
                RecyclerView recyclerView = rootView.findViewById(R.id.rw);
                if (recyclerView != null) {
                    ((ThemeAdapter) Objects.requireNonNull(recyclerView.getAdapter())).updateProgress(id);
                }
            }
        } catch (Exception ignored) {

        }

    }


    public void refreshAll() {
        // Unlike the two update methods, this has no guard. It throws when called before the view
        // exists or when the RecyclerView has no adapter.
        RecyclerView recyclerView = getView().findViewById(R.id.rw);
        if (recyclerView != null) {
            Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
        }
    }


    public void updateItemState(long id) {
        try {
            View rootView = getView();
            if (rootView != null) {
                RecyclerView recyclerView = rootView.findViewById(R.id.rw);
                if (recyclerView != null) {
                    ((ThemeAdapter) Objects.requireNonNull(recyclerView.getAdapter())).updateItemState(id);
                }
            }
        } catch (Exception ignored) {

        }

    }
}
