/*
 * Feeds a theme grid in one of two forms picked by the constructor: the catalogue form marks the
 * current theme and opens previews, while the DIY form lists saved local themes with an add cell.
 * Items come in through setThemes, getItemViewType maps each ThemeItem type to a view type,
 * onCreateViewHolder picks the layout and onBindViewHolder fills it. Every position is resolved
 * against the shared themes list plus showFooter, so the list should change only through calls
 * that notify the adapter. setupSpanSize has to be installed on the GridLayoutManager for ads and
 * the footer to fill a row.
 */
package ultra.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.UcpApplication;
import com.cysabex.PreviewTransActivity;
import com.eltaria.bean.CallerTheme;
import com.eltaria.databinding.ItemAddLocalThemeBinding;
import com.eltaria.databinding.ItemLocalThemeBinding;
import com.eltaria.ui.activity.CheckCustomThemeActivity;
import com.priroro.PreviewCallerActivity;

import java.util.ArrayList;
import java.util.List;

import ultra.colorful.phone.themes.ringtone.R;

/**
 * Grid adapter over a list of ThemeItem. Item type 0 holds a theme and type 1 marks an ad. One
 * extra position at themes.size() is the footer while showFooter is true.
 * The DIY form: rows of saved local themes (type 2) and, in the footer's place, the add cell; a
 * tap opens the theme, or in edit mode checks it for deletion.
 */
