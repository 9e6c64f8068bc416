/*
 * Shows wallpapers in a three-column grid and opens a detail screen for a chosen wallpaper.
 * setWallpapers drives the flow: it wraps each wallpaper as a type 4 list item, filters listItems
 * into visibleItems, then builds the adapter, attaches it to the recycler view and passes it
 * visibleItems. Views are looked up through a per-fragment id cache that is emptied in
 * onDestroyView. Image requests are paused while the list scrolls and resumed when it stops.
 */
package ultra.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.UcpApplication;
import com.priroro.CachedViewHostTwo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ultra.colorful.phone.themes.ringtone.R;

public final class WallpaperListFragment extends BaseFragment {
    public final UcpApplication application;
    /**
     * Created in setupRecycler and null until then.
     */
    public WallpaperAdapter adapter;
    /**
     * Holds every item added; addWallpapers only appends and nothing here clears it.
     */
    public final ArrayList<ListItem> listItems;
    /**
     * The filtered list given to the adapter, rebuilt from scratch by collectVisibleItems.
     */
    public final ArrayList<ListItem> visibleItems;
    public long wallpaperId;
    /**
     * When positive, this takes precedence over wallpaperId in openWallpaperDetail.
     */
    public long requestedWallpaperId;
    /**
     * A raw map from view id to the view found for it; created lazily by findCachedView.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutResId() {
        return R.layout.c7;
    }

    @Override
    public void onViewCreated(View view) {

    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns the view with the given id and searches the root view only on a cache miss. If the
     * fragment has no view yet, it returns null and caches nothing, so a later call can still find
     * the view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // The int id is autoboxed to Integer, which matches the key type used by the put below.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                (this.viewCache).put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    /**
     * Appends without clearing, so a second setWallpapers call keeps the earlier wallpapers in
     * listItems as well.
     */
    public final void addWallpapers(List<? extends Wallpaper> wallpapers) {
        int size = wallpapers.size();

        for (int i = 0; i < size; ++i) {
            ListItem item = new ListItem();
            item.setType(4);
            item.setData(wallpapers.get(i));
            this.listItems.add(item);
        }

        byte placeholderCount = 5;

        for (int i = 1; i <= placeholderCount; ++i) {
            (new ListItem()).setType(3);
        }

    }

    /**
     * Copies type 4 and type 3 items into visibleItems in list order and skips all other types.
     * visibleItems is cleared first.
     */
    public final void collectVisibleItems() {
        this.visibleItems.clear();
        Iterator iterator = this.listItems.iterator();

        while (iterator.hasNext()) {
            ListItem item = (ListItem) iterator.next();
            Preconditions.checkNotNullValue(item, "mainBean");
            if (item.getType() == 4 || item.getType() == 3) {
                this.visibleItems.add(item);
            }
        }

        UcpApplication app = UcpApplication.getInstance();
        if (!app.isAdFree()) {
            Entrance entrance = EntranceType.COLOR_SHOW_LIST.getEntrance();
            if (entrance.isEnabled()) {
                ListItem entranceItem = new ListItem();
                entranceItem.setType(1);
            }
        }

    }

    public final void openWallpaperDetail() {
        Context context = this.getContext();
        Intent intent = new Intent(context, CachedViewHostTwo.class);
        // A requested id of 0 or less falls back to wallpaperId; for example, requested 0 with
        // wallpaperId 42 puts 42 in the extra.
        long lWallpaperId = requestedWallpaperId <= 0 ? wallpaperId : requestedWallpaperId;
        intent.putExtra("EXTRA_WALLPAPER_ID", lWallpaperId);
        Activity activity = this.getActivity();
        // With no attached activity, the intent is dropped and nothing opens.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    public final void setupRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this.application, 3);
        FragmentActivity activity = this.getActivity();
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNullValue(activity, "activity!!");
        this.adapter = new WallpaperAdapter(activity, 0L, this);
        WallpaperAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            // The layout manager is given to the adapter before it is attached to the list.
            currentAdapter.configureSpanSize(layoutManager);
        }

        // After the first lookup, each later lookup of rv_show is served from viewCache.
        RecyclerView listView = (RecyclerView) this.findCachedView(ResourceIds2.rv_show);
        Preconditions.checkNotNullValue(listView, "rv_show");
        listView.setLayoutManager(layoutManager);
        listView = (RecyclerView) this.findCachedView(ResourceIds2.rv_show);
        Preconditions.checkNotNullValue(listView, "rv_show");
        listView.setAdapter(this.adapter);
        ((RecyclerView) this.findCachedView(ResourceIds2.rv_show)).addOnScrollListener((new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Preconditions.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                // The idle state resumes image requests, while the dragging and settling states
                // both pause them, so loading happens only while the list is at rest.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Any exception here is printed and not rethrown, so a scroll event cannot
                        // crash the list.
                        try {
                            FragmentActivity hostActivity = WallpaperListFragment.this.getActivity();
                            Preconditions.checkNotNull(hostActivity);
                            ImageLoader.with(hostActivity).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            FragmentActivity hostActivity = WallpaperListFragment.this.getActivity();
                            Preconditions.checkNotNull(hostActivity);
                            ImageLoader.with(hostActivity).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }

            }
        }));
        currentAdapter = this.adapter;
        if (currentAdapter != null) {
            // The data is passed only after the adapter is attached, so visibleItems must already
            // be filled when setupRecycler runs.
            currentAdapter.updateData(this.visibleItems);
        }

    }

    /**
     * Storing the id and opening the detail screen happen together; a positive
     * requestedWallpaperId still wins over this id.
     */
    public final void setWallpaperId(long id) {
        this.wallpaperId = id;
        this.openWallpaperDetail();
    }

    /**
     * Order matters: items are added, then filtered, and only then is the recycler built around
     * the filtered list. Any exception from setupRecycler is caught and discarded, and the item
     * lists stay built.
     */
    public final void setWallpapers(List<? extends Wallpaper> wallpapers) {
        Preconditions.checkNotNullParameter(wallpapers, "wallpapers");
        this.addWallpapers(wallpapers);
        this.collectVisibleItems();

        try {
            this.setupRecycler();
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view hierarchy, so clearing the cache forces
        // fresh lookups against the next view.
        this.clearViewCache();
    }

    public WallpaperListFragment() {
        // The application instance is captured at construction, so the fragment has to be created
        // after that instance exists.
        UcpApplication app = UcpApplication.getInstance();
        Preconditions.checkNotNullValue(app, "UcpApplication.getInstance()");
        this.application = app;
        this.listItems = new ArrayList<>();
        this.visibleItems = new ArrayList<>();
    }
}
