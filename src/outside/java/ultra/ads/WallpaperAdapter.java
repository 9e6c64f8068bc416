/*
 * A RecyclerView adapter for a grid of wallpapers, backed by a list of ListItem. getItemViewType
 * turns each item's type into a header, ad or wallpaper view type, and configureSpanSize makes
 * types 1 and 3 full width. updateData swaps in a new list, clears the selected flag on type-4
 * items whose wallpaper id appears in the stored id list, and refreshes. onBindViewHolder binds
 * each position as a wallpaper cell; tapping a cell's mask passes the wallpaper id to the fragment
 * and logs an event.
 */
package ultra.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.UcpApplication;

import java.util.ArrayList;

import ultra.colorful.phone.themes.ringtone.R;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Never assigned, so header rows use view type 0.
    public int headerType;
    public final int itemType;
    public final int footerType;
    public final int adType;
    public Activity activity;
    public UcpApplication app;
    public final WallpaperListFragment fragment;
    public ArrayList<ListItem> items;

    public WallpaperAdapter(Activity activity, long size, WallpaperListFragment fragment) {
        itemType = 1;
        footerType = 3;
        adType = 4;
        this.activity = activity;
        app = UcpApplication.getInstance();
        this.fragment = fragment;
        items = new ArrayList<>();
    }

    public static final WallpaperListFragment getFragment(WallpaperAdapter instance) {
        return instance.fragment;
    }

    public static final UcpApplication getApp(WallpaperAdapter instance) {
        return instance.app;
    }

    public final ArrayList<ListItem> getItems() {
        return items;
    }

    public final void configureSpanSize(GridLayoutManager gridLayoutManager) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions at the list size and items of type 1 or 3 take 3 spans, and all other
                // items take 1. So with a span count of 3, three wallpapers fill a row and a
                // header fills a row alone.
                return position == getItems().size() || 1 == getItems().get(position).getType() || 3 == getItems().get(position).getType() ? 3 : 1;
            }
        });
    }

    public final void updateData(ArrayList<ListItem> data) {
        AppSharedPrefManager prefManager = app.getAppSharedPrefManager();
        ArrayList<Integer> ids = prefManager.getWallpaperIds();
        items = data;
        // With no stored ids, the list is replaced and refreshed with no flags changed.
        if (ids == null || ids.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        for (int m = 0; m < data.size(); m++) {
            for (int n = 0; n < ids.size(); n++) {
                // Compares every item against every stored id. For example, with stored ids [7,
                // 12], a type-4 item whose bean id is 12 gets selected set to false; items of
                // other types are never changed.
                if (data.get(m).getType() == 4) {
                    Integer id = ids.get(n);
                    // The stored Integer is unboxed and the bean id is cast to int before they are
                    // compared.
                    if (id != null && id == (int) data.get(m).getWallpaperBean().getId()) {
                        data.get(m).getWallpaperBean().setSelected(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Item type 1 gives headerType (0), type 3 gives adType (4), and every other type gives
        // itemType (1).
        return position == items.size() ? footerType : 1 == items.get(position).getType() ? headerType : 3 == items.get(position).getType() ? adType : itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WallpaperBean wallpaper = items.get(position).getWallpaperBean();
        // Every position is cast to WallpaperViewHolder, whatever its view type.
        WallpaperViewHolder wallpaperVH = (WallpaperViewHolder) holder;
        CallerImageLoader.loadCircleAvatar(wallpaper.getImageUrl(), wallpaperVH.getCallPicImage(), activity);
        // Both views are hidden again on every bind, so a recycled holder never keeps an earlier
        // state.
        wallpaperVH.getTransImage().setVisibility(View.GONE);
        wallpaperVH.getLockIcon().setVisibility(View.GONE);
        // A new listener is made on each bind and holds the current wallpaper, so a recycled
        // holder reports the item it shows now.
        wallpaperVH.getMaskView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragment(WallpaperAdapter.this).setWallpaperId(wallpaper.getId());
                AnalyticsHelper.getInstance(getApp(WallpaperAdapter.this)).logEvent("L_CLICK_WP");
            }
        });
        boolean isDownloaded = wallpaper.isDownloaded();
        View downloadedIcon = wallpaperVH.getDownloadedIcon();
        // Visibility is set in both branches because holders are reused for other items.
        if (isDownloaded) {
            downloadedIcon.setVisibility(View.VISIBLE);
        } else {
            downloadedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Checked in order header (0), footer (3), ad (4); any other type gets a wallpaper cell.
        if (viewType == headerType) {
            holder = new ThemeAdapter.HeaderViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.cf, parent, false)
            );
        } else if (viewType == footerType) {
            holder = new ThemeAdapter.FooterViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.cj, parent, false)
            );
        } else if (viewType == adType) {
            holder = new ThemeAdapter.AdViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.cn, parent, false)
            );
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cm, parent, false);
            holder = new WallpaperViewHolder(view);
        }
        return holder;
    }

    public static class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public final ImageView callPicImage;
        public final View lockIcon;
        public final View maskView;
        public final View transImage;
        public final View downloadedIcon;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rs);
            callPicImage = itemView.findViewById(R.id.h6);
            lockIcon = itemView.findViewById(R.id.hy);
            // The title view is looked up but not kept.
            TextView title = itemView.findViewById(R.id.x_);
            maskView = itemView.findViewById(R.id.jw);
            transImage = itemView.findViewById(R.id.ir);
            downloadedIcon = itemView.findViewById(R.id.hm);
        }

        public final ImageView getCallPicImage() {
            return callPicImage;
        }

        public final View getDownloadedIcon() {
            return downloadedIcon;
        }

        public final View getLockIcon() {
            return lockIcon;
        }

        public final View getTransImage() {
            return transImage;
        }

        public final View getMaskView() {
            return maskView;
        }
    }
}