public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view types are 0 for an ad, 3 for the footer, 2 for a DIY row and 1 for every other row.
     */
    private static final int VIEW_TYPE_AD = 0;
    /**
     * View type of the extra row at position themes.size(); that row exists only while showFooter
     * is true.
     */
    private static final int VIEW_TYPE_FOOTER = 3;
    /**
     * Used both as the view type and as the ThemeItem type of DIY rows, so getItemViewType passes
     * it through unchanged.
     */
    private static final int VIEW_TYPE_LOCAL = 2;
    /**
     * Resource type string that selects the image icon in a theme row.
     */
    private static final String image = "image";

    /**
     * Adapter position of the last bound ad row; it stays 1 until an ad row is bound.
     */
    public int lastPosition = 1;

    public final Activity activity;
    public final UcpApplication app;

    /**
     * Backing list for every position lookup; setThemes(ArrayList) keeps the caller's list itself
     * rather than a copy.
     */
    public ArrayList<ThemeItem> themes = new ArrayList<>();
    public boolean showFooter;
    /**
     * A theme whose id equals this value gets the current marker; the DIY constructor leaves it at
     * 0.
     */
    public long currentThemeId = 0;
    /**
     * Read by bindLocalTheme on each bind and each tap, so a change shows once setEditMode
     * refreshes the rows.
     */
    public boolean editMode;
    /** DIY form only: the tap of the add cell. */
    private View.OnClickListener onAdd;

    /**
     * Catalogue form: onAdd stays null, so the footer uses the plain item_footer layout.
     */
    public ThemeAdapter(Activity activity, long currentThemeId) {
        super();
        this.currentThemeId = currentThemeId;
        this.activity = activity;
        this.app = UcpApplication.getInstance();
        showFooter = true;
    }

    /**
     * DIY form: a tap on the add cell goes to onAdd, and currentThemeId stays 0.
     */
    public ThemeAdapter(Activity activity, View.OnClickListener onAdd) {
        this.activity = activity;
        this.app = UcpApplication.getInstance();
        this.onAdd = onAdd;
        showFooter = true;
    }

    /**
     * Returns the adapter's own list as a raw type; edits made through it are not announced to the
     * RecyclerView.
     */
    public static ArrayList getThemes(ThemeAdapter adapter) {
        return adapter.themes;
    }

    /**
     * Transparent themes open PreviewTransActivity and all others PreviewCallerActivity; both
     * receive the theme under the same extra key.
     */
    private void openPreview(CallerTheme showItem, View view) {
        if (showItem.isTrans()) {
            Intent intent = new Intent(activity, PreviewTransActivity.class);
            intent.putExtra("EXTRA_KEY_CALLER_SHOW_ITEM", showItem);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, PreviewCallerActivity.class);
            intent.putExtra("EXTRA_KEY_CALLER_SHOW_ITEM", showItem);
            activity.startActivity(intent);
        }
    }

    public void removeAd() {
        // Only index 3 is checked, and only an ad item there is removed; a list with fewer than
        // four items throws IndexOutOfBoundsException from get.
        if (1 == this.themes.get(3).getType()) {
            this.themes.remove(3);
            // Only the removed row is animated, and later rows shift up by one position.
            notifyItemRemoved(3);
        }
    }

    public boolean isShowFooter() {
        return this.showFooter;
    }

    // Ads and the footer span the whole row
    public void setupSpanSize(final GridLayoutManager layoutManager) {
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer position has no item, so it is tested before any get; in the DIY form
                // this makes the add cell span the row as well.
                if (position == ThemeAdapter.this.themes.size()) {
                    return 3;
                }
                // Ad items take a span of 3, against 1 for a theme cell.
                if (1 == ThemeAdapter.this.themes.get(position).getType()) {
                    return 3;
                }
                // Items of type 3 also take the full width, while getItemViewType binds them with
                // view type 1.
                if (3 == ThemeAdapter.this.themes.get(position).getType()) {
                    return 3;
                }
                return 1;
            }
        });
    }

    /**
     * The DIY form: each saved local theme becomes a type 2 row.
     */
    public void setThemes(List<CallerTheme> localThemes) {
        // Builds new ThemeItem wrappers around the caller's CallerTheme objects, so the check
        // flags edited in edit mode live on those shared objects.
        ArrayList<ThemeItem> items = new ArrayList<>();
        for (CallerTheme theme : localThemes) {
            ThemeItem item = new ThemeItem();
            item.setType(VIEW_TYPE_LOCAL);
            item.setTheme(theme);
            items.add(item);
        }
        // Replaces every earlier item; the footer remains because showFooter is unchanged.
        this.themes = items;
        notifyDataSetChanged();
    }

    /**
     * In edit mode a tap on a DIY row checks or unchecks it instead of opening it.
     */
    public void setEditMode(boolean editMode) {
        // A full refresh, because every visible DIY row has to show or hide its delete check.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setThemes(ArrayList<ThemeItem> themes) {
        // Unlocked ids are read from storage on each call and used to clear lock flags on the new
        // items.
        ArrayList<Long> unlockIds = this.app.getAppStorageManager().getUnlockedIds();
        // The caller's list is kept by reference, so the unlocking below changes the caller's
        // CallerTheme objects too.
        this.themes = themes;

        // With nothing unlocked, the items keep their lock flags as given.
        if (unlockIds.size() == 0) {
            notifyDataSetChanged();
            return;
        }

        // Compares every item with every unlocked id: with ids [5, 9], a type 0 item with id 9 is
        // unlocked on the second pass of the inner loop.
        for (int i = 0; i < this.themes.size(); i++) {
            for (int j = 0; j < unlockIds.size(); j++) {
                // The type test comes first, so ad items never reach getTheme.
                if (themes.get(i).getType() == 0 && unlockIds.get(j) == this.themes.get(i).getTheme().getId()) {
                    this.themes.get(i).getTheme().setLock(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer while showFooter is true; an empty list with the
        // footer gives a count of 1.
        return this.themes.size() + (isShowFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Tested before any get, since this position has no item behind it.
        if (position == this.themes.size()) {
            return VIEW_TYPE_FOOTER;
        }
        // item type 1 marks an ad
        if (1 == this.themes.get(position).getType()) {
            return VIEW_TYPE_AD;
        }
        if (VIEW_TYPE_LOCAL == this.themes.get(position).getType()) {
            return VIEW_TYPE_LOCAL;
        }
        // Every other item type, including 0 and 3, is bound as a theme row.
        return 1;
    }

    /**
     * Clears the lock flag of each theme item with this id, then refreshes all rows, since the
     * matching positions are not tracked.
     */
    public void unlockTheme(long id) {
        for (ThemeItem item : themes) {
            if (item.getType() == 0) {
                if (item.getTheme().getId() == id) item.getTheme().setLock(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // DIY rows are bound separately from the theme logic below.
        if (getItemViewType(position) == VIEW_TYPE_LOCAL) {
            bindLocalTheme((LocalThemeViewHolder) viewHolder, this.themes.get(position).getTheme());
            return;
        }
        if (getItemViewType(position) == VIEW_TYPE_AD) {
            lastPosition = viewHolder.getBindingAdapterPosition();
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;

            // A single ad view comes from the placement for every ad row, so binding moves it into
            // this holder.
            View adView = AdPlacement.COLOR_SHOW_LIST.getAd().getView();

            if (adView != null) {
                if (adViewHolder.adContainer.getChildCount() >= 1) {
                    adViewHolder.adContainer.removeAllViews();
                }

                // A view can have only one parent, and addView throws if it still has one, so the
                // ad is detached from the holder that showed it before.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // The ad fills the container's width and takes its own height.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adViewHolder.adContainer.removeAllViews();
                adViewHolder.adContainer.addView(adView, layoutParams);
            } else {
                // With no ad view, the container keeps whatever it held from an earlier bind.
                AdLogger.INSTANCE.log("onBindViewHolder", "null------------");
            }
        } else {
            if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                footerViewHolder.root.setVisibility(isShowFooter() ? View.VISIBLE : View.GONE);
            } else {
                CallerTheme showItem = this.themes.get(position).getTheme();
                ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
                // A tap on the mask opens the preview of the theme bound here; the listener is
                // replaced on each bind, so a reused holder opens its new theme.
                ThemeViewHolder.getMask(holder).setOnClickListener(v -> {
                    openPreview(showItem, v);
                });
                // Every theme row gets the transparent background first, and the picture set on
                // top decides what shows.
                AvatarLoader.loadResource(R.drawable.item_trans_bg, ThemeViewHolder.getCallPicBg(holder), activity);
                // Transparent and border themes use fixed drawables; all others load their preview
                // image from its URL.
                if (showItem.isTrans()) {
                    ThemeViewHolder.getCallPic(holder).setImageResource(R.drawable.item_trans_bg);
                } else if (showItem.isBorder()) {
                    ThemeViewHolder.getCallPic(holder).setImageResource(R.drawable.item_border_bg);
                } else {
                    AvatarLoader.loadImage(showItem.getPreImageUrl(), ThemeViewHolder.getCallPic(holder), activity);
                }
                // Transparent themes hide the picture, so only the background shows.
                ThemeViewHolder.getCallPic(holder).setVisibility(showItem.isTrans() ? View.GONE : View.VISIBLE);
                // Reset before the branches below because holders are reused and only some
                // branches show the current marker.
                ThemeViewHolder.getCurrent(holder).setVisibility(View.GONE);
                // Themes of type "newly" get the "newly" marker, wherever the ad row put them.
                ThemeViewHolder.getNewly(holder).setVisibility(CallerTheme.TYPE_NEWLY.equals(showItem.getType()) ? View.VISIBLE : View.GONE);

                // Pro themes that are still locked show the lock unless the app is ad-free; in
                // that case the current marker stays hidden, even for the current theme.
                if (showItem.isPro() && showItem.isLock() && !UcpApplication.getInstance().isAdFree()) {
                    ThemeViewHolder.getLock(holder).setVisibility(View.VISIBLE);
                } else {
                    // Transparent themes can be marked current; the lock and newly markers become
                    // invisible but keep their space.
                    if (showItem.isTrans()) {
                        if (showItem.getId() == this.currentThemeId) {
                            ThemeViewHolder.getCurrent(holder).setVisibility(View.VISIBLE);
                        } else {
                            ThemeViewHolder.getCurrent(holder).setVisibility(View.GONE);
                        }
                        ThemeViewHolder.getLock(holder).setVisibility(View.INVISIBLE);
                        ThemeViewHolder.getNewly(holder).setVisibility(View.INVISIBLE);
                    } else if (showItem.isBorder()) {
                        // Border themes never get the current marker here, and hide lock and newly
                        // while keeping their space.
                        ThemeViewHolder.getLock(holder).setVisibility(View.INVISIBLE);
                        ThemeViewHolder.getNewly(holder).setVisibility(View.INVISIBLE);
                    } else {
                        // Ordinary themes drop the lock from the layout and show the current
                        // marker when the id matches.
                        ThemeViewHolder.getLock(holder).setVisibility(View.GONE);
                        if (showItem.getId() == this.currentThemeId) {
                            ThemeViewHolder.getCurrent(holder).setVisibility(View.VISIBLE);
                        } else {
                            ThemeViewHolder.getCurrent(holder).setVisibility(View.GONE);
                        }
                    }
                }

                // Positions 1 and 2 never show the favorite mark; position 0 and positions 3
                // onward show it when storage lists the id, cast to int, as a favorite.
                ThemeViewHolder.getFavorite(holder).setVisibility((2 < position || position == 0) && this.app.getAppStorageManager().isFavorite((int) showItem.getId()) ? View.VISIBLE : View.GONE);
                // Both icons are reset first because the branches below change only the ones they
                // need.
                ThemeViewHolder.getResType(holder).setVisibility(View.VISIBLE);
                ThemeViewHolder.getTransImg(holder).setVisibility(View.GONE);

                // The image resource type is tested first, so it wins over the 3D, fake,
                // transparent, border and emoji flags.
                if (image.equals(showItem.getResType())) {
                    ThemeViewHolder.getResType(holder).setImageResource(R.drawable.icon_res_type_img);
                } else if (showItem.is3d() || showItem.isFake()) {
                    ThemeViewHolder.getResType(holder).setImageResource(R.drawable.icon_res_type_3d);
                } else {
                    // Transparent themes swap the type icon for the AR badge; INVISIBLE keeps the
                    // icon's space.
                    if (showItem.isTrans()) {
                        ThemeViewHolder.getResType(holder).setVisibility(View.INVISIBLE);
                        ThemeViewHolder.getTransImg(holder).setVisibility(View.VISIBLE);
                        ThemeViewHolder.getTransImg(holder).setImageResource(R.drawable.icon_res_type_ar);
                    } else if (showItem.isBorder()) {
                        ThemeViewHolder.getResType(holder).setVisibility(View.INVISIBLE);
                    } else if (showItem.isEmoji()) {
                        // Emoji themes show the emoji badge and the video type icon together.
                        ThemeViewHolder.getTransImg(holder).setVisibility(View.VISIBLE);
                        ThemeViewHolder.getTransImg(holder).setImageResource(R.drawable.icon_res_type_emoji);
                        ThemeViewHolder.getResType(holder).setImageResource(R.drawable.icon_res_type_video);
                    } else
                        ThemeViewHolder.getResType(holder).setImageResource(R.drawable.icon_res_type_video);
                }

                // The downloaded marker is set on every bind, so a reused holder does not keep it.
                if (showItem.isDownloaded()) {
                    ThemeViewHolder.getDownloaded(holder).setVisibility(View.VISIBLE);
                } else {
                    ThemeViewHolder.getDownloaded(holder).setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // An item_ad layout is used for ads and item_footer for the footer (item_add_local_theme in
        // the DIY form). Every other view type gets item_theme.
        if (viewType == VIEW_TYPE_LOCAL) {
            return new LocalThemeViewHolder(ItemLocalThemeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        // onAdd is non-null only in the DIY form, so only there does the footer become the add
        // cell.
        if (viewType == VIEW_TYPE_FOOTER && onAdd != null) {
            ItemAddLocalThemeBinding add = ItemAddLocalThemeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            // The add listener is attached once when the holder is created, since it does not
            // depend on the position.
            add.root.setOnClickListener(onAdd);
            return new FooterViewHolder(add.getRoot());
        }
        if (viewType == VIEW_TYPE_AD) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad, viewGroup, false));
        } else {
            if (viewType == VIEW_TYPE_FOOTER) {
                return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer, viewGroup, false));
            }
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme, viewGroup, false);
            return new ThemeViewHolder(inflate);
        }
    }

    /**
     * Fills one DIY row from its CallerTheme and sets the row's tap; the check state lives on the
     * theme object.
     */
    private void bindLocalTheme(LocalThemeViewHolder holder, CallerTheme theme) {
        AvatarLoader.loadImage(theme.getPreImageUrl(), holder.binding.ivCallPic, activity);
        // Image themes get the image icon and every other theme the video icon.
        holder.binding.ivThemeType.setImageResource(theme.isImage() ? R.drawable.icon_res_type_img : R.drawable.icon_res_type_video);
        // The delete check appears only in edit mode, and its selected state mirrors the theme's
        // check flag.
        holder.binding.ivDeleteCheck.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.binding.ivDeleteCheck.setSelected(theme.isCheck());
        holder.binding.root.setOnClickListener(v -> {
            if (editMode) {
                // The flag is flipped on the shared CallerTheme, so it survives rebinds and the
                // caller can collect the checked themes from its own list.
                theme.setCheck(!theme.isCheck());
                holder.binding.ivDeleteCheck.setSelected(theme.isCheck());
            } else {
                // Outside edit mode, a tap opens CheckCustomThemeActivity with this theme.
                Intent intent = new Intent(activity, CheckCustomThemeActivity.class);
                intent.putExtra("EXTRA_KEY_CALLER_SHOW_ITEM", theme);
                activity.startActivity(intent);
            }
        });
    }

    public static class LocalThemeViewHolder extends RecyclerView.ViewHolder {
        public final ItemLocalThemeBinding binding;

        public LocalThemeViewHolder(ItemLocalThemeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup adContainer;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.layout_ad_container);
        }
    }

    /**
     * Holds the views of one item_theme row, looked up once; the static getters hand these fields
     * to onBindViewHolder.
     */
    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public View mask;
        public ImageView callPic;
        public View lock;
        public TextView title;
        public View current;
        public View newly;
        public View favorite;
        public AppCompatImageView resType;

        public AppCompatImageView transImg;
        public ImageView callPicBg;
        public View downloaded;

        public ThemeViewHolder(View view) {
            super(view);
            this.root = view.findViewById(R.id.root);
            this.mask = view.findViewById(R.id.layout_mask);
            this.callPic = view.findViewById(R.id.iv_call_pic);
            this.lock = view.findViewById(R.id.iv_lock);
            this.title = view.findViewById(R.id.tv_title);
            this.current = view.findViewById(R.id.iv_current);
            this.newly = view.findViewById(R.id.iv_newly);
            this.favorite = view.findViewById(R.id.iv_favorite);
            this.resType = view.findViewById(R.id.iv_res_type);
            this.transImg = view.findViewById(R.id.iv_trans_img);
            this.callPicBg = view.findViewById(R.id.iv_call_pic_bg);
            this.downloaded = view.findViewById(R.id.iv_downloaded);
        }

        public static View getMask(ThemeViewHolder viewHolder) {
            return viewHolder.mask;
        }

        public static ImageView getCallPicBg(ThemeViewHolder viewHolder) {
            return viewHolder.callPicBg;
        }

        public static ImageView getCallPic(ThemeViewHolder viewHolder) {
            return viewHolder.callPic;
        }

        public static View getCurrent(ThemeViewHolder viewHolder) {
            return viewHolder.current;
        }

        public static View getNewly(ThemeViewHolder viewHolder) {
            return viewHolder.newly;
        }

        public static View getLock(ThemeViewHolder viewHolder) {
            return viewHolder.lock;
        }

        public static View getFavorite(ThemeViewHolder viewHolder) {
            return viewHolder.favorite;
        }

        public static AppCompatImageView getResType(ThemeViewHolder viewHolder) {
            return viewHolder.resType;
        }

        public static AppCompatImageView getTransImg(ThemeViewHolder viewHolder) {
            return viewHolder.transImg;
        }

        public static View getDownloaded(ThemeViewHolder viewHolder) {
            return viewHolder.downloaded;
        }
    }

    /**
     * Footer holder used for both item_footer and the DIY add cell; root is found by id in either
     * layout.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup root;

        public FooterViewHolder(View view) {
            super(view);
            this.root = (ViewGroup) view.findViewById(R.id.root);
        }
    }
}
